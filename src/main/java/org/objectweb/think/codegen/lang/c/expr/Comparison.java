/*
 * Binary comparison node whose result and both operands are typed IntT; the operator string passes
 * through to the base class unchanged, and accept dispatches to the visitor's Comparison overload.
 */
package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.IntT;

public class Comparison extends CBinaryExpression<IntT> {
  
  public Comparison(String operatorType, CExpression<IntT> leftOperand,
          CExpression<IntT> rightOperand) {
    super(operatorType, leftOperand, rightOperand);
  }

  public void accept(CVisitor v) {
    v.visit(this);
  }

}
