package org.objectweb.think.codegen.lang.c.type;

import org.objectweb.think.codegen.common.type.Type;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.expr.CharC;
import org.objectweb.think.codegen.lang.c.var.Char;

/**
 * character type.
 */
public class CharT extends CPrimitiveType<CharT, CharC> {

  // /////////////////////////
  // CONSTRUCTORS /////////////
  // /////////////////////////

  /**
   * Create a new unsigned char type.
   */
  public static final CharT  ut() {
    // "unsigned" is added after "char", so the type has both specifiers.
    CharT t = new CharT("char");
    t.specifiers.add("unsigned");
    return t;
  }

  /**
   * Create a new char type.
   */
  public static final CharT t() {
    return new CharT("char");
  }

  /**
   * Create a new CharT.
   * @param spec the kind of character (char, wchar)
   */
  public CharT(final String spec) {
    super(spec, CHAR_STORAGE_SIZE, null);
    // The default constant, 0, is set after super because it refers to this instance.
    setDefVal(new CharC(this, 0));
  }


  /**
   * Create a new CharT.
   */
  public CharT() {
    // There is no specifier here. _newType() uses this form.
    super(CHAR_STORAGE_SIZE, null);
    setDefVal(new CharC(this, 0));
  }


  // /////////////////////////
  // ATTRIBUTES ///////////////
  // /////////////////////////


  /** Indicates the size of a character variable (1 bytes). */
  private static final int CHAR_STORAGE_SIZE = 1;

  // /////////////////////////
  // METHODS //////////////////
  // /////////////////////////

  /** {@inheritDoc} */
  @Override
  public CharC newConst(final String val) {
    return new CharC(val);
  }

  /** {@inheritDoc} */
  public CharC newConst(final char val) {
    return new CharC(val);
  }

  /** {@inheritDoc} */
  @Override
  protected CharT _newType() {
    return new CharT();
  }

  /** {@inheritDoc} */
  public boolean isCompatibleWith(final Type type) {
    try {
      // Only the "unsigned" and "signed" specifiers are compared, so "char" and "signed char"
      // differ. A non-CharT argument gives false. A null argument passes the cast and then throws
      // NullPointerException.
      return ((CharT) type).hasSpecifier("unsigned") == hasSpecifier("unsigned") &&
              ((CharT) type).hasSpecifier("signed") == hasSpecifier("signed");
    } catch(ClassCastException e) {
      return false;
    }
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
  public Char newVar(final String name) {
    return newVar(new Char(newDeclaration(name)));
  }

  /**
   * Create a new CharT variable and initialize it.
   * @param name the name of the new variable
   * @param initVal value to initialize the char with
   * @return the newly created & initialized Char var.
   */
  public Char newVar(final String name, final int initVal) {
    // The initial value is a CharC built from the int, set after the variable exists.
    Char res = newVar(new Char(newDeclaration(name)));
    res.setInitValue(new CharC(initVal));
    return res;
  }

}
