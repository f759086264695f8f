/*
 * Builds and registers the Ecore metadata for the three action classes: their EClasses, their
 * features, and their links to classes of the Behaviors and Expressions packages. init is the
 * entry point; it gets this package and eight sibling packages, runs createPackageContents on all
 * of them before initializePackageContents on any, then freezes this package and puts it in the
 * global registry. The getters read the EClass fields filled by createPackageContents and pick
 * features by the position they were created in, so they only work after that step has run.
 */
package ujf.verimag.bip.Core.ActionLanguage.Actions.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

import ujf.verimag.bip.Core.ActionLanguage.Actions.ActionsFactory;
import ujf.verimag.bip.Core.ActionLanguage.Actions.ActionsPackage;
import ujf.verimag.bip.Core.ActionLanguage.Actions.AssignmentAction;
import ujf.verimag.bip.Core.ActionLanguage.Actions.CompositeAction;
import ujf.verimag.bip.Core.ActionLanguage.Actions.OpaqueAction;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.ExpressionsPackage;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.impl.ExpressionsPackageImpl;
import ujf.verimag.bip.Core.Behaviors.BehaviorsPackage;
import ujf.verimag.bip.Core.Behaviors.impl.BehaviorsPackageImpl;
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
public class ActionsPackageImpl extends EPackageImpl implements ActionsPackage {
	/**
	 * Filled by createPackageContents; they stay null until then, and getOpaqueAction and the
	 * other EClass getters return them as they are.
	 */
	private EClass opaqueActionEClass = null;
	private EClass compositeActionEClass = null;
	private EClass assignmentActionEClass = null;

	/**
	 * Passing ActionsFactory.eINSTANCE makes the factory's own init run first, so the package is
	 * always built with a factory.
	 */
	private ActionsPackageImpl() {
		super(eNS_URI, ActionsFactory.eINSTANCE);
	}

