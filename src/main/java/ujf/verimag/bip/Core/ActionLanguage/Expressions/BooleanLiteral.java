package ujf.verimag.bip.Core.ActionLanguage.Expressions;

import ujf.verimag.bip.Core.Behaviors.Expression;

/**
 * A representation of the model object '<em><b>BooleanLiteral</b></em>'.
 */
public interface BooleanLiteral extends Expression {
	boolean isBValue();

	void setBValue(boolean value);
} // BooleanLiteral
