package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.lang.c.type.StructOrUnionT;
import org.objectweb.think.codegen.lang.c.var.CVariable;
import org.objectweb.think.codegen.lang.c.var.StructOrUnion;

/**
 * Java representation for a C struct/union used as an expression value.
 * This expression is used by the struct CVar object.
 */

public class StructOrUnionValue<
        TypeClass extends StructOrUnionT<TypeClass, VarClass, ValueClass, InitValueClass>, 
        VarClass extends StructOrUnion<TypeClass, VarClass, ValueClass, InitValueClass>, 
        ValueClass extends StructOrUnionValue<TypeClass, VarClass, ValueClass, InitValueClass>, 
        InitValueClass extends StructOrUnionInitValue<TypeClass, VarClass, ValueClass, InitValueClass>> 
    extends CVariableExpression < TypeClass >
{
		
	public StructOrUnionValue (VarClass s) {
		super (s);
	}
	
	
	 /**
     * Gets the CExpr stored in the specified field.
     * @param fieldName the field name
     * @return the CExpr, or null if the field does not have a CExpr.
     */
    public CExpression<?> getFieldValue ( String fieldName) {
        CVariable field = getField(fieldName);
        return field == null ? null : field.getExpression();
    }
    
    /**
     * Gets the internal structure of the specified field.
     * @param fieldName the field name
     * @return the CVar, or null if the field does not exist.
     */
    public CVariable getField ( String fieldName ) {
        // The cast holds because the constructor only takes a StructOrUnion variable.
        return (( StructOrUnion<?, ?, ?, ?> ) var).getVariable(fieldName);
    }
	
}
