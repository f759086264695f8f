package org.objectweb.think.codegen.common.type;

/**
 * An interface for typed statements, i.e. statements that return a values when
 * executed or evaluated.
 */

public interface TypedStatement<TypeClass extends Type> {

  /**
   * Returns the type of this statement. For instance, if the statement is
   * evaluated for a value, the returned value must have this type.
   * 
   * @return the type of this statement.
   */

  TypeClass getType ();

}
