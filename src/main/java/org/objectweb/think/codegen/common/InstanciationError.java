package org.objectweb.think.codegen.common;

/**
 * Thrown when a type cannot make a variable or declaration of itself.
 */
public class InstanciationError extends Error {

  private static final long serialVersionUID = 1L;

  public InstanciationError (String message) {
    super(message);
  }
}
