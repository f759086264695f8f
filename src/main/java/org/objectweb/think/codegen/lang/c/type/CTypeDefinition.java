package org.objectweb.think.codegen.lang.c.type;

import org.objectweb.think.codegen.lang.c.CDeclaration;

/**
 * Type definition
 */
public interface CTypeDefinition<TypeClass extends CType> extends
    CDeclaration<TypeClass> {

  /**
   * Set the user visible type name
   */
  void setUserName(String userName);

  /**
   * Return the user visible type name
   */
  String getUserName();

}
