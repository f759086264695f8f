/*
 * Models a call of a function-typed expression with an ArgumentBlock. The result type is the
 * callee's FunctionT return type. getRelatedVariable exposes the called variable only when the
 * callee is a plain variable expression. asVariable creates a variable of the return type whose
 * container is this call. The call never reports a constant or a compile-time value.
 */
package org.objectweb.think.codegen.lang.c.expr;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.think.codegen.common.RequireDeclaration;
import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.common.expr.PConst;
import org.objectweb.think.codegen.common.expr.VariableExpression;
import org.objectweb.think.codegen.common.var.Variable;
import org.objectweb.think.codegen.common.var.VariableRelated;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.CType;
import org.objectweb.think.codegen.lang.c.type.FunctionT;
import org.objectweb.think.codegen.lang.c.var.CVariable;
import org.objectweb.think.codegen.lang.c.var.CVariableContainer;

public class FunctionCall<ReturnTypeClass extends CType>
  extends CBasicExpression<ReturnTypeClass>
  implements RequireDeclaration, VariableRelated,
            CVariableContainer<CVariable>
{

  protected CExpression<FunctionT<ReturnTypeClass>> function;
  protected ArgumentBlock arguments;

  public FunctionCall(CExpression<FunctionT<ReturnTypeClass>> function, ArgumentBlock arguments) {
    setFunction(function);
    // A null block becomes an empty one, so this constructor never leaves arguments null;
    // setArguments stores whatever it is given.
    if (arguments == null) {
      this.arguments = new ArgumentBlock();
    } else {
      this.arguments = arguments;
    }
  }
  public FunctionCall(CExpression<FunctionT<ReturnTypeClass>> function, CExpression<?>[] args) {
    setFunction(function);
    // The array form wraps the given arguments in a new ArgumentBlock.
    arguments = new ArgumentBlock(args);
  }  
  
  public boolean constAtCompileTime() {
    return false;
  }
  
  public PConst<?> getCompileTimeValue() {
    return null;
  }
  
  public ReturnTypeClass getType() {    
    // A callee typed FunctionT<IntT> makes the call's type IntT.
    return function.getType().getReturnType();
  }
  public ArgumentBlock getArguments() {
    return arguments;
  }
  public void setArguments(ArgumentBlock arguments) {
    this.arguments = arguments;
  }
  public Variable getRelatedVariable() {
    // Only a direct variable reference yields a variable; a call through any other expression,
    // such as a cast, returns null.
    if (function instanceof VariableExpression) {
      return ((VariableExpression<?>)function).getVar();
    } else {
      return null;
    }
  }
  public CExpression<FunctionT<ReturnTypeClass>> getFunction() {
    return function;
  }
  public void setFunction(CExpression<FunctionT<ReturnTypeClass>> function) {
    this.function = function;
  }

  public void accept(CVisitor v) {
    v.visit(this);
  }

  public void replaceChild(Statement oldChild, Statement newChild) {
    // The superclass replaceChild runs in every case, whether or not the callee matched.
    if (oldChild == function) {
      setFunction((CExpression<FunctionT<ReturnTypeClass>>)newChild);
    } 
    super.replaceChild(oldChild, newChild);
  }
  
  public CVariable getVariable(String name) {
    return null;
  }

  /**
   * Starts empty for each instance and is never filled here; getVariables returns this same list
   * rather than a copy.
   */
  List<CVariable> vars = new ArrayList<CVariable>();
  public List<CVariable> getVariables() {
    return vars;
  }

  public boolean replaceVariable(CVariable oldVar, CVariable newVar) {
    return false;
  }

  public CVariable asVariable() {
    FunctionT<ReturnTypeClass> ft;
    ft = getFunction().getType();
    // The variable is created from the return type with no name given, then tied to this call as
    // its container.
    CVariable ret = ft.getReturnType().newVar("");
    ret.setVariableContainer(this);
    return ret;
  }  
}