	/**
	 * Static, so the full set-up runs at most once per class loader; later calls only look the
	 * package up in the registry.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers and initializes the package and the packages it depends on.
	 */
	public static ActionsPackage init() {
		// A call made while a first init is still running also takes this path, and then gets
		// whatever the registry holds for the URI at that moment.
		if (isInited) return (ActionsPackage)EPackage.Registry.INSTANCE.getEPackage(ActionsPackage.eNS_URI);

		Object registeredActionsPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		// Reuses a package object already put in the registry, so a second ActionsPackageImpl is
		// never created alongside it.
		ActionsPackageImpl theActionsPackage = registeredActionsPackage instanceof ActionsPackageImpl ? (ActionsPackageImpl)registeredActionsPackage : new ActionsPackageImpl();

		// Set before the sibling packages are touched, because reaching their eINSTANCE can run
		// their init, which may call back into this one.
		isInited = true;

		// For each sibling, an implementation already in the registry is used; otherwise its
		// eINSTANCE is read, which runs that package's own init.
		Object registeredBehaviors = EPackage.Registry.INSTANCE.getEPackage(BehaviorsPackage.eNS_URI);
		BehaviorsPackageImpl theBehaviorsPackage = (BehaviorsPackageImpl)(registeredBehaviors instanceof BehaviorsPackageImpl ? registeredBehaviors : BehaviorsPackage.eINSTANCE);
		Object registeredInteractions = EPackage.Registry.INSTANCE.getEPackage(InteractionsPackage.eNS_URI);
		InteractionsPackageImpl theInteractionsPackage = (InteractionsPackageImpl)(registeredInteractions instanceof InteractionsPackageImpl ? registeredInteractions : InteractionsPackage.eINSTANCE);
		Object registeredPortExpressions = EPackage.Registry.INSTANCE.getEPackage(PortExpressionsPackage.eNS_URI);
		PortExpressionsPackageImpl thePortExpressionsPackage = (PortExpressionsPackageImpl)(registeredPortExpressions instanceof PortExpressionsPackageImpl ? registeredPortExpressions : PortExpressionsPackage.eINSTANCE);
		Object registeredPriorities = EPackage.Registry.INSTANCE.getEPackage(PrioritiesPackage.eNS_URI);
		PrioritiesPackageImpl thePrioritiesPackage = (PrioritiesPackageImpl)(registeredPriorities instanceof PrioritiesPackageImpl ? registeredPriorities : PrioritiesPackage.eINSTANCE);
		Object registeredModules = EPackage.Registry.INSTANCE.getEPackage(ModulesPackage.eNS_URI);
		ModulesPackageImpl theModulesPackage = (ModulesPackageImpl)(registeredModules instanceof ModulesPackageImpl ? registeredModules : ModulesPackage.eINSTANCE);
		Object registeredExpressions = EPackage.Registry.INSTANCE.getEPackage(ExpressionsPackage.eNS_URI);
		ExpressionsPackageImpl theExpressionsPackage = (ExpressionsPackageImpl)(registeredExpressions instanceof ExpressionsPackageImpl ? registeredExpressions : ExpressionsPackage.eINSTANCE);
		Object registeredTime = EPackage.Registry.INSTANCE.getEPackage(TimePackage.eNS_URI);
		TimePackageImpl theTimePackage = (TimePackageImpl)(registeredTime instanceof TimePackageImpl ? registeredTime : TimePackage.eINSTANCE);
		Object registeredTraceability = EPackage.Registry.INSTANCE.getEPackage(TraceabilityPackage.eNS_URI);
		TraceabilityPackageImpl theTraceabilityPackage = (TraceabilityPackageImpl)(registeredTraceability instanceof TraceabilityPackageImpl ? registeredTraceability : TraceabilityPackage.eINSTANCE);

		// Every package creates its EClasses before any package initializes, because
		// initialization wires supertypes and feature types across packages, such as the Behaviors
		// Action class used as a supertype at the start of initializePackageContents.
		theActionsPackage.createPackageContents();
		theBehaviorsPackage.createPackageContents();
		theInteractionsPackage.createPackageContents();
		thePortExpressionsPackage.createPackageContents();
		thePrioritiesPackage.createPackageContents();
		theModulesPackage.createPackageContents();
		theExpressionsPackage.createPackageContents();
		theTimePackage.createPackageContents();
		theTraceabilityPackage.createPackageContents();

		// The isInitialized flag in each package keeps these calls harmless if a sibling's own
		// init has already run them.
		theActionsPackage.initializePackageContents();
		theBehaviorsPackage.initializePackageContents();
		theInteractionsPackage.initializePackageContents();
		thePortExpressionsPackage.initializePackageContents();
		thePrioritiesPackage.initializePackageContents();
		theModulesPackage.initializePackageContents();
		theExpressionsPackage.initializePackageContents();
		theTimePackage.initializePackageContents();
		theTraceabilityPackage.initializePackageContents();

		// Once frozen, this package's metadata is treated as fixed, so it must be fully
		// initialized before this point.
		theActionsPackage.freeze();

		// Registered last, under the same URI that ActionsFactoryImpl.init and the isInited
		// shortcut look up.
		EPackage.Registry.INSTANCE.put(ActionsPackage.eNS_URI, theActionsPackage);
		return theActionsPackage;
	}

	@Override
	public EClass getOpaqueAction() {
		return opaqueActionEClass;
	}

