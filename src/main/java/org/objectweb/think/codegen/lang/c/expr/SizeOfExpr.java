/*
 * Models sizeof applied to an expression. The constructor hands the expression's type to
 * SizeOfType as the related type and then keeps the expression as a second child.
 */
package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.common.RequireDeclaration;
import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.CType;

/**
 * Java representation of the C sizeof_expr function. 
 * This object always return the type IntT.
 */
public class SizeOfExpr extends SizeOfType implements RequireDeclaration {
    CExpression<?> expression;
    
    public SizeOfExpr (CExpression<?> expression) {
        // The cast requires the expression's type to be a CType, otherwise a ClassCastException is
        // thrown.
        super((CType) expression.getType());
        this.expression = expression;
    }   
    
    public void accept (CVisitor v) {
        v.visit(this);
    }
    
    public void replaceChild (Statement oldChild, Statement newChild) {
        if (oldChild == expression) {
            setExpression((CExpression<?>) newChild);
        }
    }

    public CExpression<?> getExpression() {
        return expression;
    }

    public void setExpression(CExpression<?> expression) {
        // Detaches the old expression before adopting the new one; a null argument throws
        // NullPointerException at the next line.
        if ( this.expression != null ) {
            this.expression.setParent(null);
        }
        expression.setParent(this);
        this.expression = expression;
    }   
}
