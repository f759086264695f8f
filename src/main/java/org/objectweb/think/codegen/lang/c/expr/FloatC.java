/*
 * Float constant node typed FloatT; float arguments are rendered with Float.toString, so 1.5f
 * becomes "1.5" and 1e10f becomes "1.0E10", with no f suffix appended, and strings are kept
 * verbatim.
 */
package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.FloatT;

public class FloatC extends CPrimitiveConst<FloatT> {
  public FloatC(float val) {
    this(FloatT.t(), new Float(val).toString());    
  }
  public FloatC(FloatT t, float val) {
    this(t, new Float(val).toString());
  }
  public FloatC(String val) {
    this(FloatT.t(), val);
  }
  public FloatC(FloatT t, String val) {
    super(t, val);
  }
  public void accept(CVisitor v) {
    v.visit(this);
  }

}
