package org.objectweb.think.codegen.common.expr;

import org.objectweb.think.codegen.common.AbstractBlock;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.expr.CExpression;
import org.objectweb.think.codegen.lang.c.expr.CUnaryExpression;
import org.objectweb.think.codegen.lang.c.type.CType;

/**
 * The C comma expression "e1, e2, ...": the elements are evaluated in order and the value is
 * the last one's, so the type is the last element's.
 */
public class ExpressionList<TypeClass extends CType>
    extends AbstractBlock<CExpression<?>>
    implements CExpression<TypeClass>
{

  private static final long serialVersionUID = 1L;

  private boolean hasExtKeyword;

  @SuppressWarnings("unchecked")
  public TypeClass getType () {
    return (TypeClass) get(size() - 1).getType();
  }

  /**
   * C never folds a comma expression into a constant.
   */
  public boolean constAtCompileTime () {
    return false;
  }

  public PConst<?> getCompileTimeValue () {
    return null;
  }

  @Override
  public ExpressionList<TypeClass> duplicate (boolean deepCopy) {
    return (ExpressionList<TypeClass>) super.duplicate(deepCopy);
  }

  public CUnaryExpression<TypeClass> newUnaryExpression (String operatorType) {
    return new CUnaryExpression<TypeClass>(operatorType, this);
  }

  public boolean hasExtKeyword () {
    return hasExtKeyword;
  }

  public void setHasExtKeyword (boolean hasExtKeyword) {
    this.hasExtKeyword = hasExtKeyword;
  }

  public void accept (CVisitor v) {
    v.visit(this);
  }
}
