package org.objectweb.think.codegen.common;

/**
 * Marks the statements that need a declaration to be visible where they are used.
 */
public interface RequireDeclaration {
}
