package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.UnionT;
import org.objectweb.think.codegen.lang.c.var.Union;

/**
 * Java representation for a C union used as an expression value.
 * This expression is used by the CVar object.
 */

public class UnionInitValue extends StructOrUnionInitValue <UnionT, Union, UnionValue, UnionInitValue> {

    private static final long serialVersionUID = 1L;

    Union var;

  	public UnionInitValue (Union u) {
		super (u);
	}

  	public void accept (CVisitor v) {
        v.visit(this);
    }

    /**
     * Initializer lists take no unary operator; every call throws.
     */
    public CUnaryExpression<UnionT> newUnaryExpression(String operatorType) {
        throw new UnsupportedOperationException(); 
    }
}
