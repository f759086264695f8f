package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.lang.c.type.UnionT;
import org.objectweb.think.codegen.lang.c.var.Union;

/**
 * Java representation for a C union used as an expression value.
 * This expression is used by the CVar object.
 */

public class UnionValue extends StructOrUnionValue <UnionT, Union, UnionValue, UnionInitValue> {

  	/**
  	 * Binds the struct/union type parameters to the union types and adds no behaviour.
  	 */
  	public UnionValue (Union u) {
		super (u);
	}
}
