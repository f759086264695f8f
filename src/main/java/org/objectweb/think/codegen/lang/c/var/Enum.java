/*
 * A variable of enum type with no child statements, so replaceChild does nothing, and accept hands
 * the visitor to its Enum overload.
 */
package org.objectweb.think.codegen.lang.c.var;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.EnumT;

/**
 * An enum variable.
 *
 */
public class Enum extends CBasicVariable<EnumT> {
  /**
   * create a new Enum.
   */
  public Enum(CVariableDeclaration<EnumT> vd) {
    super(vd);
  }
  
  public void replaceChild(Statement oldChild, Statement newChild) {
  }
  
  public void accept(CVisitor v) {
    v.visit(this);
  }

}
