/*
 * Statement that assigns an expression to a field variable. It owns both the field and the value
 * as child nodes through parent links. It supports replacing either child in place.
 */
package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.lang.c.CBasicStatement;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.var.CBasicVariable;
import org.objectweb.think.codegen.lang.c.var.CVariable;

/**
 * Assignment of a value to a field variable.
 */
public class FieldAssignment extends CBasicStatement {

  CBasicVariable<?> field;
  CExpression<?> value;

  public FieldAssignment(CBasicVariable<?> var, CExpression<?> value) {
    // Both setters call setParent on their argument, so neither may be null.
    setField(var);
    setValue(value);
  }

  public void replaceChild(Statement oldChild, Statement newChild) {
    // Matches by identity and tests the field first; an oldChild matching neither is ignored, and
    // a newChild of the wrong class throws ClassCastException.
    if (field == oldChild) {
      setField((CBasicVariable<?>)newChild);
    } else if (value == oldChild) {
      setValue((CExpression<?>)newChild);
    }   
  }
  public CVariable getField() {
    return field;
  }

  public void setField(CBasicVariable<?> field) {
    // Detaching the old field first keeps it from still naming this statement as its parent.
    if (this.field != null) {
      this.field.setParent(null);
    }
    field.setParent(this);
    this.field = field;
  }

  public CExpression<?> getValue() {
    return value;
  }

  public void setValue(CExpression<?> value) {
    if (this.value != null) {
      this.value.setParent(null);
    }
    value.setParent(this);
    this.value = value;
  }

  public void accept(CVisitor v) {
    v.visit(this);
  }
  
}
