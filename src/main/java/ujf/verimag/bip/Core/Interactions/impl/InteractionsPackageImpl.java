/*
 * Builds the Ecore metamodel for the Interactions classes and registers it. init() picks this
 * package and eight sibling packages from the registry, or from their eINSTANCE, then runs
 * createPackageContents on all of them before initializePackageContents on any of them. The order
 * matters because initialization sets supertypes and reference types drawn from the siblings, so
 * those classes must already exist. The getters hand out the stored EClass objects, or a feature
 * taken by its position in the class's own feature list, which only works if that position matches
 * the creation order in createPackageContents. The isInited, isCreated and isInitialized flags
 * make each phase run once. At the end only this package is frozen and put in the registry.
 */
package ujf.verimag.bip.Core.Interactions.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

import ujf.verimag.bip.Core.ActionLanguage.Actions.ActionsPackage;
import ujf.verimag.bip.Core.ActionLanguage.Actions.impl.ActionsPackageImpl;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.ExpressionsPackage;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.impl.ExpressionsPackageImpl;
import ujf.verimag.bip.Core.Behaviors.BehaviorsPackage;
import ujf.verimag.bip.Core.Behaviors.impl.BehaviorsPackageImpl;
import ujf.verimag.bip.Core.Interactions.ActualPortParameter;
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
import ujf.verimag.bip.Core.Interactions.MultiplicityElement;
import ujf.verimag.bip.Core.Interactions.MultiplicityPath;
import ujf.verimag.bip.Core.Interactions.Part;
import ujf.verimag.bip.Core.Interactions.PartElementReference;
import ujf.verimag.bip.Core.Interactions.PortParameter;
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
public class InteractionsPackageImpl extends EPackageImpl implements InteractionsPackage {
	/**
	 * Each of these fields stays null until createPackageContents runs, so any getter called
	 * before then returns null or throws a NullPointerException.
	 */
	private EClass componentEClass = null;
	private EClass partEClass = null;
	private EClass multiplicityElementEClass = null;
	private EClass compoundTypeEClass = null;
	private EClass connectorEClass = null;
	private EClass actualPortParameterEClass = null;
	private EClass connectorTypeEClass = null;
	private EClass interactionSpecificationEClass = null;
	private EClass interactionEClass = null;
	private EClass partElementReferenceEClass = null;
	private EClass multiplicityPathEClass = null;
	private EClass portParameterEClass = null;
	private EClass conditionalActualPortParameterEClass = null;
	private EClass instancePortReferenceEClass = null;

	private InteractionsPackageImpl() {
		// Passes the namespace URI and the factory singleton to EPackageImpl; the private
		// constructor is called only from init.
		super(eNS_URI, InteractionsFactory.eINSTANCE);
	}

