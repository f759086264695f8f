/*
 * Builds the Ecore metadata for the Modules model, meaning the meta classes Module, Package,
 * System and Declaration with their features, and registers it under its namespace URI. init runs
 * once per JVM, gathers the eight other packages of the metamodel from the registry or their
 * eINSTANCE, and then runs two phases over all nine. In the first phase createPackageContents
 * makes every class and feature object. Only after all of them exist does
 * initializePackageContents link supertypes and reference types across packages. The feature
 * getters fetch features by list position, so their indexes depend on the creation order in
 * createPackageContents.
 */
package ujf.verimag.bip.Core.Modules.impl;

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
import ujf.verimag.bip.Core.Interactions.InteractionsPackage;
import ujf.verimag.bip.Core.Interactions.impl.InteractionsPackageImpl;
import ujf.verimag.bip.Core.Modules.Declaration;
import ujf.verimag.bip.Core.Modules.ModulesFactory;
import ujf.verimag.bip.Core.Modules.ModulesPackage;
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
public class ModulesPackageImpl extends EPackageImpl implements ModulesPackage {
	/**
	 * Filled by createPackageContents; until then these are null and so are the getters' results.
	 */
	private EClass moduleEClass = null;
	private EClass packageEClass = null;
	private EClass systemEClass = null;
	private EClass declarationEClass = null;

	/**
	 * Only init creates instances. The super call binds ModulesFactory.eINSTANCE, which runs
	 * ModulesFactoryImpl.init.
	 */
	private ModulesPackageImpl() {
		super(eNS_URI, ModulesFactory.eINSTANCE);
	}

	/**
	 * Static guard shared by every caller; it is set before the dependent packages initialize, so
	 * a nested call to init returns at once instead of building a second package.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers and initializes the package and the packages it depends on.
	 */
	public static ModulesPackage init() {
		// After the first run, init answers from the registry rather than from fields of this
		// class.
		if (isInited) return (ModulesPackage)EPackage.Registry.INSTANCE.getEPackage(ModulesPackage.eNS_URI);

		Object registeredModulesPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		// The raw registry entry may be a descriptor rather than a package, so only an actual
		// ModulesPackageImpl is reused; otherwise a new one is made.
		ModulesPackageImpl theModulesPackage = registeredModulesPackage instanceof ModulesPackageImpl ? (ModulesPackageImpl)registeredModulesPackage : new ModulesPackageImpl();

		isInited = true;

		// For each dependency an already registered implementation is used; otherwise reading its
		// eINSTANCE runs that package's own init. The result is cast to the generated Impl class.
		Object registeredBehaviors = EPackage.Registry.INSTANCE.getEPackage(BehaviorsPackage.eNS_URI);
		BehaviorsPackageImpl theBehaviorsPackage = (BehaviorsPackageImpl)(registeredBehaviors instanceof BehaviorsPackageImpl ? registeredBehaviors : BehaviorsPackage.eINSTANCE);
		Object registeredInteractions = EPackage.Registry.INSTANCE.getEPackage(InteractionsPackage.eNS_URI);
		InteractionsPackageImpl theInteractionsPackage = (InteractionsPackageImpl)(registeredInteractions instanceof InteractionsPackageImpl ? registeredInteractions : InteractionsPackage.eINSTANCE);
		Object registeredPortExpressions = EPackage.Registry.INSTANCE.getEPackage(PortExpressionsPackage.eNS_URI);
		PortExpressionsPackageImpl thePortExpressionsPackage = (PortExpressionsPackageImpl)(registeredPortExpressions instanceof PortExpressionsPackageImpl ? registeredPortExpressions : PortExpressionsPackage.eINSTANCE);
		Object registeredPriorities = EPackage.Registry.INSTANCE.getEPackage(PrioritiesPackage.eNS_URI);
		PrioritiesPackageImpl thePrioritiesPackage = (PrioritiesPackageImpl)(registeredPriorities instanceof PrioritiesPackageImpl ? registeredPriorities : PrioritiesPackage.eINSTANCE);
		Object registeredActions = EPackage.Registry.INSTANCE.getEPackage(ActionsPackage.eNS_URI);
		ActionsPackageImpl theActionsPackage = (ActionsPackageImpl)(registeredActions instanceof ActionsPackageImpl ? registeredActions : ActionsPackage.eINSTANCE);
		Object registeredExpressions = EPackage.Registry.INSTANCE.getEPackage(ExpressionsPackage.eNS_URI);
		ExpressionsPackageImpl theExpressionsPackage = (ExpressionsPackageImpl)(registeredExpressions instanceof ExpressionsPackageImpl ? registeredExpressions : ExpressionsPackage.eINSTANCE);
		Object registeredTime = EPackage.Registry.INSTANCE.getEPackage(TimePackage.eNS_URI);
		TimePackageImpl theTimePackage = (TimePackageImpl)(registeredTime instanceof TimePackageImpl ? registeredTime : TimePackage.eINSTANCE);
		Object registeredTraceability = EPackage.Registry.INSTANCE.getEPackage(TraceabilityPackage.eNS_URI);
		TraceabilityPackageImpl theTraceabilityPackage = (TraceabilityPackageImpl)(registeredTraceability instanceof TraceabilityPackageImpl ? registeredTraceability : TraceabilityPackage.eINSTANCE);

		// Phase one: every package creates its classes and features, so that phase two can point
		// across packages. Each call is guarded by isCreated, so packages already built by their
		// own init skip it.
		theModulesPackage.createPackageContents();
		theBehaviorsPackage.createPackageContents();
		theInteractionsPackage.createPackageContents();
		thePortExpressionsPackage.createPackageContents();
		thePrioritiesPackage.createPackageContents();
		theActionsPackage.createPackageContents();
		theExpressionsPackage.createPackageContents();
		theTimePackage.createPackageContents();
		theTraceabilityPackage.createPackageContents();

		// Phase two: supertypes and feature types may refer into any package, and all of them now
		// exist. The isInitialized guard makes repeated calls no-ops.
		theModulesPackage.initializePackageContents();
		theBehaviorsPackage.initializePackageContents();
		theInteractionsPackage.initializePackageContents();
		thePortExpressionsPackage.initializePackageContents();
		thePrioritiesPackage.initializePackageContents();
		theActionsPackage.initializePackageContents();
		theExpressionsPackage.initializePackageContents();
		theTimePackage.initializePackageContents();
		theTraceabilityPackage.initializePackageContents();

		// Marks the finished metadata as fixed.
		theModulesPackage.freeze();

		// Registered under the namespace URI, replacing any descriptor, so later init calls and
		// ModulesFactoryImpl.init find this instance.
		EPackage.Registry.INSTANCE.put(ModulesPackage.eNS_URI, theModulesPackage);
		return theModulesPackage;
	}

