package org.objectweb.think.codegen.common.expr;

import org.objectweb.think.codegen.common.BasicStatement;
import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.common.type.Type;

/**
 * Base of expressions. By default an expression has no compile-time value and no children.
 */
public abstract class BasicExpression<TypeClass extends Type>
    extends BasicStatement
    implements Expression<TypeClass>
{

  public PConst<?> getCompileTimeValue () {
    return null;
  }

  public void replaceChild (Statement oldChild, Statement newChild) {
  }

  @SuppressWarnings("unchecked")
  @Override
  public Expression<TypeClass> duplicate (boolean deepCopy) {
    return (Expression<TypeClass>) super.duplicate(deepCopy);
  }
}
