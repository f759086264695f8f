/*
 * Declares the metamodel handle for the priorities model: its name, namespace URI and prefix, one
 * accessor per class and reference, and a Literals interface holding the same objects as
 * constants. The singleton eINSTANCE comes from PrioritiesPackageImpl.init, so touching any
 * constant here first builds and registers the package along with the packages it depends on.
 */
package ujf.verimag.bip.Core.Priorities;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model: a meta object for each class, feature and enumeration.
 */
public interface PrioritiesPackage extends EPackage {
	String eNAME = "Priorities";

	String eNS_URI = "http:///ujf/verimag/bip/Core/Priorities.ecore";

	String eNS_PREFIX = "ujf.verimag.bip.Core.Priorities";

	/**
	 * Assigned when the interface is first loaded; after its first run, init returns the instance
	 * it placed in the global registry.
	 */
	PrioritiesPackage eINSTANCE = ujf.verimag.bip.Core.Priorities.impl.PrioritiesPackageImpl.init();

	EClass getPriorityRule();

	EReference getPriorityRule_Lower();

	EReference getPriorityRule_Greater();

	EReference getPriorityRule_Guard();

	EReference getPriorityRule_Delay();

	EClass getPriorityElement();

	EClass getConnectorTypeReference();

	EReference getConnectorTypeReference_TargetConnectorType();

	EClass getConnectorReference();

	EReference getConnectorReference_TargetConnector();

	PrioritiesFactory getPrioritiesFactory();

	/**
	 * Defines literals for the meta objects that represent each class, each feature of each class and
	 * each enum.
	 */
	interface Literals {
		/**
		 * Each constant reads eINSTANCE, whose init creates and initializes the package contents
		 * before returning, so these values are never read from an unbuilt package.
		 */
		EClass PRIORITY_RULE = eINSTANCE.getPriorityRule();
		EReference PRIORITY_RULE__LOWER = eINSTANCE.getPriorityRule_Lower();
		EReference PRIORITY_RULE__GREATER = eINSTANCE.getPriorityRule_Greater();
		EReference PRIORITY_RULE__GUARD = eINSTANCE.getPriorityRule_Guard();
		EReference PRIORITY_RULE__DELAY = eINSTANCE.getPriorityRule_Delay();
		EClass PRIORITY_ELEMENT = eINSTANCE.getPriorityElement();
		EClass CONNECTOR_TYPE_REFERENCE = eINSTANCE.getConnectorTypeReference();
		EReference CONNECTOR_TYPE_REFERENCE__TARGET_CONNECTOR_TYPE = eINSTANCE.getConnectorTypeReference_TargetConnectorType();
		EClass CONNECTOR_REFERENCE = eINSTANCE.getConnectorReference();
		EReference CONNECTOR_REFERENCE__TARGET_CONNECTOR = eINSTANCE.getConnectorReference_TargetConnector();
	}

} //PrioritiesPackage
