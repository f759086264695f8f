package ujf.verimag.bip.Core.Interactions;

import ujf.verimag.bip.Core.PortExpressions.PortReference;

/**
 * A representation of the model object '<em><b>InstancePortReference</b></em>'.
 */
public interface InstancePortReference extends ActualPortParameter, PortReference {
	PartElementReference getTargetInstance();

	void setTargetInstance(PartElementReference value);
} // InstancePortReference
