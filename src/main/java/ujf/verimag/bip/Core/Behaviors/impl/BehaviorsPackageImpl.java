/*
 * Builds the runtime metadata of the Behaviors model and registers it. init() obtains this package
 * and its eight sibling packages, then runs createPackageContents on all nine, which makes the
 * EClass objects and their own features with fixed numeric IDs. Only afterwards does it run
 * initializePackageContents on all nine, which names them, links supertypes across packages and
 * sets each feature's type, bounds, opposite and flags. The passes are separate because
 * initialization refers to classes of other packages, which must already exist. The accessors
 * return these objects, fetching features by position in the owning class's own list, so creation
 * order and accessor indices must stay in step.
 */
package ujf.verimag.bip.Core.Behaviors.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

import ujf.verimag.bip.Core.ActionLanguage.Actions.ActionsPackage;
import ujf.verimag.bip.Core.ActionLanguage.Actions.impl.ActionsPackageImpl;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.ExpressionsPackage;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.impl.ExpressionsPackageImpl;
import ujf.verimag.bip.Core.Behaviors.Action;
import ujf.verimag.bip.Core.Behaviors.AtomType;
import ujf.verimag.bip.Core.Behaviors.Behavior;
import ujf.verimag.bip.Core.Behaviors.BehaviorsFactory;
import ujf.verimag.bip.Core.Behaviors.BehaviorsPackage;
import ujf.verimag.bip.Core.Behaviors.BipType;
import ujf.verimag.bip.Core.Behaviors.ComponentType;
import ujf.verimag.bip.Core.Behaviors.DataType;
import ujf.verimag.bip.Core.Behaviors.Expression;
import ujf.verimag.bip.Core.Behaviors.InterfacePort;
import ujf.verimag.bip.Core.Behaviors.InterfaceVariable;
import ujf.verimag.bip.Core.Behaviors.InternalPort;
import ujf.verimag.bip.Core.Behaviors.InternalVariable;
import ujf.verimag.bip.Core.Behaviors.NamedElement;
import ujf.verimag.bip.Core.Behaviors.OpaqueDataType;
import ujf.verimag.bip.Core.Behaviors.ParameterizedElement;
import ujf.verimag.bip.Core.Behaviors.PartType;
import ujf.verimag.bip.Core.Behaviors.PetriNet;
import ujf.verimag.bip.Core.Behaviors.Port;
import ujf.verimag.bip.Core.Behaviors.PortType;
import ujf.verimag.bip.Core.Behaviors.SimplePortReference;
import ujf.verimag.bip.Core.Behaviors.SimpleVariableReference;
import ujf.verimag.bip.Core.Behaviors.State;
import ujf.verimag.bip.Core.Behaviors.Transition;
import ujf.verimag.bip.Core.Behaviors.Variable;
import ujf.verimag.bip.Core.Behaviors.VariableParameter;
import ujf.verimag.bip.Core.Interactions.InteractionsPackage;
import ujf.verimag.bip.Core.Interactions.impl.InteractionsPackageImpl;
import ujf.verimag.bip.Core.Modules.ModulesPackage;
import ujf.verimag.bip.Core.Modules.impl.ModulesPackageImpl;
import ujf.verimag.bip.Core.PortExpressions.PortExpressionsPackage;
import ujf.verimag.bip.Core.PortExpressions.impl.PortExpressionsPackageImpl;
import ujf.verimag.bip.Core.Priorities.PrioritiesPackage;
import ujf.verimag.bip.Core.Priorities.impl.PrioritiesPackageImpl;
import ujf.verimag.bip.Extra.Time.TimePackage;
import ujf.verimag.bip.Extra.Time.impl.TimePackageImpl;
import ujf.verimag.bip.Extra.Traceability.TraceabilityPackage;
import ujf.verimag.bip.Extra.Traceability.impl.TraceabilityPackageImpl;

/**
 * An implementation of the model <b>Package</b>. All packages of the metamodel are created together,
 * since their classes extend and refer to each other.
 */
