package ujf.verimag.bip.Core.Behaviors;

import ujf.verimag.bip.Core.PortExpressions.PortReference;

/**
 * A representation of the model object '<em><b>InterfacePort</b></em>'.
 */
public interface InterfacePort extends Port {
	PortReference getTarget();

	void setTarget(PortReference value);
} // InterfacePort
