/*
 * Supplies the C-specific defaults shared by expression classes: an extension-keyword flag that
 * starts false, a duplicate narrowed to this class, and unary wrapping that builds a
 * CUnaryExpression around this expression with the given operator.
 */
package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.common.expr.BasicExpression;
import org.objectweb.think.codegen.lang.c.type.CType;

/**
 * CExpression abstract class, implementing default methods
 */
public abstract class CBasicExpression<TypeClass extends CType>
  extends
    BasicExpression<TypeClass>
  implements
    CExpression<TypeClass> {

  private boolean hasExtKeyword = false;

  @Override
  public CBasicExpression<TypeClass> duplicate(final boolean deepCopy) {
    return (CBasicExpression<TypeClass>) super.duplicate(deepCopy);
  }

  // --------------------------------------------------------------------------
  // CExpressionExpression interface
  // --------------------------------------------------------------------------

  public CUnaryExpression<TypeClass> newUnaryExpression(
    final String operatorType) {
    // The new unary expression is built with this object itself as its operand.
    return new CUnaryExpression<TypeClass>(operatorType, this);
  }

  public boolean hasExtKeyword() {
    return this.hasExtKeyword;
  }

  public void setHasExtKeyword(final boolean hasExtKeyword) {
    this.hasExtKeyword = hasExtKeyword;
  }
}