	@Override
	public EAttribute getOpaqueAction_Body() {
		// Index 0 is the first feature added to the OpaqueAction EClass in createPackageContents;
		// changing that order changes what these getters return.
		return (EAttribute)opaqueActionEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getCompositeAction() {
		return compositeActionEClass;
	}

	@Override
	public EReference getCompositeAction_Content() {
		return (EReference)compositeActionEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getAssignmentAction() {
		return assignmentActionEClass;
	}

	@Override
	public EReference getAssignmentAction_AssignedTarget() {
		return (EReference)assignmentActionEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getAssignmentAction_AssignedValue() {
		// AssignmentAction features are created as target (0), value (1) and operator (2), which
		// are also the feature IDs AssignmentActionImpl switches on.
		return (EReference)assignmentActionEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getAssignmentAction_Operator() {
		return (EAttribute)assignmentActionEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public ActionsFactory getActionsFactory() {
		return (ActionsFactory)getEFactoryInstance();
	}

	/**
	 * Guards against a second run, since init calls this once and a sibling package's set-up may
	 * reach it again.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. Classifier and feature ids are given in order.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Classifier IDs 0, 1, 2 and the per-class feature IDs passed here are the numbers used by
		// ActionsFactoryImpl.create and by the eGet and eSet switches of the implementation
		// classes.
		opaqueActionEClass = createEClass(0);
		createEAttribute(opaqueActionEClass, 0);
		compositeActionEClass = createEClass(1);
		createEReference(compositeActionEClass, 0);
		assignmentActionEClass = createEClass(2);
		createEReference(assignmentActionEClass, 0);
		createEReference(assignmentActionEClass, 1);
		createEAttribute(assignmentActionEClass, 2);
	}

	private boolean isInitialized = false;

	/**
	 * Completes the initialization of the package and its meta-model.
	 */
	public void initializePackageContents() {
		// Guards against running twice for the same reason as isCreated; adding the supertypes
		// twice would list Action twice.
		if (isInitialized) return;
		isInitialized = true;

		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Looked up by URI in the global registry; the Behaviors and Expressions packages are
		// dereferenced below, so they must already be registered when this runs.
		BehaviorsPackage theBehaviorsPackage = (BehaviorsPackage)EPackage.Registry.INSTANCE.getEPackage(BehaviorsPackage.eNS_URI);
		InteractionsPackage theInteractionsPackage = (InteractionsPackage)EPackage.Registry.INSTANCE.getEPackage(InteractionsPackage.eNS_URI);
		PortExpressionsPackage thePortExpressionsPackage = (PortExpressionsPackage)EPackage.Registry.INSTANCE.getEPackage(PortExpressionsPackage.eNS_URI);
		PrioritiesPackage thePrioritiesPackage = (PrioritiesPackage)EPackage.Registry.INSTANCE.getEPackage(PrioritiesPackage.eNS_URI);
		ModulesPackage theModulesPackage = (ModulesPackage)EPackage.Registry.INSTANCE.getEPackage(ModulesPackage.eNS_URI);
		ExpressionsPackage theExpressionsPackage = (ExpressionsPackage)EPackage.Registry.INSTANCE.getEPackage(ExpressionsPackage.eNS_URI);
		TimePackage theTimePackage = (TimePackage)EPackage.Registry.INSTANCE.getEPackage(TimePackage.eNS_URI);
		TraceabilityPackage theTraceabilityPackage = (TraceabilityPackage)EPackage.Registry.INSTANCE.getEPackage(TraceabilityPackage.eNS_URI);

		// Makes each action class a subtype of the Behaviors Action class, matching the Java
		// interfaces that extend Action.
		opaqueActionEClass.getESuperTypes().add(theBehaviorsPackage.getAction());
		compositeActionEClass.getESuperTypes().add(theBehaviorsPackage.getAction());
		assignmentActionEClass.getESuperTypes().add(theBehaviorsPackage.getAction());

		// All three classes are concrete and not interfaces, which is why the factory can create
		// each of them.
		initEClass(opaqueActionEClass, OpaqueAction.class, "OpaqueAction", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// body is an optional single string (bounds 0..1) with no default value.
		initEAttribute(getOpaqueAction_Body(), ecorePackage.getEString(), "body", null, 0, 1, OpaqueAction.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(compositeActionEClass, CompositeAction.class, "CompositeAction", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Upper bound -1 makes content an unbounded ordered list, and the composite flag makes the
		// listed actions owned by the CompositeAction.
		initEReference(getCompositeAction_Content(), theBehaviorsPackage.getAction(), null, "content", null, 0, -1, CompositeAction.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(assignmentActionEClass, AssignmentAction.class, "AssignmentAction", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The target is typed by the Expressions DataReference class, while the value below takes
		// any Behaviors Expression; both are contained, single and optional.
		initEReference(getAssignmentAction_AssignedTarget(), theExpressionsPackage.getDataReference(), null, "assignedTarget", null, 0, 1, AssignmentAction.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAssignmentAction_AssignedValue(), theBehaviorsPackage.getExpression(), null, "assignedValue", null, 0, 1, AssignmentAction.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The default "=" here matches OPERATOR_EDEFAULT in AssignmentActionImpl, which eIsSet
		// compares against.
		initEAttribute(getAssignmentAction_Operator(), ecorePackage.getEString(), "operator", "=", 0, 1, AssignmentAction.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Creates a resource for the namespace URI to hold the package.
		createResource(eNS_URI);
	}

} //ActionsPackageImpl
