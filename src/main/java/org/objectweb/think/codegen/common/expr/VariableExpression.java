/*
 * Wraps a BasicVariable so it can be used as an expression: the type is read from the wrapped
 * variable on every call, and the expression never counts as constant at compile time.
 */
package org.objectweb.think.codegen.common.expr;

import org.objectweb.think.codegen.common.type.Type;
import org.objectweb.think.codegen.common.var.BasicVariable;
import org.objectweb.think.codegen.common.var.Variable;

/**
 * A variable used as an expression. Copies refer to the same variable.
 */
public class VariableExpression<TypeClass extends Type> extends BasicExpression<TypeClass> {

  protected BasicVariable<TypeClass> var;

  public VariableExpression (BasicVariable<TypeClass> var) {
    this.var = var;
  }

  public Variable getVar () {
    return var;
  }

  public TypeClass getType () {
    // No type is stored here, so the result follows the variable's current type.
    return var.getType();
  }

  public boolean constAtCompileTime () {
    return false;
  }

  @Override
  public VariableExpression<TypeClass> duplicate (boolean deepCopy) {
    return (VariableExpression<TypeClass>) super.duplicate(deepCopy);
  }
}
