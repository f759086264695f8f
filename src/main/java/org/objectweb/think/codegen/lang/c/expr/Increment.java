/*
 * C increment node on a variable; the base class holds the operand and the postfix flag, and this
 * class supplies only the "++" text and visitor dispatch.
 */
package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.CType;
import org.objectweb.think.codegen.lang.c.var.CBasicVariable;

public class Increment<TypeClass extends CType> 
  extends IncDecAbstract<TypeClass> {
  
  public Increment(CBasicVariable<TypeClass> var) {
    super(var);
  }
  /**
   * The second argument sets the postfix flag: true gives x++, false gives ++x.
   */
  public Increment(CBasicVariable<TypeClass> var, boolean isPostDec) {
    super(var, isPostDec);
  }
  public String getOperandStr() {
    return "++";
  }
  public void accept(CVisitor v){
    v.visit(this);
  }
}
