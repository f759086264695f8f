/*
 * Builds, links and registers the Ecore metadata for the priorities model together with the other
 * packages of the metamodel it cross-references. Construction runs in two passes over all nine
 * packages: createPackageContents makes every EClass and EReference shell with numeric IDs, and
 * only once all shells exist does initializePackageContents set names, supertypes and reference
 * types, since those look up classes in other packages. The accessors then return the stored
 * EClass fields or index into each class's own feature list. The whole init and each pass are
 * guarded by flags so repeated or nested calls do no work twice.
 */
package ujf.verimag.bip.Core.Priorities.impl;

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
import ujf.verimag.bip.Core.Interactions.InteractionsPackage;
import ujf.verimag.bip.Core.Interactions.impl.InteractionsPackageImpl;
import ujf.verimag.bip.Core.Modules.ModulesPackage;
import ujf.verimag.bip.Core.Modules.impl.ModulesPackageImpl;
import ujf.verimag.bip.Core.PortExpressions.PortExpressionsPackage;
import ujf.verimag.bip.Core.PortExpressions.impl.PortExpressionsPackageImpl;
import ujf.verimag.bip.Core.Priorities.ConnectorReference;
import ujf.verimag.bip.Core.Priorities.ConnectorTypeReference;
import ujf.verimag.bip.Core.Priorities.PrioritiesFactory;
import ujf.verimag.bip.Core.Priorities.PrioritiesPackage;
import ujf.verimag.bip.Core.Priorities.PriorityElement;
import ujf.verimag.bip.Core.Priorities.PriorityRule;
import ujf.verimag.bip.Extra.Time.TimePackage;
import ujf.verimag.bip.Extra.Time.impl.TimePackageImpl;
import ujf.verimag.bip.Extra.Traceability.TraceabilityPackage;
import ujf.verimag.bip.Extra.Traceability.impl.TraceabilityPackageImpl;

/**
 * An implementation of the model <b>Package</b>. All packages of the metamodel are created together,
 * since their classes extend and refer to each other.
 */
public class PrioritiesPackageImpl extends EPackageImpl implements PrioritiesPackage {
	/**
	 * Null until createPackageContents runs; the reference accessors below dereference these
	 * fields and would throw a NullPointerException if called earlier.
	 */
	private EClass priorityRuleEClass = null;
	private EClass priorityElementEClass = null;
	private EClass connectorTypeReferenceEClass = null;
	private EClass connectorReferenceEClass = null;

	private PrioritiesPackageImpl() {
		// The superclass receives the namespace URI and the factory singleton from
		// PrioritiesFactory.eINSTANCE; the constructor is private so init is the only way to build
		// the package.
		super(eNS_URI, PrioritiesFactory.eINSTANCE);
	}

