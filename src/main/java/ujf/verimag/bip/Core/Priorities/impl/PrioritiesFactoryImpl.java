/*
 * Creates instances of the three concrete priority classes, either through the typed create
 * methods or through the generic create keyed on classifier ID. The static init prefers a factory
 * already registered under the package namespace URI and only falls back to a fresh instance when
 * none is found or the lookup throws.
 */
package ujf.verimag.bip.Core.Priorities.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

import ujf.verimag.bip.Core.Priorities.ConnectorReference;
import ujf.verimag.bip.Core.Priorities.ConnectorTypeReference;
import ujf.verimag.bip.Core.Priorities.PrioritiesFactory;
import ujf.verimag.bip.Core.Priorities.PrioritiesPackage;
import ujf.verimag.bip.Core.Priorities.PriorityRule;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class PrioritiesFactoryImpl extends EFactoryImpl implements PrioritiesFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static PrioritiesFactory init() {
		try {
			// The lookup may find nothing or throw; both cases end in a new factory being built
			// below.
			PrioritiesFactory thePrioritiesFactory = (PrioritiesFactory)EPackage.Registry.INSTANCE.getEFactory("http:///ujf/verimag/bip/Core/Priorities.ecore");
			if (thePrioritiesFactory != null) {
				return thePrioritiesFactory;
			}
		}
		catch (Exception exception) {
			// The failure is only logged through the Ecore plugin, and init still returns a usable
			// factory.
			EcorePlugin.INSTANCE.log(exception);
		}
		return new PrioritiesFactoryImpl();
	}

	public PrioritiesFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// IDs follow the order in PrioritiesPackageImpl.createPackageContents: 0 PriorityRule, 2
		// ConnectorTypeReference, 3 ConnectorReference; ID 1 is the abstract PriorityElement, so
		// it reaches the default and throws.
		switch (eClass.getClassifierID()) {
			case 0: return createPriorityRule();
			case 2: return createConnectorTypeReference();
			case 3: return createConnectorReference();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public PriorityRule createPriorityRule() {
		PriorityRuleImpl priorityRule = new PriorityRuleImpl();
		return priorityRule;
	}

	@Override
	public ConnectorTypeReference createConnectorTypeReference() {
		ConnectorTypeReferenceImpl connectorTypeReference = new ConnectorTypeReferenceImpl();
		return connectorTypeReference;
	}

	@Override
	public ConnectorReference createConnectorReference() {
		ConnectorReferenceImpl connectorReference = new ConnectorReferenceImpl();
		return connectorReference;
	}

	@Override
	public PrioritiesPackage getPrioritiesPackage() {
		return (PrioritiesPackage)getEPackage();
	}

	@Deprecated
	public static PrioritiesPackage getPackage() {
		// Returns the package singleton directly instead of going through this factory's own
		// EPackage as getPrioritiesPackage does.
		return PrioritiesPackage.eINSTANCE;
	}

} //PrioritiesFactoryImpl
