/*
 * Contract for expressions that can be dereferenced: they report the referenced type and create a
 * CVariable standing for the dereferenced value.
 */
package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.lang.c.type.CType;
import org.objectweb.think.codegen.lang.c.var.CVariable;

public interface Dereferencable<RefType extends CType> {
  RefType getRefType();
  CVariable newDereference();
}
