package org.objectweb.think.codegen.common.expr;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.common.type.Type;
import org.objectweb.think.codegen.common.type.TypedStatement;

/**
 * A statement that has a value of type TypeClass.
 */
public interface Expression<TypeClass extends Type>
    extends Statement, TypedStatement<TypeClass>
{

  /**
   * Returns true if the value of this expression is known at compile time.
   */
  boolean constAtCompileTime ();

  /**
   * Returns the value of this expression when it can be computed at compile time, null otherwise.
   */
  PConst<?> getCompileTimeValue ();

  Expression<TypeClass> duplicate (boolean deepCopy);
}
