/*
 * C decrement node on a variable; the shared base holds the operand and the prefix/postfix flag,
 * and this class supplies only the "--" text and visitor dispatch.
 */
package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.CType;
import org.objectweb.think.codegen.lang.c.var.CBasicVariable;

public class Decrement<TypeClass extends CType> extends IncDecAbstract<TypeClass> {  
  public Decrement(CBasicVariable<TypeClass> var) {
    super(var);
  }
  /**
   * The second argument sets the postfix flag: true gives x--, false gives --x.
   */
  public Decrement(CBasicVariable<TypeClass> var, boolean isPostDec) {
    super(var, isPostDec);
  }
  public String getOperandStr() {
    return "--";
  }
  public void accept(CVisitor v){
    v.visit(this);
  }
}
