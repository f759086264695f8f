package org.objectweb.think.codegen.common.var;

import java.util.List;

import org.objectweb.think.codegen.common.type.Type;

/**
 * Produces and records variables. A sharable declaration may declare several; otherwise only one.
 */
public interface VariableDeclaration<TypeClass extends Type> extends Declaration<TypeClass> {

  /**
   * Adds a new variable. Used to store all variables declared with this
   * declaration.
   *
   * @param var a variable.
   */
  void addVar (Variable var);

  /**
   * Returns the variable of this declaration. May return <code>null</code>
   * if this declaration is sharable.
   *
   * @return the variable of this declaration, or <code>null</code>.
   */
  Variable getVar ();

  /**
   * With deepCopy the declared type is duplicated as well; otherwise the copy shares it.
   */
  VariableDeclaration<TypeClass> duplicate (boolean deepCopy);
  
  void setType(TypeClass type);

  /**
   * Returns a new variable for this declaration. If this declaration
   * declares multiple variables, all of them are stored. If this declaration
   * declares only one variable, it is returned by this method and by
   * {@link #getVar()}.
   *
   * @return a new variable for this declaration.
   */
  Variable newVar ();

  /**
   * Returns a variable for this declaration. See {@link #newVar()}.
   *
   * @param create If <code>true</code> a new variable is created if none
   *      is returned by {@link #getVar()}.
   * @return a variable for this declaration.
   */
  Variable getVar (boolean create);

  /**
   * All variables recorded through addVar.
   */
  List<Variable> getVars ();
  
  void setName(String name);
  
  
  /**
   * For a sharable declaration, getVar returns null.
   */
  boolean isSharable ();
  void setSharable (boolean isSharable);
  
	/**
	 * Another declaration that was declared and defined first and is used by
	 * this one
	 */
	void setMainDeclaration(VariableDeclaration<TypeClass> mainDeclaration);
	/**
	 * Another declaration that was declared and defined first and is used by
	 * this one
	 */
	VariableDeclaration<TypeClass> getMainDeclaration();
}
