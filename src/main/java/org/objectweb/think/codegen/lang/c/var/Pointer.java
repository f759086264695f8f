/*
 * A C pointer variable that acts as the container of variables derived from it: newDereference
 * yields a variable for the pointee and asArray yields an array view of it, both named "" and
 * attached to this pointer. It holds no named children of its own, so name lookups return null,
 * replaceVariable returns false and getVariables is empty. asArray records every view it makes, so
 * isPointerAsArray can later tell those views apart from ordinary arrays.
 */
package org.objectweb.think.codegen.lang.c.var;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.common.var.Variable;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.expr.CExpression;
import org.objectweb.think.codegen.lang.c.expr.Dereferencable;
import org.objectweb.think.codegen.lang.c.expr.PointerValue;
import org.objectweb.think.codegen.lang.c.type.ArrayT;
import org.objectweb.think.codegen.lang.c.type.CType;
import org.objectweb.think.codegen.lang.c.type.PointerT;

/**
 * A pointer variable.
 * 
 */
public class Pointer<RefTypeClass extends CType>
    extends CBasicVariable<PointerT<RefTypeClass>> implements CVariableContainer<CVariable>, Dereferencable<RefTypeClass> {

  /**
   * create a new Pointer.
   */
  public Pointer(CVariableDeclaration<PointerT<RefTypeClass>> vd) {
    super(vd);
  }

  Set<Array<RefTypeClass>> asArrayVars = new HashSet<Array<RefTypeClass>> ();
 
  public CVariable newDereference() {
    CVariable res = getType().getReferencedType().newVar("");
    res.setVariableContainer(this);
    return res;
  }

  public PointerValue<RefTypeClass> getExpression() {
    return new PointerValue<RefTypeClass>(this);
  }
  
  @Override
  public CVariable getVariable(String name) {
    return null;
  }
  
  @Override
  public boolean replaceVariable(CVariable oldVar, CVariable newVar) {
    return false;
  }
  
  @Override
  public void accept(CVisitor v) {
    v.visit(this);
  }

  public void replaceChild(Statement oldChild, Statement newChild) {
  }

  public String getVariableName(Variable element) {
    return "";
  }

  public RefTypeClass getRefType() {
    return getType().getReferencedType();
  }
  
  @Override
  protected CExpression castExpr(CExpression<?> e, String assigOp) {
    // Only a plain "=" assignment goes through the superclass cast; compound operators such as
    // "+=" keep the expression as given.
    if (!assigOp.equals("=")) {
      return e;
    }
    return super.castExpr(e, assigOp);
  }
  
  public Array<RefTypeClass> asArray() {
    // The array type uses ArrayT.UNDEFINED_SIZE, since a pointer carries no element count.
    Array<RefTypeClass> res = (Array<RefTypeClass>) (Array) getType().getReferencedType().
        newArrayT(ArrayT.UNDEFINED_SIZE).newVar("");
    res.setVariableContainer(this);
    // Recorded so that isPointerAsArray returns true for this very array object.
    asArrayVars.add(res);
    return res;
  }
  
  public boolean isPointerAsArray(Array<RefTypeClass> array) {
    return asArrayVars.contains(array);
  }
  
  @Override
  public List<CVariable> getVariables() {
    // A new empty list on each call, so adding to it does not change this pointer.
    return new LinkedList<CVariable>();
  }
  
}
