package org.objectweb.think.codegen.lang.c.type;

import org.objectweb.think.codegen.lang.c.expr.CPrimitiveConst;

/**
 * Primitive types.
 */
public abstract class CPrimitiveType<TypeClass extends CPrimitiveType<TypeClass, ExprClass>, ExprClass extends CPrimitiveConst<TypeClass>>
    extends CBasicType<TypeClass> {

  // /////////////////////////
  // CONSTRUCTORS /////////////
  // /////////////////////////

  /**
   * Create a new primitive type with the given specifier.
   */
  public CPrimitiveType(final String name, final int storageSize, final ExprClass defVal) {
    // The name becomes the first specifier, so a char type built this way starts with "char".
    specifiers.add(name);
    this.storageSize = storageSize;
    this.defVal = defVal;
  }

  /**
   * Create a new primitive type.
   */
  public CPrimitiveType(final int storageSize, final ExprClass defVal) {
    // No specifier is added here. Instances built this way start with an empty specifier list.
    this.storageSize = storageSize;
    this.defVal = defVal;
  }


  /** The storage size of variables of this type */
  protected int          storageSize;

  /**
   * Subclasses pass null to super and set this right after. The constant refers to the type
   * itself, and Java does not allow `this` in a super call's arguments.
   */
  protected ExprClass          defVal;

  /**
   * Return a constant expression from its string value.
   *
   * @param val the string representation of the new constant.
   * @return a <code>CPrimitiveConst</code> expression.
   */
  public abstract ExprClass newConst(final String val);

  /** {@inheritDoc} */
  public ExprClass defaultValue() {
    // The same constant instance is returned on every call.
    return defVal;
  }

  /** {@inheritDoc} */
  public int getStorageSize() {
    return storageSize;
  }

  /**
   * Return the constant representing a default value for this type.
   * @return a <code>CPrimitiveConst</code> expression.
   */
  public ExprClass getDefVal() {
    return defVal;
  }

  /**
   * Set the default value of this type.
   *
   * @param expr default value.
   */
  public void setDefVal(final ExprClass expr) {
    defVal = expr;
  }
}
