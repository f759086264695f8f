package ujf.verimag.bip.Core.Priorities;

import ujf.verimag.bip.Core.Interactions.ConnectorType;

/**
 * A representation of the model object '<em><b>ConnectorTypeReference</b></em>'.
 */
public interface ConnectorTypeReference extends PriorityElement {
	ConnectorType getTargetConnectorType();

	void setTargetConnectorType(ConnectorType value);
} // ConnectorTypeReference
