package ujf.verimag.bip.Core.Priorities;

import ujf.verimag.bip.Core.Interactions.Connector;
import ujf.verimag.bip.Core.Interactions.MultiplicityPath;

/**
 * A representation of the model object '<em><b>ConnectorReference</b></em>'.
 */
public interface ConnectorReference extends MultiplicityPath, PriorityElement {
	Connector getTargetConnector();

	void setTargetConnector(Connector value);
} // ConnectorReference
