package ujf.verimag.bip.Core.ActionLanguage.Expressions;

import ujf.verimag.bip.Core.Behaviors.Expression;

/**
 * A representation of the model object '<em><b>IntegerLiteral</b></em>'.
 */
public interface IntegerLiteral extends Expression {
	int getIValue();

	void setIValue(int value);
} // IntegerLiteral
