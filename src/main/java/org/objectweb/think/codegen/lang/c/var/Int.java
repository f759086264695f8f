package org.objectweb.think.codegen.lang.c.var;

import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.IntT;

/**
 * An int variable.
 * 
 */
public class Int extends CPrimitiveVar<IntT> {

  /**
   * create a new Int.
   */
  public Int(CVariableDeclaration<IntT> vd) {
    super(vd);
  }
  
  /**
   * Method which call the appropriate visit method.
   */
  public void accept(CVisitor v) {
    // Dispatches to the Int overload of the visitor.
    v.visit(this);
  }

}
