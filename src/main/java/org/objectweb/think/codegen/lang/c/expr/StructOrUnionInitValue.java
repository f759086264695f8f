/*
 * Base for brace-initializer values of C structs and unions. It is a block of FieldAssignment
 * entries that also serves as a C expression. Its type comes from the variable being initialized,
 * and it never gives a compile-time value. The four linked type parameters tie together the type,
 * variable, value and initializer classes of one struct or union kind, so subclasses get exact
 * return types.
 */
package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.common.AbstractBlock;
import org.objectweb.think.codegen.common.expr.PConst;
import org.objectweb.think.codegen.lang.c.type.StructOrUnionT;
import org.objectweb.think.codegen.lang.c.var.StructOrUnion;

/**
 * Java representation for a C struct/union used as an expression value.
 */

public abstract class StructOrUnionInitValue<
        TypeClass extends StructOrUnionT<TypeClass, VarClass, ValueClass, InitValueClass>, 
        VarClass extends StructOrUnion<TypeClass, VarClass, ValueClass, InitValueClass>, 
        ValueClass extends StructOrUnionValue<TypeClass, VarClass, ValueClass, InitValueClass>, 
        InitValueClass extends StructOrUnionInitValue<TypeClass, VarClass, ValueClass, InitValueClass>> 
    extends AbstractBlock<FieldAssignment> implements CExpression<TypeClass> {
    
    private static final long serialVersionUID = 1L;

    /**
     * Set only through setStructOrUnionValue and null until then.
     */
    StructOrUnionValue <?,?,?,?> structOrUnionValue;
    
    VarClass var;
    
    /**
     * False by default; read and written only through its accessors.
     */
    private boolean hasExtKeyword;
    
    public StructOrUnionInitValue (VarClass var) {
        super();
        this.var = var;
    }

    // We have to override base method to help type-safety.
    @SuppressWarnings("unchecked")
    public InitValueClass duplicate(boolean deepCopy) {
        // Casts the block's copy to the concrete initializer class, which relies on the copy
        // having the same class as this object.
        return (InitValueClass)super.duplicate(deepCopy);
    }

    @SuppressWarnings("unchecked")
    public TypeClass getType() {
        // Delegates to the initialized variable, so a null var fails here with
        // NullPointerException.
        return var.getType();
    }

    public boolean constAtCompileTime() {
        return false;
    }

    public PConst<?> getCompileTimeValue() {
        return null;
    }

    /**
     * Parent links are not kept: this stores nothing, and getParent always returns null.
     */
    public void setParent(CExpression<?> parent) {
    }

    public CExpression<?> getParent() {
        return null;
    }

    public boolean hasExtKeyword() {
        return hasExtKeyword;
    }

    public void setHasExtKeyword(boolean hasExtKeyword) {
        this.hasExtKeyword = hasExtKeyword;
    }
    
    public VarClass getVar () {
        return var;
    }

    public StructOrUnionValue getStructOrUnionValue() {
        return structOrUnionValue;
    }

    public void setStructOrUnionValue (
        StructOrUnionValue structValue)
    {
        structOrUnionValue = structValue;
    }

    
}
