/*
 * Models the C int type, signed or unsigned: factories build the type, its constants and its
 * variables, and compatibility compares signedness specifiers.
 */
package org.objectweb.think.codegen.lang.c.type;

import org.objectweb.think.codegen.common.type.Type;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.expr.IntC;
import org.objectweb.think.codegen.lang.c.var.Int;

public class IntT extends CPrimitiveType<IntT,IntC>
{
  /**
   * Builds "unsigned int" by adding the unsigned specifier to a type whose base spec is "int"; t()
   * gives the plain form.
   */
  public static final IntT ut() { IntT t=new IntT("int"); t.specifiers.add("unsigned"); return t; }
  public static final IntT t() { return new IntT("int"); }
  public IntT()
  {
    super(4, null);
    setDefVal(new IntC(this, 0L));
  }

  IntT(String spec)
  {
    super(spec, 4, null);
    setDefVal(new IntC(this, 0L));
  }

  public IntC newConst(String val)
  {
    return new IntC(val);
  }

  public IntC newConst(int val)
  {
    return new IntC(val);
  }

  public Int newVar(String name)
  {
    return newVar(new Int(newDeclaration(name)));
  }

  public Int newVar(String name, int initVal)
  {
    Int res = newVar(new Int(newDeclaration(name)));
    res.setInitValue(new IntC(initVal));
    return res;
  }

  protected IntT _newType()
  {
    return new IntT();
  }

  /**
   * Two IntT values are compatible only when they agree on both "unsigned" and "signed", so ut()
   * against t() gives false; a non-IntT argument fails the cast and gives false.
   */
  public boolean isCompatibleWith(Type type)
  {
    try
    {
      return ((IntT)type).hasSpecifier("unsigned") == hasSpecifier("unsigned") &&
        ((IntT)type).hasSpecifier("signed") == hasSpecifier("signed");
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
