/*
 * Contract for C expressions, which are also C statements: each can be copied shallow or deep,
 * wrapped in a unary operator, and carries an extension-keyword flag.
 */
package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.common.expr.Expression;
import org.objectweb.think.codegen.lang.c.CStatement;
import org.objectweb.think.codegen.lang.c.type.CType;

/**
 * An expression in C language.
 */
public interface CExpression<TypeClass extends CType>
  extends
    Expression<TypeClass>,
    CStatement {

  CExpression<TypeClass> duplicate(boolean deepCopy);
  
  CUnaryExpression<TypeClass> newUnaryExpression(String operatorType);

  boolean hasExtKeyword();
  void setHasExtKeyword(boolean hasExtKeyword);
}