	/**
	 * Static, so it is shared across the class and flips once; later init calls go straight to the
	 * registry.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers and initializes the package and the packages it depends on.
	 */
	public static PrioritiesPackage init() {
		// Later calls fetch the package from the global registry, which this method fills as its
		// last step.
		if (isInited) return (PrioritiesPackage)EPackage.Registry.INSTANCE.getEPackage(PrioritiesPackage.eNS_URI);

		Object registeredPrioritiesPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		// Reuses an implementation already registered under this URI; anything else found there,
		// including nothing, leads to a new instance.
		PrioritiesPackageImpl thePrioritiesPackage = registeredPrioritiesPackage instanceof PrioritiesPackageImpl ? (PrioritiesPackageImpl)registeredPrioritiesPackage : new PrioritiesPackageImpl();

		// Set before the dependent packages are touched, so that if their initialization calls
		// back into this init, the nested call returns early instead of recursing.
		isInited = true;

		// For each dependency, an implementation already in the registry is used; otherwise that
		// interface's eINSTANCE is read, which is filled by that package's own init.
		Object registeredBehaviors = EPackage.Registry.INSTANCE.getEPackage(BehaviorsPackage.eNS_URI);
		BehaviorsPackageImpl theBehaviorsPackage = (BehaviorsPackageImpl)(registeredBehaviors instanceof BehaviorsPackageImpl ? registeredBehaviors : BehaviorsPackage.eINSTANCE);
		Object registeredInteractions = EPackage.Registry.INSTANCE.getEPackage(InteractionsPackage.eNS_URI);
		InteractionsPackageImpl theInteractionsPackage = (InteractionsPackageImpl)(registeredInteractions instanceof InteractionsPackageImpl ? registeredInteractions : InteractionsPackage.eINSTANCE);
		Object registeredPortExpressions = EPackage.Registry.INSTANCE.getEPackage(PortExpressionsPackage.eNS_URI);
		PortExpressionsPackageImpl thePortExpressionsPackage = (PortExpressionsPackageImpl)(registeredPortExpressions instanceof PortExpressionsPackageImpl ? registeredPortExpressions : PortExpressionsPackage.eINSTANCE);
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

		// First pass: every package creates its classes and features before any is initialized, so
		// the cross-package supertypes and reference types used below already exist.
		thePrioritiesPackage.createPackageContents();
		theBehaviorsPackage.createPackageContents();
		theInteractionsPackage.createPackageContents();
		thePortExpressionsPackage.createPackageContents();
		theModulesPackage.createPackageContents();
		theActionsPackage.createPackageContents();
		theExpressionsPackage.createPackageContents();
		theTimePackage.createPackageContents();
		theTraceabilityPackage.createPackageContents();

		// Second pass in the same order; each package's isInitialized flag keeps one that already
		// ran this from repeating it.
		thePrioritiesPackage.initializePackageContents();
		theBehaviorsPackage.initializePackageContents();
		theInteractionsPackage.initializePackageContents();
		thePortExpressionsPackage.initializePackageContents();
		theModulesPackage.initializePackageContents();
		theActionsPackage.initializePackageContents();
		theExpressionsPackage.initializePackageContents();
		theTimePackage.initializePackageContents();
		theTraceabilityPackage.initializePackageContents();

		// Marks only this package's metadata as complete; the other packages are not frozen here.
		thePrioritiesPackage.freeze();

		// Registered last, so a lookup by namespace URI finds the fully built package; this is the
		// entry the isInited shortcut returns.
		EPackage.Registry.INSTANCE.put(PrioritiesPackage.eNS_URI, thePrioritiesPackage);
		return thePrioritiesPackage;
	}

	@Override
	public EClass getPriorityRule() {
		return priorityRuleEClass;
	}

