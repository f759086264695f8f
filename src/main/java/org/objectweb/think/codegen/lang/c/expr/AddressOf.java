/*
 * Expression for the address of a variable: its type is a pointer to the variable's type, and
 * dereferencing it returns the variable itself. It counts as a compile-time constant, and setVar
 * keeps the variable's parent link pointing at this expression.
 */
package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.common.RequireDeclaration;
import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.common.var.VariableRelated;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.CType;
import org.objectweb.think.codegen.lang.c.type.PointerT;
import org.objectweb.think.codegen.lang.c.var.CBasicVariable;
import org.objectweb.think.codegen.lang.c.var.CVariable;

public class AddressOf<TypeClass extends CType>
  extends
    CBasicExpression<PointerT<TypeClass>>
  implements
    VariableRelated,
    RequireDeclaration,
    Dereferencable<TypeClass> {

  CBasicVariable<TypeClass> var;

  public AddressOf(final CBasicVariable<TypeClass> var) {
    this.var = var;
  }

  public boolean constAtCompileTime() {
    return true;
  }

  @Override
  public PointerT<TypeClass> getType() {
    // A new pointer type is derived from the variable's type on every call; the raw cast gives it
    // the declared generic form.
    return (PointerT) var.getType().newPointerT();
  }

  public CVariable getRelatedVariable() {
    return var;
  }

  public CVariable newDereference() {
    return var;
  }

  @SuppressWarnings("unchecked")
  public void accept(final CVisitor v) {
    v.visit(this);
  }

  @SuppressWarnings("unchecked")
  public CVariable getVar() {
    return var;
  }

  public void setVar(final CBasicVariable<TypeClass> var) {
    if (this.var != null) {
      this.var.setParent(null);
    }
    // The old variable is detached first so it no longer names this expression as its parent; var
    // must not be null.
    var.setParent(this);
    this.var = var;
  }

  // --------------------------------------------------------------------------
  // Children
  // --------------------------------------------------------------------------

  @SuppressWarnings("unchecked")
  @Override
  public void replaceChild(final Statement oldChild, final Statement newChild) {
    // Only the current variable, matched by identity, is replaced; newChild must be a
    // CBasicVariable or the cast fails.
    if (oldChild == var) {
      setVar((CBasicVariable) newChild);
    }
  }

  public TypeClass getRefType() {
    return var.getType();
  }
}
