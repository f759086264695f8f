package org.objectweb.think.codegen.lang.c.type;

import org.objectweb.think.codegen.common.type.Type;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.expr.DoubleC;

/**
 * double type.
 */
public class DoubleT extends CPrimitiveType<DoubleT, DoubleC> {

  // /////////////////////////
  // CONSTRUCTORS /////////////
  // /////////////////////////

  /**
   * Create a new double type.
   */
  public static final DoubleT t() {
    // Only this factory adds the "double" specifier. The public no-arg constructor adds none.
    return new DoubleT("double");
  }


  /**
   * Create a new DoubleT.
   */
  public DoubleT() {
    super(DOUBLE_STORAGE_SIZE, null);
    // The default constant "0" is set after super because it refers to this instance.
    setDefVal(new DoubleC(this, "0"));
  }
  /**
   * Create a new DoubleT.
   */
  DoubleT(final String spec) {
    super(spec, DOUBLE_STORAGE_SIZE, null);
    setDefVal(new DoubleC(this, "0"));
  }


  // /////////////////////////
  // ATTRIBUTES ///////////////
  // /////////////////////////

  /** Indicates the size of a double variable. */
  private static final int DOUBLE_STORAGE_SIZE = 8;

  // /////////////////////////
  // METHODS //////////////////
  // /////////////////////////

  /** {@inheritDoc} */
  @Override
  public DoubleC newConst(final String val) {
    return new DoubleC(val);
  }

  /** {@inheritDoc} */
  @Override
  protected DoubleT _newType() {
    // The fresh instance comes from the no-arg constructor, so it starts with no specifier.
    return new DoubleT();
  }

  /** {@inheritDoc} */
  public boolean isCompatibleWith(final Type type) {
    // Only another DoubleT matches. FloatT does not.
    return type instanceof DoubleT;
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
  public org.objectweb.think.codegen.lang.c.var.Double newVar(final String name) {
    return newVar(new org.objectweb.think.codegen.lang.c.var.Double(newDeclaration(name)));
  }



}
