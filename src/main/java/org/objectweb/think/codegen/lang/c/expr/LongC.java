/*
 * Long constant node that appends an L suffix, and a U before it when the LongT has the "unsigned"
 * specifier.
 */
package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.LongT;

public class LongC extends CPrimitiveConst<LongT> {

  public LongC(long val) {
    // Goes through the (LongT, String) constructor, so 7 becomes "7L" with the default type.
    this(LongT.t(), new Long(val).toString());
  }
  public LongC(String val) {
    // Always appends only "L", without checking the type for the unsigned specifier.
    super(LongT.t(), val+"L");
  }
  public LongC(LongT t, String val) {
    // With an unsigned LongT, "7" becomes "7UL"; otherwise it becomes "7L".
    super(t, val+(t.hasSpecifier("unsigned")?"U":"")+"L");
  }
  public LongC(LongT t, long val) {
    super(t, new Long(val).toString()+(t.hasSpecifier("unsigned")?"U":"")+"L");
  }
  public void accept(CVisitor v) {
    v.visit(this);
  }
}
