/*
 * Loop node whose body is the block itself, with the init part and the iteration part each held in
 * its own statement container and the condition kept as an expression. Both containers are created
 * in the constructor, so an omitted part shows up as an empty container rather than null.
 */
package org.objectweb.think.codegen.lang.c.control;

import org.objectweb.think.codegen.common.AbstractBlock;
import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.lang.c.CBlock;
import org.objectweb.think.codegen.lang.c.CStatement;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.expr.CExpression;

public class For extends CBlock {
	
	private static final long serialVersionUID = 1L;
	

	/**
	 * Non-static inner class, so each instance belongs to an enclosing For; its own type lets a
	 * visitor's visit overload tell the init list apart from the iteration list.
	 */
	public class ForInit extends AbstractBlock<Statement> implements CStatement {

		private static final long serialVersionUID = 1L;

		public void accept(CVisitor v) {
			v.visit(this);
		}

	}

	public class ForIter extends AbstractBlock<Statement> implements CStatement {

		private static final long serialVersionUID = 1L;

		public void accept(CVisitor v) {
			v.visit(this);
		}

	}

	
	
	 public ForInit init;
	 public ForIter iter;
	public  CExpression<?> condition;

	/**
	 * A null init or iter is skipped rather than added, leaving that container empty.
	 */
	public For(Statement init, CExpression<?> condition, Statement iter) {
		super();
		this.init = new ForInit();
		this.iter = new ForIter();
		if (init != null) {this.init.add(init);}
		this.condition = condition;
		if (iter != null) {this.iter.add(iter);}
	}

	/**
	 * Chains to the three-argument constructor, then appends each given statement to the loop body
	 * in array order.
	 */
	public For(Statement init, CExpression<?> condition, CStatement iter, CStatement[] statements) {
		this(init, condition, iter);
		for (CStatement s : statements) {
			add(s);
		}
	}

	public CExpression<?> getCondition() {
		return condition;
	}

	public void setCondition(CExpression<?> condition) {
		this.condition = condition;
	}

	public ForInit getInit() {
		return init;
	}

	public void setInit(ForInit init) {
		this.init = init;
	}

	public ForIter getIter() {
		return iter;
	}

	public void setIter(ForIter iter) {
		this.iter = iter;
	}

	public void accept(CVisitor v) {
		v.visit(this);
	}

}