public class BehaviorsPackageImpl extends EPackageImpl implements BehaviorsPackage {
	/**
	 * Filled by createPackageContents; a getter that returns one of these returns null until that
	 * has run.
	 */
	private EClass internalPortEClass = null;
	private EClass atomTypeEClass = null;
	private EClass namedElementEClass = null;
	private EClass bipTypeEClass = null;
	private EClass componentTypeEClass = null;
	private EClass portEClass = null;
	private EClass variableParameterEClass = null;
	private EClass variableEClass = null;
	private EClass opaqueDataTypeEClass = null;
	private EClass parameterizedElementEClass = null;
	private EClass partTypeEClass = null;
	private EClass internalVariableEClass = null;
	private EClass interfacePortEClass = null;
	private EClass portTypeEClass = null;
	private EClass interfaceVariableEClass = null;
	private EClass stateEClass = null;
	private EClass transitionEClass = null;
	private EClass behaviorEClass = null;
	private EClass petriNetEClass = null;
	private EClass dataTypeEClass = null;
	private EClass actionEClass = null;
	private EClass expressionEClass = null;
	private EClass simpleVariableReferenceEClass = null;
	private EClass simplePortReferenceEClass = null;

	/**
	 * Private, so instances come only from init(); the namespace URI and the shared factory from
	 * BehaviorsFactory.eINSTANCE are handed to EPackageImpl.
	 */
	private BehaviorsPackageImpl() {
		super(eNS_URI, BehaviorsFactory.eINSTANCE);
	}

	/**
	 * Static guard for init(); once true, later calls just look the package up in the registry.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers and initializes the package and the packages it depends on.
	 */
	public static BehaviorsPackage init() {
		// This shortcut relies on the registration done at the end of the first full call.
		if (isInited) return (BehaviorsPackage)EPackage.Registry.INSTANCE.getEPackage(BehaviorsPackage.eNS_URI);

		Object registeredBehaviorsPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		// Reuses an instance already registered under the namespace URI if it is of this class;
		// any other registered entry, such as a descriptor, is ignored and a new instance is made.
		BehaviorsPackageImpl theBehaviorsPackage = registeredBehaviorsPackage instanceof BehaviorsPackageImpl ? (BehaviorsPackageImpl)registeredBehaviorsPackage : new BehaviorsPackageImpl();

		// Set before the sibling packages are obtained, since their setup may reach back to this
		// package; a re-entrant call then takes the shortcut above instead of creating a second
		// instance.
		isInited = true;

		Object registeredInteractions = EPackage.Registry.INSTANCE.getEPackage(InteractionsPackage.eNS_URI);
		// Each sibling is taken from the registry if its implementation is already there, and
		// otherwise through its own eINSTANCE constant.
		InteractionsPackageImpl theInteractionsPackage = (InteractionsPackageImpl)(registeredInteractions instanceof InteractionsPackageImpl ? registeredInteractions : InteractionsPackage.eINSTANCE);
		Object registeredPortExpressions = EPackage.Registry.INSTANCE.getEPackage(PortExpressionsPackage.eNS_URI);
		PortExpressionsPackageImpl thePortExpressionsPackage = (PortExpressionsPackageImpl)(registeredPortExpressions instanceof PortExpressionsPackageImpl ? registeredPortExpressions : PortExpressionsPackage.eINSTANCE);
		Object registeredPriorities = EPackage.Registry.INSTANCE.getEPackage(PrioritiesPackage.eNS_URI);
		PrioritiesPackageImpl thePrioritiesPackage = (PrioritiesPackageImpl)(registeredPriorities instanceof PrioritiesPackageImpl ? registeredPriorities : PrioritiesPackage.eINSTANCE);
		Object registeredModules = EPackage.Registry.INSTANCE.getEPackage(ModulesPackage.eNS_URI);
		ModulesPackageImpl theModulesPackage = (ModulesPackageImpl)(registeredModules instanceof ModulesPackageImpl ? registeredModules : ModulesPackage.eINSTANCE);
		Object registeredActions = EPackage.Registry.INSTANCE.getEPackage(ActionsPackage.eNS_URI);
		ActionsPackageImpl theActionsPackage = (ActionsPackageImpl)(registeredActions instanceof ActionsPackageImpl ? registeredActions : ActionsPackage.eINSTANCE);
		Object registeredExpressions = EPackage.Registry.INSTANCE.getEPackage(ExpressionsPackage.eNS_URI);
		ExpressionsPackageImpl theExpressionsPackage = (ExpressionsPackageImpl)(registeredExpressions instanceof ExpressionsPackageImpl ? registeredExpressions : ExpressionsPackage.eINSTANCE);
		Object registeredTime = EPackage.Registry.INSTANCE.getEPackage(TimePackage.eNS_URI);
		TimePackageImpl theTimePackage = (TimePackageImpl)(registeredTime instanceof TimePackageImpl ? registeredTime : TimePackage.eINSTANCE);
		Object registeredTraceability = EPackage.Registry.INSTANCE.getEPackage(TraceabilityPackage.eNS_URI);
		TraceabilityPackageImpl theTraceabilityPackage = (TraceabilityPackageImpl)(registeredTraceability instanceof TraceabilityPackageImpl ? registeredTraceability : TraceabilityPackage.eINSTANCE);

		// First pass: each package creates its classes and features before any package is
		// initialized, because initialization sets supertypes and feature types that live in other
		// packages.
		theBehaviorsPackage.createPackageContents();
		theInteractionsPackage.createPackageContents();
		thePortExpressionsPackage.createPackageContents();
		thePrioritiesPackage.createPackageContents();
		theModulesPackage.createPackageContents();
		theActionsPackage.createPackageContents();
		theExpressionsPackage.createPackageContents();
		theTimePackage.createPackageContents();
		theTraceabilityPackage.createPackageContents();

		// Second pass, in the same order; each call is guarded by its own flag, so a package
		// reached twice is set up once.
		theBehaviorsPackage.initializePackageContents();
		theInteractionsPackage.initializePackageContents();
		thePortExpressionsPackage.initializePackageContents();
		thePrioritiesPackage.initializePackageContents();
		theModulesPackage.initializePackageContents();
		theActionsPackage.initializePackageContents();
		theExpressionsPackage.initializePackageContents();
		theTimePackage.initializePackageContents();
		theTraceabilityPackage.initializePackageContents();

		// Marks this package's metadata as complete; the sibling packages are not frozen by this
		// call.
		theBehaviorsPackage.freeze();

		// Registered last, once complete, under the same key the shortcut at the top reads.
		EPackage.Registry.INSTANCE.put(BehaviorsPackage.eNS_URI, theBehaviorsPackage);
		return theBehaviorsPackage;
	}

