package org.objectweb.think.codegen.lang.c.type;

import org.objectweb.think.codegen.common.type.Type;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.expr.CExpression;

/**
 * The void type.
 */
public class VoidT extends CBasicType<VoidT>{
  
  /**
   * Factory method. 
   * @return a new void type.
   */
  public final static VoidT t(){
    // The "void" specifier is added here, not in the constructor, so an instance made by _newType
    // starts with an empty specifier list.
    VoidT res = new VoidT();
    res.specifiers.add("void");
    return res;
  }
  
  /**
   * Always throws an {@link Error}.
   */
  @Override
  public int getStorageSize() {
    throw new Error("cannot call method");
  }

  /**
   * Void has no default value.
   * 
   * @return Void has no default value. 
   */
  @Override
  public CExpression<VoidT> defaultValue() {
    throw new Error("void type has no default value");
  }

  @Override
  protected VoidT _newType() {
    return new VoidT();
  }

  @Override
  public boolean isCompatibleWith(Type type) {
    // Compatible only with VoidT instances; specifiers and qualifiers are not compared.
    return type instanceof VoidT;
  }
  
  @Override
  public void accept(CVisitor v){
    v.visit(this);
  }  
  
  /**
   * @return a new void variable.
   */
  @Override
  public org.objectweb.think.codegen.lang.c.var.Void newVar(String name){
    return newVar(new org.objectweb.think.codegen.lang.c.var.Void(newDeclaration(name)));
  }

}
