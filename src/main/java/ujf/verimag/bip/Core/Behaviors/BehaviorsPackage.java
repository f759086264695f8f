/*
 * Publishes the metadata of the Behaviors model: one accessor per model class returning its
 * EClass, and one per feature returning its EReference or EAttribute, plus the package name,
 * namespace URI and prefix. The shared instance in eINSTANCE comes from
 * BehaviorsPackageImpl.init(), which builds and links this metadata together with the sibling
 * packages it refers to. The nested Literals interface copies each accessor's result into a
 * constant, so code can name a class or feature directly. Feature accessors return entries of the
 * owning class's own feature list by position, so they depend on the creation order in the
 * implementation.
 */
package ujf.verimag.bip.Core.Behaviors;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model: a meta object for each class, feature and enumeration.
 */
public interface BehaviorsPackage extends EPackage {
	String eNAME = "Behaviors";

	/**
	 * Key under which the package is put into EPackage.Registry, and which
	 * BehaviorsPackageImpl.init() reads to find an already registered instance.
	 */
	String eNS_URI = "http:///ujf/verimag/bip/Core/Behaviors.ecore";

	String eNS_PREFIX = "ujf.verimag.bip.Core.Behaviors";

	/**
	 * Touching this constant runs BehaviorsPackageImpl.init(), which also obtains the eight
	 * sibling packages this metamodel refers to and runs both setup passes on all of them.
	 */
	BehaviorsPackage eINSTANCE = ujf.verimag.bip.Core.Behaviors.impl.BehaviorsPackageImpl.init();

	EClass getInternalPort();

	/**
	 * Reverse end of AtomType's internalPort containment; it is transient, so it is not saved but
	 * follows from the containment.
	 */
	EReference getInternalPort_AtomType();

	EClass getAtomType();

	/**
	 * Containment of at most one Behavior, paired with Behavior's atomType, so setting either side
	 * updates the other.
	 */
	EReference getAtomType_Behavior();

	EReference getAtomType_InternalVariable();

	EReference getAtomType_InternalPort();

	EClass getNamedElement();

	EAttribute getNamedElement_Name();

	EClass getBipType();

	/**
	 * Transient back reference to the owning Module, paired with that Module's bipType feature.
	 */
	EReference getBipType_Module();

	EReference getBipType_VariableParameter();

	EReference getBipType_Declaration();

	EClass getComponentType();

	EReference getComponentType_InterfacePort();

	EReference getComponentType_InterfaceVariable();

	EReference getComponentType_PriorityRule();

	EClass getPort();

	EReference getPort_Type();

	/**
	 * A plain list of InternalVariables that resolves proxies and does not contain them.
	 */
	EReference getPort_ExposedVariable();

	EClass getVariableParameter();

	EClass getVariable();

	EReference getVariable_Type();

	EClass getOpaqueDataType();

	EClass getParameterizedElement();

	EClass getPartType();

	EClass getInternalVariable();

	EReference getInternalVariable_InitialValue();

	EAttribute getInternalVariable_IsConstant();

	EAttribute getInternalVariable_IsExternal();

	/**
	 * Sits at position 5 of InternalVariable's own features, not 3, because two derived attributes
	 * that have no accessor here occupy positions 3 and 4.
	 */
	EReference getInternalVariable_AtomType();

	EClass getInterfacePort();

	EReference getInterfacePort_Target();

	EClass getPortType();

	EAttribute getPortType_Scope();

	EClass getInterfaceVariable();

	EReference getInterfaceVariable_Target();

	EClass getState();

	/**
	 * Incoming and outgoing are paired with Transition's destination and origin, so linking a
	 * transition on one side updates the other.
	 */
	EReference getState_Incoming();

	EReference getState_Outgoing();

	EClass getTransition();

	EReference getTransition_Trigger();

	EReference getTransition_Guard();

	EReference getTransition_Action();

	EReference getTransition_Origin();

	EReference getTransition_Destination();

	EReference getTransition_TimeConstraint();

	/**
	 * The only attribute among Transition's eight own features, at position 6, typed by a data
	 * type from the Time package.
	 */
	EAttribute getTransition_Urgency();

	EReference getTransition_ClockAction();

	EClass getBehavior();

	EReference getBehavior_AtomType();

	EClass getPetriNet();

	EReference getPetriNet_State();

	EReference getPetriNet_Transition();

	/**
	 * Unlike state, which contains its States, initialState only refers to States and resolves
	 * proxies.
	 */
	EReference getPetriNet_InitialState();

	EReference getPetriNet_Initialization();

	EReference getPetriNet_ClockAction();

	EClass getDataType();

	EClass getAction();

	EClass getExpression();

	EClass getSimpleVariableReference();

	EClass getSimplePortReference();

	/**
	 * Returns the factory the package was created with, cast to this model's factory type.
	 */
	BehaviorsFactory getBehaviorsFactory();

