/*
 * Models a C function as a variable whose type is a FunctionT, backed by a FunctionDefinition that
 * owns the body block. Calls built through newFunctionCall, or registered with addFuncCall, are
 * collected in funcCalls, a set that keeps each call object once. Inline status is stored as
 * storage specifiers on the definition. newReturn builds return statements that are cast to the
 * function's return type only when a cast is needed.
 */
package org.objectweb.think.codegen.lang.c.var;

import java.util.Collection;
import java.util.HashSet;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.control.Return;
import org.objectweb.think.codegen.lang.c.cpp.MacroDeclaration;
import org.objectweb.think.codegen.lang.c.expr.ArgumentBlock;
import org.objectweb.think.codegen.lang.c.expr.CExpression;
import org.objectweb.think.codegen.lang.c.expr.Cast;
import org.objectweb.think.codegen.lang.c.expr.FunctionCall;
import org.objectweb.think.codegen.lang.c.type.CType;
import org.objectweb.think.codegen.lang.c.type.FunctionT;

/**
 * A function/function variable.
 */
public class Function<ReturnTypeClass extends CType> extends CBasicVariable<FunctionT<ReturnTypeClass>>{
  
  // The calls to this function created or registered so far
  public Collection<FunctionCall<ReturnTypeClass>> funcCalls = new HashSet<FunctionCall<ReturnTypeClass>>(); 
  MacroDeclaration macroDeclaration;
  
  /**
   * create a new Function.
   */
  public Function(FunctionDefinition<ReturnTypeClass> vd) {
    super(vd);
  }
  
  /**
   * Creates the body on first access, since it passes create=true; call getFuncBlock(false) to
   * test for a body without adding one.
   */
  public FunctionBlock getFuncBlock() {
    return getFuncBlock(true);
  }
  
  public FunctionBlock getFuncBlock(boolean create) {
    return getDeclaration().getFuncBlock(create);
  }
  
  public void setFuncBlock(FunctionBlock funcBlock) {
    getDeclaration().setFuncBlock(funcBlock);
  }
  
  /**
   * create a new FunctionCall
   * @param arguments the list of arguments that are passed to this FunctionCall
   */
  public FunctionCall<ReturnTypeClass> newFunctionCall(ArgumentBlock arguments) {
    // The call refers to this function through its expression and is recorded in funcCalls before
    // it is returned.
    FunctionCall<ReturnTypeClass> funcCall = new FunctionCall<ReturnTypeClass>(
        getExpression(), arguments);
    funcCalls.add(funcCall);
    return funcCall;
  }
  
  public Collection<FunctionCall<ReturnTypeClass>> getFuncCalls() {
    return funcCalls;
  }
  
  /**
   * create a new FunctionCall
   * @param args the list of arguments that are passed to this FunctionCall
   */
  public FunctionCall<ReturnTypeClass> newFunctionCall(CExpression<?>[] args){
    getType().getParameters();
    FunctionCall<ReturnTypeClass> funcCall =  new FunctionCall<ReturnTypeClass>(getExpression(), args);
        funcCalls.add(funcCall);
    return funcCall;
  }

  public boolean isInline() {
    // Either specifier counts as inline, so a function marked only through setStaticInline also
    // reports true.
    if (getDeclaration().hasStorageSpecifier("inline") || getDeclaration().hasStorageSpecifier("static inline")) {
      return true;
    }
    return false;
  }
  
  public void setInline(boolean inline) {
    setStorageSpec(inline, "inline");
  }
  
  public void setStaticInline(boolean inline) {
    setStorageSpec(inline, "static inline");
  }
  
  @Override
  public FunctionDefinition<ReturnTypeClass> getDeclaration() {
    // Narrows the stored declaration to FunctionDefinition, the type the constructor takes.
    return (FunctionDefinition<ReturnTypeClass>) declaration;
  }
  
  public Return newReturn(CExpression<?> e) {
    // The cast target is the declared return type; when isNeeded reports false, the return
    // statement uses the expression unchanged.
    Cast<ReturnTypeClass> c = new Cast<ReturnTypeClass> (getType().getReturnType(), e);
    if (c.isNeeded()) return new Return(c);
    else return new Return(e);
  }

  @Override
  public void accept(CVisitor v) {
    v.visit(this);
  }
 
  public void addFuncCall(FunctionCall<ReturnTypeClass> fc) {
  	funcCalls.add(fc);
  }
   
  public void replaceChild(Statement oldChild, Statement newChild) {
  }
}
