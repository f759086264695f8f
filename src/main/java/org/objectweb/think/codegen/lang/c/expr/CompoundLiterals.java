/*
 * Builds a C99 compound literal from an array, struct or union type and a matching initializer.
 * The constructor checks both, throwing IllegalArgumentException for any other kind. The base
 * class is parameterised with CType, so getType returns the plain CType. The literal is never
 * treated as constant at compile time.
 */
package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.ArrayT;
import org.objectweb.think.codegen.lang.c.type.CType;
import org.objectweb.think.codegen.lang.c.type.StructOrUnionT;

/**
 * ISO C99 compound literal: gives a struct, union or array init value
 * a type, so that it can be used as an rvalue.
 */
public class CompoundLiterals<TypeClass extends CType>
  extends CBasicExpression<CType> {

  TypeClass type;
  CExpression<TypeClass> initValue; 

  public CompoundLiterals(TypeClass type,  CExpression<TypeClass> initValue
                          ) {
    // The type is checked before the initializer, so a bad type is reported first; a null type or
    // a null initValue also fails its instanceof test and throws.
    if (!(type instanceof ArrayT || type instanceof StructOrUnionT) ) {
      throw new java.lang.IllegalArgumentException("compound literals" 
        + " needs a struct/array/union type");      
    } 
    this.type = type;
    if (!(initValue instanceof ArrayInitValue || 
          initValue instanceof StructOrUnionInitValue)){
      throw new java.lang.IllegalArgumentException("compound literals" +
        " needs struct/union/array init value expression");            
    }
    this.initValue = initValue;
  }

  public boolean constAtCompileTime() {
    return false;
  }  

  public CType getType() {
    return type;
  }

  public void accept(CVisitor v) {
    v.visit(this);
  }

  /**
   * Both setters store the value as given, without the constructor's kind checks and without
   * parent links.
   */
  public void setType(TypeClass type) {
    this.type = type;
  }
  public CExpression<TypeClass> getInitValue() {
    return initValue;
  }

  public void setInitValue(CExpression<TypeClass> initValue) {
    this.initValue = initValue;
  }

  
}
