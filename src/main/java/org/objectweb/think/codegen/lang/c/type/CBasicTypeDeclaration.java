package org.objectweb.think.codegen.lang.c.type;

import org.objectweb.think.codegen.lang.c.CBasicStatement;

/**
 * Basic type declaration.
 */
public abstract class CBasicTypeDeclaration<TypeClass extends CType> extends
    CBasicStatement implements CTypeDefinition<TypeClass> {

  /** Doc string of this basic type declaration */
  private String doc;

  // ~---------------------------------------------------------------~
  // ~----- BasicTypeDeclaration methods -----~
  // ~---------------------------------------------------------------~

  /** {@inheritDoc} */
  public String getDoc() {
    // The doc string is only stored here. It stays null until setDoc is called.
    return doc;
  }

  /** {@inheritDoc} */
  public void setDoc(final String doc) {
    this.doc = doc;
  }
}
