package ujf.verimag.bip.Core.ActionLanguage.Expressions;

import ujf.verimag.bip.Core.Behaviors.Variable;

/**
 * A representation of the model object '<em><b>VariableReference</b></em>'. It is abstract.
 */
public interface VariableReference extends DataReference {
	Variable getTargetVariable();

	void setTargetVariable(Variable value);
} // VariableReference
