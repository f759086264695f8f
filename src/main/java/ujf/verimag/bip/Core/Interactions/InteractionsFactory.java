/*
 * Creates instances of the Interactions model classes; callers obtain it through eINSTANCE, which
 * the implementation's init method fills once when the interface is first loaded.
 */
package ujf.verimag.bip.Core.Interactions;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model: a create method for each non-abstract class.
 */
public interface InteractionsFactory extends EFactory {
	InteractionsFactory eINSTANCE = ujf.verimag.bip.Core.Interactions.impl.InteractionsFactoryImpl.init();

	Component createComponent();

	CompoundType createCompoundType();

	Connector createConnector();

	ConnectorType createConnectorType();

	InteractionSpecification createInteractionSpecification();

	Interaction createInteraction();

	PartElementReference createPartElementReference();

	PortParameter createPortParameter();

	ConditionalActualPortParameter createConditionalActualPortParameter();

	InstancePortReference createInstancePortReference();

	/**
	 * Returns the matching package, which holds the metaclasses of the objects this factory
	 * creates.
	 */
	InteractionsPackage getInteractionsPackage();

} //InteractionsFactory
