package org.objectweb.think.codegen.lang.c.type;

import org.objectweb.think.codegen.common.InstanciationError;
import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.common.type.BasicType;
import org.objectweb.think.codegen.lang.c.expr.CExpression;
import org.objectweb.think.codegen.lang.c.expr.CVariableExpression;
import org.objectweb.think.codegen.lang.c.expr.Cast;
import org.objectweb.think.codegen.lang.c.var.CBasicVariableDeclaration;
import org.objectweb.think.codegen.lang.c.var.CVariable;
import org.objectweb.think.codegen.lang.c.var.CVariableDeclaration;

/**
 * Basic C types.
 */

public abstract class CBasicType<TypeClass extends CType> extends
    BasicType<TypeClass> implements CType {

  // /////////////////////////
  // ATTRIBUTES ///////////////
  // /////////////////////////

  boolean hidden     = false;

  /** An eventual inline attribute */
  String  attribute;


  // /////////////////////////
  // METHODS //////////////////
  // /////////////////////////

  /** {@inheritDoc} */
  public PointerT<TypeClass> newPointerT() {
    // These factories pass this instance itself, not a copy, as the element, referenced or return
    // type of the new type.
    return new PointerT<TypeClass>((TypeClass) this);
  }

  /** {@inheritDoc} */
  public ArrayT<TypeClass> newArrayT(final int size) {
    return new ArrayT<TypeClass>((TypeClass) this, size);
  }

  /** {@inheritDoc} */
  public ArrayT<TypeClass> newArrayT(final CExpression<?> sizeExpr) {
    return new ArrayT<TypeClass>((TypeClass) this, sizeExpr);
  }

  /** {@inheritDoc} */
  public FunctionT<TypeClass> newFunctionT() {
    return new FunctionT<TypeClass>((TypeClass) this);
  }

  /** {@inheritDoc} */
  public FunctionT<TypeClass> newFunctionT(final CVariableDeclaration<?>[] params) {
    return new FunctionT<TypeClass>((TypeClass) this, params);
  }

  /** {@inheritDoc} */
  public FunctionT<TypeClass> newFunctionT(final ParameterBlock blk) {
    return new FunctionT<TypeClass>((TypeClass) this, blk);
  }

  /**
   * Declares the current type in TypeDef form.
   *
   * @param name The name of the typedef to be created.
   * @return a TypeDef type for the given name.
   */
  public TypeDef<TypeClass> setTypeDefName(final String name) {
    // The typedef variable is declared on a shallow duplicate. This type's own declaration is then
    // replaced, so getDeclaration() returns the new TypeDef afterwards.
    CBasicType<TypeClass> dup = (CBasicType<TypeClass>) duplicate(false);
    CVariable var = dup.newVar(name);
    declaration = new TypeDef<TypeClass>((CVariableDeclaration<TypeClass>) var.getDeclaration());
    return (TypeDef<TypeClass>) declaration;
  }

  /**
   * Returns the statement of variable created to the given expression cast.
   *
   * @param expr The expression to be casted.
   * @return A statement of expression cast.
   */
  public CVariable newCast(final CExpression<?> expr) {
    // A variable expression whose type this type accepts is reused as is. No anonymous variable or
    // Cast is created.
    if (expr instanceof CVariableExpression && this.isCompatibleWith(expr.getType())) return ((CVariableExpression) expr).getVar();
    // The variable has an empty name and holds the Cast as its container, so its expression is the
    // cast.
    CVariable var = newVar("");
    Cast<TypeClass> cast = new Cast<TypeClass>((TypeClass) this, expr);
    var.setVariableContainer(cast);
    return var;
  }

  /**
   * Return an expression performing a cast of the given expression.
   * If the given expression is already of the current type, it is returned.
   * Otherwise, an anonymous variable is created.
   *
   * @param expr the expression to be casted.
   * @return a casted expression.
   */
  public CExpression<TypeClass> newCastExpr(final CExpression<?> expr) {
    // Compatibility is asked of the expression's type here. If it accepts this type, the
    // expression is returned unchanged. Otherwise newCast builds it, and the raw cast only
    // re-types the result.
    if (((CType)expr.getType()).isCompatibleWith(this)) return (CExpression<TypeClass>) expr;
    else return (CExpression<TypeClass>) (CExpression) newCast(expr).getExpression();
  }

  @Override
  protected void copyFields(final TypeClass copy, final boolean deepCopy) {
    // The type definition is carried into both shallow and deep copies.
    super.copyFields(copy, deepCopy);
    ((CBasicType<?>) copy).setTypeDefinition(getTypeDefinition());
  }

  // ~---------------------------------------------------~
  // ~----- CStatement methods -----~
  // ~---------------------------------------------------~

  @Override
  @SuppressWarnings("unchecked")
  public CTypeDefinition<TypeClass> getDeclaration() {
    // setDeclaration accepts a definition of any CType, so this cast is unchecked.
    return (CTypeDefinition<TypeClass>) declaration;
  }

  /** {@inheritDoc} */
  public void setDeclaration(final CTypeDefinition<? extends CType> declaration) {
    this.declaration = declaration;
  }

  /**
   * Returns the string representation of this statement.
   */
  @Override
  public String toString() {
    // A type prints as its alias name.
    return getAliasName();
  }

  /** {@inheritDoc} */
  public CType getRelatedType() {
    return this;
  }

    /**
     * Create a new VariableDeclaration with the current type, and the given name.
     *
     * @param name The name to use for the new variable.
     * @return the newly created variable.
     */
    @SuppressWarnings("unchecked")
    public CVariableDeclaration<TypeClass> newDeclaration(final String name) {
      return new CBasicVariableDeclaration<TypeClass>(name, (TypeClass) this, false);
    }

    /** {@inheritDoc} */
    public void replaceChild(final Statement oldChild, final Statement newChild){
      // does nothing
    }

    //~---------------------------------------------------~
    //~----- CType Methods accepted by CBasicType-----~
    //~---------------------------------------------------~

    public abstract CVariable newVar(String name) throws InstanciationError;

    /**
     * Returns true if the basic type is hidden, i.e its declaration is not
     * generated in the file headers.
     */
    public boolean isHidden() {
      // This is false unless setHidden(true) was called.
      return hidden;
    }

    /**
     * Set if this type must be hidden or not. If the type is hidden, its
     * declaration will not be added to the file headers.
     */
    public void setHidden(final boolean hide) {
      hidden = hide;
    }

    /** {@inheritDoc} */
    public String getAttribute() {
      return attribute;
    }

    /** {@inheritDoc} */
    public void setAttribute(final String attribute) {
      this.attribute = attribute;
    }

  }
