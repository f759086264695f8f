/*
 * Double constant node typed DoubleT; the literal text is kept exactly as given, with no suffix
 * added, unlike LongC.
 */
package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.DoubleT;

public class DoubleC extends CPrimitiveConst<DoubleT> {

  public DoubleC(String val) {
    this(DoubleT.t(), val);    
  }
  
  public DoubleC(DoubleT t, String val) {
    super(t, val);
  }
  public void accept(CVisitor v) {
    v.visit(this);
  }
}
