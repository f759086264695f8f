/*
 * A union variable built on StructOrUnion, with UnionInitValue for initializers and UnionValue as
 * its expression.
 */
package org.objectweb.think.codegen.lang.c.var;

import org.objectweb.think.codegen.common.expr.Expression;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.expr.CExpression;
import org.objectweb.think.codegen.lang.c.expr.UnionInitValue;
import org.objectweb.think.codegen.lang.c.expr.UnionValue;
import org.objectweb.think.codegen.lang.c.type.UnionT;

/**
 * A union variable.
 *
 */
public class Union extends StructOrUnion<UnionT, Union, UnionValue, UnionInitValue> {
  /**
   * create a new Union.
   */
  public Union(CVariableDeclaration<UnionT> vd) {
    super(vd);
  }

  @Override
  protected UnionInitValue newInitValue() {
    return new UnionInitValue(this);
  }

  @Override
  public CExpression<UnionT> getExpression() {
    return new UnionValue(this);
  }

  public void accept(CVisitor v) {
    v.visit(this);
  }

  public void setInitValue(Expression<?> initValue) {
    // Only a UnionInitValue is passed on and null is ignored; every other value, a UnionValue
    // included, raises IllegalArgumentException, so unlike Struct a whole union value cannot be
    // set here.
    if (initValue instanceof UnionInitValue) {
      super.setInitValue(initValue);
    } else if (initValue == null) {
      // ok
    } else {
      throw new IllegalArgumentException();
    }
  }

}
