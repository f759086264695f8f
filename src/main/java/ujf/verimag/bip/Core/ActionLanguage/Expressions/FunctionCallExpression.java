package ujf.verimag.bip.Core.ActionLanguage.Expressions;

import org.eclipse.emf.common.util.EList;

import ujf.verimag.bip.Core.Behaviors.Expression;

/**
 * A representation of the model object '<em><b>FunctionCallExpression</b></em>'.
 */
public interface FunctionCallExpression extends Expression {
	String getFunctionName();

	void setFunctionName(String value);

	EList<Expression> getActualData();
} // FunctionCallExpression
