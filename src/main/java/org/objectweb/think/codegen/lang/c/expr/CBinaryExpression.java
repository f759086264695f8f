/*
 * C binary expression with a static operator precedence table used to compare operators. Ranks
 * follow C, where a lower number binds tighter: 1 for the multiplicative operators up to 10 for
 * ||. Both getPrecedence forms return the other operator's rank minus this one's.
 */
package org.objectweb.think.codegen.lang.c.expr;

import java.util.HashMap;
import java.util.Map;

import org.objectweb.think.codegen.common.expr.BinaryExpression;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.CType;

public class CBinaryExpression<TypeClass extends CType>
  extends
    BinaryExpression<TypeClass>
  implements
    CExpression<TypeClass> {

  private boolean hasExtKeyword = false;

  @Override
  public CBinaryExpression<TypeClass> duplicate(final boolean deepCopy) {
    return (CBinaryExpression<TypeClass>) super.duplicate(deepCopy);
  }

  public CUnaryExpression<TypeClass> newUnaryExpression(
    final String operatorType) {
    return new CUnaryExpression<TypeClass>(operatorType, this);
  }

  /**
   * Built once when the class loads and shared by every instance; only the eighteen listed
   * operators have a rank.
   */
  static Map<String, Integer> precedenceMap = initPrecedenceMap();

  static Map<String, Integer> initPrecedenceMap() {
    final Map<String, Integer> map = new HashMap<String, Integer>();
    map.put("*", 1);
    map.put("%", 1);
    map.put("/", 1);
    map.put("+", 2);
    map.put("-", 2);
    map.put(">>", 3);
    map.put("<<", 3);
    map.put("<", 4);
    map.put(">", 4);
    map.put("<=", 4);
    map.put(">=", 4);
    map.put("==", 5);
    map.put("!=", 5);
    map.put("&", 6);
    map.put("^", 7);
    map.put("|", 8);
    map.put("&&", 9);
    map.put("||", 10);
    return map;
  }

  /**
   * Example: this operator is + (rank 2) and the argument's is * (rank 1), giving 1 - 2 = -1. A
   * negative result means the argument binds tighter, and zero means equal rank. An operator
   * missing from the table makes get return null, and intValue then throws NullPointerException.
   */
  public int getPrecedence(final CBinaryExpression<?> epxr) {
    return precedenceMap.get(epxr.getOperatorType()).intValue()
      - precedenceMap.get(getOperatorType()).intValue();
  }

  public int getPrecedence(final String operatorType) {
    return precedenceMap.get(operatorType).intValue()
      - precedenceMap.get(getOperatorType()).intValue();
  }

  public CBinaryExpression(
    final String operatorType,
    final CExpression<? extends TypeClass> leftOperand,
    final CExpression<?> rightOperand) {
    // The left operand must match the result type; the right one may be of any C type.
    super(operatorType, leftOperand, rightOperand);
  }

  public void accept(final CVisitor v) {
    v.visit(this);
  }

  @SuppressWarnings("unchecked")
  @Override
  public CExpression<? extends TypeClass> getLeftOperand() {
    return (CExpression<? extends TypeClass>) super.getLeftOperand();
  }

  @SuppressWarnings("unchecked")
  @Override
  public CExpression<?> getRightOperand() {
    return (CExpression<?>) super.getRightOperand();
  }

  public void setExtensionKeyword(boolean extKW) {
  }

  public boolean hasExtKeyword() {
    return this.hasExtKeyword;
  }

  public void setHasExtKeyword(boolean hasExtKeyword) {
    this.hasExtKeyword = hasExtKeyword;
  }
}