	/**
	 * Static guard so that init builds and initializes the package at most once per class loader.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers and initializes the package and the packages it depends on.
	 */
	public static InteractionsPackage init() {
		// A repeat call, including a nested one made while sibling packages are being set up,
		// returns whatever the registry holds under eNS_URI and does not build a second instance.
		if (isInited) return (InteractionsPackage)EPackage.Registry.INSTANCE.getEPackage(InteractionsPackage.eNS_URI);

		Object registeredInteractionsPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		// A registry entry that is not an InteractionsPackageImpl, such as a descriptor, is
		// ignored and a new instance is constructed.
		InteractionsPackageImpl theInteractionsPackage = registeredInteractionsPackage instanceof InteractionsPackageImpl ? (InteractionsPackageImpl)registeredInteractionsPackage : new InteractionsPackageImpl();

		// Set before any sibling package is touched, so a nested call to init through a sibling's
		// eINSTANCE stops at the early return above.
		isInited = true;

		Object registeredBehaviors = EPackage.Registry.INSTANCE.getEPackage(BehaviorsPackage.eNS_URI);
		// Each sibling is taken from the registry when it is already its implementation class, and
		// otherwise from its eINSTANCE; the cast to the Impl type requires that eINSTANCE to be
		// that class.
		BehaviorsPackageImpl theBehaviorsPackage = (BehaviorsPackageImpl)(registeredBehaviors instanceof BehaviorsPackageImpl ? registeredBehaviors : BehaviorsPackage.eINSTANCE);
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

		// First phase: every package creates its bare classes and features, so the second phase
		// can refer to classes in any of them, such as the Behaviors NamedElement used as a
		// supertype here.
		theInteractionsPackage.createPackageContents();
		theBehaviorsPackage.createPackageContents();
		thePortExpressionsPackage.createPackageContents();
		thePrioritiesPackage.createPackageContents();
		theModulesPackage.createPackageContents();
		theActionsPackage.createPackageContents();
		theExpressionsPackage.createPackageContents();
		theTimePackage.createPackageContents();
		theTraceabilityPackage.createPackageContents();

		// Second phase: supertypes, types, bounds and names are set only now that all the classes
		// exist; the isInitialized flag on each package prevents a second run.
		theInteractionsPackage.initializePackageContents();
		theBehaviorsPackage.initializePackageContents();
		thePortExpressionsPackage.initializePackageContents();
		thePrioritiesPackage.initializePackageContents();
		theModulesPackage.initializePackageContents();
		theActionsPackage.initializePackageContents();
		theExpressionsPackage.initializePackageContents();
		theTimePackage.initializePackageContents();
		theTraceabilityPackage.initializePackageContents();

		// Only this package is frozen here; the siblings are left as they were set up.
		theInteractionsPackage.freeze();

		// Registered under its namespace URI, which is what the early return at the top of init
		// reads.
		EPackage.Registry.INSTANCE.put(InteractionsPackage.eNS_URI, theInteractionsPackage);
		return theInteractionsPackage;
	}

	@Override
	public EClass getComponent() {
		return componentEClass;
	}

