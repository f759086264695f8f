package org.objectweb.think.codegen.common.type;

import java.util.List;

import org.objectweb.think.codegen.common.InstanciationError;
import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.common.expr.Expression;
import org.objectweb.think.codegen.common.var.Variable;
import org.objectweb.think.codegen.common.var.VariableDeclaration;
import org.objectweb.think.codegen.lang.c.type.CTypeDefinition;

/**
 * Common contract of generated-code types. A type creates variables and declarations of itself,
 * gives their default initial value and records the variables it created. The alias methods apply
 * only when the type stands for a named type definition. duplicate(false) leaves linked types,
 * such as struct or union fields, shared.
 */
public interface Type
    extends Statement
{

  /**
   * Returns the size that will be taken in the object code by a variable
   * declared with this type.
   * 
   * @return the size that will be taken in the object code by a variable
   *      declared with this type.
   */
  int getStorageSize ();

  /**
   * Returns a new variable of this type.
   * 
   * @param name name of the variable.
   * @return a new variable of this type.
   */
  Variable newVar (String name) throws InstanciationError;

  /**
   * Returns a new variable declaration of this type.
   * 
   * @param name name of the declared variable.
   * @return a new variable declaration of this type.
   */
  VariableDeclaration<? extends Type> newDeclaration (String name) throws InstanciationError;

  /**
   * Returns the default value to use for the initialization of a variable
   * declared with this type.
   * 
   * @return the default value to use for the initialization of a variable
   *      declared with this type.
   */
  Expression<? extends Type> defaultValue ();

  /**
   * Checks if this type is compatible with the given type.
   * 
   * @param type a type.
   * @return <code>true</code> if this type is compatible with the given type.
   */
  boolean isCompatibleWith (Type type);

  /**
   * Throws an error if this type is not compatible with the given type.
   * 
   * @param type a type.
   * @throws Error if this type is not compatible with the given type.
   */
  void checkCompatibility (Type type);

  /**
   * Returns the list of variables created using this type.
   * 
   * @return the list of variables created using this type.
   */
  List<? extends Variable> getCreatedVars ();

  /**
   * Returns the definition of this type. Is used only for aliases.
   * 
   * @return the definition of this type. Is used only for aliases.
   */
  CTypeDefinition<?> getTypeDefinition ();

  /**
   * Sets the definition of this type. Is used only for aliases.
   * 
   * @param declaration a type definition.
   */
  void setTypeDefinition (CTypeDefinition<?> declaration);

  /**
   * Returns the name of this type declaration. Is used only for aliases.
   * 
   * @return the name of this type declaration. Is used only for aliases.
   */
  String getAliasName ();

  /**
   * Returns an independant duplicate of this type.
   * 
   * @param deepCopy If false, linked type is not duplicate (struct , union
   *      fields)
   * @return an independant duplicate of this type.
   */
  Type duplicate (boolean deepCopy);
}