	@Override
	public EClass getInternalPort() {
		return internalPortEClass;
	}

	@Override
	public EReference getInternalPort_AtomType() {
		// Features are read by position in the class's own list, which follows the call order in
		// createPackageContents; InternalPort has one own feature, at position 0.
		return (EReference)internalPortEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getAtomType() {
		return atomTypeEClass;
	}

	@Override
	public EReference getAtomType_Behavior() {
		// AtomType's own features are behavior, internalVariable and internalPort at positions 0,
		// 1 and 2, created with IDs 11, 12 and 13.
		return (EReference)atomTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getAtomType_InternalVariable() {
		return (EReference)atomTypeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getAtomType_InternalPort() {
		return (EReference)atomTypeEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getNamedElement() {
		return namedElementEClass;
	}

	@Override
	public EAttribute getNamedElement_Name() {
		// NamedElement has no supertype, so name is both position 0 and ID 0.
		return (EAttribute)namedElementEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getBipType() {
		return bipTypeEClass;
	}

	@Override
	public EReference getBipType_Module() {
		// Module, variableParameter and declaration are BipType's positions 0 to 2 and IDs 1 to 3,
		// after the inherited name with ID 0.
		return (EReference)bipTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getBipType_VariableParameter() {
		return (EReference)bipTypeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getBipType_Declaration() {
		return (EReference)bipTypeEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getComponentType() {
		return componentTypeEClass;
	}

	@Override
	public EReference getComponentType_InterfacePort() {
		// ComponentType's three references sit at positions 0 to 2 but carry IDs 7 to 9.
		return (EReference)componentTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getComponentType_InterfaceVariable() {
		return (EReference)componentTypeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getComponentType_PriorityRule() {
		return (EReference)componentTypeEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getPort() {
		return portEClass;
	}

	@Override
	public EReference getPort_Type() {
		// Port's type and exposedVariable are positions 0 and 1, IDs 1 and 2.
		return (EReference)portEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getPort_ExposedVariable() {
		return (EReference)portEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getVariableParameter() {
		return variableParameterEClass;
	}

	@Override
	public EClass getVariable() {
		return variableEClass;
	}

	@Override
	public EReference getVariable_Type() {
		// Variable's only own feature, position 0 and ID 1, after the inherited name.
		return (EReference)variableEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getOpaqueDataType() {
		return opaqueDataTypeEClass;
	}

	@Override
	public EClass getParameterizedElement() {
		return parameterizedElementEClass;
	}

	@Override
	public EClass getPartType() {
		return partTypeEClass;
	}

	@Override
	public EClass getInternalVariable() {
		return internalVariableEClass;
	}

	@Override
	public EReference getInternalVariable_InitialValue() {
		// initialValue is InternalVariable's first own feature, ID 2.
		return (EReference)internalVariableEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getInternalVariable_IsConstant() {
		return (EAttribute)internalVariableEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getInternalVariable_IsExternal() {
		return (EAttribute)internalVariableEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getInternalVariable_AtomType() {
		// Position 5, not 3: InternalVariable creates initialValue, isConstant, isExternal, two
		// attributes with no accessor, then atomType, so IDs 2 to 7 map to positions 0 to 5.
		return (EReference)internalVariableEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EClass getInterfacePort() {
		return interfacePortEClass;
	}

	@Override
	public EReference getInterfacePort_Target() {
		return (EReference)interfacePortEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getPortType() {
		return portTypeEClass;
	}

	@Override
	public EAttribute getPortType_Scope() {
		// PortType's scope is position 0 and ID 4, after BipType's IDs 0 to 3.
		return (EAttribute)portTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getInterfaceVariable() {
		return interfaceVariableEClass;
	}

	@Override
	public EReference getInterfaceVariable_Target() {
		return (EReference)interfaceVariableEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getState() {
		return stateEClass;
	}

	@Override
	public EReference getState_Incoming() {
		return (EReference)stateEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getState_Outgoing() {
		return (EReference)stateEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getTransition() {
		return transitionEClass;
	}

	@Override
	public EReference getTransition_Trigger() {
		// Transition's own features run from trigger at position 0 and ID 1 to clockAction at
		// position 7 and ID 8.
		return (EReference)transitionEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getTransition_Guard() {
		return (EReference)transitionEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getTransition_Action() {
		return (EReference)transitionEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getTransition_Origin() {
		return (EReference)transitionEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getTransition_Destination() {
		return (EReference)transitionEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EReference getTransition_TimeConstraint() {
		return (EReference)transitionEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getTransition_Urgency() {
		// Urgency is position 6 and ID 7, the only attribute in Transition's list, hence the
		// EAttribute cast.
		return (EAttribute)transitionEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EReference getTransition_ClockAction() {
		return (EReference)transitionEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EClass getBehavior() {
		return behaviorEClass;
	}

	@Override
	public EReference getBehavior_AtomType() {
		// Behavior has no supertype, so its single feature takes both position 0 and ID 0, the ID
		// BehaviorImpl uses for its container.
		return (EReference)behaviorEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getPetriNet() {
		return petriNetEClass;
	}

	@Override
	public EReference getPetriNet_State() {
		return (EReference)petriNetEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getPetriNet_Transition() {
		return (EReference)petriNetEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getPetriNet_InitialState() {
		return (EReference)petriNetEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getPetriNet_Initialization() {
		return (EReference)petriNetEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getPetriNet_ClockAction() {
		// PetriNet's fifth own feature, position 4 and ID 5.
		return (EReference)petriNetEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EClass getDataType() {
		return dataTypeEClass;
	}

	@Override
	public EClass getAction() {
		return actionEClass;
	}

	@Override
	public EClass getExpression() {
		return expressionEClass;
	}

	@Override
	public EClass getSimpleVariableReference() {
		return simpleVariableReferenceEClass;
	}

	@Override
	public EClass getSimplePortReference() {
		return simplePortReferenceEClass;
	}

	@Override
	public BehaviorsFactory getBehaviorsFactory() {
		// Returns the factory given to the constructor, cast back to this model's factory
		// interface.
		return (BehaviorsFactory)getEFactoryInstance();
	}

	/**
	 * Guard that makes createPackageContents run at most once per instance.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. Classifier and feature ids are given in order.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Class IDs run 0 to 23 in this order, and a feature's ID counts the features it inherits
		// first: InternalPort's atomType gets 3 after Port's name 0, type 1 and exposedVariable 2.
		internalPortEClass = createEClass(0);
		createEReference(internalPortEClass, 3);
		atomTypeEClass = createEClass(1);
		// AtomType's IDs start at 11; 11 is the behavior containment ID that BehaviorImpl passes
		// to eInverseAdd and eInverseRemove.
		createEReference(atomTypeEClass, 11);
		createEReference(atomTypeEClass, 12);
		createEReference(atomTypeEClass, 13);
		namedElementEClass = createEClass(2);
		createEAttribute(namedElementEClass, 0);
		bipTypeEClass = createEClass(3);
		// BipType's IDs 1 to 3 follow the inherited name at 0.
		createEReference(bipTypeEClass, 1);
		createEReference(bipTypeEClass, 2);
		createEReference(bipTypeEClass, 3);
		componentTypeEClass = createEClass(4);
		// ComponentType gets 7 to 9 after BipType's 0 to 3 and PartType's 4 to 6.
		createEReference(componentTypeEClass, 7);
		createEReference(componentTypeEClass, 8);
		createEReference(componentTypeEClass, 9);
		portEClass = createEClass(5);
		createEReference(portEClass, 1);
		createEReference(portEClass, 2);
		variableParameterEClass = createEClass(6);
		variableEClass = createEClass(7);
		createEReference(variableEClass, 1);
		opaqueDataTypeEClass = createEClass(8);
		parameterizedElementEClass = createEClass(9);
		partTypeEClass = createEClass(10);
		// PartType's three attributes take IDs 4 to 6 and are reached only by position in
		// initializePackageContents.
		createEAttribute(partTypeEClass, 4);
		createEAttribute(partTypeEClass, 5);
		createEAttribute(partTypeEClass, 6);
		internalVariableEClass = createEClass(11);
		// InternalVariable inherits name 0 and type 1 from Variable, so its six features take IDs
		// 2 to 7.
		createEReference(internalVariableEClass, 2);
		createEAttribute(internalVariableEClass, 3);
		createEAttribute(internalVariableEClass, 4);
		createEAttribute(internalVariableEClass, 5);
		createEAttribute(internalVariableEClass, 6);
		createEReference(internalVariableEClass, 7);
		interfacePortEClass = createEClass(12);
		// InterfacePort, like InternalPort, inherits Port's three features, so its target is ID 3.
		createEReference(interfacePortEClass, 3);
		portTypeEClass = createEClass(13);
		createEAttribute(portTypeEClass, 4);
		interfaceVariableEClass = createEClass(14);
		createEReference(interfaceVariableEClass, 2);
		stateEClass = createEClass(15);
		// State inherits only name, so incoming and outgoing are IDs 1 and 2.
		createEReference(stateEClass, 1);
		createEReference(stateEClass, 2);
		transitionEClass = createEClass(16);
		createEReference(transitionEClass, 1);
		createEReference(transitionEClass, 2);
		createEReference(transitionEClass, 3);
		createEReference(transitionEClass, 4);
		createEReference(transitionEClass, 5);
		createEReference(transitionEClass, 6);
		createEAttribute(transitionEClass, 7);
		createEReference(transitionEClass, 8);
		behaviorEClass = createEClass(17);
		// ID 0 for atomType, matching the container feature ID used throughout BehaviorImpl.
		createEReference(behaviorEClass, 0);
		petriNetEClass = createEClass(18);
		// PetriNet inherits atomType 0 from Behavior, so its five features take IDs 1 to 5.
		createEReference(petriNetEClass, 1);
		createEReference(petriNetEClass, 2);
		createEReference(petriNetEClass, 3);
		createEReference(petriNetEClass, 4);
		createEReference(petriNetEClass, 5);
		dataTypeEClass = createEClass(19);
		actionEClass = createEClass(20);
		expressionEClass = createEClass(21);
		// The last classes have no own features; SimpleVariableReference and SimplePortReference
		// get their supertypes from other packages during initialization.
		simpleVariableReferenceEClass = createEClass(22);
		simplePortReferenceEClass = createEClass(23);
	}

	/**
	 * Run-once guard, like isCreated.
	 */
	private boolean isInitialized = false;

	/**
	 * Completes the initialization of the package and its meta-model.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Sibling packages are fetched from the global registry by namespace URI and cast; they
		// supply supertypes and feature types below.
		InteractionsPackage theInteractionsPackage = (InteractionsPackage)EPackage.Registry.INSTANCE.getEPackage(InteractionsPackage.eNS_URI);
		PortExpressionsPackage thePortExpressionsPackage = (PortExpressionsPackage)EPackage.Registry.INSTANCE.getEPackage(PortExpressionsPackage.eNS_URI);
		PrioritiesPackage thePrioritiesPackage = (PrioritiesPackage)EPackage.Registry.INSTANCE.getEPackage(PrioritiesPackage.eNS_URI);
		ModulesPackage theModulesPackage = (ModulesPackage)EPackage.Registry.INSTANCE.getEPackage(ModulesPackage.eNS_URI);
		ActionsPackage theActionsPackage = (ActionsPackage)EPackage.Registry.INSTANCE.getEPackage(ActionsPackage.eNS_URI);
		ExpressionsPackage theExpressionsPackage = (ExpressionsPackage)EPackage.Registry.INSTANCE.getEPackage(ExpressionsPackage.eNS_URI);
		TimePackage theTimePackage = (TimePackage)EPackage.Registry.INSTANCE.getEPackage(TimePackage.eNS_URI);
		TraceabilityPackage theTraceabilityPackage = (TraceabilityPackage)EPackage.Registry.INSTANCE.getEPackage(TraceabilityPackage.eNS_URI);

		// Supertypes are added before any initEClass call; where a class has several, as AtomType
		// and BipType do, their order fixes the order of inherited features, so it must match the
		// feature IDs chosen in createPackageContents.
		internalPortEClass.getESuperTypes().add(this.getPort());
		atomTypeEClass.getESuperTypes().add(this.getComponentType());
		// ClockedElement comes from the Time package, one reason the create pass of every package
		// precedes this one.
		atomTypeEClass.getESuperTypes().add(theTimePackage.getClockedElement());
		bipTypeEClass.getESuperTypes().add(this.getNamedElement());
		bipTypeEClass.getESuperTypes().add(this.getParameterizedElement());
		bipTypeEClass.getESuperTypes().add(theTraceabilityPackage.getTraceableElement());
		componentTypeEClass.getESuperTypes().add(this.getPartType());
		portEClass.getESuperTypes().add(this.getNamedElement());
		variableParameterEClass.getESuperTypes().add(this.getVariable());
		variableEClass.getESuperTypes().add(this.getNamedElement());
		opaqueDataTypeEClass.getESuperTypes().add(this.getDataType());
		partTypeEClass.getESuperTypes().add(this.getBipType());
		internalVariableEClass.getESuperTypes().add(this.getVariable());
		interfacePortEClass.getESuperTypes().add(this.getPort());
		portTypeEClass.getESuperTypes().add(this.getBipType());
		interfaceVariableEClass.getESuperTypes().add(this.getVariable());
		stateEClass.getESuperTypes().add(this.getNamedElement());
		transitionEClass.getESuperTypes().add(this.getNamedElement());
		petriNetEClass.getESuperTypes().add(this.getBehavior());
		dataTypeEClass.getESuperTypes().add(this.getBipType());
		expressionEClass.getESuperTypes().add(this.getAction());
		// Both reference classes extend types from other packages, which is why they have no own
		// features here.
		simpleVariableReferenceEClass.getESuperTypes().add(theExpressionsPackage.getVariableReference());
		simplePortReferenceEClass.getESuperTypes().add(thePortExpressionsPackage.getPortReference());

		// Each initEClass binds an EClass to its Java interface, name and abstract and interface
		// flags; each following init call sets a feature's type, opposite, name, default, lower
		// and upper bound, where -1 means unbounded, and its storage flags.
		initEClass(internalPortEClass, InternalPort.class, "InternalPort", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Transient, non-resolving back end of AtomType.internalPort; it is not saved and the pair
		// keeps both sides consistent.
		initEReference(getInternalPort_AtomType(), this.getAtomType(), this.getAtomType_InternalPort(), "atomType", null, 0, 1, InternalPort.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(atomTypeEClass, AtomType.class, "AtomType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Composite with Behavior.atomType as opposite, so a Behavior is owned by at most one
		// AtomType and reaches it through its container.
		initEReference(getAtomType_Behavior(), this.getBehavior(), this.getBehavior_AtomType(), "behavior", null, 0, 1, AtomType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound -1: any number of contained InternalVariables, each pointing back through
		// its transient atomType.
		initEReference(getAtomType_InternalVariable(), this.getInternalVariable(), this.getInternalVariable_AtomType(), "internalVariable", null, 0, -1, AtomType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAtomType_InternalPort(), this.getInternalPort(), this.getInternalPort_AtomType(), "internalPort", null, 0, -1, AtomType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(namedElementEClass, NamedElement.class, "NamedElement", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// A plain string name, optional and not marked as an ID.
		initEAttribute(getNamedElement_Name(), ecorePackage.getEString(), "name", null, 0, 1, NamedElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(bipTypeEClass, BipType.class, "BipType", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Transient link to the owning Module, paired with Module's bipType feature from the
		// Modules package.
		initEReference(getBipType_Module(), theModulesPackage.getModule(), theModulesPackage.getModule_BipType(), "module", null, 0, 1, BipType.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A null opposite makes this a one-way containment: the parameter has no feature pointing
		// back to its BipType.
		initEReference(getBipType_VariableParameter(), this.getVariableParameter(), null, "variableParameter", null, 0, -1, BipType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getBipType_Declaration(), theModulesPackage.getDeclaration(), null, "declaration", null, 0, -1, BipType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(componentTypeEClass, ComponentType.class, "ComponentType", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getComponentType_InterfacePort(), this.getInterfacePort(), null, "interfacePort", null, 0, -1, ComponentType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getComponentType_InterfaceVariable(), this.getInterfaceVariable(), null, "interfaceVariable", null, 0, -1, ComponentType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getComponentType_PriorityRule(), thePrioritiesPackage.getPriorityRule(), null, "priorityRule", null, 0, -1, ComponentType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(portEClass, Port.class, "Port", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Non-containment and proxy-resolving, so the PortType may live in another resource and is
		// resolved on access.
		initEReference(getPort_Type(), this.getPortType(), null, "type", null, 0, 1, Port.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPort_ExposedVariable(), this.getInternalVariable(), null, "exposedVariable", null, 0, -1, Port.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// VariableParameter adds nothing to Variable but is concrete, so BehaviorsFactory can
		// create it.
		initEClass(variableParameterEClass, VariableParameter.class, "VariableParameter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEClass(variableEClass, Variable.class, "Variable", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getVariable_Type(), this.getDataType(), null, "type", null, 0, 1, Variable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(opaqueDataTypeEClass, OpaqueDataType.class, "OpaqueDataType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Both abstract and interface, so it has no instances and no storage of its own; it
		// declares no features.
		initEClass(parameterizedElementEClass, ParameterizedElement.class, "ParameterizedElement", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEClass(partTypeEClass, PartType.class, "PartType", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// These three PartType attributes are transient, volatile, derived and not changeable, so
		// they are not stored or saved; they are fetched by position because the package has no
		// accessor for them.
		initEAttribute((EAttribute)partTypeEClass.getEStructuralFeatures().get(0), ecorePackage.getEString(), "reserved4", null, 0, 1, PartType.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute((EAttribute)partTypeEClass.getEStructuralFeatures().get(1), ecorePackage.getEString(), "reserved5", null, 0, 1, PartType.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute((EAttribute)partTypeEClass.getEStructuralFeatures().get(2), ecorePackage.getEString(), "reserved6", null, 0, 1, PartType.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEClass(internalVariableEClass, InternalVariable.class, "InternalVariable", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getInternalVariable_InitialValue(), this.getExpression(), null, "initialValue", null, 0, 1, InternalVariable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Both flags default to the literal false, so an unset flag reads as false.
		initEAttribute(getInternalVariable_IsConstant(), ecorePackage.getEBoolean(), "isConstant", "false", 0, 1, InternalVariable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInternalVariable_IsExternal(), ecorePackage.getEBoolean(), "isExternal", "false", 0, 1, InternalVariable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Positions 3 and 4 hold the same kind of derived, read-only attributes as PartType's.
		initEAttribute((EAttribute)internalVariableEClass.getEStructuralFeatures().get(3), ecorePackage.getEString(), "reserved5", null, 0, 1, InternalVariable.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute((EAttribute)internalVariableEClass.getEStructuralFeatures().get(4), ecorePackage.getEString(), "reserved6", null, 0, 1, InternalVariable.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		// Position 5, the transient back end of AtomType.internalVariable.
		initEReference(getInternalVariable_AtomType(), this.getAtomType(), this.getAtomType_InternalVariable(), "atomType", null, 0, 1, InternalVariable.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(interfacePortEClass, InterfacePort.class, "InterfacePort", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The port contains its target PortReference, typed from the PortExpressions package.
		initEReference(getInterfacePort_Target(), thePortExpressionsPackage.getPortReference(), null, "target", null, 0, 1, InterfacePort.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(portTypeEClass, PortType.class, "PortType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPortType_Scope(), ecorePackage.getEString(), "scope", null, 0, 1, PortType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(interfaceVariableEClass, InterfaceVariable.class, "InterfaceVariable", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Likewise an InterfaceVariable contains its target VariableReference from the Expressions
		// package.
		initEReference(getInterfaceVariable_Target(), theExpressionsPackage.getVariableReference(), null, "target", null, 0, 1, InterfaceVariable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(stateEClass, State.class, "State", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// State.incoming pairs with Transition.destination and State.outgoing with
		// Transition.origin; both sides are unbounded and non-containment, so adding a state to a
		// transition's origin also adds the transition to that state's outgoing.
		initEReference(getState_Incoming(), this.getTransition(), this.getTransition_Destination(), "incoming", null, 0, -1, State.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getState_Outgoing(), this.getTransition(), this.getTransition_Origin(), "outgoing", null, 0, -1, State.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(transitionEClass, Transition.class, "Transition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// A transition contains its trigger, guard, action and time constraint, at most one of
		// each.
		initEReference(getTransition_Trigger(), this.getSimplePortReference(), null, "trigger", null, 0, 1, Transition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getTransition_Guard(), this.getExpression(), null, "guard", null, 0, 1, Transition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getTransition_Action(), this.getAction(), null, "action", null, 0, 1, Transition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Origin and destination are unbounded, so one transition may leave or enter several
		// states.
		initEReference(getTransition_Origin(), this.getState(), this.getState_Outgoing(), "origin", null, 0, -1, Transition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getTransition_Destination(), this.getState(), this.getState_Incoming(), "destination", null, 0, -1, Transition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getTransition_TimeConstraint(), theTimePackage.getTimeConstraint(), null, "timeConstraint", null, 0, 1, Transition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Urgency's type is a data type from the Time package rather than a class, which is why
		// this feature is an attribute.
		initEAttribute(getTransition_Urgency(), theTimePackage.getUrgency(), "urgency", null, 0, 1, Transition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getTransition_ClockAction(), theTimePackage.getClockAction(), null, "clockAction", null, 0, -1, Transition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(behaviorEClass, Behavior.class, "Behavior", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Opposite of AtomType.behavior; transient, so it follows from the containment rather than
		// being saved.
		initEReference(getBehavior_AtomType(), this.getAtomType(), this.getAtomType_Behavior(), "atomType", null, 0, 1, Behavior.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(petriNetEClass, PetriNet.class, "PetriNet", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// A PetriNet contains its states and transitions; initialState below only refers to states
		// and resolves proxies.
		initEReference(getPetriNet_State(), this.getState(), null, "state", null, 0, -1, PetriNet.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPetriNet_Transition(), this.getTransition(), null, "transition", null, 0, -1, PetriNet.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPetriNet_InitialState(), this.getState(), null, "initialState", null, 0, -1, PetriNet.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// At most one contained initialization Action.
		initEReference(getPetriNet_Initialization(), this.getAction(), null, "initialization", null, 0, 1, PetriNet.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPetriNet_ClockAction(), theTimePackage.getClockAction(), null, "clockAction", null, 0, -1, PetriNet.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(dataTypeEClass, DataType.class, "DataType", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Action and Expression are abstract, so BehaviorsFactory has no create method for them.
		initEClass(actionEClass, Action.class, "Action", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEClass(expressionEClass, Expression.class, "Expression", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEClass(simpleVariableReferenceEClass, SimpleVariableReference.class, "SimpleVariableReference", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEClass(simplePortReferenceEClass, SimplePortReference.class, "SimplePortReference", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Wraps the finished package in a resource under its namespace URI, so references to these
		// classes can point into it.
		createResource(eNS_URI);
	}

} //BehaviorsPackageImpl
