/*
 * Models the C long double type, with the literal 0.0l as default value, constant and variable
 * factories, and a compatibility check by class alone.
 */
package org.objectweb.think.codegen.lang.c.type;

import org.objectweb.think.codegen.common.type.Type;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.expr.LongDoubleC;
import org.objectweb.think.codegen.lang.c.var.LongDouble;

public class LongDoubleT extends CPrimitiveType<LongDoubleT, LongDoubleC>
{
  /**
   * Combines the base spec "long" with the extra specifier "double".
   */
  public static final LongDoubleT t() { LongDoubleT t=new LongDoubleT("long"); t.specifiers.add("double"); return t; }
  public LongDoubleT()
  {
    super(4, null);
    setDefVal(new LongDoubleC(this, "0.0l"));
  }

  LongDoubleT(String spec)
  {
    super(spec, 4, null);
    setDefVal(new LongDoubleC(this, "0.0l"));
  }

  public LongDoubleC newConst(String val)
  {
    return new LongDoubleC(val);
  }

  public LongDouble newVar(String name)
  {
    return newVar(new LongDouble(newDeclaration(name)));
  }

  protected LongDoubleT _newType()
  {
    return new LongDoubleT();
  }

  /**
   * Only the class is tested, so any two LongDoubleT instances count as compatible whatever their
   * specifiers.
   */
  public boolean isCompatibleWith(Type type)
  {
    return type instanceof LongDoubleT;
  }

  public void accept(CVisitor v)
  {
    v.visit(this);
  }
}
