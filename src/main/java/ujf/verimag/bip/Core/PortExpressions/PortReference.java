package ujf.verimag.bip.Core.PortExpressions;

import ujf.verimag.bip.Core.Behaviors.Port;

/**
 * A representation of the model object '<em><b>PortReference</b></em>'. It is abstract.
 */
public interface PortReference extends ACExpression {
	Port getTargetPort();

	void setTargetPort(Port value);
} // PortReference
