package org.objectweb.think.codegen.lang.c.var;

import java.util.Map;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.common.expr.PConst;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.expr.CExpression;
import org.objectweb.think.codegen.lang.c.type.CType;
import org.objectweb.think.codegen.lang.c.type.PointerT;

/**
 * An address variable is a pointer whose value is given by an address
 * expression.
 */
public class Address<RefTypeClass extends CType> extends Pointer<RefTypeClass>{

  /**
   * Expression giving this pointer's value. Set it through setAddressExpr so that its parent link
   * points at this variable.
   */
  CExpression<PointerT<RefTypeClass>> addressExpr;
  
  RefTypeClass memLocType; /* type of the variable hidden behind the address */
  
  Map<CVariable,CExpression<?>> varMap;
  
  /**
   * Contructs a new address variable.
   * @param vd variable declaration of this variable.
   */
  public Address(CVariableDeclaration<PointerT<RefTypeClass>> vd) {
    super(vd);
  }

  /**
   * @return <code>true</code> if the address expression is constant at
   * compile time, <code>false</code> otherwise.
   */
  public boolean constAtCompileTime() {
    // Requires the address expression to be set first.
    return addressExpr.constAtCompileTime();
  }

  /**
   * @return <code>null</code> (an address variable doesn't have a compile-time value).
   */
  public PConst<?> getCompileTimeValue() {
    return null;
  }
  
  /**
   * Calls <code>v.visit(this)</code>. Returns void.
   */
  @Override
  public void accept(CVisitor v) {
    v.visit(this);
  }
  
  @Override
  public void replaceChild(Statement oldChild,Statement newChild){
    // Identity comparison: only the exact address expression object is swapped here, and every
    // other child goes to the superclass.
    if(oldChild == addressExpr){
      setAddressExpr((CExpression<PointerT<RefTypeClass>>)newChild);
    }else
      super.replaceChild(oldChild,newChild);
  }

  public CExpression<PointerT<RefTypeClass>> getAddressExpr(){
    return addressExpr;
  }
  
  public void setAddressExpr(CExpression<PointerT<RefTypeClass>> address){
    // Detach the previous expression so it no longer reports this variable as its parent.
    if(addressExpr != null)
      addressExpr.setParent(null);
    
    // address must not be null; it is reparented before being stored.
    address.setParent(this);
    addressExpr = address;
  }

}
