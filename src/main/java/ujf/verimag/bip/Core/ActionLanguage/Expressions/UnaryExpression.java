/*
 * Interface for a unary expression node holding an operand, a UnaryOperator and a postfix flag; as
 * a DataReference it can serve as the navigated part of field and array navigation.
 */
package ujf.verimag.bip.Core.ActionLanguage.Expressions;

import ujf.verimag.bip.Core.Behaviors.Expression;

/**
 * A representation of the model object '<em><b>UnaryExpression</b></em>'.
 */
public interface UnaryExpression extends DataReference {
	Expression getOperand();

	void setOperand(Expression value);

	UnaryOperator getOperator();

	void setOperator(UnaryOperator value);

	boolean isPostfix();

	void setPostfix(boolean value);
} // UnaryExpression