	/**
	 * Defines literals for the meta objects that represent each class, each feature of each class and
	 * each enum.
	 */
	interface Literals {
		/**
		 * Each constant is read from eINSTANCE when Literals is first used, so first use forces
		 * the whole metamodel to initialize; the values are the same objects the accessors return.
		 */
		EClass INTERNAL_PORT = eINSTANCE.getInternalPort();
		EReference INTERNAL_PORT__ATOM_TYPE = eINSTANCE.getInternalPort_AtomType();
		EClass ATOM_TYPE = eINSTANCE.getAtomType();
		EReference ATOM_TYPE__BEHAVIOR = eINSTANCE.getAtomType_Behavior();
		EReference ATOM_TYPE__INTERNAL_VARIABLE = eINSTANCE.getAtomType_InternalVariable();
		EReference ATOM_TYPE__INTERNAL_PORT = eINSTANCE.getAtomType_InternalPort();
		EClass NAMED_ELEMENT = eINSTANCE.getNamedElement();
		EAttribute NAMED_ELEMENT__NAME = eINSTANCE.getNamedElement_Name();
		EClass BIP_TYPE = eINSTANCE.getBipType();
		EReference BIP_TYPE__MODULE = eINSTANCE.getBipType_Module();
		EReference BIP_TYPE__VARIABLE_PARAMETER = eINSTANCE.getBipType_VariableParameter();
		EReference BIP_TYPE__DECLARATION = eINSTANCE.getBipType_Declaration();
		EClass COMPONENT_TYPE = eINSTANCE.getComponentType();
		EReference COMPONENT_TYPE__INTERFACE_PORT = eINSTANCE.getComponentType_InterfacePort();
		EReference COMPONENT_TYPE__INTERFACE_VARIABLE = eINSTANCE.getComponentType_InterfaceVariable();
		EReference COMPONENT_TYPE__PRIORITY_RULE = eINSTANCE.getComponentType_PriorityRule();
		EClass PORT = eINSTANCE.getPort();
		EReference PORT__TYPE = eINSTANCE.getPort_Type();
		EReference PORT__EXPOSED_VARIABLE = eINSTANCE.getPort_ExposedVariable();
		EClass VARIABLE_PARAMETER = eINSTANCE.getVariableParameter();
		EClass VARIABLE = eINSTANCE.getVariable();
		EReference VARIABLE__TYPE = eINSTANCE.getVariable_Type();
		EClass OPAQUE_DATA_TYPE = eINSTANCE.getOpaqueDataType();
		EClass PARAMETERIZED_ELEMENT = eINSTANCE.getParameterizedElement();
		EClass PART_TYPE = eINSTANCE.getPartType();
		EClass INTERNAL_VARIABLE = eINSTANCE.getInternalVariable();
		EReference INTERNAL_VARIABLE__INITIAL_VALUE = eINSTANCE.getInternalVariable_InitialValue();
		EAttribute INTERNAL_VARIABLE__IS_CONSTANT = eINSTANCE.getInternalVariable_IsConstant();
		EAttribute INTERNAL_VARIABLE__IS_EXTERNAL = eINSTANCE.getInternalVariable_IsExternal();
		EReference INTERNAL_VARIABLE__ATOM_TYPE = eINSTANCE.getInternalVariable_AtomType();
		EClass INTERFACE_PORT = eINSTANCE.getInterfacePort();
		EReference INTERFACE_PORT__TARGET = eINSTANCE.getInterfacePort_Target();
		EClass PORT_TYPE = eINSTANCE.getPortType();
		EAttribute PORT_TYPE__SCOPE = eINSTANCE.getPortType_Scope();
		EClass INTERFACE_VARIABLE = eINSTANCE.getInterfaceVariable();
		EReference INTERFACE_VARIABLE__TARGET = eINSTANCE.getInterfaceVariable_Target();
		EClass STATE = eINSTANCE.getState();
		EReference STATE__INCOMING = eINSTANCE.getState_Incoming();
		EReference STATE__OUTGOING = eINSTANCE.getState_Outgoing();
		EClass TRANSITION = eINSTANCE.getTransition();
		EReference TRANSITION__TRIGGER = eINSTANCE.getTransition_Trigger();
		EReference TRANSITION__GUARD = eINSTANCE.getTransition_Guard();
		EReference TRANSITION__ACTION = eINSTANCE.getTransition_Action();
		EReference TRANSITION__ORIGIN = eINSTANCE.getTransition_Origin();
		EReference TRANSITION__DESTINATION = eINSTANCE.getTransition_Destination();
		EReference TRANSITION__TIME_CONSTRAINT = eINSTANCE.getTransition_TimeConstraint();
		EAttribute TRANSITION__URGENCY = eINSTANCE.getTransition_Urgency();
		EReference TRANSITION__CLOCK_ACTION = eINSTANCE.getTransition_ClockAction();
		EClass BEHAVIOR = eINSTANCE.getBehavior();
		EReference BEHAVIOR__ATOM_TYPE = eINSTANCE.getBehavior_AtomType();
		EClass PETRI_NET = eINSTANCE.getPetriNet();
		EReference PETRI_NET__STATE = eINSTANCE.getPetriNet_State();
		EReference PETRI_NET__TRANSITION = eINSTANCE.getPetriNet_Transition();
		EReference PETRI_NET__INITIAL_STATE = eINSTANCE.getPetriNet_InitialState();
		EReference PETRI_NET__INITIALIZATION = eINSTANCE.getPetriNet_Initialization();
		EReference PETRI_NET__CLOCK_ACTION = eINSTANCE.getPetriNet_ClockAction();
		EClass DATA_TYPE = eINSTANCE.getDataType();
		EClass ACTION = eINSTANCE.getAction();
		EClass EXPRESSION = eINSTANCE.getExpression();
		EClass SIMPLE_VARIABLE_REFERENCE = eINSTANCE.getSimpleVariableReference();
		EClass SIMPLE_PORT_REFERENCE = eINSTANCE.getSimplePortReference();
	}

} //BehaviorsPackage
