package org.objectweb.think.codegen.lang.c.type;

import org.objectweb.think.codegen.common.InstanciationError;
import org.objectweb.think.codegen.common.RequireDeclaration;
import org.objectweb.think.codegen.common.type.QualifiedType;
import org.objectweb.think.codegen.common.type.TypeRelated;
import org.objectweb.think.codegen.lang.c.CStatement;
import org.objectweb.think.codegen.lang.c.expr.CExpression;
import org.objectweb.think.codegen.lang.c.var.CVariable;
import org.objectweb.think.codegen.lang.c.var.CVariableDeclaration;

/**
 * Basic C types.
 */
public interface CType extends QualifiedType, RequireDeclaration, TypeRelated, CStatement {

  /** {@inheritDoc} */
  CVariable newVar(final String name) throws InstanciationError;


  /**
   * Create a new VariableDeclaration with the current type, and the given name.
   *
   * @param name The name to use for the new variable.
   * @return the newly created variable.
   */
  CVariableDeclaration<? extends CType> newDeclaration(final String name);

  /**
   * Returns a new pointer type of the given type.
   *
   * @return Return a new pointer of the given type.
   */
  PointerT<? extends CType> newPointerT();

  /**
   * Returns a new array type of the given type.
   *
   * @param size The size of the array.
   * @return Return a new array type of the given type.
   */
  ArrayT<? extends CType> newArrayT(int size);

  /**
   * Returns a new array type of the given type.
   *
   * @param size The size of the array.
   * @return Return a new array type of the given type.
   */
  ArrayT<? extends CType> newArrayT(CExpression<?> size);

  /**
   * Returns a new function type of the given type.
   *
   * @return Return a new function type with no parameters.
   */
  FunctionT<? extends CType> newFunctionT();

  /**
   * Returns a new function type of the given type.
   *
   * @param blk the block of the function parameters.
   * @return Return a new function type.
   */
  FunctionT<? extends CType> newFunctionT(ParameterBlock blk);


  /**
   * Returns a new function type of the given type.
   *
   * @param ptypes the types of the function parameters.
   * @return Return a new function type.
   */
  FunctionT<? extends CType> newFunctionT(CVariableDeclaration<?>[] ptypes);


  /**
   * Declares the current type in TypeDef form.
   *
   * @param typeName The name of the typedef type to be created.
   * @return a TypeDef type for the given name.
   */
  TypeDef<? extends CType> setTypeDefName(String typeName);

  /**
   * Returns the statement of variable created to the given expression cast.
   *
   * @param expr The expression to be casted.
   * @return A statement of expression cast.
   */
  CVariable newCast(CExpression<?> expr);

  /**
   * Return an expression performing a cast of the given expression.
   * If the given expression is already of the current type, it is returned.
   * Otherwise, an anonymous variable is created.
   *
   * @param expr the expression to be casted.
   * @return a casted expression.
   */
  CExpression<? extends CType> newCastExpr(CExpression<?> expr);

  /**
   * Returns the declaration statement of the current type.
   *
   * @return The declaration statement of the current type.
   */
  CTypeDefinition<? extends CType> getDeclaration();

  /**
   * Set the type declaration of the current type.
   *
   * @param declaration type declaration of the current type.
   */
  void setDeclaration(CTypeDefinition<? extends CType> declaration);

  /**
   * Returns a newly created initial value for a variable of this type. For
   * primitive types, such as IntT or FloatT, this value ensures that the
   * sequence:
   *
   * <pre>
   * Type t = ...;
   * t v = t.defaultValue().copy();
   * </pre>
   *
   * is equivalent to create a normal variable with default value.
   *
   * @return the default value for a variable of the type on which this method
   *         is applied.
   */
  CExpression<? extends CType> defaultValue();

  /**
   * Returns true if the basic type is hidden, i.e its declaration is not
   * generated in the file headers.
   */
  boolean isHidden();

  /**
   * Set if this type must be hidden or not. If the type is hidden, its
   * declaration will not be added to the file headers.
   */
  void setHidden(boolean hide);

  /**
   * Set an inline attribute
   * @param attribute one of these "inline", "always_inline", "gnu_inline", "noinline"
   */
  public void setAttribute(String attribute);

  /**
   * Retrieve the attribute of this type
   * @return the attribute of this type, or null if none has been set
   */
  public String getAttribute();

}
