package org.objectweb.think.codegen.common;

/**
 * Scope of the names the compiler knows without a declaration. Types declared in it count as
 * already defined, so their definitions are never printed. It is an outermost scope.
 */
public class BuiltinScope implements Scope {

  public Scope getParentScope () {
    return null;
  }

  public void setParentScope (Scope parentScope) {
    // nop
  }
}
