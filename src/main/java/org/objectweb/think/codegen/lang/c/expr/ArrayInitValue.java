/*
 * Initializer for an array variable: a block of element expressions that is also a C expression
 * typed by the variable's array type. It is not a compile-time constant and has no compile-time
 * value. It keeps no parent, since setParent ignores its argument and getParent returns null.
 */
package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.common.AbstractBlock;
import org.objectweb.think.codegen.common.expr.PConst;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.ArrayT;
import org.objectweb.think.codegen.lang.c.type.CType;
import org.objectweb.think.codegen.lang.c.var.Array;

public class ArrayInitValue<ElementTypeClass extends CType>
  extends
    AbstractBlock<CExpression<ElementTypeClass>>
  implements
    CExpression<ArrayT<ElementTypeClass>> {

  private static final long serialVersionUID = 1L;

  Array<ElementTypeClass> var;

  private boolean hasExtKeyword;

  public ArrayInitValue(final Array<ElementTypeClass> var) {
    this.var = var;
  }

  // --------------------------------------------------------------------------
  // CExpressionExpression interface
  // --------------------------------------------------------------------------

  public CUnaryExpression<ArrayT<ElementTypeClass>> newUnaryExpression(
    final String operatorType) {
    // Unlike the other expressions, an initializer cannot be wrapped in a unary operator; callers
    // get an exception instead.
    throw new UnsupportedOperationException();
  }

  @Override
  public ArrayInitValue<ElementTypeClass> duplicate(final boolean deepCopy) {
    // The copy from AbstractBlock is cast back to this class, with deepCopy passed through
    // unchanged.
    return (ArrayInitValue<ElementTypeClass>) super.duplicate(deepCopy);
  }

  // --------------------------------------------------------------------------
  // Expression interface
  // --------------------------------------------------------------------------

  public ArrayT<ElementTypeClass> getType() {
    // The type follows the target variable, so an initializer has its variable's array type rather
    // than one built from its elements.
    return var.getType();
  }

  public boolean constAtCompileTime() {
    return false;
  }

  public PConst<?> getCompileTimeValue() {
    return null;
  }

  // --------------------------------------------------------------------------
  // CExpression interface
  // --------------------------------------------------------------------------

  public void setParent(final CExpression<?> parent) {
  }

  public CExpression<?> getParent() {
    return null;
  }

  public void accept(final CVisitor v) {
    v.visit(this);
  }

  public boolean hasExtKeyword() {
    return hasExtKeyword;
  }

  public void setHasExtKeyword(final boolean hasExtKeyword) {
    this.hasExtKeyword = hasExtKeyword;
  }
}
