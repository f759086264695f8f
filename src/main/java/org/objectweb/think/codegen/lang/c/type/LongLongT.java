/*
 * Models the C long long type, signed or unsigned, as an 8-byte primitive whose default value is
 * the constant "0"; compatibility compares signedness specifiers.
 */
package org.objectweb.think.codegen.lang.c.type;

import org.objectweb.think.codegen.common.type.Type;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.expr.LongLongC;
import org.objectweb.think.codegen.lang.c.var.LongLong;

public class LongLongT extends CPrimitiveType<LongLongT, LongLongC>
{
  /**
   * "long long" is formed from the base spec "long" plus a second "long" specifier; ut() also adds
   * "unsigned".
   */
  public static final LongLongT ut() { LongLongT t=new LongLongT("long"); t.specifiers.add("long"); t.specifiers.add("unsigned"); return t; }
  public static final LongLongT t() { LongLongT t=new LongLongT("long"); t.specifiers.add("long"); return t; }
  public LongLongT()
  {
    super(8, null);
    setDefVal(new LongLongC(this, "0"));
  }

  LongLongT(String spec)
  {
    super(spec, 8, null);
    setDefVal(new LongLongC(this, "0"));
  }

  public LongLongC newConst(String val)
  {
    return new LongLongC(this, val);
  }

  public LongLong newVar(String name)
  {
    return newVar(new LongLong(newDeclaration(name)));
  }

  protected LongLongT _newType()
  {
    return new LongLongT();
  }

  /**
   * Matches only another LongLongT that agrees on both "unsigned" and "signed", so ut() against
   * t() gives false; anything else fails the cast and yields false.
   */
  public boolean isCompatibleWith(Type type)
  {
    try
    {
      return ((LongLongT)type).hasSpecifier("unsigned") == hasSpecifier("unsigned") &&
        ((LongLongT)type).hasSpecifier("signed") == hasSpecifier("signed");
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
