/*
 * The C float primitive type, with a 4-byte storage size and a default value of the constant 0.0F
 * built for each instance. Only t() adds the "float" specifier, while the no-argument constructor
 * leaves the specifiers empty and serves _newType when a type is duplicated.
 */
package org.objectweb.think.codegen.lang.c.type;

import org.objectweb.think.codegen.common.type.Type;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.expr.FloatC;

/**
 * Float type.
 */

public class FloatT extends CPrimitiveType<FloatT, FloatC> {

  // /////////////////////////
  // CONSTRUCTORS /////////////
  // /////////////////////////

  /**
   * Create a new float type.
   */
  public static final FloatT t() {
    return new FloatT("float");
  }


  /**
   * Create a new FloatT.
   */
  public FloatT() {
    super(FLOAT_STORAGE_SIZE, null);
    // The default is set after super because a constructor argument cannot refer to this, so super
    // receives null.
    setDefVal(new FloatC(this, 0.0F));
  }

  /**
   * Create a new FloatT.
   */
  FloatT(final String spec) {
    super(spec, FLOAT_STORAGE_SIZE, null);
    setDefVal(new FloatC(this, 0.0F));
  }


  // /////////////////////////
  // ATTRIBUTES ///////////////
  // /////////////////////////

  /** Indicates the size of a float variable (4 bytes). */
  private static final int FLOAT_STORAGE_SIZE = 4;

  // /////////////////////////
  // METHODS //////////////////
  // /////////////////////////

  /** {@inheritDoc} */
  @Override
  public FloatC newConst(final String val) {
    return new FloatC(val);
  }

  /** {@inheritDoc} */
  public FloatC newConst(final float val) {
    return new FloatC(val);
  }

  /** {@inheritDoc} */
  @Override
  protected FloatT _newType() {
    // Returns a bare instance that the inherited duplication logic then fills with copied fields.
    return new FloatT();
  }

  /** {@inheritDoc} */
  public boolean isCompatibleWith(final Type type) {
    // Any FloatT matches whatever its specifiers, while DoubleT and IntT do not.
    return type instanceof FloatT;
  }

  /** {@inheritDoc} */
  public void accept(final CVisitor v) {
    v.visit(this);
  }

  /** {@inheritDoc} */
  @Override
  public org.objectweb.think.codegen.lang.c.var.Float newVar(final String name) {
    // Wraps a declaration of this type in a Float variable and hands it to the inherited newVar
    // overload.
    return newVar(new org.objectweb.think.codegen.lang.c.var.Float(newDeclaration(name)));
  }

}
