/*
 * Describes the Interactions model at runtime: a name, namespace URI and prefix that identify it,
 * one getter per metaclass and per reference feature, and a nested Literals interface that caches
 * those same objects as constants. The singleton eINSTANCE is set up when the interface is first
 * loaded. Every Literals constant is read from it, so the package must be initialized before any
 * literal is used. The factory getter ties the package to InteractionsFactory, which builds the
 * instances these metaclasses describe.
 */
package ujf.verimag.bip.Core.Interactions;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model: a meta object for each class, feature and enumeration.
 */
public interface InteractionsPackage extends EPackage {
	String eNAME = "Interactions";

	/**
	 * The namespace URI is the key under which EMF package registries and serialized models find
	 * this package, so changing it stops models saved with the old value from resolving to it.
	 */
	String eNS_URI = "http:///ujf/verimag/bip/Core/Interactions.ecore";

	/**
	 * Prefix used for this package's namespace when its models are serialized.
	 */
	String eNS_PREFIX = "ujf.verimag.bip.Core.Interactions";

	/**
	 * Created by the implementation's init method on first access to this interface; the Literals
	 * constants depend on it being ready.
	 */
	InteractionsPackage eINSTANCE = ujf.verimag.bip.Core.Interactions.impl.InteractionsPackageImpl.init();

	EClass getComponent();

	EReference getComponent_Type();

	EReference getComponent_ActualData();

	/**
	 * Part has a metaclass but no feature getters here; Component and Connector both extend it.
	 */
	EClass getPart();

	EClass getMultiplicityElement();

	EClass getCompoundType();

	EReference getCompoundType_Subcomponent();

	EReference getCompoundType_Connector();

	EClass getConnector();

	EReference getConnector_Type();

	EReference getConnector_ActualPort();

	EClass getActualPortParameter();

	EClass getConnectorType();

	EReference getConnectorType_Definition();

	EReference getConnectorType_InteractionSpecification();

	EReference getConnectorType_InternalVariable();

	EReference getConnectorType_ExportedPort();

	EReference getConnectorType_PortParameter();

	EClass getInteractionSpecification();

	EReference getInteractionSpecification_Interaction();

	EReference getInteractionSpecification_Guard();

	EReference getInteractionSpecification_UpAction();

	EReference getInteractionSpecification_DownAction();

	EClass getInteraction();

	EReference getInteraction_Port();

	EClass getPartElementReference();

	EReference getPartElementReference_TargetPart();

	EClass getMultiplicityPath();

	EClass getPortParameter();

	EReference getPortParameter_ConnectorType();

	EClass getConditionalActualPortParameter();

	EClass getInstancePortReference();

	EReference getInstancePortReference_TargetInstance();

	/**
	 * Gives the factory that creates instances of this package's concrete classes.
	 */
	InteractionsFactory getInteractionsFactory();

	/**
	 * Defines literals for the meta objects that represent each class, each feature of each class and
	 * each enum.
	 */
	interface Literals {
		/**
		 * Constants of a nested interface are initialized only when Literals is first touched, and
		 * by then eINSTANCE already exists; each constant keeps what its getter returned at that
		 * moment.
		 */
		EClass COMPONENT = eINSTANCE.getComponent();
		EReference COMPONENT__TYPE = eINSTANCE.getComponent_Type();
		EReference COMPONENT__ACTUAL_DATA = eINSTANCE.getComponent_ActualData();
		EClass PART = eINSTANCE.getPart();
		EClass MULTIPLICITY_ELEMENT = eINSTANCE.getMultiplicityElement();
		EClass COMPOUND_TYPE = eINSTANCE.getCompoundType();
		EReference COMPOUND_TYPE__SUBCOMPONENT = eINSTANCE.getCompoundType_Subcomponent();
		EReference COMPOUND_TYPE__CONNECTOR = eINSTANCE.getCompoundType_Connector();
		EClass CONNECTOR = eINSTANCE.getConnector();
		EReference CONNECTOR__TYPE = eINSTANCE.getConnector_Type();
		EReference CONNECTOR__ACTUAL_PORT = eINSTANCE.getConnector_ActualPort();
		EClass ACTUAL_PORT_PARAMETER = eINSTANCE.getActualPortParameter();
		EClass CONNECTOR_TYPE = eINSTANCE.getConnectorType();
		EReference CONNECTOR_TYPE__DEFINITION = eINSTANCE.getConnectorType_Definition();
		EReference CONNECTOR_TYPE__INTERACTION_SPECIFICATION = eINSTANCE.getConnectorType_InteractionSpecification();
		EReference CONNECTOR_TYPE__INTERNAL_VARIABLE = eINSTANCE.getConnectorType_InternalVariable();
		EReference CONNECTOR_TYPE__EXPORTED_PORT = eINSTANCE.getConnectorType_ExportedPort();
		EReference CONNECTOR_TYPE__PORT_PARAMETER = eINSTANCE.getConnectorType_PortParameter();
		EClass INTERACTION_SPECIFICATION = eINSTANCE.getInteractionSpecification();
		EReference INTERACTION_SPECIFICATION__INTERACTION = eINSTANCE.getInteractionSpecification_Interaction();
		EReference INTERACTION_SPECIFICATION__GUARD = eINSTANCE.getInteractionSpecification_Guard();
		EReference INTERACTION_SPECIFICATION__UP_ACTION = eINSTANCE.getInteractionSpecification_UpAction();
		EReference INTERACTION_SPECIFICATION__DOWN_ACTION = eINSTANCE.getInteractionSpecification_DownAction();
		EClass INTERACTION = eINSTANCE.getInteraction();
		EReference INTERACTION__PORT = eINSTANCE.getInteraction_Port();
		EClass PART_ELEMENT_REFERENCE = eINSTANCE.getPartElementReference();
		EReference PART_ELEMENT_REFERENCE__TARGET_PART = eINSTANCE.getPartElementReference_TargetPart();
		EClass MULTIPLICITY_PATH = eINSTANCE.getMultiplicityPath();
		EClass PORT_PARAMETER = eINSTANCE.getPortParameter();
		EReference PORT_PARAMETER__CONNECTOR_TYPE = eINSTANCE.getPortParameter_ConnectorType();
		EClass CONDITIONAL_ACTUAL_PORT_PARAMETER = eINSTANCE.getConditionalActualPortParameter();
		EClass INSTANCE_PORT_REFERENCE = eINSTANCE.getInstancePortReference();
		EReference INSTANCE_PORT_REFERENCE__TARGET_INSTANCE = eINSTANCE.getInstancePortReference_TargetInstance();
	}

} //InteractionsPackage
