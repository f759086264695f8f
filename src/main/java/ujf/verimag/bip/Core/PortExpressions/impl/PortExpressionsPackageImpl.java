/*
 * Builds and registers the Ecore metamodel of port expressions at runtime. init creates the
 * package object and makes sure every other metamodel package it links to exists. It then runs two
 * passes across all of them. createPackageContents makes the bare classes, references, attributes
 * and enum with fixed IDs, and initializePackageContents fills in names, supertypes, types and
 * multiplicities. Two passes are needed because classes point at classes in other packages, which
 * must exist before they are linked. The getters return the objects built here, so they are null
 * until createPackageContents has run.
 */
package ujf.verimag.bip.Core.PortExpressions.impl;

import org.eclipse.emf.ecore.EAttribute;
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
import ujf.verimag.bip.Core.PortExpressions.ACExpression;
import ujf.verimag.bip.Core.PortExpressions.ACFusion;
import ujf.verimag.bip.Core.PortExpressions.ACFusionNeutral;
import ujf.verimag.bip.Core.PortExpressions.ACNaryExpression;
import ujf.verimag.bip.Core.PortExpressions.ACTyping;
import ujf.verimag.bip.Core.PortExpressions.ACTypingKind;
import ujf.verimag.bip.Core.PortExpressions.ACUnion;
import ujf.verimag.bip.Core.PortExpressions.ACUnionNeutral;
import ujf.verimag.bip.Core.PortExpressions.PortExpression;
import ujf.verimag.bip.Core.PortExpressions.PortExpressionsFactory;
import ujf.verimag.bip.Core.PortExpressions.PortExpressionsPackage;
import ujf.verimag.bip.Core.PortExpressions.PortReference;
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
public class PortExpressionsPackageImpl extends EPackageImpl implements PortExpressionsPackage {
	/**
	 * Metaclass handles, null until createPackageContents assigns them.
	 */
	private EClass portReferenceEClass = null;
	private EClass aCExpressionEClass = null;
	private EClass aCNaryExpressionEClass = null;
	private EClass aCFusionNeutralEClass = null;
	private EClass aCUnionNeutralEClass = null;
	private EClass aCFusionEClass = null;
	private EClass aCTypingEClass = null;
	private EClass aCUnionEClass = null;
	private EClass portExpressionEClass = null;
	private EEnum aCTypingKindEEnum = null;

	/**
	 * Private so that instances come only from init; reading the factory's eINSTANCE here runs the
	 * factory's own init if it has not run yet.
	 */
	private PortExpressionsPackageImpl() {
		super(eNS_URI, PortExpressionsFactory.eINSTANCE);
	}

	/**
	 * Set before the other packages are touched, so a nested call to init during their setup
	 * returns at once instead of building a second instance; once the first call completes, init
	 * returns the registered package.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers and initializes the package and the packages it depends on.
	 */
	public static PortExpressionsPackage init() {
		if (isInited) return (PortExpressionsPackage)EPackage.Registry.INSTANCE.getEPackage(PortExpressionsPackage.eNS_URI);

		// Reuses an implementation instance already in the registry under the namespace URI; if
		// the entry is absent or of another type, a new one is built.
		Object registeredPortExpressionsPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		PortExpressionsPackageImpl thePortExpressionsPackage = registeredPortExpressionsPackage instanceof PortExpressionsPackageImpl ? (PortExpressionsPackageImpl)registeredPortExpressionsPackage : new PortExpressionsPackageImpl();

		isInited = true;

		// Each dependency is taken from the registry if its implementation is registered,
		// otherwise from its eINSTANCE field, which runs that package's own init; the cast expects
		// the implementation class.
		Object registeredBehaviors = EPackage.Registry.INSTANCE.getEPackage(BehaviorsPackage.eNS_URI);
		BehaviorsPackageImpl theBehaviorsPackage = (BehaviorsPackageImpl)(registeredBehaviors instanceof BehaviorsPackageImpl ? registeredBehaviors : BehaviorsPackage.eINSTANCE);
		Object registeredInteractions = EPackage.Registry.INSTANCE.getEPackage(InteractionsPackage.eNS_URI);
		InteractionsPackageImpl theInteractionsPackage = (InteractionsPackageImpl)(registeredInteractions instanceof InteractionsPackageImpl ? registeredInteractions : InteractionsPackage.eINSTANCE);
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

		// First pass: every package creates its bare metaclasses and features before any linking,
		// so the cross-package types used in the second pass already exist.
		thePortExpressionsPackage.createPackageContents();
		theBehaviorsPackage.createPackageContents();
		theInteractionsPackage.createPackageContents();
		thePrioritiesPackage.createPackageContents();
		theModulesPackage.createPackageContents();
		theActionsPackage.createPackageContents();
		theExpressionsPackage.createPackageContents();
		theTimePackage.createPackageContents();
		theTraceabilityPackage.createPackageContents();

		// Second pass: names, supertypes, feature types and enum literals are set; each call is
		// guarded by its own flag, so a package already completed elsewhere is skipped.
		thePortExpressionsPackage.initializePackageContents();
		theBehaviorsPackage.initializePackageContents();
		theInteractionsPackage.initializePackageContents();
		thePrioritiesPackage.initializePackageContents();
		theModulesPackage.initializePackageContents();
		theActionsPackage.initializePackageContents();
		theExpressionsPackage.initializePackageContents();
		theTimePackage.initializePackageContents();
		theTraceabilityPackage.initializePackageContents();

		// Marks this package's metamodel as complete; the other packages are not frozen by this
		// call.
		thePortExpressionsPackage.freeze();

		// Registering last means the registry holds the package only once it is fully built; later
		// init calls return it through the isInited branch.
		EPackage.Registry.INSTANCE.put(PortExpressionsPackage.eNS_URI, thePortExpressionsPackage);
		return thePortExpressionsPackage;
	}

