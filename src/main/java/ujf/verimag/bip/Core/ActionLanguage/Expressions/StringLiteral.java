package ujf.verimag.bip.Core.ActionLanguage.Expressions;

import ujf.verimag.bip.Core.Behaviors.Expression;

/**
 * A representation of the model object '<em><b>StringLiteral</b></em>'.
 */
public interface StringLiteral extends Expression {
	String getSValue();

	void setSValue(String value);
} // StringLiteral
