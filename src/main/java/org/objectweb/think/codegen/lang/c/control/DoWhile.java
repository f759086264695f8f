/*
 * Loop node that is itself a CBlock, so its statements form the body, while the condition
 * expression is kept beside them and can be set at construction or later; accept passes the node
 * to the visitor.
 */
package org.objectweb.think.codegen.lang.c.control;

import org.objectweb.think.codegen.lang.c.CBlock;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.expr.CExpression;

public class DoWhile extends CBlock {
	private static final long serialVersionUID = 1L;
	CExpression<?>    condition;

	public DoWhile(CExpression<?> condition) {
		super();
		this.condition = condition;
	}

	public CExpression<?> getCondition() {
		return condition;
	}

	public void setCondition(CExpression<?> condition) {
		this.condition = condition;
	}

	public void accept(CVisitor v) {
		v.visit(this);
	}

}
