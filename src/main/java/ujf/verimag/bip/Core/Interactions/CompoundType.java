package ujf.verimag.bip.Core.Interactions;

import org.eclipse.emf.common.util.EList;

import ujf.verimag.bip.Core.Behaviors.ComponentType;

/**
 * A representation of the model object '<em><b>CompoundType</b></em>'.
 */
public interface CompoundType extends ComponentType {
	EList<Component> getSubcomponent();

	EList<Connector> getConnector();
} // CompoundType
