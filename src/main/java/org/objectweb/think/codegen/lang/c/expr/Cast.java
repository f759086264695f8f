/*
 * Models a C cast, and owns both the target type and the operand as child nodes through parent
 * links. isNeeded compares the target type with the operand's type structurally to decide whether
 * the cast must be written out. It follows pointers through their referenced types and arrays
 * through their element types. As a variable container it always reports no variables and refuses
 * replacement.
 */
package org.objectweb.think.codegen.lang.c.expr;

import java.util.LinkedList;
import java.util.List;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.ArrayT;
import org.objectweb.think.codegen.lang.c.type.CType;
import org.objectweb.think.codegen.lang.c.type.PointerT;
import org.objectweb.think.codegen.lang.c.type.StructT;
import org.objectweb.think.codegen.lang.c.var.CVariable;
import org.objectweb.think.codegen.lang.c.var.CVariableContainer;

public class Cast<ToType extends CType>
    extends CBasicExpression<ToType> 
    implements CVariableContainer<CVariable>{

  ToType toType;
  CExpression<? extends CType> expression;
  /**
   * Set only by the three-argument constructor or setImplicit; the two-argument constructor passes
   * false.
   */
  boolean isImplicit = false;

  public Cast(ToType toType, CExpression<? extends CType> expression) {
    this(toType, expression, false);
  }

  public Cast(ToType toType, CExpression<? extends CType> expression, boolean isImplicit) {
    // Both setters call setParent on their argument, so a null type or expression throws
    // NullPointerException here.
    setToType(toType);
    setExpression(expression);
    this.isImplicit = isImplicit;
  }

  public boolean constAtCompileTime() {
    // Constness depends only on the operand; the cast itself never changes it.
    return expression.constAtCompileTime();
  }

  public ToType getType() {
    return toType;
  }
  
  public boolean isImplicit() {
    return isImplicit;
  }
  
  public void setImplicit(boolean isImplicit) {
    this.isImplicit = isImplicit;
  }

  public boolean isNeeded() {
    return isNeeded(toType, expression.getType());
  }
  
  /**
   * Here f is the target type and t is the operand's type; a null on either side is treated as
   * needing the cast. For int* cast to char*, both are PointerT, so it recurses into IntT against
   * CharT, whose classes differ, giving true. For int* against int* it recurses to IntT against
   * IntT and gives false. The class check runs first, so the PointerT and ArrayT casts of t match
   * f's class.
   */
  private boolean isNeeded(CType f, CType t) {
    if (t == null || f == null) return true;
    if (f.getClass() != t.getClass()) return true;
    if (f instanceof PointerT) {
      return isNeeded(((PointerT)f).getReferencedType(), 
        ((PointerT)t).getReferencedType());
    } else if (f instanceof ArrayT) {
      return isNeeded(((ArrayT)f).getElementType(), 
        ((ArrayT)t).getElementType());
    } else if (f instanceof StructT) {
      // Structs are decided by isCompatibleWith rather than by class alone.
      return !f.isCompatibleWith(t);
    } else {      
      // Any other pair of the same Java class, such as two IntT, counts as needing no cast,
      // whatever else differs between them.
      return false;
    }      
  }
  
  public void accept(CVisitor v) {
    v.visit(this);
  }

  public CExpression<? extends CType> getExpression() {
    return expression;
  }

  public void setExpression(CExpression<? extends CType> expression) {
    if (this.expression != null) {
      // Detaches the old operand before adopting the new one, so no node keeps this cast as its
      // parent after replacement.
      this.expression.setParent(null);
    }
    this.expression = expression;    
    this.expression.setParent(this);
  }

  public ToType getToType() {
    return toType;
  }

  public void setToType(ToType toType) {
    if (this.toType != null) {
      this.toType.setParent(null);
    }
    this.toType = toType;
    this.toType.setParent(this);
  }
  
  public void replaceChild(Statement oldChild, Statement newChild) {
    // Matches by identity; an oldChild that is neither child is ignored, and a newChild of the
    // wrong class throws ClassCastException.
    if (oldChild == toType) {
      setToType((ToType)newChild);
    } else if (oldChild == expression) {
      setExpression((CExpression<?>)newChild);
    } 
  }

  public CVariable getVariable(String name) {
    return null;
  }

  public boolean replaceVariable(CVariable oldVar, CVariable newVar) {
    return false;
  }

  public List<CVariable> getVariables() {
    // Returns a fresh empty list on each call.
    return new LinkedList<CVariable>();
  }

}