	@Override
	public EReference getComponent_Type() {
		// Position 0 is the first reference created for Component, whose feature ID is 1; feature
		// IDs count inherited features, while the list index counts only Component's own, so 0
		// here means ID 1.
		return (EReference)componentEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getComponent_ActualData() {
		// Position 1 holds feature ID 2, the second reference created for Component.
		return (EReference)componentEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getPart() {
		return partEClass;
	}

	@Override
	public EClass getMultiplicityElement() {
		return multiplicityElementEClass;
	}

	@Override
	public EClass getCompoundType() {
		return compoundTypeEClass;
	}

	@Override
	public EReference getCompoundType_Subcomponent() {
		// CompoundType's own references were created with IDs 10 and 11, and they sit at positions
		// 0 and 1 of its own list.
		return (EReference)compoundTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getCompoundType_Connector() {
		return (EReference)compoundTypeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getConnector() {
		return connectorEClass;
	}

	@Override
	public EReference getConnector_Type() {
		// Connector's own features were created with IDs 1 and 2; this is position 0, ID 1.
		return (EReference)connectorEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getConnector_ActualPort() {
		return (EReference)connectorEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getActualPortParameter() {
		return actualPortParameterEClass;
	}

	@Override
	public EClass getConnectorType() {
		return connectorTypeEClass;
	}

	@Override
	public EReference getConnectorType_Definition() {
		// ConnectorType's references were created with IDs 7 to 11, which map to positions 0 to 4
		// in the same order; adding or reordering a feature shifts every getter below.
		return (EReference)connectorTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getConnectorType_InteractionSpecification() {
		return (EReference)connectorTypeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getConnectorType_InternalVariable() {
		return (EReference)connectorTypeEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getConnectorType_ExportedPort() {
		return (EReference)connectorTypeEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getConnectorType_PortParameter() {
		// Position 4 holds feature ID 11, the containment side of the pair whose other end is
		// PortParameter.connectorType.
		return (EReference)connectorTypeEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EClass getInteractionSpecification() {
		return interactionSpecificationEClass;
	}

	@Override
	public EReference getInteractionSpecification_Interaction() {
		// InteractionSpecification's four references were created with IDs 0 to 3 at positions 0
		// to 3.
		return (EReference)interactionSpecificationEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getInteractionSpecification_Guard() {
		return (EReference)interactionSpecificationEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getInteractionSpecification_UpAction() {
		return (EReference)interactionSpecificationEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getInteractionSpecification_DownAction() {
		return (EReference)interactionSpecificationEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getInteraction() {
		return interactionEClass;
	}

	@Override
	public EReference getInteraction_Port() {
		// Interaction has one own reference, created with ID 0.
		return (EReference)interactionEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getPartElementReference() {
		return partElementReferenceEClass;
	}

	@Override
	public EReference getPartElementReference_TargetPart() {
		// Position 0 holds feature ID 1; ID 0 is reserved0, which PartElementReference inherits
		// from MultiplicityPath.
		return (EReference)partElementReferenceEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getMultiplicityPath() {
		return multiplicityPathEClass;
	}

	@Override
	public EClass getPortParameter() {
		return portParameterEClass;
	}

	@Override
	public EReference getPortParameter_ConnectorType() {
		// PortParameter's single own reference was created with ID 3.
		return (EReference)portParameterEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getConditionalActualPortParameter() {
		return conditionalActualPortParameterEClass;
	}

	@Override
	public EClass getInstancePortReference() {
		return instancePortReferenceEClass;
	}

	@Override
	public EReference getInstancePortReference_TargetInstance() {
		// InstancePortReference's single own reference was created with ID 1.
		return (EReference)instancePortReferenceEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public InteractionsFactory getInteractionsFactory() {
		// The factory passed to the constructor, cast back to the Interactions interface.
		return (InteractionsFactory)getEFactoryInstance();
	}

	/**
	 * Guard that makes createPackageContents run only once, even though init and sibling packages
	 * may both reach it.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. Classifier and feature ids are given in order.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Classifier IDs 0 to 13 are given in declaration order, and the factory's create switch
		// relies on them.
		componentEClass = createEClass(0);
		// The second argument is the feature ID, which counts features inherited from supertypes;
		// Component's own features therefore start at 1.
		createEReference(componentEClass, 1);
		createEReference(componentEClass, 2);
		partEClass = createEClass(1);
		multiplicityElementEClass = createEClass(2);
		compoundTypeEClass = createEClass(3);
		// CompoundType's own features start at ID 10, after the ten features taken as inherited.
		createEReference(compoundTypeEClass, 10);
		createEReference(compoundTypeEClass, 11);
		connectorEClass = createEClass(4);
		createEReference(connectorEClass, 1);
		createEReference(connectorEClass, 2);
		actualPortParameterEClass = createEClass(5);
		connectorTypeEClass = createEClass(6);
		// ConnectorType's five own references take IDs 7 to 11.
		createEReference(connectorTypeEClass, 7);
		createEReference(connectorTypeEClass, 8);
		createEReference(connectorTypeEClass, 9);
		createEReference(connectorTypeEClass, 10);
		createEReference(connectorTypeEClass, 11);
		interactionSpecificationEClass = createEClass(7);
		createEReference(interactionSpecificationEClass, 0);
		createEReference(interactionSpecificationEClass, 1);
		createEReference(interactionSpecificationEClass, 2);
		createEReference(interactionSpecificationEClass, 3);
		interactionEClass = createEClass(8);
		createEReference(interactionEClass, 0);
		partElementReferenceEClass = createEClass(9);
		// ID 1, because MultiplicityPath's reserved0 attribute holds ID 0.
		createEReference(partElementReferenceEClass, 1);
		multiplicityPathEClass = createEClass(10);
		// reserved0 is the only attribute in the package; it is the only feature not created as a
		// reference.
		createEAttribute(multiplicityPathEClass, 0);
		portParameterEClass = createEClass(11);
		// ID 3 follows the features PortParameter inherits from the Behaviors Port class.
		createEReference(portParameterEClass, 3);
		// ConditionalActualPortParameter gets no features of its own.
		conditionalActualPortParameterEClass = createEClass(12);
		instancePortReferenceEClass = createEClass(13);
		createEReference(instancePortReferenceEClass, 1);
	}

	/**
	 * Guard that makes initializePackageContents run only once.
	 */
	private boolean isInitialized = false;

	/**
	 * Completes the initialization of the package and its meta-model.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Name, prefix and URI come from the interface constants, so they match the values used
		// for registry lookups.
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Each sibling is read from the registry; if one is not registered here, its variable is
		// null and the first supertype or type taken from it throws.
		BehaviorsPackage theBehaviorsPackage = (BehaviorsPackage)EPackage.Registry.INSTANCE.getEPackage(BehaviorsPackage.eNS_URI);
		PortExpressionsPackage thePortExpressionsPackage = (PortExpressionsPackage)EPackage.Registry.INSTANCE.getEPackage(PortExpressionsPackage.eNS_URI);
		PrioritiesPackage thePrioritiesPackage = (PrioritiesPackage)EPackage.Registry.INSTANCE.getEPackage(PrioritiesPackage.eNS_URI);
		ModulesPackage theModulesPackage = (ModulesPackage)EPackage.Registry.INSTANCE.getEPackage(ModulesPackage.eNS_URI);
		ActionsPackage theActionsPackage = (ActionsPackage)EPackage.Registry.INSTANCE.getEPackage(ActionsPackage.eNS_URI);
		ExpressionsPackage theExpressionsPackage = (ExpressionsPackage)EPackage.Registry.INSTANCE.getEPackage(ExpressionsPackage.eNS_URI);
		TimePackage theTimePackage = (TimePackage)EPackage.Registry.INSTANCE.getEPackage(TimePackage.eNS_URI);
		TraceabilityPackage theTraceabilityPackage = (TraceabilityPackage)EPackage.Registry.INSTANCE.getEPackage(TraceabilityPackage.eNS_URI);

		// Component extends Part, which extends MultiplicityElement, which extends the Behaviors
		// NamedElement; Connector also extends Part.
		componentEClass.getESuperTypes().add(this.getPart());
		partEClass.getESuperTypes().add(this.getMultiplicityElement());
		multiplicityElementEClass.getESuperTypes().add(theBehaviorsPackage.getNamedElement());
		compoundTypeEClass.getESuperTypes().add(theBehaviorsPackage.getComponentType());
		connectorEClass.getESuperTypes().add(this.getPart());
		connectorTypeEClass.getESuperTypes().add(theBehaviorsPackage.getPartType());
		// InteractionSpecification has three supertypes, all from the Time package.
		interactionSpecificationEClass.getESuperTypes().add(theTimePackage.getTimeConstrainedElement());
		interactionSpecificationEClass.getESuperTypes().add(theTimePackage.getSynchronizationModeElement());
		interactionSpecificationEClass.getESuperTypes().add(theTimePackage.getUrgentElement());
		partElementReferenceEClass.getESuperTypes().add(this.getMultiplicityPath());
		portParameterEClass.getESuperTypes().add(theBehaviorsPackage.getPort());
		conditionalActualPortParameterEClass.getESuperTypes().add(this.getActualPortParameter());
		// InstancePortReference has two supertypes: the local ActualPortParameter and the
		// PortExpressions PortReference.
		instancePortReferenceEClass.getESuperTypes().add(this.getActualPortParameter());
		instancePortReferenceEClass.getESuperTypes().add(thePortExpressionsPackage.getPortReference());

		// Abstract is set only for Part, MultiplicityElement, ActualPortParameter and
		// MultiplicityPath, the IDs the factory's create switch rejects.
		initEClass(componentEClass, Component.class, "Component", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// type is a plain cross-reference with bounds 0..1 that resolves proxies; actualData below
		// is an unbounded (-1) containment list without proxy resolution.
		initEReference(getComponent_Type(), theBehaviorsPackage.getComponentType(), null, "type", null, 0, 1, Component.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getComponent_ActualData(), theBehaviorsPackage.getExpression(), null, "actualData", null, 0, -1, Component.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(partEClass, Part.class, "Part", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEClass(multiplicityElementEClass, MultiplicityElement.class, "MultiplicityElement", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEClass(compoundTypeEClass, CompoundType.class, "CompoundType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// subcomponent and connector are containment lists, so a compound type owns its components
		// and connectors.
		initEReference(getCompoundType_Subcomponent(), this.getComponent(), null, "subcomponent", null, 0, -1, CompoundType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getCompoundType_Connector(), this.getConnector(), null, "connector", null, 0, -1, CompoundType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(connectorEClass, Connector.class, "Connector", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// A connector refers to its ConnectorType without owning it, and resolves proxies on
		// access.
		initEReference(getConnector_Type(), this.getConnectorType(), null, "type", null, 0, 1, Connector.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getConnector_ActualPort(), this.getActualPortParameter(), null, "actualPort", null, 0, -1, Connector.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(actualPortParameterEClass, ActualPortParameter.class, "ActualPortParameter", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEClass(connectorTypeEClass, ConnectorType.class, "ConnectorType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// A connector type owns at most one definition expression from the PortExpressions
		// package.
		initEReference(getConnectorType_Definition(), thePortExpressionsPackage.getACExpression(), null, "definition", null, 0, 1, ConnectorType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getConnectorType_InteractionSpecification(), this.getInteractionSpecification(), null, "interactionSpecification", null, 0, -1, ConnectorType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getConnectorType_InternalVariable(), theBehaviorsPackage.getInternalVariable(), null, "internalVariable", null, 0, -1, ConnectorType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// exportedPort is a containment with bounds 0..1, unlike the list-valued features around
		// it.
		initEReference(getConnectorType_ExportedPort(), theBehaviorsPackage.getInternalPort(), null, "exportedPort", null, 0, 1, ConnectorType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The third argument names the opposite end, PortParameter.connectorType, so the two
		// features are declared as each other's inverse.
		initEReference(getConnectorType_PortParameter(), this.getPortParameter(), this.getPortParameter_ConnectorType(), "portParameter", null, 0, -1, ConnectorType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(interactionSpecificationEClass, InteractionSpecification.class, "InteractionSpecification", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getInteractionSpecification_Interaction(), this.getInteraction(), null, "interaction", null, 0, 1, InteractionSpecification.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getInteractionSpecification_Guard(), theBehaviorsPackage.getExpression(), null, "guard", null, 0, 1, InteractionSpecification.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// upAction and downAction both have the Behaviors Action type and each holds at most one
		// contained action.
		initEReference(getInteractionSpecification_UpAction(), theBehaviorsPackage.getAction(), null, "upAction", null, 0, 1, InteractionSpecification.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getInteractionSpecification_DownAction(), theBehaviorsPackage.getAction(), null, "downAction", null, 0, 1, InteractionSpecification.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(interactionEClass, Interaction.class, "Interaction", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getInteraction_Port(), thePortExpressionsPackage.getPortReference(), null, "port", null, 0, -1, Interaction.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(partElementReferenceEClass, PartElementReference.class, "PartElementReference", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// targetPart is a non-containment reference that resolves proxies, which
		// PartElementReferenceImpl.getTargetPart does on read.
		initEReference(getPartElementReference_TargetPart(), this.getPart(), null, "targetPart", null, 0, 1, PartElementReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(multiplicityPathEClass, MultiplicityPath.class, "MultiplicityPath", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// reserved0 is transient, volatile, derived and not changeable, which matches
		// MultiplicityPathImpl always reporting it as null and unset.
		initEAttribute((EAttribute)multiplicityPathEClass.getEStructuralFeatures().get(0), ecorePackage.getEString(), "reserved0", null, 0, 1, MultiplicityPath.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEClass(portParameterEClass, PortParameter.class, "PortParameter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The back end of the portParameter pair is transient and not containment, so it is not
		// saved; it is rebuilt from the owning ConnectorType.
		initEReference(getPortParameter_ConnectorType(), this.getConnectorType(), this.getConnectorType_PortParameter(), "connectorType", null, 0, 1, PortParameter.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(conditionalActualPortParameterEClass, ConditionalActualPortParameter.class, "ConditionalActualPortParameter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEClass(instancePortReferenceEClass, InstancePortReference.class, "InstancePortReference", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// An InstancePortReference owns its targetInstance, a PartElementReference.
		initEReference(getInstancePortReference_TargetInstance(), this.getPartElementReference(), null, "targetInstance", null, 0, 1, InstancePortReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Places the finished package in a resource whose URI is the namespace URI.
		createResource(eNS_URI);
	}

} //InteractionsPackageImpl
