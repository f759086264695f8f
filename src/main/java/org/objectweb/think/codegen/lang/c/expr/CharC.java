/*
 * Character constant node typed CharT; an int value is stored as decimal text, so 65 becomes "65",
 * while string values are kept verbatim.
 */
package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.CharT;

public class CharC extends CPrimitiveConst<CharT> {

  public CharC(int val) {
    this(CharT.t(), val);    
  }
  
  public CharC(String val) {
    this(CharT.t(), val);
  }
  
  public CharC(CharT t, int val) {
    super(t, new Integer(val).toString());
  }
  
  public CharC(CharT t, String val) {
    super(t, val);
  }
  
  public void setAsChar(boolean b) {
  }
  
  public void accept(CVisitor v) {
    v.visit(this);
  }

}
