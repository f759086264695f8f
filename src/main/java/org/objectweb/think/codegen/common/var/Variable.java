package org.objectweb.think.codegen.common.var;

import java.util.List;

import org.objectweb.think.codegen.common.expr.Expression;
import org.objectweb.think.codegen.common.expr.LValue;
import org.objectweb.think.codegen.common.type.Type;

/**
 * An assignable variable whose name and type come from its declaration.
 */
public interface Variable extends LValue {
  /**
   * Sets the initialization value of this variable's type.
   *
   * @param expr The new initialization value.
   * @see #getInitValue()
   */
  void setInitValue (Expression<?> expr);

  /**
   * Returns the initialization value, that depends on the type of this
   * variable.
   *
   * @return the initialization value, that depends on the type.
   * @see #setInitValue(Expression)
   */
  Expression<? extends Type> getInitValue ();

  /**
   * Changes the container of this variable.
   */
  void setVariableContainer (VariableContainer<?> newParent);

  /**
   * Returns the container of this variable. May be <code>null</code>.
   *
   * @return the container of this variable. May be <code>null</code>.
   */
  VariableContainer<?> getVariableContainer ();

  Expression<? extends Type> getExpression ();

  VariableDeclaration<? extends Type> getDeclaration ();
  
  void setDeclaration (VariableDeclaration<? extends Type> declaration );

  String getLocalName ();

  /**
   * The name is held by the declaration, so variables sharing it are renamed together.
   */
  void setLocalName (String name);

  /**
   * Returns a list of all duplicates of that Variable.
   *
   * @return A list of all duplicates of that Variable.
   */
  List<Variable> getDuplicates ();

  /**
   * deepCopy decides whether the copy gets its own duplicate of the type. The copy is listed by
   * getDuplicates.
   */
  Variable duplicate (boolean deepCopy);
}
