/*
 * Models a C pointer to a referenced type: the storage size is fixed at 4, the default value is
 * integer 0 cast to this pointer type, and compatibility and copying recurse into the referenced
 * type.
 */
package org.objectweb.think.codegen.lang.c.type;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.common.type.Type;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.expr.CExpression;
import org.objectweb.think.codegen.lang.c.expr.IntC;
import org.objectweb.think.codegen.lang.c.var.Pointer;

public class PointerT<RefTypeClass extends CType>
    extends CBasicType<PointerT<RefTypeClass>>
{
  /**
   * The constructor sets this directly without a parent link, while setReferencedType also
   * detaches the old type and attaches this pointer as parent.
   */
  RefTypeClass referencedType;

  public PointerT(RefTypeClass referencedType)
  {
    this.referencedType = referencedType;
  }

  @Override
  public int getStorageSize()
  {
    return 4;
  }

  @Override
  public CExpression<PointerT<RefTypeClass>> defaultValue()
  {
    return newCastExpr(new IntC(0L));
  }

  public RefTypeClass getReferencedType()
  {
    return referencedType;
  }

  @Override
  public void copyFields(PointerT<RefTypeClass> copy, boolean deepCopy)
  {
    super.copyFields(copy, deepCopy);
    copy.referencedType = (RefTypeClass) 
      (deepCopy ? referencedType.duplicate(deepCopy) : referencedType);
  }

  @SuppressWarnings("unchecked")
  public Pointer<RefTypeClass> newVar(String name)
  {
    return newVar(new Pointer(newDeclaration(name)));
  }

  @Override
  protected PointerT<RefTypeClass> _newType()
  {
    // Left null here; copyFields assigns the referenced type when copying.
    return new PointerT<RefTypeClass>(null);
  }

  /**
   * Follows the referenced types, so pointers to unsigned int and to int are incompatible because
   * their IntT specifiers differ; a non-pointer fails the cast and gives false.
   */
  public boolean isCompatibleWith(Type type)
  {
    try
    {
      PointerT<?> pointerT = (PointerT<?>)type;
      return referencedType.isCompatibleWith(pointerT.referencedType);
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

  @Override
  public void replaceChild(Statement oldChild, Statement newChild)
  {
    // Replaces only on an identity match with the referenced type; any other child is ignored.
    if (oldChild == referencedType)
      setReferencedType((RefTypeClass) newChild);
  }

  public void setReferencedType(RefTypeClass referencedType)
  {
    if (this.referencedType != null) this.referencedType.setParent(null);
    this.referencedType = referencedType;
    this.referencedType.setParent(this);
  }
}
