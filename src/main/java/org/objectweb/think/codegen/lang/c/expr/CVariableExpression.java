/*
 * Wraps a basic C variable as an expression node so that it can sit inside larger expressions and
 * reach the C visitor. It also carries a boolean flag that only setHasExtKeyword changes and
 * hasExtKeyword reads. It can build a unary expression around itself.
 */
package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.common.expr.VariableExpression;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.CType;
import org.objectweb.think.codegen.lang.c.var.CBasicVariable;
import org.objectweb.think.codegen.lang.c.var.CVariable;

/**
 * Expression that simply points to a CVariable.
 */
public class CVariableExpression<TypeClass extends CType> 
  extends VariableExpression<TypeClass> implements CExpression<TypeClass>{
  
  @Override
  public CUnaryExpression<TypeClass> newUnaryExpression(String operatorType) {
    // The new unary node takes this expression as its operand and keeps the operator string
    // exactly as given.
    return new CUnaryExpression<TypeClass>(operatorType, this);
  }

  @Override
  public CVariableExpression<TypeClass> duplicate(boolean deepCopy) {
    return (CVariableExpression<TypeClass>)super.duplicate(deepCopy);   
  }

  /**
   * Defaults to false; the constructor never sets it.
   */
  private boolean hasExtKeyword;
  
  public CVariableExpression(CBasicVariable<TypeClass> variable) {
    super(variable);
  }
  
  public void accept(CVisitor v){
    v.visit(this);
  }
  public CVariable getVar() {
    // Narrows the variable stored by the superclass; a variable that is not a CVariable makes this
    // throw ClassCastException.
    return (CVariable)super.getVar();
  }

  public boolean hasExtKeyword() {
    return hasExtKeyword;
  }

  public void setHasExtKeyword(boolean hasExtKeyword) {
    this.hasExtKeyword = hasExtKeyword;
  }
  
  
}
