package org.objectweb.think.codegen.common.expr;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.expr.CBasicExpression;
import org.objectweb.think.codegen.lang.c.expr.CExpression;
import org.objectweb.think.codegen.lang.c.expr.CVariableExpression;
import org.objectweb.think.codegen.lang.c.type.CType;
import org.objectweb.think.codegen.lang.c.var.CBasicVariable;

/**
 * Assignment of a value to a variable, "lvalue op rvalue". The operator is the complete C
 * assignment operator: "=" unless set, or a compound one such as "+=". The expression has the
 * type of the variable.
 */
public class Assignment<TypeClass extends CType> extends CBasicExpression<TypeClass> {

  private CVariableExpression<TypeClass> lvalue;

  private CExpression<?> rvalue;

  private String assigType = "=";

  /**
   * The variable's expression must be a CVariableExpression, as for every C variable.
   */
  public Assignment (CBasicVariable<TypeClass> var, CExpression<?> value) {
    lvalue = (CVariableExpression<TypeClass>) var.getExpression();
    rvalue = value;
    lvalue.setParent(this);
    rvalue.setParent(this);
  }

  public CVariableExpression<TypeClass> getLvalue () {
    return lvalue;
  }

  public CExpression<?> getRvalue () {
    return rvalue;
  }

  public String getAssigType () {
    return assigType;
  }

  public void setAssigType (String assigType) {
    this.assigType = assigType;
  }

  public TypeClass getType () {
    return lvalue.getType();
  }

  public boolean constAtCompileTime () {
    return false;
  }

  public void accept (CVisitor v) {
    v.visit(this);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void replaceChild (Statement oldChild, Statement newChild) {
    if (oldChild == lvalue) {
      lvalue.setParent(null);
      lvalue = (CVariableExpression<TypeClass>) newChild;
      newChild.setParent(this);
    } else if (oldChild == rvalue) {
      rvalue.setParent(null);
      rvalue = (CExpression<?>) newChild;
      newChild.setParent(this);
    }
  }

  /**
   * With deepCopy both sides are copied too; the copied lvalue names the same variable.
   */
  @Override
  public Assignment<TypeClass> duplicate (boolean deepCopy) {
    final Assignment<TypeClass> dup = (Assignment<TypeClass>) super.duplicate(deepCopy);
    if (deepCopy) {
      dup.lvalue = lvalue.duplicate(true);
      dup.rvalue = rvalue.duplicate(true);
      dup.lvalue.setParent(dup);
      dup.rvalue.setParent(dup);
    }
    return dup;
  }
}
