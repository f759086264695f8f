/*
 * Declares a function and holds its optional body block, which Function reads and writes through
 * getFuncBlock and setFuncBlock. Duplication goes through _newDecl and _copyField, which carry the
 * body over either shared or deep-copied, and getVar narrows the created variable to Function.
 */
package org.objectweb.think.codegen.lang.c.var;

import org.objectweb.think.codegen.common.var.AbstractDeclaration;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.CType;
import org.objectweb.think.codegen.lang.c.type.FunctionT;

/**
 * A function declaration.
 */
public class FunctionDefinition<ReturnTypeClass extends CType>
    extends CBasicVariableDeclaration<FunctionT<ReturnTypeClass>> {
  FunctionBlock funcBlock;

  public FunctionDefinition(String name, FunctionT<ReturnTypeClass> type) {
    super(name, type, false);
  }

  public FunctionDefinition() {
    super(false);
  }

  public FunctionBlock getFuncBlock(boolean create) {
    // With create false a missing body stays null, so callers can ask whether a body exists
    // without adding one.
    if (funcBlock == null && create) {
      funcBlock = new FunctionBlock();
    }
    return funcBlock;
  }

  public void setFuncBlock(FunctionBlock funcBlock) {
    this.funcBlock = funcBlock;
  }

  @Override
  public Function<ReturnTypeClass> getVar() {
    return (Function<ReturnTypeClass>)super.getVar();
  }

  @Override
  public Function<ReturnTypeClass> getVar(boolean create) {
    return (Function<ReturnTypeClass>)super.getVar(create);
  }

  @Override
  public void accept(CVisitor v) {
    v.visit(this);
  }

  @Override
  protected CBasicVariableDeclaration<FunctionT<ReturnTypeClass>> _newDecl() {
    return new FunctionDefinition<ReturnTypeClass>();
  }

  @Override
  protected void _copyField(AbstractDeclaration<FunctionT<ReturnTypeClass>> copy,
      boolean deepCopy) {
    super._copyField(copy, deepCopy);
    FunctionDefinition<ReturnTypeClass> dup = (FunctionDefinition<ReturnTypeClass>)copy;
    // A deep copy gets its own duplicated body, while a shallow copy shares the same FunctionBlock
    // instance, so edits to it show in both declarations.
    if (deepCopy) {
      if (funcBlock != null) {
        dup.funcBlock = (FunctionBlock)funcBlock.duplicate(deepCopy);
      }
    } else {
      dup.funcBlock = funcBlock;
    }
  }

  @Override
  public FunctionDefinition<ReturnTypeClass> duplicate(boolean deepCopy) {
  	return (FunctionDefinition<ReturnTypeClass>)super.duplicate(deepCopy);
  }
}
