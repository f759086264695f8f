package org.objectweb.think.codegen.lang.c.var;

import java.util.List;

import org.objectweb.think.codegen.common.var.VariableDeclaration;
import org.objectweb.think.codegen.lang.c.CDeclaration;
import org.objectweb.think.codegen.lang.c.expr.CExpression;
import org.objectweb.think.codegen.lang.c.type.CType;

/**
 * A C variable declaration.
 */
public interface CVariableDeclaration<TypeClass extends CType> extends
    VariableDeclaration<TypeClass>,CDeclaration<TypeClass> {
  
  /**
   * The basic implementation stores the list by reference and returns null until it is set.
   */
  void setDirectiveList(List<String> directiveList);
  
  List<String> getDirectiveList();
  
  /**
   * In the basic implementation the name becomes "!" followed by suffix.
   */
  public void setUnamedField(String suffix);
  
  public boolean isUnamedField();
  
  public CVariable newVar();
  
  public CVariable getVar();

  public CVariable getVar(boolean create);
  
  /**
   * Adds this qualifier to the decorations added by this variable declaration.
   * @param qualifier C qualifier to add.
   */
  public CVariableDeclaration<TypeClass> addQualifier(String qualifier);
  
  /**
   * @return <code>true</code> iff the declaration is complete.
   */
  @Override
  public boolean isComplete();

  /**
   * @return null if no attribute is specified.
   */
  public String getAttribute();
  
  public void setAttribute(String attribute);
  
  /**
   * @return the asm() specification of this variable.
   * The specified asm() decoration ius printed after the
   * declaration only for this variable declaration.
   * Aliased variables don't take into account the specified asm()
   * (probably a limitation of gcc). 
   */
  public String getAsm();
  
  /**
   * Sets the asm() specification for this variable.
   * If such an asm() is specified for a variable, it is then unefined 
   * to use this variable in another successive variable declaration.
   * @param asm the asm() specification for this variable.
   *The specified asm() decoration ius printed after the
   * declaration only for this variable declaration.
   * Aliased variables don't take into account the specified asm()
   * (probably a limitation of gcc).
   */
  public void setAsm(String asm);   
  
  /**
   * Creates a variable predeclaration.
   */
  public CVariablePredeclaration<TypeClass> newPredeclaration();
  
  /**
   * Duplicates this variable declaration (with no var).
   * @param deepCopy if <code>true</code> then the type
   * is also duplicated.
   */
  public CVariableDeclaration<TypeClass> duplicate(boolean deepCopy);
  
  public List<String> getQualifiers();
  
  /**
   * Specifiers are keyword strings such as "static", "const" or "extern", matched by exact text.
   */
  public void addStorageSpecifier(String spec);
  
  public void removeStorageSpecifier(String spec);
  
  public boolean hasStorageSpecifier(String spec);
  
  public void setStorageSpecifiers(List<String> specifiers);
  
  public List<String> getStorageSpecifiers();
  
  public void setGenerateAsMacro(boolean generateAsMacro);
  
  public boolean getGenerateAsMacro();   
  
  /**
   * Narrows the variable's init value to this declaration's type. The basic implementation returns
   * null when no variable is attached.
   */
  public CExpression<TypeClass> getInitValue();
}
