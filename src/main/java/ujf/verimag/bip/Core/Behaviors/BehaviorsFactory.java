/*
 * Declares a factory with one create method per concrete class of the Behaviors model, plus access
 * to that model's package metadata.
 */
package ujf.verimag.bip.Core.Behaviors;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model: a create method for each non-abstract class.
 */
public interface BehaviorsFactory extends EFactory {
	/**
	 * Set once when this interface is initialized, from BehaviorsFactoryImpl.init(); every caller
	 * shares this instance.
	 */
	BehaviorsFactory eINSTANCE = ujf.verimag.bip.Core.Behaviors.impl.BehaviorsFactoryImpl.init();

	InternalPort createInternalPort();

	AtomType createAtomType();

	VariableParameter createVariableParameter();

	OpaqueDataType createOpaqueDataType();

	InternalVariable createInternalVariable();

	InterfacePort createInterfacePort();

	PortType createPortType();

	InterfaceVariable createInterfaceVariable();

	State createState();

	Transition createTransition();

	PetriNet createPetriNet();

	SimpleVariableReference createSimpleVariableReference();

	SimplePortReference createSimplePortReference();

	BehaviorsPackage getBehaviorsPackage();

} //BehaviorsFactory
