package org.objectweb.think.codegen.lang.c.var;

import org.objectweb.think.codegen.common.expr.Assignment;
import org.objectweb.think.codegen.common.var.Variable;
import org.objectweb.think.codegen.lang.c.CStatement;
import org.objectweb.think.codegen.lang.c.expr.AddressOf;
import org.objectweb.think.codegen.lang.c.expr.CExpression;
import org.objectweb.think.codegen.lang.c.expr.Decrement;
import org.objectweb.think.codegen.lang.c.expr.Increment;
import org.objectweb.think.codegen.lang.c.type.CType;

/**
 * C interface to a variable.
 */
public interface CVariable extends Variable,CStatement{
  
  /**
   * Creates an AddressOf expression on this variable.
   * @return an AddressOf expression on this variable.
   */
  public AddressOf<? extends CType> newAddressOf();
    
  /**
   * Creates a new assignment expression that assigns the variable to expr.
   * @param expr the expression which will be assigned to this variable.
   * @return a new assignment expression. This returned expression
   * is detached from any tree. 
   */
  public Assignment<? extends CType> newAssignment(CExpression<?> expr);
  
  /**
   * Creates a new assignment expression that assigns the variable to expr.
   * @param assigType type of the assignment {"","+","-","/","&","!","|"}.
   * @param expr the expression which will be assigned to this variable.
   * @return a new assignment expression. This returned expression
   * is detached from any tree. 
   */
  public Assignment<? extends CType> newAssignment(String assigType,CExpression<?> expr);
  
  /**
   * Returns a variable declaration which encloses this variable.
   * @return <code>getDeclaration()</code> if this variable has no
   * variable container or if its ultimate variable container is not a
   * <code>CVariable</code>. The ultimate variable container is another
   * variable declaration.
   */
  public CVariableDeclaration<? extends CType> getEnclosingVariableDeclaration();
  
  /**
   * Declaration of this variable itself. For a contained element it can differ from
   * getEnclosingVariableDeclaration.
   */
  public CVariableDeclaration<? extends CType> getDeclaration();
  
  /**
   * May be null when no init value could be computed.
   */
  public CExpression<? extends CType> getInitValue();
  
  /**
   * Returns an expression node that reads this variable.
   */
  public CExpression<? extends CType> getExpression();
  
  public CType getType();
  
  public boolean isStatic();
  
  public void setStatic(boolean isStatic);
  
  /**
   * Generates a sinmple post/pre increment statement.
   * @param post if set, increments the variable value after using it.
   * if not, increments the variable value before using it.
   */
  public Increment<? extends CType> newIncrement(boolean post);
  
  /**
   * Generates a sinmple post/pre decrement statement.
   * @param post if set, decrements the variable value after using it.
   * if not, decrements the variable value before using it.
   */
  public Decrement<? extends CType> newDecrement(boolean post);
}
