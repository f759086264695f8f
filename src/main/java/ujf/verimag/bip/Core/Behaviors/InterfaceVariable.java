package ujf.verimag.bip.Core.Behaviors;

import ujf.verimag.bip.Core.ActionLanguage.Expressions.VariableReference;

/**
 * A representation of the model object '<em><b>InterfaceVariable</b></em>'.
 */
public interface InterfaceVariable extends Variable {
	VariableReference getTarget();

	void setTarget(VariableReference value);
} // InterfaceVariable
