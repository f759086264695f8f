package ujf.verimag.bip.Extra.Traceability;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The <b>Package</b> for the model: a meta object for each class, feature and enumeration.
 */
public interface TraceabilityPackage extends EPackage {
	String eNAME = "Traceability";

	String eNS_URI = "http:///ujf/verimag/bip/Extra/Traceability.ecore";

	String eNS_PREFIX = "ujf.verimag.bip.Extra.Traceability";

	TraceabilityPackage eINSTANCE = ujf.verimag.bip.Extra.Traceability.impl.TraceabilityPackageImpl.init();

	EClass getTraceableElement();

	TraceabilityFactory getTraceabilityFactory();

	/**
	 * Defines literals for the meta objects that represent each class, each feature of each class and
	 * each enum.
	 */
	interface Literals {
		EClass TRACEABLE_ELEMENT = eINSTANCE.getTraceableElement();
	}

} //TraceabilityPackage
