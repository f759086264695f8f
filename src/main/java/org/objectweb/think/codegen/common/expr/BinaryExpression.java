/*
 * Builds a two-operand expression node that owns its operands: the constructor and replaceChild
 * set each operand's parent to this node, and replaceChild detaches the old operand first. The
 * value is constant at compile time only when both operands are. Duplicate with deepCopy copies
 * both operands and reparents the copies, so the original and the copy share no children.
 */
package org.objectweb.think.codegen.common.expr;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.common.type.Type;

/**
 * An operator applied to two operands. The expression has the type of its left operand.
 */
public class BinaryExpression<TypeClass extends Type> extends BasicExpression<TypeClass> {

  /**
   * The operator text is stored as given, with no check.
   */
  private String operatorType;

  private Expression<? extends TypeClass> leftOperand;

  private Expression<?> rightOperand;

  public BinaryExpression (String operatorType, Expression<? extends TypeClass> leftOperand,
      Expression<?> rightOperand) {
    this.operatorType = operatorType;
    this.leftOperand = leftOperand;
    this.rightOperand = rightOperand;
    leftOperand.setParent(this);
    rightOperand.setParent(this);
  }

  public String getOperatorType () {
    return operatorType;
  }

  public Expression<? extends TypeClass> getLeftOperand () {
    return leftOperand;
  }

  public Expression<?> getRightOperand () {
    return rightOperand;
  }

  public TypeClass getType () {
    return leftOperand.getType();
  }

  public boolean constAtCompileTime () {
    return leftOperand.constAtCompileTime() && rightOperand.constAtCompileTime();
  }

  @SuppressWarnings("unchecked")
  @Override
  public void replaceChild (Statement oldChild, Statement newChild) {
    // Identity, not equals, selects the child; when oldChild matches neither operand nothing
    // changes.
    if (oldChild == leftOperand) {
      leftOperand.setParent(null);
      leftOperand = (Expression<? extends TypeClass>) newChild;
      newChild.setParent(this);
    } else if (oldChild == rightOperand) {
      rightOperand.setParent(null);
      rightOperand = (Expression<?>) newChild;
      newChild.setParent(this);
    }
  }

  /**
   * With deepCopy the operands are copied too.
   */
  @Override
  public BinaryExpression<TypeClass> duplicate (boolean deepCopy) {
    // super.duplicate clones shallowly and clears the parent, so without deepCopy the copy shares
    // both operands, whose parent still points to this node.
    final BinaryExpression<TypeClass> dup = (BinaryExpression<TypeClass>) super.duplicate(deepCopy);
    if (deepCopy) {
      dup.leftOperand = leftOperand.duplicate(true);
      dup.rightOperand = rightOperand.duplicate(true);
      dup.leftOperand.setParent(dup);
      dup.rightOperand.setParent(dup);
    }
    return dup;
  }
}
