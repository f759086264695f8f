/*
 * Constant of a primitive C type, kept as its text together with the type fixed at construction;
 * it always reports itself as a compile-time constant.
 */
package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.lang.c.type.CPrimitiveType;

public abstract class CPrimitiveConst<TypeClass extends CPrimitiveType<TypeClass, ?>>
  extends
    CBasicExpression<TypeClass> {

  protected TypeClass type;

  protected String val;

  public CPrimitiveConst(final TypeClass type, final String val) {
    this.type = type;
    this.val = val;
  }

  public String getVal() {
    return val;
  }

  public boolean constAtCompileTime() {
    return true;
  }

  @Override
  public TypeClass getType() {
    return type;
  }
}
