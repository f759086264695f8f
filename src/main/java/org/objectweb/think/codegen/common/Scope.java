package org.objectweb.think.codegen.common;

/**
 * A place where names are declared: a block, a parameter list, a generated file... Scopes nest.
 */
public interface Scope {

  /**
   * Returns the enclosing scope, or null for an outermost scope.
   */
  Scope getParentScope ();

  void setParentScope (Scope parentScope);
}
