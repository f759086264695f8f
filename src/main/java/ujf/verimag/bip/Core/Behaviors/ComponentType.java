package ujf.verimag.bip.Core.Behaviors;

import org.eclipse.emf.common.util.EList;

import ujf.verimag.bip.Core.Priorities.PriorityRule;

/**
 * A representation of the model object '<em><b>ComponentType</b></em>'. It is abstract.
 */
public interface ComponentType extends PartType {
	EList<InterfacePort> getInterfacePort();

	EList<InterfaceVariable> getInterfaceVariable();

	EList<PriorityRule> getPriorityRule();
} // ComponentType
