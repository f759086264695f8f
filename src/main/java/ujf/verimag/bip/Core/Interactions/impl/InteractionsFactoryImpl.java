/*
 * Factory for the Interactions model objects. init() prefers a factory already registered in the
 * global EPackage registry under the package's namespace URI and falls back to a new instance when
 * none is found or the lookup throws. create(EClass) turns a classifier ID into a call to one of
 * the typed create methods, and each of those returns a fresh implementation object with no
 * features set. IDs 1, 2, 5 and 10 have no branch, and the package declares those classes
 * abstract, so they cannot be instantiated here.
 */
package ujf.verimag.bip.Core.Interactions.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

import ujf.verimag.bip.Core.Interactions.Component;
import ujf.verimag.bip.Core.Interactions.CompoundType;
import ujf.verimag.bip.Core.Interactions.ConditionalActualPortParameter;
import ujf.verimag.bip.Core.Interactions.Connector;
import ujf.verimag.bip.Core.Interactions.ConnectorType;
import ujf.verimag.bip.Core.Interactions.InstancePortReference;
import ujf.verimag.bip.Core.Interactions.Interaction;
import ujf.verimag.bip.Core.Interactions.InteractionSpecification;
import ujf.verimag.bip.Core.Interactions.InteractionsFactory;
import ujf.verimag.bip.Core.Interactions.InteractionsPackage;
import ujf.verimag.bip.Core.Interactions.PartElementReference;
import ujf.verimag.bip.Core.Interactions.PortParameter;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class InteractionsFactoryImpl extends EFactoryImpl implements InteractionsFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static InteractionsFactory init() {
		try {
			// The registry may hold a factory set up elsewhere, and the cast to
			// InteractionsFactory throws if it is some other type; that exception is caught below.
			InteractionsFactory theInteractionsFactory = (InteractionsFactory)EPackage.Registry.INSTANCE.getEFactory("http:///ujf/verimag/bip/Core/Interactions.ecore");
			if (theInteractionsFactory != null) {
				return theInteractionsFactory;
			}
		}
		catch (Exception exception) {
			// A failed lookup is logged and not rethrown, so init still returns a usable factory.
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached when nothing is registered or the lookup failed; this instance is not added to
		// the registry here.
		return new InteractionsFactoryImpl();
	}

	public InteractionsFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// These IDs match the order of createEClass calls in
		// InteractionsPackageImpl.createPackageContents, for example 0 is Component and 13 is
		// InstancePortReference, so both places must change together.
		switch (eClass.getClassifierID()) {
			case 0: return createComponent();
			case 3: return createCompoundType();
			case 4: return createConnector();
			case 6: return createConnectorType();
			case 7: return createInteractionSpecification();
			case 8: return createInteraction();
			case 9: return createPartElementReference();
			case 11: return createPortParameter();
			case 12: return createConditionalActualPortParameter();
			case 13: return createInstancePortReference();
			// Also reached for IDs 1, 2, 5 and 10 (Part, MultiplicityElement, ActualPortParameter,
			// MultiplicityPath), which are declared abstract.
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Component createComponent() {
		ComponentImpl component = new ComponentImpl();
		return component;
	}

	@Override
	public CompoundType createCompoundType() {
		CompoundTypeImpl compoundType = new CompoundTypeImpl();
		return compoundType;
	}

	@Override
	public Connector createConnector() {
		ConnectorImpl connector = new ConnectorImpl();
		return connector;
	}

	@Override
	public ConnectorType createConnectorType() {
		ConnectorTypeImpl connectorType = new ConnectorTypeImpl();
		return connectorType;
	}

	@Override
	public InteractionSpecification createInteractionSpecification() {
		InteractionSpecificationImpl interactionSpecification = new InteractionSpecificationImpl();
		return interactionSpecification;
	}

	@Override
	public Interaction createInteraction() {
		InteractionImpl interaction = new InteractionImpl();
		return interaction;
	}

	@Override
	public PartElementReference createPartElementReference() {
		PartElementReferenceImpl partElementReference = new PartElementReferenceImpl();
		return partElementReference;
	}

	@Override
	public PortParameter createPortParameter() {
		PortParameterImpl portParameter = new PortParameterImpl();
		return portParameter;
	}

	@Override
	public ConditionalActualPortParameter createConditionalActualPortParameter() {
		ConditionalActualPortParameterImpl conditionalActualPortParameter = new ConditionalActualPortParameterImpl();
		return conditionalActualPortParameter;
	}

	@Override
	public InstancePortReference createInstancePortReference() {
		InstancePortReferenceImpl instancePortReference = new InstancePortReferenceImpl();
		return instancePortReference;
	}

	@Override
	public InteractionsPackage getInteractionsPackage() {
		// The package comes from EFactoryImpl and is cast to the Interactions interface; it is
		// null until a package has been bound to this factory.
		return (InteractionsPackage)getEPackage();
	}

	@Deprecated
	public static InteractionsPackage getPackage() {
		// Static shortcut to the package singleton; reading eINSTANCE runs the package's init if
		// it has not yet run.
		return InteractionsPackage.eINSTANCE;
	}

} //InteractionsFactoryImpl
