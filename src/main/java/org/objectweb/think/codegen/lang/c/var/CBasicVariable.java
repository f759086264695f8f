package org.objectweb.think.codegen.lang.c.var;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.common.expr.Assignment;
import org.objectweb.think.codegen.common.expr.Expression;
import org.objectweb.think.codegen.common.var.BasicVariable;
import org.objectweb.think.codegen.lang.c.expr.AddressOf;
import org.objectweb.think.codegen.lang.c.expr.CExpression;
import org.objectweb.think.codegen.lang.c.expr.CVariableExpression;
import org.objectweb.think.codegen.lang.c.expr.Decrement;
import org.objectweb.think.codegen.lang.c.expr.Increment;
import org.objectweb.think.codegen.lang.c.type.CType;

/**
 * The basis of any C variable.
 */
public abstract class CBasicVariable<TypeClass extends CType> 
  extends BasicVariable<TypeClass> implements CVariable {
  
  public CBasicVariable(CVariableDeclaration<TypeClass> vd){
    super(vd);
  }
  
  @SuppressWarnings("unchecked")
  protected CExpression<TypeClass> castExpr(CExpression<?> e,String assigOp){
    // Every assigned value and init value is wrapped in a cast built by this variable's type,
    // whatever the expression's own type.
    return (CExpression<TypeClass>)(CExpression)(getType().newCastExpr(e));
  }
  
  /**
   * @return a new AddressOf expression on this variable.
   */
  @Override
  public AddressOf<TypeClass> newAddressOf() {
    return new AddressOf<TypeClass>(this);
  }
  
  /**
   * If <code>initValue</code> is <code>null</code> then it is ignored.
   * @param initValue <p>The new initValue expression.
   * If not leave null.
   * </p>
   * @throws IllegalArgumentException if <code>initValue</code> 
   * is neither <code>null</code> nor a C expression.
   */
  @Override
  public void setInitValue(Expression<?> initValue){       
    // A non-C expression is rejected. null is ignored and leaves any earlier init value in place.
    if(initValue instanceof CExpression){
      // The stored init value is the cast wrapper, not the expression passed in.
      super.setInitValue(castExpr((CExpression<?>)initValue,"="));      
    }else if(initValue != null){
      throw new IllegalArgumentException();
    }
  }
  
  /**
   * Creates an assignment expression.
   * @param expr the expression which will be assigned to this variable.
   * @return a new assignment expression. This returned expression
   * is detached from any tree. 
   */
  @Override
  public Assignment<TypeClass> newAssignment(CExpression<?> expr){
    return new Assignment<TypeClass>(this,
        castExpr(expr,"="));
  }
  
  /**
   * Creates a new assignment expression that assigns the variable to expr.
   * @param assigType type of the assignment {"","+","-","/","&","!","|"}.
   * @param expr the expression which will be assigned to this variable.
   * @return a new assignment expression. This returned expression
   * is detached from any tree. 
   */
  @Override
  public Assignment<TypeClass> newAssignment(String assigType,CExpression<?> expr){
    // The operator prefix is stored on the assignment separately from the cast expression.
    Assignment<TypeClass> as = new Assignment<TypeClass>(this,castExpr(expr,assigType));    
    as.setAssigType(assigType);
    return as;
  }
  
  /**
   * Returns a variable declaration which encloses this variable.
   * @return <code>getDeclaration()</code> if this variable has no
   * variable container, the enclosing declaration of the container if it
   * is a <code>CVariable</code>, <code>null</code> otherwise.
   */
  @Override
  public CVariableDeclaration<?> getEnclosingVariableDeclaration(){
    // Walks up through nested container variables to the outermost declaration. A container that
    // is not a CVariable ends the walk with null.
    if(variableContainer != null){
      if(variableContainer instanceof CVariable)
        return ((CVariable)variableContainer).getEnclosingVariableDeclaration();
      else
        return null;
    }else{
      return getDeclaration();
    }
  }
  
  /**
   * Cast to create the right {@link CVariableDeclaration}.
   */
  @SuppressWarnings("unchecked")
  @Override
  public CVariableDeclaration<? extends TypeClass> getDeclaration(){
    return (CVariableDeclaration<TypeClass>)declaration;
  } 
  
  /**
   * The specifier is added to or removed from the declaration, not from this variable.
   */
  protected void setStorageSpec(boolean enable,String spec){
    if(enable)
      getDeclaration().addStorageSpecifier(spec);
    else
      getDeclaration().removeStorageSpecifier(spec);
  }
  
  /**
   * @return <code>true</code> if this declaration has a static storage
   * specifier attached.
   */
  @Override
  public boolean isStatic(){
    return getDeclaration().hasStorageSpecifier("static");
  }
  
  /**
   * Adds or remove the <code>static</code> storage specifier to the
   * variable declaration.
   * @param isStatic if <code>true</code> adds the <code>static</code>
   * storage specifier to the variable declaration.
   * If <code> false</code> removes the <code> static</code> storage 
   * specifier if it is present.
   */
  @Override
  public void setStatic(boolean isStatic){
    setStorageSpec(isStatic,"static");
  }
  
  /**
   * @return <code>true</code> if this declaration has an const storage
   * specifier attached.
   */
  public boolean isConst(){
    // const is kept as a storage specifier on the declaration, not as a type qualifier.
    return getDeclaration().hasStorageSpecifier("const");
  }
  
  /**
   * Adds or remove the <code>const</code> storage specifier to the
   * variable declaration.
   * @param isConst if <code>true</code> adds the <code>const</code>
   * storage specifier to the variable declaration.
   * If <code> false</code> removes the <code> const</code> storage 
   * specifier if it is present.
   */
  public void setConst(boolean isConst){
    setStorageSpec(isConst,"const");
  }
  
  /**
   * @return <code>true</code> if this declaration has an extern storage
   * specifier attached.
   */
  public boolean isExtern(){
    return getDeclaration().hasStorageSpecifier("extern");
  }
  
  /**
   * Adds or remove the <code>extern</code> storage specifier to the
   * variable declaration.
   * @param isExtern if <code>true</code> adds the <code>extern</code>
   * storage specifier to the variable declaration.
   * If <code> false</code> removes the <code> extern</code> storage 
   * specifier if it is present.
   */
  public void setExtern(boolean isExtern){
    setStorageSpec(isExtern,"extern");
  }

  /**
   * @return an exression if it could be computed, <code>null</code> otherwise.
   */
  @SuppressWarnings("unchecked")
  @Override
  public CExpression<TypeClass> getInitValue(){
    return (CExpression<TypeClass>) super.getInitValue();
  }
  
  /**
   * @return a new {@link CVariableExpression} created from this variable.
   */
  @Override
  public CExpression<TypeClass> getExpression(){
    // Each call builds a new expression node that refers to this variable.
    return new CVariableExpression<TypeClass>(this);
  }
  
  /**
   * Doesn't do anything.
   */
  @Override
  public void replaceChild(Statement oldChild,Statement newChild){
    //keep it empty.
  }

  @SuppressWarnings("unchecked")
  @Override
  public TypeClass getType(){
    // Unchecked cast. It holds as long as the declaration was built with TypeClass.
    return super.getType();
  }
  
  /**
   * Generates a simple post/pre increment statement.
   * @param post if set, increments the variable value after using it.
   * if not, increments the variable value before using it.
   */
  @Override
  public Increment<TypeClass> newIncrement(boolean post){
    return new Increment<TypeClass>(this,post);
  }

  /**
   * Generates a simple post/pre decrement statement.
   * @param post if set, decrements the variable value after using it.
   * if not, decrements the variable value before using it.
   */
  @Override
  public Decrement<TypeClass> newDecrement(boolean post){
    return new Decrement<TypeClass>(this,post);
  }
}
