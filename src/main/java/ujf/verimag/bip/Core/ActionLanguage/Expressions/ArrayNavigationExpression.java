package ujf.verimag.bip.Core.ActionLanguage.Expressions;

import ujf.verimag.bip.Core.Behaviors.Expression;

/**
 * A representation of the model object '<em><b>ArrayNavigationExpression</b></em>'.
 */
public interface ArrayNavigationExpression extends DataReference {
	DataReference getNavigated();

	void setNavigated(DataReference value);

	Expression getIndex();

	void setIndex(Expression value);
} // ArrayNavigationExpression
