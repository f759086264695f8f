/*
 * Long double constant node typed LongDoubleT; the literal text is kept exactly as given, with no
 * suffix appended, unlike LongC.
 */
package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.LongDoubleT;

public class LongDoubleC extends CPrimitiveConst<LongDoubleT> {
  public LongDoubleC(String val) {
    this(LongDoubleT.t(), val);    
  }
  
  public LongDoubleC(LongDoubleT t, String val) {
    super(t, val);
  }
  
  public void accept(CVisitor v) {
    v.visit(this);
  }
}
