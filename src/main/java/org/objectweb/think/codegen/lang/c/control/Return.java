/*
 * Return statement with an optional expression that is null for a bare return. duplicate copies
 * that expression through its own duplicate, passing deepCopy on. replaceChild swaps the
 * expression only when oldChild is that exact object; any other argument leaves the node
 * unchanged.
 */
package org.objectweb.think.codegen.lang.c.control;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.lang.c.CBasicStatement;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.expr.CExpression;

public class Return extends CBasicStatement {
	CExpression<?> returnExpr;

	public Return(CExpression<?> returnExpr) {
		super();
		this.returnExpr = returnExpr;
	}

	public Return() {
		this(null);
	}

	@Override
	public Return duplicate(boolean deepCopy) {
		// a bare "return;" has no expression to copy
		return new Return(returnExpr == null ? null : returnExpr.duplicate(deepCopy));
	}

	public CExpression<?> getReturnExpr() {
		return returnExpr;
	}

	public void accept(CVisitor v) {
		v.visit(this);
	}

	public void replaceChild(Statement oldChild, Statement newChild) {	
	  if (returnExpr == oldChild) {
	    returnExpr = (CExpression)newChild;
    }
	 }

}
