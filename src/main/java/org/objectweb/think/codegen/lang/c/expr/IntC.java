/*
 * Int constant node typed IntT; long values become decimal text with no suffix, so -5 becomes
 * "-5", while string values are kept verbatim.
 */
package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.IntT;

public class IntC extends CPrimitiveConst<IntT> {

  public IntC(long val) {
    this(IntT.t(), new Long(val).toString());    
  }
  
  public IntC(IntT t, long val) {
    this(t, new Long(val).toString());
  }

  public IntC(String val) {
    this(IntT.t(), val);
  }
  
  public IntC(IntT t, String val) {
    super(t, val);
  }
  public void accept(CVisitor v) {
    v.visit(this);
  }

}
