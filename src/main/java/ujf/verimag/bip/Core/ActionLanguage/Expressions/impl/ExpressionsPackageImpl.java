/*
 * Builds the Ecore metamodel for the expression classes at runtime: it creates each EClass, its
 * features and the UnaryOperator enum, then sets supertypes, feature types, bounds, defaults and
 * flags. init runs a two-phase setup over this package and eight packages it refers to, first
 * creating the contents of every package and only then initializing them, because supertypes and
 * feature types cross package borders. The feature accessors read a class's declared features by
 * position, so their indices depend on the order used in createPackageContents, and every
 * classifier field stays null until that method has run.
 */
package ujf.verimag.bip.Core.ActionLanguage.Expressions.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

import ujf.verimag.bip.Core.ActionLanguage.Actions.ActionsPackage;
import ujf.verimag.bip.Core.ActionLanguage.Actions.impl.ActionsPackageImpl;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.ArrayNavigationExpression;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.BinaryExpression;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.BooleanLiteral;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.DataReference;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.ExpressionsFactory;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.ExpressionsPackage;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.FieldNavigationExpression;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.FunctionCallExpression;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.IntegerLiteral;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.PortVariableReference;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.RealLiteral;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.StringLiteral;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.UnaryExpression;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.UnaryOperator;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.VariableReference;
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
public class ExpressionsPackageImpl extends EPackageImpl implements ExpressionsPackage {
	/**
	 * Metaclass handles filled by createPackageContents and completed by
	 * initializePackageContents; each getter below returns null before the first of these runs.
	 */
	private EClass dataReferenceEClass = null;
	private EClass variableReferenceEClass = null;
	private EClass portVariableReferenceEClass = null;
	private EClass fieldNavigationExpressionEClass = null;
	private EClass arrayNavigationExpressionEClass = null;
	private EClass integerLiteralEClass = null;
	private EClass booleanLiteralEClass = null;
	private EClass realLiteralEClass = null;
	private EClass stringLiteralEClass = null;
	private EClass functionCallExpressionEClass = null;
	private EClass unaryExpressionEClass = null;
	private EClass binaryExpressionEClass = null;
	private EEnum unaryOperatorEEnum = null;

	/**
	 * Private so instances come only from init; it binds the namespace URI and the
	 * ExpressionsFactory singleton to the new package.
	 */
	private ExpressionsPackageImpl() {
		super(eNS_URI, ExpressionsFactory.eINSTANCE);
	}

