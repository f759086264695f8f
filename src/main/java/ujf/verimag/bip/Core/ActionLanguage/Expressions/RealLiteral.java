package ujf.verimag.bip.Core.ActionLanguage.Expressions;

import ujf.verimag.bip.Core.Behaviors.Expression;

/**
 * A representation of the model object '<em><b>RealLiteral</b></em>'.
 */
public interface RealLiteral extends Expression {
	String getRValue();

	void setRValue(String value);
} // RealLiteral