	@Override
	public EReference getPriorityRule_Lower() {
		// Index 0 is the position in this class's own feature list as created in
		// createPackageContents, not feature ID 1 used by PriorityRuleImpl; reordering the
		// createEReference calls changes which reference each accessor returns.
		return (EReference)priorityRuleEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getPriorityRule_Greater() {
		return (EReference)priorityRuleEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getPriorityRule_Guard() {
		return (EReference)priorityRuleEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getPriorityRule_Delay() {
		return (EReference)priorityRuleEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getPriorityElement() {
		return priorityElementEClass;
	}

	@Override
	public EClass getConnectorTypeReference() {
		return connectorTypeReferenceEClass;
	}

	@Override
	public EReference getConnectorTypeReference_TargetConnectorType() {
		return (EReference)connectorTypeReferenceEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getConnectorReference() {
		return connectorReferenceEClass;
	}

	@Override
	public EReference getConnectorReference_TargetConnector() {
		// ConnectorReference creates a single reference, so it sits at local index 0 even though
		// it was created with ID 1.
		return (EReference)connectorReferenceEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public PrioritiesFactory getPrioritiesFactory() {
		return (PrioritiesFactory)getEFactoryInstance();
	}

	/**
	 * An instance flag, unlike the static isInited, so each package object builds its contents
	 * once.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. Classifier and feature ids are given in order.
	 */
	public void createPackageContents() {
		// Returning on a second call keeps classes and references from being created twice when
		// several init runs reach this package.
		if (isCreated) return;
		isCreated = true;

		// Classifier IDs 0 to 3 here are the ones PrioritiesFactoryImpl.create switches on.
		priorityRuleEClass = createEClass(0);
		// Feature IDs 1 to 4 are the numbers PriorityRuleImpl uses in its notifications and in the
		// eGet, eSet, eUnset and eIsSet switches; other IDs there fall through to
		// NamedElementImpl.
		createEReference(priorityRuleEClass, 1);
		createEReference(priorityRuleEClass, 2);
		createEReference(priorityRuleEClass, 3);
		createEReference(priorityRuleEClass, 4);
		priorityElementEClass = createEClass(1);
		connectorTypeReferenceEClass = createEClass(2);
		createEReference(connectorTypeReferenceEClass, 0);
		connectorReferenceEClass = createEClass(3);
		// Created with ID 1 while ConnectorTypeReference's only reference uses ID 0; feature IDs
		// here are numbered per class.
		createEReference(connectorReferenceEClass, 1);
	}

	private boolean isInitialized = false;

	/**
	 * Completes the initialization of the package and its meta-model.
	 */
	public void initializePackageContents() {
		// Guarded like createPackageContents, since the init of more than one package may call
		// this method on the same package.
		if (isInitialized) return;
		isInitialized = true;

		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Behaviors and Interactions are dereferenced below for supertypes and reference types, so
		// both must already be registered when this runs.
		BehaviorsPackage theBehaviorsPackage = (BehaviorsPackage)EPackage.Registry.INSTANCE.getEPackage(BehaviorsPackage.eNS_URI);
		InteractionsPackage theInteractionsPackage = (InteractionsPackage)EPackage.Registry.INSTANCE.getEPackage(InteractionsPackage.eNS_URI);
		PortExpressionsPackage thePortExpressionsPackage = (PortExpressionsPackage)EPackage.Registry.INSTANCE.getEPackage(PortExpressionsPackage.eNS_URI);
		ModulesPackage theModulesPackage = (ModulesPackage)EPackage.Registry.INSTANCE.getEPackage(ModulesPackage.eNS_URI);
		ActionsPackage theActionsPackage = (ActionsPackage)EPackage.Registry.INSTANCE.getEPackage(ActionsPackage.eNS_URI);
		ExpressionsPackage theExpressionsPackage = (ExpressionsPackage)EPackage.Registry.INSTANCE.getEPackage(ExpressionsPackage.eNS_URI);
		TimePackage theTimePackage = (TimePackage)EPackage.Registry.INSTANCE.getEPackage(TimePackage.eNS_URI);
		TraceabilityPackage theTraceabilityPackage = (TraceabilityPackage)EPackage.Registry.INSTANCE.getEPackage(TraceabilityPackage.eNS_URI);

		// PriorityRule inherits NamedElement, matching PriorityRuleImpl extending
		// NamedElementImpl; ConnectorReference gets two supertypes, MultiplicityPath and
		// PriorityElement.
		priorityRuleEClass.getESuperTypes().add(theBehaviorsPackage.getNamedElement());
		connectorTypeReferenceEClass.getESuperTypes().add(this.getPriorityElement());
		connectorReferenceEClass.getESuperTypes().add(theInteractionsPackage.getMultiplicityPath());
		connectorReferenceEClass.getESuperTypes().add(this.getPriorityElement());

		// The trailing flags are abstract, interface and generated class; only PriorityElement
		// below is abstract, which is why PrioritiesFactoryImpl.create has no case for its ID 1.
		initEClass(priorityRuleEClass, PriorityRule.class, "PriorityRule", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// lower and greater accept any EObject with multiplicity 0..1 and are composite without
		// proxy resolution, so a rule contains the object it is given.
		initEReference(getPriorityRule_Lower(), ecorePackage.getEObject(), null, "lower", null, 0, 1, PriorityRule.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPriorityRule_Greater(), ecorePackage.getEObject(), null, "greater", null, 0, 1, PriorityRule.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPriorityRule_Guard(), theBehaviorsPackage.getExpression(), null, "guard", null, 0, 1, PriorityRule.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPriorityRule_Delay(), theBehaviorsPackage.getExpression(), null, "delay", null, 0, 1, PriorityRule.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(priorityElementEClass, PriorityElement.class, "PriorityElement", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEClass(connectorTypeReferenceEClass, ConnectorTypeReference.class, "ConnectorTypeReference", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The target references are not composite and do resolve proxies: they point at connector
		// types and connectors that the reference does not contain, possibly in another resource.
		initEReference(getConnectorTypeReference_TargetConnectorType(), theInteractionsPackage.getConnectorType(), null, "targetConnectorType", null, 0, 1, ConnectorTypeReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(connectorReferenceEClass, ConnectorReference.class, "ConnectorReference", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getConnectorReference_TargetConnector(), theInteractionsPackage.getConnector(), null, "targetConnector", null, 0, 1, ConnectorReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Creates the resource that holds this package under its namespace URI.
		createResource(eNS_URI);
	}

} //PrioritiesPackageImpl
