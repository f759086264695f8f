/*
 * Models C sizeof over a type. Its own type is always unsigned int from IntT.ut(), while the
 * measured type is kept as relatedType, a child whose parent link points back here. It never
 * reports a compile-time value.
 */
package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.common.RequireDeclaration;
import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.common.expr.PConst;
import org.objectweb.think.codegen.common.type.TypeRelated;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.CType;
import org.objectweb.think.codegen.lang.c.type.IntT;

/**
 * Java representation of the C sizeof function. 
 * This object always return the unsigned type IntT.
 */
public class SizeOfType extends CBasicExpression<IntT> 
    implements TypeRelated, RequireDeclaration {
    
    CType relatedType;
    
    public SizeOfType (CType type) {
        // Goes through setType so that the given type gets this node as its parent.
        setType (type);
    }
    
    public boolean constAtCompileTime() {
        return false;
    }

    public PConst<?> getCompileTimeValue() {
        return null;
    }

    public IntT getType() {
        return IntT.ut();
    }

    public CType getRelatedType() {
        return relatedType;
    }
    
    public void setType(CType type) {
        // The previous type is detached first so that it no longer names this node as its parent.
        if ( relatedType != null ) {
            relatedType.setParent(null);
        }        
        type.setParent(this);
        this.relatedType = type;
    }
    
    public void accept (CVisitor v) {
        v.visit(this);
    }    
        
    public void replaceChild (Statement oldChild, Statement newChild) { 
        // Uses identity comparison: only the exact current type object is replaced, and any other
        // child is ignored.
        if (oldChild == relatedType) {
            setType((CType)newChild);
        }
    }    
}
