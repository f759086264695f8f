/*
 * Lets an owner of variable declarations attach an initializer statement to one of its elements.
 */
package org.objectweb.think.codegen.common.var;

import org.objectweb.think.codegen.common.Statement;

public interface VariableDeclarationContainer {
  void setElementInitValue(final VariableDeclaration<?> element, final Statement init);

}
