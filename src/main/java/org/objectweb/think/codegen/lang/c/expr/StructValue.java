package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.lang.c.type.StructT;
import org.objectweb.think.codegen.lang.c.var.Struct;

/**
 * Java representation for a C struct used as an expression value.
 * This expression is used by the struct CVar object.
 * 
 */

public class StructValue extends StructOrUnionValue <StructT, Struct, StructValue, StructInitValue> {
		
	/**
	 * Binds the struct/union type parameters to the struct types and adds no behaviour.
	 */
	public StructValue (Struct s) {
		super (s);
	}
}
