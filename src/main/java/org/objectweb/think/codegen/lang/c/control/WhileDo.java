/*
 * Loop node that is itself a CBlock holding the body, with a separate condition. The constructor
 * accepts any expression, but setCondition only takes a CExpression<IntT>. accept hands the node
 * to the visitor.
 */
package org.objectweb.think.codegen.lang.c.control;

import org.objectweb.think.codegen.lang.c.CBlock;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.expr.CExpression;
import org.objectweb.think.codegen.lang.c.type.IntT;

public class WhileDo extends CBlock {
	private static final long serialVersionUID = 1L;
	CExpression<?>    condition;
	boolean isDoWhile = false;

	public WhileDo(CExpression<?> condition) {
		super();
		this.condition = condition;
	}

	public CExpression<?> getCondition() {
		return condition;
	}

	public void setCondition(CExpression<IntT> condition) {
		this.condition = condition;
	}

	public void accept(CVisitor v) {
		v.visit(this);
	}

}
