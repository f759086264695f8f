/*
 * Models the C long type, signed or unsigned: factories make the type, its constants and
 * variables, and compatibility requires another LongT with the same signedness specifiers.
 */
package org.objectweb.think.codegen.lang.c.type;

import org.objectweb.think.codegen.common.type.Type;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.expr.LongC;

public class LongT extends CPrimitiveType<LongT,LongC>
{
  public static final LongT ut() { LongT t=new LongT("long"); t.specifiers.add("unsigned"); return t; }
  public static final LongT t() { return new LongT("long"); }
  public LongT()
  {
    super(4, null);
    setDefVal(new LongC(this, 0L));
  }

  LongT(String spec)
  {
    super(spec, 4, null);
    setDefVal(new LongC(this, 0L));
  }

  public LongC newConst(String val)
  {
    return new LongC(this, val);
  }

  /**
   * The boxed value is unboxed, so a null argument throws NullPointerException.
   */
  public LongC newConst(Long val)
  {
    return new LongC(val.longValue());
  }

  /**
   * The variable class is fully qualified because the unqualified name Long in this file means
   * java.lang.Long, as in newConst above.
   */
  public org.objectweb.think.codegen.lang.c.var.Long newVar(String name)
  {
    return newVar(new org.objectweb.think.codegen.lang.c.var.Long(newDeclaration(name)));
  }

  protected LongT _newType()
  {
    return new LongT();
  }

  /**
   * For example, ut() against t() differs on "unsigned", so the result is false.
   */
  public boolean isCompatibleWith(Type type)
  {
    try
    {
      return ((LongT)type).hasSpecifier("unsigned") == hasSpecifier("unsigned") &&
        ((LongT)type).hasSpecifier("signed") == hasSpecifier("signed");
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
