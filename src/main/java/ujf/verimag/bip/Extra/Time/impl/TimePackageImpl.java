/*
 * Builds and registers the time package's meta-model: seven classes, their references and the
 * Urgency enumeration. init runs in a fixed order. It obtains this package and every package it
 * depends on, calls createPackageContents on all of them, then initializePackageContents on all of
 * them, and finally freezes this package and puts it in the global registry. The two passes are
 * split because initializing Clock needs NamedElement and Expression from the behaviors package,
 * which must already exist as objects. The getters read fields that createPackageContents fills,
 * so they only work after it has run.
 */
package ujf.verimag.bip.Extra.Time.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

import ujf.verimag.bip.Core.ActionLanguage.Actions.ActionsPackage;
import ujf.verimag.bip.Core.ActionLanguage.Actions.impl.ActionsPackageImpl;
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
import ujf.verimag.bip.Extra.Time.Clock;
import ujf.verimag.bip.Extra.Time.ClockAction;
import ujf.verimag.bip.Extra.Time.ClockedElement;
import ujf.verimag.bip.Extra.Time.SynchronizationModeElement;
import ujf.verimag.bip.Extra.Time.TimeConstrainedElement;
import ujf.verimag.bip.Extra.Time.TimeConstraint;
import ujf.verimag.bip.Extra.Time.TimeFactory;
import ujf.verimag.bip.Extra.Time.TimePackage;
import ujf.verimag.bip.Extra.Time.Urgency;
import ujf.verimag.bip.Extra.Time.UrgentElement;
import ujf.verimag.bip.Extra.Traceability.TraceabilityPackage;
import ujf.verimag.bip.Extra.Traceability.impl.TraceabilityPackageImpl;

/**
 * An implementation of the model <b>Package</b>. All packages of the metamodel are created together,
 * since their classes extend and refer to each other.
 */
public class TimePackageImpl extends EPackageImpl implements TimePackage {
	/**
	 * One EClass per model class, each null until createPackageContents assigns it; the feature
	 * getters below read them.
	 */
	private EClass clockEClass = null;
	private EClass clockedElementEClass = null;
	private EClass clockActionEClass = null;
	private EClass timeConstraintEClass = null;
	private EClass timeConstrainedElementEClass = null;
	private EClass synchronizationModeElementEClass = null;
	private EClass urgentElementEClass = null;
	private EEnum urgencyEEnum = null;

	/**
	 * Private, so instances come only from init. The superclass records the namespace URI and the
	 * factory instance from TimeFactory.
	 */
	private TimePackageImpl() {
		super(eNS_URI, TimeFactory.eINSTANCE);
	}

	/**
	 * Static, so the package is built once per loaded class; later init calls return the
	 * registered instance.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers and initializes the package and the packages it depends on.
	 */
	public static TimePackage init() {
		if (isInited) return (TimePackage)EPackage.Registry.INSTANCE.getEPackage(TimePackage.eNS_URI);

		Object registeredTimePackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		// An entry already in the registry is reused if it is this implementation class; otherwise
		// a fresh instance is built.
		TimePackageImpl theTimePackage = registeredTimePackage instanceof TimePackageImpl ? (TimePackageImpl)registeredTimePackage : new TimePackageImpl();

		// Set before the other packages are reached, so a nested call to init made while they load
		// takes the early return instead of building a second instance of this package.
		isInited = true;

		Object registeredBehaviors = EPackage.Registry.INSTANCE.getEPackage(BehaviorsPackage.eNS_URI);
		// Each dependency is taken from the registry when it is present there as its
		// implementation class; otherwise it is obtained through its eINSTANCE field.
		BehaviorsPackageImpl theBehaviorsPackage = (BehaviorsPackageImpl)(registeredBehaviors instanceof BehaviorsPackageImpl ? registeredBehaviors : BehaviorsPackage.eINSTANCE);
		Object registeredInteractions = EPackage.Registry.INSTANCE.getEPackage(InteractionsPackage.eNS_URI);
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
		Object registeredTraceability = EPackage.Registry.INSTANCE.getEPackage(TraceabilityPackage.eNS_URI);
		TraceabilityPackageImpl theTraceabilityPackage = (TraceabilityPackageImpl)(registeredTraceability instanceof TraceabilityPackageImpl ? registeredTraceability : TraceabilityPackage.eINSTANCE);

		// Every package creates its classes before any package initializes them, because
		// initialization links classes across packages, such as Clock extending NamedElement.
		theTimePackage.createPackageContents();
		theBehaviorsPackage.createPackageContents();
		theInteractionsPackage.createPackageContents();
		thePortExpressionsPackage.createPackageContents();
		thePrioritiesPackage.createPackageContents();
		theModulesPackage.createPackageContents();
		theActionsPackage.createPackageContents();
		theExpressionsPackage.createPackageContents();
		theTraceabilityPackage.createPackageContents();

		// The second pass fills in names, supertypes, feature types and multiplicities now that
		// all referenced classes exist.
		theTimePackage.initializePackageContents();
		theBehaviorsPackage.initializePackageContents();
		theInteractionsPackage.initializePackageContents();
		thePortExpressionsPackage.initializePackageContents();
		thePrioritiesPackage.initializePackageContents();
		theModulesPackage.initializePackageContents();
		theActionsPackage.initializePackageContents();
		theExpressionsPackage.initializePackageContents();
		theTraceabilityPackage.initializePackageContents();

		// Marks this package's meta-model as frozen before it is published.
		theTimePackage.freeze();

		// Registration comes last, so other code finds the package under its namespace URI only
		// after both passes and the freeze.
		EPackage.Registry.INSTANCE.put(TimePackage.eNS_URI, theTimePackage);
		return theTimePackage;
	}