	@Override
	public EClass getPortReference() {
		return portReferenceEClass;
	}

	@Override
	public EReference getPortReference_TargetPort() {
		// Features are looked up by position in the order createPackageContents added them;
		// targetPort is index 0 of PortReference.
		return (EReference)portReferenceEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getACExpression() {
		return aCExpressionEClass;
	}

	@Override
	public EClass getACNaryExpression() {
		return aCNaryExpressionEClass;
	}

	@Override
	public EReference getACNaryExpression_Operand() {
		return (EReference)aCNaryExpressionEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getACFusionNeutral() {
		return aCFusionNeutralEClass;
	}

	@Override
	public EClass getACUnionNeutral() {
		return aCUnionNeutralEClass;
	}

	@Override
	public EClass getACFusion() {
		return aCFusionEClass;
	}

	@Override
	public EClass getACTyping() {
		return aCTypingEClass;
	}

	@Override
	public EReference getACTyping_Operand() {
		return (EReference)aCTypingEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getACTyping_Type() {
		// ACTyping has operand at index 0 and type at index 1, matching the order of the
		// createEReference and createEAttribute calls.
		return (EAttribute)aCTypingEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getACUnion() {
		return aCUnionEClass;
	}

	@Override
	public EClass getPortExpression() {
		return portExpressionEClass;
	}

	@Override
	public EEnum getACTypingKind() {
		return aCTypingKindEEnum;
	}

	@Override
	public PortExpressionsFactory getPortExpressionsFactory() {
		// Returns the factory set on this package, cast to the typed interface.
		return (PortExpressionsFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. Classifier and feature ids are given in order.
	 */
	public void createPackageContents() {
		// The flag makes extra calls return at once and leaves the existing metaclasses in place.
		if (isCreated) return;
		isCreated = true;

		// Classifier IDs 0 to 9 follow this order and must match the IDs the factory switches on
		// (3 to 7 for concrete classes, 9 for the enum); the feature IDs given to createEReference
		// and createEAttribute are the IDs the implementation classes use in eGet and eSet.
		portReferenceEClass = createEClass(0);
		createEReference(portReferenceEClass, 0);
		aCExpressionEClass = createEClass(1);
		aCNaryExpressionEClass = createEClass(2);
		createEReference(aCNaryExpressionEClass, 0);
		aCFusionNeutralEClass = createEClass(3);
		aCUnionNeutralEClass = createEClass(4);
		aCFusionEClass = createEClass(5);
		aCTypingEClass = createEClass(6);
		createEReference(aCTypingEClass, 0);
		createEAttribute(aCTypingEClass, 1);
		aCUnionEClass = createEClass(7);
		portExpressionEClass = createEClass(8);
		aCTypingKindEEnum = createEEnum(9);
	}

	private boolean isInitialized = false;

	/**
	 * Completes the initialization of the package and its meta-model.
	 */
	public void initializePackageContents() {
		// Guarded like createPackageContents; it reads the metaclass fields, so it must run after
		// that method.
		if (isInitialized) return;
		isInitialized = true;

		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Dependencies are fetched from the registry, so init must have created them first; the
		// behaviors package supplies the Port type of targetPort.
		BehaviorsPackage theBehaviorsPackage = (BehaviorsPackage)EPackage.Registry.INSTANCE.getEPackage(BehaviorsPackage.eNS_URI);
		InteractionsPackage theInteractionsPackage = (InteractionsPackage)EPackage.Registry.INSTANCE.getEPackage(InteractionsPackage.eNS_URI);
		PrioritiesPackage thePrioritiesPackage = (PrioritiesPackage)EPackage.Registry.INSTANCE.getEPackage(PrioritiesPackage.eNS_URI);
		ModulesPackage theModulesPackage = (ModulesPackage)EPackage.Registry.INSTANCE.getEPackage(ModulesPackage.eNS_URI);
		ActionsPackage theActionsPackage = (ActionsPackage)EPackage.Registry.INSTANCE.getEPackage(ActionsPackage.eNS_URI);
		ExpressionsPackage theExpressionsPackage = (ExpressionsPackage)EPackage.Registry.INSTANCE.getEPackage(ExpressionsPackage.eNS_URI);
		TimePackage theTimePackage = (TimePackage)EPackage.Registry.INSTANCE.getEPackage(TimePackage.eNS_URI);
		TraceabilityPackage theTraceabilityPackage = (TraceabilityPackage)EPackage.Registry.INSTANCE.getEPackage(TraceabilityPackage.eNS_URI);

		// Supertype links form the hierarchy: PortExpression at the root and ACExpression under
		// it. PortReference, ACNaryExpression, both neutral classes and ACTyping sit under
		// ACExpression, and ACFusion and ACUnion under ACNaryExpression.
		portReferenceEClass.getESuperTypes().add(this.getACExpression());
		aCExpressionEClass.getESuperTypes().add(this.getPortExpression());
		aCNaryExpressionEClass.getESuperTypes().add(this.getACExpression());
		aCFusionNeutralEClass.getESuperTypes().add(this.getACExpression());
		aCUnionNeutralEClass.getESuperTypes().add(this.getACExpression());
		aCFusionEClass.getESuperTypes().add(this.getACNaryExpression());
		aCTypingEClass.getESuperTypes().add(this.getACExpression());
		aCUnionEClass.getESuperTypes().add(this.getACNaryExpression());

		// PortReference is abstract, so the factory has no create case for it; the Java interface
		// given here is what instances must implement.
		initEClass(portReferenceEClass, PortReference.class, "PortReference", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// targetPort is an optional single (0..1) non-containment reference to a Port that
		// resolves proxies, which is why PortReferenceImpl resolves it on read.
		initEReference(getPortReference_TargetPort(), theBehaviorsPackage.getPort(), null, "targetPort", null, 0, 1, PortReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(aCExpressionEClass, ACExpression.class, "ACExpression", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEClass(aCNaryExpressionEClass, ACNaryExpression.class, "ACNaryExpression", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// operand is an unbounded (upper bound -1), ordered, unique containment list, backed by
		// the containment list in ACNaryExpressionImpl.
		initEReference(getACNaryExpression_Operand(), this.getACExpression(), null, "operand", null, 0, -1, ACNaryExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(aCFusionNeutralEClass, ACFusionNeutral.class, "ACFusionNeutral", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEClass(aCUnionNeutralEClass, ACUnionNeutral.class, "ACUnionNeutral", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEClass(aCFusionEClass, ACFusion.class, "ACFusion", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEClass(aCTypingEClass, ACTyping.class, "ACTyping", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The typing operand is a single containment reference, which is why
		// ACTypingImpl.setOperand updates both the old and the new operand's container.
		initEReference(getACTyping_Operand(), this.getACExpression(), null, "operand", null, 0, 1, ACTyping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// type is an optional single attribute of the enum type with no default literal given
		// here; the Java default SYNCHRON comes from ACTypingImpl.
		initEAttribute(getACTyping_Type(), this.getACTypingKind(), "type", null, 0, 1, ACTyping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(aCUnionEClass, ACUnion.class, "ACUnion", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEClass(portExpressionEClass, PortExpression.class, "PortExpression", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEEnum(aCTypingKindEEnum, ACTypingKind.class, "ACTypingKind");
		// SYNCHRON is added first and is the value ACTypingImpl uses as its default.
		addEEnumLiteral(aCTypingKindEEnum, ACTypingKind.SYNCHRON);
		addEEnumLiteral(aCTypingKindEEnum, ACTypingKind.TRIGGER);

		// Creates a resource for the namespace URI to hold the package, so elements of the
		// metamodel can be addressed through that URI.
		createResource(eNS_URI);
	}

} //PortExpressionsPackageImpl
