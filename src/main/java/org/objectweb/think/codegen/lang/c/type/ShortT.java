/*
 * Models the C short type, signed or unsigned, as a 2-byte primitive defaulting to the constant 0,
 * with constant and variable factories and a compatibility check on signedness.
 */
package org.objectweb.think.codegen.lang.c.type;

import org.objectweb.think.codegen.common.type.Type;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.expr.ShortC;

public class ShortT extends CPrimitiveType<ShortT,ShortC>
{
  public static final ShortT ut() { ShortT t=new ShortT("short"); t.specifiers.add("unsigned"); return t; }
  public static final ShortT t() { return new ShortT("short"); }
  public ShortT(String spec)
  {
    super(spec, 2, null);
    setDefVal(new ShortC(this, 0));
  }

  public ShortT()
  {
    super(2, null);
    setDefVal(new ShortC(this, 0));
  }

  /**
   * A "0x" or "0X" prefix is stripped and the rest read in base 16, so "0x1F" gives 31; other
   * strings are read as decimal, and unparsable text throws NumberFormatException.
   */
  public ShortC newConst(String val)
  {
    Integer i;
    if (val.startsWith("0x") || val.startsWith("0X"))
      i = Integer.parseInt(val.substring(2), 16);
    else
      i = Integer.parseInt(val);
    return new ShortC(i.intValue());
  }

  public ShortC newConst(int val)
  {
    return new ShortC(val);
  }

  public ShortT _newType()
  {
    return new ShortT();
  }

  public org.objectweb.think.codegen.lang.c.var.Short newVar(String name)
  {
    return newVar(new org.objectweb.think.codegen.lang.c.var.Short(newDeclaration(name)));
  }

  /**
   * Requires another ShortT with the same "unsigned" and "signed" flags; otherwise the result is
   * false.
   */
  public boolean isCompatibleWith(Type type)
  {
    try
    {
      return ((ShortT)type).hasSpecifier("unsigned") == hasSpecifier("unsigned") &&
        ((ShortT)type).hasSpecifier("signed") == hasSpecifier("signed");
    }
    catch (ClassCastException e)
    {
      return false;
    }
  }

  public void accept(CVisitor v)
  {
    v.visit(this);
  }
}
