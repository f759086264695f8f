/*
 * A forward declaration of an enum type, which holds only the type and reads its name and user
 * name from that type's full declaration, so both forms stay in step. isComplete returning false
 * and isPredeclaration returning true mark it as the incomplete form, and each call to
 * EnumTDeclaration.getPredeclaration builds a new one around the same EnumT.
 */
package org.objectweb.think.codegen.lang.c.type;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.GenFileBlock;

/**
 * Enum type predeclaration.
 */

public class EnumTPredeclaration extends CBasicTypeDeclaration<EnumT> {

  // /////////////////////////
  // ATTRIBUTES ///////////////
  // /////////////////////////

  /** The predeclared type. */
  EnumT type;


  public EnumTPredeclaration(final EnumT type) {
    this.type = type;
  }

  // ~---------------------------------------------------------------~
  // ~----- CDeclaration methods -----~
  // ~---------------------------------------------------------------~

  /** {@inheritDoc} */
  public String getName() {
    // Takes the full declaration's name, for example "enum color" when its user name is "color".
    return type.getDeclaration().getName();
  }

  /** {@inheritDoc} */
  public String getUserName() {
    return type.getDeclaration().getUserName();
  }

  /** {@inheritDoc} */
  public boolean isComplete() {
    // A predeclaration never carries the enum values, so it is always incomplete.
    return false;
  }

  /**
   * {@inheritDoc}
   */
  public void setScope(final GenFileBlock fileBlock) {
    // do nothing
  }


  /** {@inheritDoc} */
  public EnumT getType() {
    return type;
  }

  /** {@inheritDoc} */
  public void setUserName(final String name) {
    // Renaming writes through to the full declaration, so it and every predeclaration of the type
    // report the new name.
    type.getDeclaration().setUserName(name);

  }

  /** {@inheritDoc} */
  public void accept(final CVisitor v) {
    v.visit(this);
  }

  // ~-----------------------------------------------------------------~
  // ~----- Statement methods -----~
  // ~-----------------------------------------------------------------~

  /** {@inheritDoc} */
  public void replaceChild(final Statement oldChild, final Statement newChild) {
    // do nothing
  }

  // ~-----------------------------------------------------------------~
  // ~----- FileBlock methods -----~
  // ~-----------------------------------------------------------------~

  /** {@inheritDoc} */
  public boolean isPredeclaration() {
    return true;
  }
}
