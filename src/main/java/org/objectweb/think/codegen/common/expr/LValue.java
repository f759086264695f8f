package org.objectweb.think.codegen.common.expr;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.common.type.Type;

/**
 * Something a value can be assigned to.
 */
public interface LValue extends Statement {

  /**
   * Returns the type of the values this lvalue holds.
   */
  Type getType ();
}
