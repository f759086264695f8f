package org.objectweb.think.codegen.common.var;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.common.type.Type;

/**
 * A statement giving a name a type. isPredeclaration tells whether another declaration defines it
 * first.
 */
public interface Declaration<TypeClass extends Type> extends Statement {

  /**
   * Returns the type declared for this variable.
   *
   * @return the type declared for this variable.
   */
  TypeClass getType ();

  String getName ();

  /**
   * Returns the documentation of this declaration.
   */
  String getDoc ();
  /**
   * Sets the documentation of this declaration.
   */
  void setDoc(String doc);

  boolean isPredeclaration ();
}