	@Override
	public EClass getClock() {
		return clockEClass;
	}

	@Override
	public EReference getClock_InitialValue() {
		// getEStructuralFeatures lists only the features Clock declares itself. Its single
		// reference is therefore at index 0, even though ClockImpl uses feature ID 1 for it.
		return (EReference)clockEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getClockedElement() {
		return clockedElementEClass;
	}

	@Override
	public EReference getClockedElement_Clock() {
		return (EReference)clockedElementEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getClockAction() {
		return clockActionEClass;
	}

	@Override
	public EReference getClockAction_Clock() {
		// Index 0 is clock and index 1 is value, in the order createPackageContents adds them,
		// which matches ClockActionImpl's feature IDs 0 and 1.
		return (EReference)clockActionEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getClockAction_Value() {
		return (EReference)clockActionEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getTimeConstraint() {
		return timeConstraintEClass;
	}

	@Override
	public EReference getTimeConstraint_Clock() {
		// Indices 0, 1 and 2 are clock, lowerBound and upperBound in creation order, matching the
		// IDs TimeConstraintImpl switches on.
		return (EReference)timeConstraintEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getTimeConstraint_LowerBound() {
		return (EReference)timeConstraintEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getTimeConstraint_UpperBound() {
		return (EReference)timeConstraintEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getTimeConstrainedElement() {
		return timeConstrainedElementEClass;
	}

	@Override
	public EClass getSynchronizationModeElement() {
		return synchronizationModeElementEClass;
	}

	@Override
	public EClass getUrgentElement() {
		return urgentElementEClass;
	}

	@Override
	public EEnum getUrgency() {
		return urgencyEEnum;
	}

	@Override
	public TimeFactory getTimeFactory() {
		// Returns the factory given to the constructor, cast to the time factory interface.
		return (TimeFactory)getEFactoryInstance();
	}

	/**
	 * Guards createPackageContents so that a second call, for example from another package's init,
	 * does nothing.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. Classifier and feature ids are given in order.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Classifier IDs 0 to 7 are assigned in order and must match the IDs TimeFactoryImpl
		// switches on. The number passed to createEReference is the feature ID the implementation
		// class uses; for example, Clock's initialValue is 1.
		clockEClass = createEClass(0);
		createEReference(clockEClass, 1);
		clockedElementEClass = createEClass(1);
		createEReference(clockedElementEClass, 0);
		clockActionEClass = createEClass(2);
		createEReference(clockActionEClass, 0);
		createEReference(clockActionEClass, 1);
		timeConstraintEClass = createEClass(3);
		createEReference(timeConstraintEClass, 0);
		createEReference(timeConstraintEClass, 1);
		createEReference(timeConstraintEClass, 2);
		timeConstrainedElementEClass = createEClass(4);
		synchronizationModeElementEClass = createEClass(5);
		urgentElementEClass = createEClass(6);
		urgencyEEnum = createEEnum(7);
	}

	/**
	 * One-time guard for the second pass, in the same way as isCreated.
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

		// Dependencies are read back from the registry by namespace URI; the behaviors package
		// supplies NamedElement and Expression below.
		BehaviorsPackage theBehaviorsPackage = (BehaviorsPackage)EPackage.Registry.INSTANCE.getEPackage(BehaviorsPackage.eNS_URI);
		InteractionsPackage theInteractionsPackage = (InteractionsPackage)EPackage.Registry.INSTANCE.getEPackage(InteractionsPackage.eNS_URI);
		PortExpressionsPackage thePortExpressionsPackage = (PortExpressionsPackage)EPackage.Registry.INSTANCE.getEPackage(PortExpressionsPackage.eNS_URI);
		PrioritiesPackage thePrioritiesPackage = (PrioritiesPackage)EPackage.Registry.INSTANCE.getEPackage(PrioritiesPackage.eNS_URI);
		ModulesPackage theModulesPackage = (ModulesPackage)EPackage.Registry.INSTANCE.getEPackage(ModulesPackage.eNS_URI);
		ActionsPackage theActionsPackage = (ActionsPackage)EPackage.Registry.INSTANCE.getEPackage(ActionsPackage.eNS_URI);
		ExpressionsPackage theExpressionsPackage = (ExpressionsPackage)EPackage.Registry.INSTANCE.getEPackage(ExpressionsPackage.eNS_URI);
		TraceabilityPackage theTraceabilityPackage = (TraceabilityPackage)EPackage.Registry.INSTANCE.getEPackage(TraceabilityPackage.eNS_URI);

		// The supertype is added before initEClass so that Clock inherits the named element's
		// features.
		clockEClass.getESuperTypes().add(theBehaviorsPackage.getNamedElement());

		initEClass(clockEClass, Clock.class, "Clock", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// initialValue is an optional single Expression, owned by the clock (composite) and not
		// proxy-resolved, which matches ClockImpl's getter returning the field directly.
		initEReference(getClock_InitialValue(), theBehaviorsPackage.getExpression(), null, "initialValue", null, 0, 1, Clock.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(clockedElementEClass, ClockedElement.class, "ClockedElement", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// ClockedElement.clock has an upper bound of -1, meaning unbounded, so an element can own
		// any number of clocks.
		initEReference(getClockedElement_Clock(), this.getClock(), null, "clock", null, 0, -1, ClockedElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(clockActionEClass, ClockAction.class, "ClockAction", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Unlike the value reference, ClockAction.clock is non-containment and resolves proxies,
		// which is why ClockActionImpl resolves it in getClock. TimeConstraint.clock is declared
		// the same way.
		initEReference(getClockAction_Clock(), this.getClock(), null, "clock", null, 0, 1, ClockAction.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getClockAction_Value(), theBehaviorsPackage.getExpression(), null, "value", null, 0, 1, ClockAction.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(timeConstraintEClass, TimeConstraint.class, "TimeConstraint", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getTimeConstraint_Clock(), this.getClock(), null, "clock", null, 0, 1, TimeConstraint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getTimeConstraint_LowerBound(), theBehaviorsPackage.getExpression(), null, "lowerBound", null, 0, 1, TimeConstraint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getTimeConstraint_UpperBound(), theBehaviorsPackage.getExpression(), null, "upperBound", null, 0, 1, TimeConstraint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The last three classes are abstract interfaces with no features, and create in
		// TimeFactoryImpl rejects their IDs.
		initEClass(timeConstrainedElementEClass, TimeConstrainedElement.class, "TimeConstrainedElement", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEClass(synchronizationModeElementEClass, SynchronizationModeElement.class, "SynchronizationModeElement", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEClass(urgentElementEClass, UrgentElement.class, "UrgentElement", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEEnum(urgencyEEnum, Urgency.class, "Urgency");
		// Literals are added in declaration order, which sets their position in the enumeration's
		// literal list.
		addEEnumLiteral(urgencyEEnum, Urgency.LAZY);
		addEEnumLiteral(urgencyEEnum, Urgency.DELAYABLE);
		addEEnumLiteral(urgencyEEnum, Urgency.EAGER);

		// Puts the package in a resource named by its namespace URI, so model objects in other
		// resources can refer to its classes by that URI.
		createResource(eNS_URI);
	}

} //TimePackageImpl
