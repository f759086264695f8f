/*
 * A variable of void type with no child statements, whose accept sends the visitor to its Void
 * overload.
 */
package org.objectweb.think.codegen.lang.c.var;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.expr.Decrement;
import org.objectweb.think.codegen.lang.c.expr.Increment;
import org.objectweb.think.codegen.lang.c.type.VoidT;

/**
 * A void variable.
 *
 */
public class Void extends CBasicVariable<VoidT> implements CVariable {
  /**
   * create a new Void.
   */
  public Void(CVariableDeclaration<VoidT> vd) {
    super(vd);
  }

  public void replaceChild(Statement oldChild, Statement newChild) {
  }

  /**
   * Nothing can be incremented or decremented through a void variable, so both builders always
   * throw.
   */
  public Increment<VoidT> newIncrement(boolean post) {
    throw new UnsupportedOperationException();
  }

  public Decrement<VoidT> newDecrement(boolean post) {
    throw new UnsupportedOperationException();
  }

  public void accept(CVisitor v) {
    v.visit(this);
  }

}