	@Override
	public EClass getModule() {
		return moduleEClass;
	}

	@Override
	public EReference getModule_BipType() {
		// Local index 0 of Module's own features. The IDs passed to createEReference count the
		// inherited feature, so bipType has ID 1 but position 0 in this list.
		return (EReference)moduleEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getModule_Declaration() {
		return (EReference)moduleEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getModule_SrcFileName() {
		return (EAttribute)moduleEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getPackage() {
		return packageEClass;
	}

	@Override
	public EClass getSystem() {
		return systemEClass;
	}

	@Override
	public EReference getSystem_Root() {
		// System's only own feature sits at position 0 but has ID 4, after Module's IDs 0 to 3.
		return (EReference)systemEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getDeclaration() {
		return declarationEClass;
	}

	@Override
	public EReference getDeclaration_OpaqueAction() {
		return (EReference)declarationEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getDeclaration_IsHeader() {
		return (EAttribute)declarationEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public ModulesFactory getModulesFactory() {
		return (ModulesFactory)getEFactoryInstance();
	}

	/**
	 * Guards against creating the classes twice when several packages' init methods reach this
	 * method.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. Classifier and feature ids are given in order.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Classifier IDs 0 to 3 are the ones ModulesFactoryImpl.create switches on. Module's
		// features take IDs 1 to 3, System's root continues at 4, and Declaration, which has no
		// supertype here, starts at 0.
		moduleEClass = createEClass(0);
		createEReference(moduleEClass, 1);
		createEReference(moduleEClass, 2);
		createEAttribute(moduleEClass, 3);
		packageEClass = createEClass(1);
		systemEClass = createEClass(2);
		createEReference(systemEClass, 4);
		declarationEClass = createEClass(3);
		createEReference(declarationEClass, 0);
		createEAttribute(declarationEClass, 1);
	}

	private boolean isInitialized = false;

	/**
	 * Completes the initialization of the package and its meta-model.
	 */
	public void initializePackageContents() {
		// Guards against initializing twice, since both this class's init and dependent packages'
		// init methods may call it.
		if (isInitialized) return;
		isInitialized = true;

		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Dependencies are looked up by namespace URI; phase one has already run for all of them.
		BehaviorsPackage theBehaviorsPackage = (BehaviorsPackage)EPackage.Registry.INSTANCE.getEPackage(BehaviorsPackage.eNS_URI);
		InteractionsPackage theInteractionsPackage = (InteractionsPackage)EPackage.Registry.INSTANCE.getEPackage(InteractionsPackage.eNS_URI);
		PortExpressionsPackage thePortExpressionsPackage = (PortExpressionsPackage)EPackage.Registry.INSTANCE.getEPackage(PortExpressionsPackage.eNS_URI);
		PrioritiesPackage thePrioritiesPackage = (PrioritiesPackage)EPackage.Registry.INSTANCE.getEPackage(PrioritiesPackage.eNS_URI);
		ActionsPackage theActionsPackage = (ActionsPackage)EPackage.Registry.INSTANCE.getEPackage(ActionsPackage.eNS_URI);
		ExpressionsPackage theExpressionsPackage = (ExpressionsPackage)EPackage.Registry.INSTANCE.getEPackage(ExpressionsPackage.eNS_URI);
		TimePackage theTimePackage = (TimePackage)EPackage.Registry.INSTANCE.getEPackage(TimePackage.eNS_URI);
		TraceabilityPackage theTraceabilityPackage = (TraceabilityPackage)EPackage.Registry.INSTANCE.getEPackage(TraceabilityPackage.eNS_URI);

		// Module extends NamedElement from Behaviors, and both Package and System extend Module,
		// which is why PackageImpl and SystemImpl inherit ModuleImpl's features.
		moduleEClass.getESuperTypes().add(theBehaviorsPackage.getNamedElement());
		packageEClass.getESuperTypes().add(this.getModule());
		systemEClass.getESuperTypes().add(this.getModule());

		initEClass(moduleEClass, ujf.verimag.bip.Core.Modules.Module.class, "Module", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// bipType holds 0 to unbounded (-1) elements, is composite and has BipType.module as its
		// opposite, matching the inverse list in ModuleImpl.getBipType.
		initEReference(getModule_BipType(), theBehaviorsPackage.getBipType(), theBehaviorsPackage.getBipType_Module(), "bipType", null, 0, -1, ujf.verimag.bip.Core.Modules.Module.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// declaration holds 0 to unbounded elements, is composite and has no opposite, matching
		// the plain containment list in ModuleImpl.
		initEReference(getModule_Declaration(), this.getDeclaration(), null, "declaration", null, 0, -1, ujf.verimag.bip.Core.Modules.Module.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getModule_SrcFileName(), ecorePackage.getEString(), "srcFileName", null, 0, 1, ujf.verimag.bip.Core.Modules.Module.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(packageEClass, ujf.verimag.bip.Core.Modules.Package.class, "Package", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEClass(systemEClass, ujf.verimag.bip.Core.Modules.System.class, "System", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// root holds at most one contained Component, with no opposite.
		initEReference(getSystem_Root(), theInteractionsPackage.getComponent(), null, "root", null, 0, 1, ujf.verimag.bip.Core.Modules.System.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(declarationEClass, Declaration.class, "Declaration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// opaqueAction holds at most one contained action, with no opposite, matching the inverse
		// calls in DeclarationImpl.setOpaqueAction.
		initEReference(getDeclaration_OpaqueAction(), theActionsPackage.getOpaqueAction(), null, "opaqueAction", null, 0, 1, Declaration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The default literal "false" agrees with IS_HEADER_EDEFAULT in DeclarationImpl.
		initEAttribute(getDeclaration_IsHeader(), ecorePackage.getEBoolean(), "isHeader", "false", 0, 1, Declaration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Places the package in a resource keyed by its namespace URI, so references to its
		// classes can be resolved.
		createResource(eNS_URI);
	}

} //ModulesPackageImpl
