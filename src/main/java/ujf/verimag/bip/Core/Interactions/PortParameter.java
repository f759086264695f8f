package ujf.verimag.bip.Core.Interactions;

import ujf.verimag.bip.Core.Behaviors.Port;

/**
 * A representation of the model object '<em><b>PortParameter</b></em>'.
 */
public interface PortParameter extends Port {
	ConnectorType getConnectorType();

	void setConnectorType(ConnectorType value);
} // PortParameter
