package org.objectweb.think.codegen.lang.c.var;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.lang.c.type.CType;

/**
 * A basis for all primitive variables. Primitive variables
 * have no children objects.
 */
public abstract class CPrimitiveVar<TypeClass extends CType> extends CBasicVariable<TypeClass> {
  
  public CPrimitiveVar(CVariableDeclaration<TypeClass> vd){
    super(vd);
  }  
  
  /**
   * Primitive variables have no children, so there is nothing to replace.
   */
  @Override
  public void replaceChild(Statement oldChild, Statement newChild){}
 
}
