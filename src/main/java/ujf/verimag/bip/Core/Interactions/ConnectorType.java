/*
 * Describes a connector type through get/set pairs for its single-valued parts, the definition
 * expression and the exported port. Its interaction specifications, internal variables and port
 * parameters are lists with getters only.
 */
package ujf.verimag.bip.Core.Interactions;

import org.eclipse.emf.common.util.EList;

import ujf.verimag.bip.Core.Behaviors.InternalPort;
import ujf.verimag.bip.Core.Behaviors.InternalVariable;
import ujf.verimag.bip.Core.Behaviors.PartType;
import ujf.verimag.bip.Core.PortExpressions.ACExpression;

/**
 * A representation of the model object '<em><b>ConnectorType</b></em>'.
 */
public interface ConnectorType extends PartType {
	ACExpression getDefinition();

	void setDefinition(ACExpression value);

	EList<InteractionSpecification> getInteractionSpecification();

	EList<InternalVariable> getInternalVariable();

	InternalPort getExportedPort();

	void setExportedPort(InternalPort value);

	EList<PortParameter> getPortParameter();
} // ConnectorType
