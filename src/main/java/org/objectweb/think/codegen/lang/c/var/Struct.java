/*
 * A struct variable whose fields come from StructOrUnion; it supplies StructInitValue for
 * field-by-field initializers and StructValue as its expression.
 */
package org.objectweb.think.codegen.lang.c.var;

import org.objectweb.think.codegen.common.expr.Expression;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.expr.CExpression;
import org.objectweb.think.codegen.lang.c.expr.StructInitValue;
import org.objectweb.think.codegen.lang.c.expr.StructOrUnionValue;
import org.objectweb.think.codegen.lang.c.expr.StructValue;
import org.objectweb.think.codegen.lang.c.type.StructT;

/**
 * A struct variable.
 *
 */
public final class Struct extends StructOrUnion<StructT, Struct, StructValue, StructInitValue> {
  /**
   * create a new Struct.
   */
  public Struct(CVariableDeclaration<StructT> vd) {
    super(vd);
  }

  @Override
  protected StructInitValue newInitValue() {
    // Called by the base class when it builds or stores an initializer for this struct.
    return new StructInitValue(this);
  }

  @Override
  public CExpression<StructT> getExpression() {
    return new StructValue(this);
  }
  
  public void accept(CVisitor v) {
    v.visit(this);
  }

  public void setInitValue(Expression<?> initValue) {
    // Both a field-by-field initializer and a whole struct value go to the base class, null is
    // ignored, and anything else raises IllegalArgumentException.
    if (initValue instanceof StructInitValue || initValue instanceof StructOrUnionValue) {
      super.setInitValue(initValue);
    } else if (initValue == null) {
      // ok
    } else {
      throw new IllegalArgumentException();
    }
  }

}
