/*
 * Expression that reads an array variable and is typed by that variable's array type.
 * Dereferencing is delegated to the Array, and the referenced type is the element type.
 */
package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.ArrayT;
import org.objectweb.think.codegen.lang.c.type.CType;
import org.objectweb.think.codegen.lang.c.var.Array;
import org.objectweb.think.codegen.lang.c.var.CVariable;

public class ArrayValue<ElementTypeClass extends CType>
  extends
    CVariableExpression<ArrayT<ElementTypeClass>>
  implements
    Dereferencable<ElementTypeClass> {

  public ArrayValue(final Array<ElementTypeClass> variable) {
    super(variable);
  }

  public CVariable newDereference() {
    // The cast holds because the constructor accepts only an Array.
    return ((Array<ElementTypeClass>) var).newDereference();
  }

  public ElementTypeClass getRefType() {
    return var.getType().getElementType();
  }

  @SuppressWarnings("unchecked")
  public void accept(final CVisitor v) {
    v.visit(this);
  }
}
