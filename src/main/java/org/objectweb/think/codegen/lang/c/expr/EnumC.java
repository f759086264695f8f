/*
 * Enumerator node holding a name, its enum type and an optional explicit value. Its expression
 * type is always int. It never reports a constant or a compile-time value, even when a value is
 * present.
 */
package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.common.expr.PConst;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.EnumT;
import org.objectweb.think.codegen.lang.c.type.IntT;

public class EnumC extends CBasicExpression<IntT> { 

  public String name;
  EnumT enumType;
  CExpression<IntT> value;

  public EnumC(EnumT type, String val, CExpression<?> value) {
    enumType = type;
    name = val;
    // An explicit value is wrapped in an int cast through IntT.newCastExpr; null means no explicit
    // value and stays null.
    this.value = value != null ? IntT.t().newCastExpr(value) : null;
  }

  public boolean constAtCompileTime() {
    return false;
  }
  
  public PConst<?> getCompileTimeValue() {
    return null;
  }
  
  public IntT getType() {
    return IntT.t();
  }
  
  public void accept(CVisitor v) {
    v.visit(this);
  }

  public String getName() {
    return name;
  }
  
  public void setName(String name) {
    this.name = name;
  }

  public CExpression<IntT> getValue() {
    return value;
  }
  
  public void setValue(CExpression<IntT> value) {
    // Stores the value as given, without the int cast the constructor adds.
    this.value = value;
  }
}
