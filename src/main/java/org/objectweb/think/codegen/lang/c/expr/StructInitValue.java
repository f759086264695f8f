package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.StructT;
import org.objectweb.think.codegen.lang.c.var.Struct;

/**
 * Java representation for a C struct used as an expression value.
 * This expression is used by the struct CVar object.
 * 
 */

public class StructInitValue extends StructOrUnionInitValue <StructT, Struct, StructValue, StructInitValue> {

    private static final long serialVersionUID = 1L;
    
    Struct var;

	public StructInitValue (Struct s) {
		super(s);
	}
	
	public void accept (CVisitor v) {
        v.visit(this);
    }

    /**
     * Initializer lists take no unary operator; every call throws.
     */
    public CUnaryExpression<StructT> newUnaryExpression(String operatorType) {
        throw new UnsupportedOperationException(); 
    }
}
