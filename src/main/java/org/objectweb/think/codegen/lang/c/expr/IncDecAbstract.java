/*
 * Base class for the ++ and -- nodes. It adopts the variable's own expression node as its child
 * operand and keeps a postfix flag that defaults to true. Its type is the operand's type.
 * Subclasses supply the operator text through getOperandStr and their own visitor dispatch.
 */
package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.common.expr.PConst;
import org.objectweb.think.codegen.lang.c.type.CType;
import org.objectweb.think.codegen.lang.c.var.CBasicVariable;

public abstract class IncDecAbstract<TypeClass extends CType> extends
    CBasicExpression<TypeClass> {

  public abstract String getOperandStr();
  
  CVariableExpression<TypeClass> varExpr;
  /**
   * Public, so it can be changed directly as well as through setPostfixed.
   */
  public boolean isPostfixed = true;
  public IncDecAbstract(CBasicVariable<TypeClass> var) {
    // Casts the variable's expression node to CVariableExpression and adopts it, so that node's
    // parent becomes this one.
    setVarExpr((CVariableExpression<TypeClass>)var.getExpression());
  }
  public IncDecAbstract(CBasicVariable<TypeClass> var, boolean isPostFixed) {
    setVarExpr((CVariableExpression<TypeClass>)var.getExpression());
    // The flag is applied after the operand is set; the one-argument constructor leaves it at
    // true.
    setPostfixed(isPostFixed);
  }
  
  public boolean constAtCompileTime() {
    return false;
  }

  public PConst<?> getCompileTimeValue() {
    return null;
  }
  
  public TypeClass getType() {
    return varExpr.getType();
  }

  public boolean isPostfixed() {
    return isPostfixed;
  }
  public void setPostfixed(boolean isPostfixed) {
    this.isPostfixed = isPostfixed;
  }

  public CVariableExpression<TypeClass> getVarExpr() {
    return varExpr;
  }

  public void setVarExpr(CVariableExpression<TypeClass> varExpr) {
    if (this.varExpr != null) {
      this.varExpr.setParent(null);
    }
    // Detaches any old operand, then attaches the new one; a null argument throws
    // NullPointerException.
    varExpr.setParent(this);
    this.varExpr = varExpr;
  }

  public void replaceChild(Statement oldChild, Statement newChild) {
    // Only the operand can be replaced; any other oldChild is ignored.
    if (oldChild == varExpr) {
      setVarExpr((CVariableExpression<TypeClass>)newChild);
    }
  }

}
