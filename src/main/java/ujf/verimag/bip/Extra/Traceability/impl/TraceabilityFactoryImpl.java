/*
 * Factory for the traceability package. init reuses the factory registered under the package
 * namespace or builds a new one, and create throws for every class passed to it.
 */
package ujf.verimag.bip.Extra.Traceability.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

import ujf.verimag.bip.Extra.Traceability.TraceabilityFactory;
import ujf.verimag.bip.Extra.Traceability.TraceabilityPackage;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class TraceabilityFactoryImpl extends EFactoryImpl implements TraceabilityFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static TraceabilityFactory init() {
		try {
			// A registered factory wins. A failed lookup is logged and, like a missing entry,
			// yields a new factory.
			TraceabilityFactory theTraceabilityFactory = (TraceabilityFactory)EPackage.Registry.INSTANCE.getEFactory("http:///ujf/verimag/bip/Extra/Traceability.ecore");
			if (theTraceabilityFactory != null) {
				return theTraceabilityFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new TraceabilityFactoryImpl();
	}

	public TraceabilityFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// The switch has only a default branch, so any EClass, including TraceableElement, ends in
		// an IllegalArgumentException.
		switch (eClass.getClassifierID()) {
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public TraceabilityPackage getTraceabilityPackage() {
		return (TraceabilityPackage)getEPackage();
	}

	/**
	 * Deprecated accessor that returns the static TraceabilityPackage instance.
	 */
	@Deprecated
	public static TraceabilityPackage getPackage() {
		return TraceabilityPackage.eINSTANCE;
	}

} //TraceabilityFactoryImpl
