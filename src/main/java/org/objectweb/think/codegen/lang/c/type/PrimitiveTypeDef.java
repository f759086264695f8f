/*
 * Defines a typedef name for a C type by declaring a variable of that type under the new name and
 * passing its declaration to TypeDef.
 */
package org.objectweb.think.codegen.lang.c.type;

import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.var.CVariableDeclaration;

public class PrimitiveTypeDef<TypeClass extends CType>
    extends TypeDef<TypeClass>
{
  public PrimitiveTypeDef(String name, TypeClass type)
  {
    super((CVariableDeclaration<TypeClass>) type.newVar(name).getDeclaration());
  }

  public void accept(CVisitor v)
  {
    v.visit(this);
  }
}