	/**
	 * Static guard for init, only ever set to true, so the build below runs at most once per
	 * loaded class.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers and initializes the package and the packages it depends on.
	 */
	public static ExpressionsPackage init() {
		// Later calls skip all work and return whatever the global registry holds under eNS_URI.
		if (isInited) return (ExpressionsPackage)EPackage.Registry.INSTANCE.getEPackage(ExpressionsPackage.eNS_URI);

		Object registeredExpressionsPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		// An instance already registered under the namespace is reused only if it is this
		// implementation class; anything else registered there is ignored and a new instance is
		// built.
		ExpressionsPackageImpl theExpressionsPackage = registeredExpressionsPackage instanceof ExpressionsPackageImpl ? (ExpressionsPackageImpl)registeredExpressionsPackage : new ExpressionsPackageImpl();

		// Raised before any dependent package is reached, so a nested call to init during that
		// work returns at the first line instead of building a second instance.
		isInited = true;

		// For each referenced package, the registered instance is used when it is the expected
		// implementation class, otherwise its eINSTANCE; both phases below call into that
		// implementation type, hence the cast.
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
		Object registeredActions = EPackage.Registry.INSTANCE.getEPackage(ActionsPackage.eNS_URI);
		ActionsPackageImpl theActionsPackage = (ActionsPackageImpl)(registeredActions instanceof ActionsPackageImpl ? registeredActions : ActionsPackage.eINSTANCE);
		Object registeredTime = EPackage.Registry.INSTANCE.getEPackage(TimePackage.eNS_URI);
		TimePackageImpl theTimePackage = (TimePackageImpl)(registeredTime instanceof TimePackageImpl ? registeredTime : TimePackage.eINSTANCE);
		Object registeredTraceability = EPackage.Registry.INSTANCE.getEPackage(TraceabilityPackage.eNS_URI);
		TraceabilityPackageImpl theTraceabilityPackage = (TraceabilityPackageImpl)(registeredTraceability instanceof TraceabilityPackageImpl ? registeredTraceability : TraceabilityPackage.eINSTANCE);

		// Phase one: every package creates its bare classes and features before any is
		// initialized, so phase two may refer to classes of any other package; for example
		// initializePackageContents here adds Behaviors' Expression as a supertype and uses its
		// Variable and SimplePortReference as feature types, which must already exist.
		theExpressionsPackage.createPackageContents();
		theBehaviorsPackage.createPackageContents();
		theInteractionsPackage.createPackageContents();
		thePortExpressionsPackage.createPackageContents();
		thePrioritiesPackage.createPackageContents();
		theModulesPackage.createPackageContents();
		theActionsPackage.createPackageContents();
		theTimePackage.createPackageContents();
		theTraceabilityPackage.createPackageContents();

		// Phase two: with all classes in place, each package fills in names, supertypes, feature
		// types, multiplicities and flags.
		theExpressionsPackage.initializePackageContents();
		theBehaviorsPackage.initializePackageContents();
		theInteractionsPackage.initializePackageContents();
		thePortExpressionsPackage.initializePackageContents();
		thePrioritiesPackage.initializePackageContents();
		theModulesPackage.initializePackageContents();
		theActionsPackage.initializePackageContents();
		theTimePackage.initializePackageContents();
		theTraceabilityPackage.initializePackageContents();

		// Only this package is frozen here; the other eight are left as they are.
		theExpressionsPackage.freeze();

		// Registration comes last, after both phases and freezing, so the entry this method adds
		// points to a complete package.
		EPackage.Registry.INSTANCE.put(ExpressionsPackage.eNS_URI, theExpressionsPackage);
		return theExpressionsPackage;
	}

	@Override
	public EClass getDataReference() {
		return dataReferenceEClass;
	}

	@Override
	public EClass getVariableReference() {
		return variableReferenceEClass;
	}

