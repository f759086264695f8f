/*
 * C unary expression: an operator applied to one C operand. The operand is returned narrowed to a
 * C expression, and the expression has its own extension-keyword flag.
 */
package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.common.expr.UnaryExpression;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.CType;

public class CUnaryExpression<TypeClass extends CType>
  extends
    UnaryExpression<TypeClass>
  implements
    CExpression<TypeClass> {

  private boolean hasExtKeyword;

  public CUnaryExpression(
    final String operatorType,
    final CExpression<TypeClass> operand) {
    super(operatorType, operand);
  }

  public CUnaryExpression<TypeClass> newUnaryExpression(
    final String operatorType) {
    // Unary expressions nest: calling this on the result wraps it again, so an operand e wrapped
    // first with - and then with ! holds ! around - around e.
    return new CUnaryExpression<TypeClass>(operatorType, this);
  }

  public CUnaryExpression<TypeClass> duplicate(final boolean deepCopy) {
    return (CUnaryExpression<TypeClass>) super.duplicate(deepCopy);
  }

  @SuppressWarnings("unchecked")
  @Override
  public CExpression<TypeClass> getOperand() {
    return (CExpression<TypeClass>) super.getOperand();
  }

  @Override
  public String getOperator() {
    // Overridden only to call the inherited getOperator, with no change to the result.
    return super.getOperator();
  }

  public void accept(final CVisitor v) {
    v.visit(this);
  }

  public boolean hasExtKeyword() {
    return hasExtKeyword;
  }

  public void setHasExtKeyword(boolean hasExtKeyword) {
    this.hasExtKeyword = hasExtKeyword;
  }
}
