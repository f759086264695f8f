package ujf.verimag.bip.Core.Interactions;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>Connector</b></em>'.
 */
public interface Connector extends Part {
	ConnectorType getType();

	void setType(ConnectorType value);

	EList<ActualPortParameter> getActualPort();
} // Connector
