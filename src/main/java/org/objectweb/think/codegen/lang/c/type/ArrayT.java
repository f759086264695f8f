package org.objectweb.think.codegen.lang.c.type;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.common.type.Type;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.expr.ArrayInitValue;
import org.objectweb.think.codegen.lang.c.expr.CExpression;
import org.objectweb.think.codegen.lang.c.var.Array;

/**
 * Array type.
 */

public final class ArrayT<ElementTypeClass extends CType> extends
    CBasicType<ArrayT<ElementTypeClass>> {
  /** Size constant for undefined array size. */
  public static int UNDEFINED_SIZE = -1;

  ElementTypeClass elementType;

  private int size;

  private CExpression<?> sizeExpr;

  private boolean isSizeDefined = false;

  /**
   * Used only by _newType(). The fields are filled in afterwards by copyFields().
   */
  ArrayT() {
  }

  /**
   * Create a new array type with a statically known size.
   *
   * @param elementType type of the array elements.
   * @param size statically known size of the array.
   */
  public ArrayT(final ElementTypeClass elementType, final int size) {
    this.elementType = elementType;
    this.size = size;
    // Any size other than UNDEFINED_SIZE (-1) counts as defined, including 0.
    this.isSizeDefined = (size != UNDEFINED_SIZE);
  }

  /**
   * Create a new array type with a dynamic size.
   *
   * @param elementType type of the array elements.
   * @param sizeExpr size expression of the array.
   */
  public ArrayT(final ElementTypeClass elementType, final CExpression<?> sizeExpr) {
    this.elementType = elementType;
    this.sizeExpr = sizeExpr;
    // The length lives only in sizeExpr, so the size field is UNDEFINED_SIZE.
    this.size = UNDEFINED_SIZE;
    this.isSizeDefined = false;
  }

  /**
   * Retrieves the storage size of variables had this type.
   *
   * @return The storage size of variables had this type.
   */
  public int getStorageSize() {
    if (size == UNDEFINED_SIZE) {
      // TODO delegates to specific white box language
      throw new Error("Cannot get storage size of array with undefined size");
    }
    // The total is the element size times the count. For example, 10 elements of a 4-byte type
    // give 40.
    return elementType.getStorageSize() * size;
  }

  public CExpression<ArrayT<ElementTypeClass>> defaultValue() {
    // TODO delegates to specific white box language
    return new ArrayInitValue<ElementTypeClass>(null);
  }

  /**
   * Returns the type of the array elements.
   *
   * @return the type of the array elements.
   */
  public ElementTypeClass getElementType() {
    return elementType;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void copyFields(final ArrayT<ElementTypeClass> copy, final boolean deepCopy) {
    super.copyFields(copy, deepCopy);
    // A deep copy owns its own duplicate of the element type, while a shallow copy shares it.
    // sizeExpr is shared in both cases.
    if  (deepCopy)
      copy.elementType = (ElementTypeClass) elementType.duplicate(deepCopy);
    else copy.elementType = elementType;
    copy.size = size;
    copy.sizeExpr = sizeExpr;
    copy.isSizeDefined = isSizeDefined;
  }

  /** {@inheritDoc} */
  @SuppressWarnings("unchecked")
  @Override
  public Array<ElementTypeClass> newVar(final String name) {
    // The base newVar returns a CVariable, so the cast restores the Array type of the wrapper
    // built here.
    return super.newVar(new Array<ElementTypeClass>(newDeclaration(name)));
  }

  @Override
  protected ArrayT<ElementTypeClass> _newType() {
    return new ArrayT<ElementTypeClass>();
  }

  /**
   * Retrieve the size of the array.
   *
   * @return the size of the array or UNDEFINED_SIZE if the size is undefined.
   */
  public int getSize() {
    return size;
  }

  /** {@inheritDoc} */
  public boolean isCompatibleWith(final Type type) {
    // An array matches a pointer whose referenced type fits the element type, as in C
    // array-to-pointer conversion.
    if (type instanceof PointerT<?>) {
      PointerT<?> ptrT = (PointerT<?>) type;
      return elementType.isCompatibleWith(ptrT.getReferencedType());
    }
    if (type instanceof ArrayT<?>) {
      ArrayT<?> arrayT = (ArrayT<?>) type;
      // TODO implement fully compatibility check with sizeExpr etc.
      return elementType.isCompatibleWith(arrayT.elementType);
    }
    return false;
  }

  /**
   * Accept a Visitor.
   *
   * @param v The visitor to be accepted
   */
  public void accept(final CVisitor v) {
    v.visit(this);
  }

  /** {@inheritDoc} */
  @Override
  @SuppressWarnings("unchecked")
  public void replaceChild(final Statement oldChild, final Statement newChild) {
    // The comparison is by identity. The element type is the only child replaced here.
    if (elementType == oldChild) {
      elementType = (ElementTypeClass) newChild;
    }
  }

  /**
   * Set the type of the array elements.
   *
   * @param type type of the array elements.
   */
  public void setElementType(final ElementTypeClass type) {
    this.elementType = type;
  }

  public boolean isSizeDefined() {
    return isSizeDefined;
  }

  public CExpression<?> getSizeExpr() {
    return sizeExpr;
  }

  public void setSizeExpr(final CExpression<?> sizeExpr) {
    this.sizeExpr = sizeExpr;
  }
}
