package org.objectweb.think.codegen.lang.c.type;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.lang.c.CVisitor;

/**
 * C enum type declaration.
 */
public class EnumTDeclaration extends CBasicTypeDeclaration<EnumT> {

  // /////////////////////////
  // ATTRIBUTES ///////////////
  // /////////////////////////

  /** The user visible name of the declared enum type. */
  String  userName;

  /** The declared type. */
  EnumT type;

  /** True if this enum type is global, i.e. must be in the file headers */
  protected boolean  isGlobal    = false;

  /** Indicates if this type is private, i.e. not accessible outside of the file where it is defined */
  protected boolean  isPrivate    = false;


  /** {@inheritDoc} */
  public boolean isGlobal() {
    // isGlobal and isPrivate both start false until set.
    return isGlobal;
  }

  /** {@inheritDoc} */
  public void setGlobal(final boolean isGlobal) {
    this.isGlobal = isGlobal;
  }

  /**
   * userName stays null until setUserName is called. EnumT(name, values) calls it.
   */
  public EnumTDeclaration(final EnumT type) {
    this.type = type;
  }

  /**
   * @return Returns the predeclaration associated to this type declaration.
   */
  public EnumTPredeclaration getPredeclaration() {
    // A new predeclaration is built on each call. It reads its names through the type's
    // declaration, not from this object.
    return new EnumTPredeclaration(type);
  }

  /** {@inheritDoc} */
  public boolean isPrivate() {
    return isPrivate;
  }

  /** {@inheritDoc} */
  public void setPrivate(final boolean isPrivate) {
    this.isPrivate = isPrivate;
  }

  // ~---------------------------------------------------------------~
  // ~----- Declaration methods for EnumTDeclaration -----~
  // ~---------------------------------------------------------------~

  /** {@inheritDoc} */
  public String getUserName() {
    return userName;
  }

  /** {@inheritDoc} */
  public void setUserName(final String userName) {
    this.userName = userName;
  }

  // ~----------------------------------------------------------------~
  // ~----- Declaration methods for EnumTDeclaration -----~
  // ~----------------------------------------------------------------~

  /** {@inheritDoc} */
  public String getName() {
    // String concatenation turns a null userName into "enum null".
    return "enum " + userName;
  }

  /** {@inheritDoc} */
  public boolean isComplete() {
    // The full declaration always counts as complete. The predeclaration always reports false.
    return true;
  }

  /** {@inheritDoc} */
  public EnumT getType() {
    return type;
  }

  /**
   * Accept a Visitor.
   *
   * @param v The visitor to be accepted
   */
  public void accept(final CVisitor v) {
    v.visit(this);
  }

  // ~---------------------------------------------------------------~
  // ~----- Statement methods for EnumTDeclaration -----~
  // ~---------------------------------------------------------------~

  /** {@inheritDoc} */
  public void replaceChild(final Statement oldChild, final Statement newChild) {
    // do nothing
  }

  // ~-----------------------------------------------------------------~
  // ~----- FileBlock methods for EnumTDeclaration -----~
  // ~-----------------------------------------------------------------~

  /** {@inheritDoc} */
  public boolean isPredeclaration() {
    // Only EnumTPredeclaration answers true.
    return false;
  }
}