	@Override
	public EReference getVariableReference_TargetVariable() {
		// Index 0 of the class's own declared features; the position is fixed by the
		// createEReference order in createPackageContents.
		return (EReference)variableReferenceEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getPortVariableReference() {
		return portVariableReferenceEClass;
	}

	@Override
	public EReference getPortVariableReference_TargetPort() {
		// Reads index 0 of the declared list although targetPort was created with feature ID 1:
		// the ID counts targetVariable inherited from VariableReference, the declared list holds
		// only the class's own features.
		return (EReference)portVariableReferenceEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getFieldNavigationExpression() {
		return fieldNavigationExpressionEClass;
	}

	@Override
	public EReference getFieldNavigationExpression_Navigated() {
		return (EReference)fieldNavigationExpressionEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getFieldNavigationExpression_FieldName() {
		// FieldNavigationExpression declares navigated, fieldName and isOnRef in that order, so
		// fieldName sits at 1 and isOnRef at 2.
		return (EAttribute)fieldNavigationExpressionEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getFieldNavigationExpression_IsOnRef() {
		return (EAttribute)fieldNavigationExpressionEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getArrayNavigationExpression() {
		return arrayNavigationExpressionEClass;
	}

	@Override
	public EReference getArrayNavigationExpression_Navigated() {
		return (EReference)arrayNavigationExpressionEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getArrayNavigationExpression_Index() {
		// Position 1 follows navigated at 0, the same numbering ArrayNavigationExpressionImpl uses
		// in its notifications and reflective switches.
		return (EReference)arrayNavigationExpressionEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getIntegerLiteral() {
		return integerLiteralEClass;
	}

	@Override
	public EAttribute getIntegerLiteral_IValue() {
		return (EAttribute)integerLiteralEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getBooleanLiteral() {
		return booleanLiteralEClass;
	}

	@Override
	public EAttribute getBooleanLiteral_BValue() {
		return (EAttribute)booleanLiteralEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getRealLiteral() {
		return realLiteralEClass;
	}

	@Override
	public EAttribute getRealLiteral_RValue() {
		return (EAttribute)realLiteralEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getStringLiteral() {
		return stringLiteralEClass;
	}

	@Override
	public EAttribute getStringLiteral_SValue() {
		return (EAttribute)stringLiteralEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getFunctionCallExpression() {
		return functionCallExpressionEClass;
	}

	@Override
	public EAttribute getFunctionCallExpression_FunctionName() {
		return (EAttribute)functionCallExpressionEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getFunctionCallExpression_ActualData() {
		// functionName was created first and actualData second, so the reference is at index 1
		// even though it is the only list feature of the class.
		return (EReference)functionCallExpressionEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getUnaryExpression() {
		return unaryExpressionEClass;
	}

	@Override
	public EReference getUnaryExpression_Operand() {
		return (EReference)unaryExpressionEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getUnaryExpression_Operator() {
		return (EAttribute)unaryExpressionEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getUnaryExpression_Postfix() {
		return (EAttribute)unaryExpressionEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getBinaryExpression() {
		return binaryExpressionEClass;
	}

	@Override
	public EReference getBinaryExpression_LeftOperand() {
		return (EReference)binaryExpressionEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getBinaryExpression_Operator() {
		// BinaryExpression interleaves kinds: leftOperand reference at 0, operator attribute at 1
		// and rightOperand reference at 2, matching the feature IDs in BinaryExpressionImpl.
		return (EAttribute)binaryExpressionEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getBinaryExpression_RightOperand() {
		return (EReference)binaryExpressionEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EEnum getUnaryOperator() {
		return unaryOperatorEEnum;
	}

	@Override
	public ExpressionsFactory getExpressionsFactory() {
		// Returns the factory supplied to the constructor, cast to the typed interface.
		return (ExpressionsFactory)getEFactoryInstance();
	}

	/**
	 * Guards createPackageContents so that a second call does nothing and the classifier fields
	 * are not replaced.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. Classifier and feature ids are given in order.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Classifier IDs 0 to 11 here are the numbers ExpressionsFactoryImpl.create switches on,
		// so reordering them means changing that switch too; 0 and 1 are the abstract classes and
		// have no factory case.
		dataReferenceEClass = createEClass(0);
		variableReferenceEClass = createEClass(1);
		createEReference(variableReferenceEClass, 0);
		portVariableReferenceEClass = createEClass(2);
		// Feature IDs count inherited features: VariableReference numbers targetVariable 0, so
		// PortVariableReference, which inherits it, gives its own targetPort 1.
		createEReference(portVariableReferenceEClass, 1);
		fieldNavigationExpressionEClass = createEClass(3);
		createEReference(fieldNavigationExpressionEClass, 0);
		createEAttribute(fieldNavigationExpressionEClass, 1);
		createEAttribute(fieldNavigationExpressionEClass, 2);
		// IDs 0 and 1 here are the numbers ArrayNavigationExpressionImpl tests in eGet, eSet,
		// eUnset, eIsSet and eInverseRemove; changing them breaks that mapping.
		arrayNavigationExpressionEClass = createEClass(4);
		createEReference(arrayNavigationExpressionEClass, 0);
		createEReference(arrayNavigationExpressionEClass, 1);
		integerLiteralEClass = createEClass(5);
		createEAttribute(integerLiteralEClass, 0);
		booleanLiteralEClass = createEClass(6);
		createEAttribute(booleanLiteralEClass, 0);
		realLiteralEClass = createEClass(7);
		createEAttribute(realLiteralEClass, 0);
		stringLiteralEClass = createEClass(8);
		createEAttribute(stringLiteralEClass, 0);
		functionCallExpressionEClass = createEClass(9);
		createEAttribute(functionCallExpressionEClass, 0);
		createEReference(functionCallExpressionEClass, 1);
		unaryExpressionEClass = createEClass(10);
		createEReference(unaryExpressionEClass, 0);
		createEAttribute(unaryExpressionEClass, 1);
		createEAttribute(unaryExpressionEClass, 2);
		// References and the operator attribute are created in the order 0, 1, 2, which fixes both
		// the feature IDs used by BinaryExpressionImpl and the positions read by the getters
		// above.
		binaryExpressionEClass = createEClass(11);
		createEReference(binaryExpressionEClass, 0);
		createEAttribute(binaryExpressionEClass, 1);
		createEReference(binaryExpressionEClass, 2);
		// The enum gets classifier ID 12, the number ExpressionsFactoryImpl.createFromString and
		// convertToString test for.
		unaryOperatorEEnum = createEEnum(12);
	}

	/**
	 * Guards initializePackageContents so supertypes and enum literals are not added twice on a
	 * repeated call.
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

		// Dependencies come from the global registry, so this method relies on BehaviorsPackage
		// being registered before it runs, since its Expression, Variable and SimplePortReference
		// classes are used below.
		BehaviorsPackage theBehaviorsPackage = (BehaviorsPackage)EPackage.Registry.INSTANCE.getEPackage(BehaviorsPackage.eNS_URI);
		InteractionsPackage theInteractionsPackage = (InteractionsPackage)EPackage.Registry.INSTANCE.getEPackage(InteractionsPackage.eNS_URI);
		PortExpressionsPackage thePortExpressionsPackage = (PortExpressionsPackage)EPackage.Registry.INSTANCE.getEPackage(PortExpressionsPackage.eNS_URI);
		PrioritiesPackage thePrioritiesPackage = (PrioritiesPackage)EPackage.Registry.INSTANCE.getEPackage(PrioritiesPackage.eNS_URI);
		ModulesPackage theModulesPackage = (ModulesPackage)EPackage.Registry.INSTANCE.getEPackage(ModulesPackage.eNS_URI);
		ActionsPackage theActionsPackage = (ActionsPackage)EPackage.Registry.INSTANCE.getEPackage(ActionsPackage.eNS_URI);
		TimePackage theTimePackage = (TimePackage)EPackage.Registry.INSTANCE.getEPackage(TimePackage.eNS_URI);
		TraceabilityPackage theTraceabilityPackage = (TraceabilityPackage)EPackage.Registry.INSTANCE.getEPackage(TraceabilityPackage.eNS_URI);

		// Supertypes form the hierarchy: literals, function calls and binary expressions extend
		// Behaviors' Expression directly; field and array navigation, unary expressions and
		// VariableReference go through DataReference, and PortVariableReference extends
		// VariableReference.
		dataReferenceEClass.getESuperTypes().add(theBehaviorsPackage.getExpression());
		variableReferenceEClass.getESuperTypes().add(this.getDataReference());
		portVariableReferenceEClass.getESuperTypes().add(this.getVariableReference());
		fieldNavigationExpressionEClass.getESuperTypes().add(this.getDataReference());
		arrayNavigationExpressionEClass.getESuperTypes().add(this.getDataReference());
		integerLiteralEClass.getESuperTypes().add(theBehaviorsPackage.getExpression());
		booleanLiteralEClass.getESuperTypes().add(theBehaviorsPackage.getExpression());
		realLiteralEClass.getESuperTypes().add(theBehaviorsPackage.getExpression());
		stringLiteralEClass.getESuperTypes().add(theBehaviorsPackage.getExpression());
		functionCallExpressionEClass.getESuperTypes().add(theBehaviorsPackage.getExpression());
		unaryExpressionEClass.getESuperTypes().add(this.getDataReference());
		binaryExpressionEClass.getESuperTypes().add(theBehaviorsPackage.getExpression());

		// DataReference and VariableReference are flagged abstract, which is why the factory's
		// create switch has no case for IDs 0 and 1.
		initEClass(dataReferenceEClass, DataReference.class, "DataReference", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEClass(variableReferenceEClass, VariableReference.class, "VariableReference", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// targetVariable is a plain cross-reference, not composite and with proxy resolution, so
		// the variable is owned elsewhere; every other reference in this package is composite and
		// owns its target.
		initEReference(getVariableReference_TargetVariable(), theBehaviorsPackage.getVariable(), null, "targetVariable", null, 0, 1, VariableReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(portVariableReferenceEClass, PortVariableReference.class, "PortVariableReference", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getPortVariableReference_TargetPort(), theBehaviorsPackage.getSimplePortReference(), null, "targetPort", null, 0, 1, PortVariableReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(fieldNavigationExpressionEClass, FieldNavigationExpression.class, "FieldNavigationExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getFieldNavigationExpression_Navigated(), this.getDataReference(), null, "navigated", null, 0, 1, FieldNavigationExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFieldNavigationExpression_FieldName(), ecorePackage.getEString(), "fieldName", null, 0, 1, FieldNavigationExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Default literal "false" is the initial isOnRef value; bounds 0 and 1 make the attribute
		// optional and single-valued.
		initEAttribute(getFieldNavigationExpression_IsOnRef(), ecorePackage.getEBoolean(), "isOnRef", "false", 0, 1, FieldNavigationExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(arrayNavigationExpressionEClass, ArrayNavigationExpression.class, "ArrayNavigationExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getArrayNavigationExpression_Navigated(), this.getDataReference(), null, "navigated", null, 0, 1, ArrayNavigationExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getArrayNavigationExpression_Index(), theBehaviorsPackage.getExpression(), null, "index", null, 0, 1, ArrayNavigationExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(integerLiteralEClass, IntegerLiteral.class, "IntegerLiteral", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// iValue defaults to "0", read into the EInt type, matching the zero an int field starts
		// with.
		initEAttribute(getIntegerLiteral_IValue(), ecorePackage.getEInt(), "iValue", "0", 0, 1, IntegerLiteral.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(booleanLiteralEClass, BooleanLiteral.class, "BooleanLiteral", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getBooleanLiteral_BValue(), ecorePackage.getEBoolean(), "bValue", "false", 0, 1, BooleanLiteral.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(realLiteralEClass, RealLiteral.class, "RealLiteral", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRealLiteral_RValue(), ecorePackage.getEString(), "rValue", null, 0, 1, RealLiteral.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(stringLiteralEClass, StringLiteral.class, "StringLiteral", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getStringLiteral_SValue(), ecorePackage.getEString(), "sValue", null, 0, 1, StringLiteral.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(functionCallExpressionEClass, FunctionCallExpression.class, "FunctionCallExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFunctionCallExpression_FunctionName(), ecorePackage.getEString(), "functionName", null, 0, 1, FunctionCallExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound -1 makes actualData many-valued and unbounded, the only list feature in this
		// package; the arguments are owned children kept in order.
		initEReference(getFunctionCallExpression_ActualData(), theBehaviorsPackage.getExpression(), null, "actualData", null, 0, -1, FunctionCallExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(unaryExpressionEClass, UnaryExpression.class, "UnaryExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getUnaryExpression_Operand(), theBehaviorsPackage.getExpression(), null, "operand", null, 0, 1, UnaryExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Typed by the UnaryOperator enum with no default, while BinaryExpression's operator below
		// is a plain EString with no fixed set of values.
		initEAttribute(getUnaryExpression_Operator(), this.getUnaryOperator(), "operator", null, 0, 1, UnaryExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getUnaryExpression_Postfix(), ecorePackage.getEBoolean(), "postfix", "false", 0, 1, UnaryExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(binaryExpressionEClass, BinaryExpression.class, "BinaryExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getBinaryExpression_LeftOperand(), theBehaviorsPackage.getExpression(), null, "leftOperand", null, 0, 1, BinaryExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBinaryExpression_Operator(), ecorePackage.getEString(), "operator", null, 0, 1, BinaryExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getBinaryExpression_RightOperand(), theBehaviorsPackage.getExpression(), null, "rightOperand", null, 0, 1, BinaryExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Literals are added in value order 0 to 7, the same order as UnaryOperator's own
		// declarations.
		initEEnum(unaryOperatorEEnum, UnaryOperator.class, "UnaryOperator");
		addEEnumLiteral(unaryOperatorEEnum, UnaryOperator.PLUS);
		addEEnumLiteral(unaryOperatorEEnum, UnaryOperator.MINUS);
		addEEnumLiteral(unaryOperatorEEnum, UnaryOperator.NOT);
		addEEnumLiteral(unaryOperatorEEnum, UnaryOperator.COMPLEMENT);
		addEEnumLiteral(unaryOperatorEEnum, UnaryOperator.INCREMENT);
		addEEnumLiteral(unaryOperatorEEnum, UnaryOperator.DECREMENT);
		addEEnumLiteral(unaryOperatorEEnum, UnaryOperator.DEREFERENCE);
		addEEnumLiteral(unaryOperatorEEnum, UnaryOperator.ADDRESS);

		// Puts the finished package into a resource named by its namespace URI, so that serialized
		// models can refer to its classes.
		createResource(eNS_URI);
	}

} //ExpressionsPackageImpl
