/*
 * String literal expression whose type is one char-pointer type shared by all instances. It stores
 * its text with newlines escaped and can turn into a StringInitValue for a char array.
 */
package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.common.expr.PConst;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.CharT;
import org.objectweb.think.codegen.lang.c.type.PointerT;
import org.objectweb.think.codegen.lang.c.var.Array;

public class CString extends CBasicExpression<PointerT<CharT>> {

  static PointerT<CharT> type = CharT.t().newPointerT();

  protected String string;

  protected boolean unicode;

  public CString(final String string, final boolean unicode) {
    this.unicode = unicode;
    // Each newline character becomes a backslash followed by n, so a newline between a and b is
    // stored as a, backslash, n, b; a null string throws NullPointerException.
    this.string = string.replaceAll("\n", "\\\\n");
  }

  public CString(final String string) {
    this(string, false);
  }

  public boolean constAtCompileTime() {
    return true;
  }

  public PConst<?> getCompileTimeValue() {
    return null;
  }

  @Override
  public PointerT<CharT> getType() {
    return type;
  }

  public void accept(final CVisitor v) {
    v.visit(this);
  }

  public String getString() {
    return string;
  }

  public StringInitValue toArrayInitValue(final Array<CharT> var) {
    return new StringInitValue(string, var);
  }

  public boolean isUnicode() {
    return unicode;
  }

  public void setUnicode(final boolean unicode) {
    this.unicode = unicode;
  }
}
