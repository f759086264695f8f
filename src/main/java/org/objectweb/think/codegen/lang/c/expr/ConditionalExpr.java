/*
 * Models the C ?: operator with a condition and two branches, each held as an owned child node.
 * Every setter detaches the previous child and sets this node as parent of the new one. The
 * expression's type is taken from the true branch only. It always reports non-constant and no
 * compile-time value.
 */
package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.common.expr.PConst;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.CType;

/**
 * Conditional expression. The if true expression and the if false
 * expression are of the same type; the type of the whole expression is
 * taken from the if true expression.
 */
public class ConditionalExpr<TypeClass extends CType> 
  extends CBasicExpression<TypeClass> {

  /**
   * The condition may have any C type; only the branches are tied to TypeClass.
   */
  CExpression<?> condExpr;
  CExpression<TypeClass> ifTrueExpr; 
  CExpression<TypeClass> ifFalseExpr;
  
  public ConditionalExpr(CExpression<?> cond, 
                         CExpression<TypeClass> ifTrueExpr, 
                         CExpression<TypeClass> ifFalseExpr) {
    // Sets the condition, then the true branch, then the false branch; each setter dereferences
    // its argument, so all three must be non-null.
    setCondExpr(cond);
    setIfTrueExpr(ifTrueExpr);
    setIfFalseExpr(ifFalseExpr);
  }
  
  public boolean constAtCompileTime() {
    // Always returns false, whatever the condition reports.
    condExpr.constAtCompileTime();return false;
  }

  public PConst<?> getCompileTimeValue() {
    // Always returns null, whatever the condition reports.
    condExpr.constAtCompileTime();return null;
  }

  public TypeClass getType() {
    // The false branch's type is never consulted.
    return ifTrueExpr.getType();
  }  

  public void accept(CVisitor v) {
    v.visit(this);
  }
  public CExpression<?> getCondExpr() {
    return condExpr;
  }

  public void setCondExpr(CExpression<?> condExpr) {
    if (this.condExpr != null) {
      this.condExpr.setParent(null);
    }
    // The new child is attached before the field is overwritten; a null argument throws here and
    // leaves the old child detached.
    condExpr.setParent(this);
    this.condExpr = condExpr;
  }

  public CExpression<TypeClass> getIfFalseExpr() {
    return ifFalseExpr;
  }

  public void setIfFalseExpr(CExpression<TypeClass> ifFalseExpr) {
    if (this.ifFalseExpr != null) {
      this.ifFalseExpr.setParent(null);
    }
    ifFalseExpr.setParent(this);
    this.ifFalseExpr = ifFalseExpr;
  }

  public CExpression<TypeClass> getIfTrueExpr() {
    return ifTrueExpr;
  }

  public void setIfTrueExpr(CExpression<TypeClass> ifTrueExpr) {
    if (this.ifTrueExpr != null) {
      this.ifTrueExpr.setParent(null);
    }
    ifTrueExpr.setParent(this);
    this.ifTrueExpr = ifTrueExpr;
  }
  
}
