/*
 * Builds a one-operand expression node that owns its operand: the constructor and replaceChild set
 * the operand's parent to this node. Whether the value is constant at compile time is taken from
 * the operand.
 */
package org.objectweb.think.codegen.common.expr;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.common.type.Type;

/**
 * An operator applied to one operand. The expression has the type of its operand.
 */
public class UnaryExpression<TypeClass extends Type> extends BasicExpression<TypeClass> {

  private String operatorType;

  private Expression<TypeClass> operand;

  public UnaryExpression (String operatorType, Expression<TypeClass> operand) {
    this.operatorType = operatorType;
    this.operand = operand;
    operand.setParent(this);
  }

  public String getOperator () {
    return operatorType;
  }

  public Expression<TypeClass> getOperand () {
    return operand;
  }

  public TypeClass getType () {
    return operand.getType();
  }

  public boolean constAtCompileTime () {
    return operand.constAtCompileTime();
  }

  @SuppressWarnings("unchecked")
  @Override
  public void replaceChild (Statement oldChild, Statement newChild) {
    // Only the identical operand is swapped, after the old one is detached; any other oldChild is
    // ignored.
    if (oldChild == operand) {
      operand.setParent(null);
      operand = (Expression<TypeClass>) newChild;
      newChild.setParent(this);
    }
  }

  /**
   * With deepCopy the operand is copied too.
   */
  @Override
  public UnaryExpression<TypeClass> duplicate (boolean deepCopy) {
    // Without deepCopy the clone shares the operand, whose parent stays this node.
    final UnaryExpression<TypeClass> dup = (UnaryExpression<TypeClass>) super.duplicate(deepCopy);
    if (deepCopy) {
      dup.operand = operand.duplicate(true);
      dup.operand.setParent(dup);
    }
    return dup;
  }
}
