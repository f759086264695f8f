/*
 * Model interface for a binary expression: left and right operand expressions joined by an
 * operator stored as a free string rather than as the UnaryOperator enum declared in
 * ExpressionsPackage.
 */
package ujf.verimag.bip.Core.ActionLanguage.Expressions;

import ujf.verimag.bip.Core.Behaviors.Expression;

/**
 * A representation of the model object '<em><b>BinaryExpression</b></em>'.
 */
public interface BinaryExpression extends Expression {
	Expression getLeftOperand();

	void setLeftOperand(Expression value);

	String getOperator();

	void setOperator(String value);

	Expression getRightOperand();

	void setRightOperand(Expression value);
} // BinaryExpression
