package ujf.verimag.bip.Core.ActionLanguage.Expressions;

import ujf.verimag.bip.Core.Behaviors.SimplePortReference;

/**
 * A representation of the model object '<em><b>PortVariableReference</b></em>'.
 */
public interface PortVariableReference extends VariableReference {
	SimplePortReference getTargetPort();

	void setTargetPort(SimplePortReference value);
} // PortVariableReference
