/*
 * Declares the Ecore metadata of the expressions model: its name, namespace URI and prefix, one
 * getter per class and feature, and the UnaryOperator enum. eINSTANCE is the single package
 * object, set up by ExpressionsPackageImpl.init, and the nested Literals interface copies each
 * meta object into a constant. Other packages reach these classes through this interface;
 * ActionsPackageImpl, for example, uses getDataReference as the type of an assignment target.
 */
package ujf.verimag.bip.Core.ActionLanguage.Expressions;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model: a meta object for each class, feature and enumeration.
 */
public interface ExpressionsPackage extends EPackage {
	String eNAME = "Expressions";

	/**
	 * The key under which the package is found in the global EMF registry; ActionsPackageImpl
	 * looks it up by this URI during its own set-up.
	 */
	String eNS_URI = "http:///ujf/verimag/bip/Core/ActionLanguage/Expressions.ecore";

	String eNS_PREFIX = "ujf.verimag.bip.Core.ActionLanguage.Expressions";

	/**
	 * Reading this field runs ExpressionsPackageImpl.init, which may also build the other packages
	 * of the metamodel that it depends on.
	 */
	ExpressionsPackage eINSTANCE = ujf.verimag.bip.Core.ActionLanguage.Expressions.impl.ExpressionsPackageImpl.init();

	/**
	 * DataReference and VariableReference have meta objects here but no create method in
	 * ExpressionsFactory; AssignmentAction's target feature is typed by DataReference.
	 */
	EClass getDataReference();

	EClass getVariableReference();

	EReference getVariableReference_TargetVariable();

	EClass getPortVariableReference();

	EReference getPortVariableReference_TargetPort();

	EClass getFieldNavigationExpression();

	EReference getFieldNavigationExpression_Navigated();

	EAttribute getFieldNavigationExpression_FieldName();

	EAttribute getFieldNavigationExpression_IsOnRef();

	EClass getArrayNavigationExpression();

	EReference getArrayNavigationExpression_Navigated();

	EReference getArrayNavigationExpression_Index();

	EClass getIntegerLiteral();

	EAttribute getIntegerLiteral_IValue();

	EClass getBooleanLiteral();

	EAttribute getBooleanLiteral_BValue();

	EClass getRealLiteral();

	EAttribute getRealLiteral_RValue();

	EClass getStringLiteral();

	EAttribute getStringLiteral_SValue();

	EClass getFunctionCallExpression();

	EAttribute getFunctionCallExpression_FunctionName();

	EReference getFunctionCallExpression_ActualData();

	EClass getUnaryExpression();

	EReference getUnaryExpression_Operand();

	EAttribute getUnaryExpression_Operator();

	EAttribute getUnaryExpression_Postfix();

	EClass getBinaryExpression();

	EReference getBinaryExpression_LeftOperand();

	EAttribute getBinaryExpression_Operator();

	EReference getBinaryExpression_RightOperand();

	/**
	 * The only enumeration in the package; UnaryExpression's operator feature is declared beside
	 * it, whereas BinaryExpression keeps its operator as a string.
	 */
	EEnum getUnaryOperator();

	ExpressionsFactory getExpressionsFactory();

	/**
	 * Defines literals for the meta objects that represent each class, each feature of each class and
	 * each enum.
	 */
	interface Literals {
		/**
		 * These constants call eINSTANCE when Literals is first loaded, so using any one of them
		 * forces the whole package to be initialized.
		 */
		EClass DATA_REFERENCE = eINSTANCE.getDataReference();
		EClass VARIABLE_REFERENCE = eINSTANCE.getVariableReference();
		EReference VARIABLE_REFERENCE__TARGET_VARIABLE = eINSTANCE.getVariableReference_TargetVariable();
		EClass PORT_VARIABLE_REFERENCE = eINSTANCE.getPortVariableReference();
		EReference PORT_VARIABLE_REFERENCE__TARGET_PORT = eINSTANCE.getPortVariableReference_TargetPort();
		EClass FIELD_NAVIGATION_EXPRESSION = eINSTANCE.getFieldNavigationExpression();
		EReference FIELD_NAVIGATION_EXPRESSION__NAVIGATED = eINSTANCE.getFieldNavigationExpression_Navigated();
		EAttribute FIELD_NAVIGATION_EXPRESSION__FIELD_NAME = eINSTANCE.getFieldNavigationExpression_FieldName();
		EAttribute FIELD_NAVIGATION_EXPRESSION__IS_ON_REF = eINSTANCE.getFieldNavigationExpression_IsOnRef();
		EClass ARRAY_NAVIGATION_EXPRESSION = eINSTANCE.getArrayNavigationExpression();
		EReference ARRAY_NAVIGATION_EXPRESSION__NAVIGATED = eINSTANCE.getArrayNavigationExpression_Navigated();
		EReference ARRAY_NAVIGATION_EXPRESSION__INDEX = eINSTANCE.getArrayNavigationExpression_Index();
		EClass INTEGER_LITERAL = eINSTANCE.getIntegerLiteral();
		EAttribute INTEGER_LITERAL__I_VALUE = eINSTANCE.getIntegerLiteral_IValue();
		EClass BOOLEAN_LITERAL = eINSTANCE.getBooleanLiteral();
		EAttribute BOOLEAN_LITERAL__B_VALUE = eINSTANCE.getBooleanLiteral_BValue();
		EClass REAL_LITERAL = eINSTANCE.getRealLiteral();
		EAttribute REAL_LITERAL__R_VALUE = eINSTANCE.getRealLiteral_RValue();
		EClass STRING_LITERAL = eINSTANCE.getStringLiteral();
		EAttribute STRING_LITERAL__S_VALUE = eINSTANCE.getStringLiteral_SValue();
		EClass FUNCTION_CALL_EXPRESSION = eINSTANCE.getFunctionCallExpression();
		EAttribute FUNCTION_CALL_EXPRESSION__FUNCTION_NAME = eINSTANCE.getFunctionCallExpression_FunctionName();
		EReference FUNCTION_CALL_EXPRESSION__ACTUAL_DATA = eINSTANCE.getFunctionCallExpression_ActualData();
		EClass UNARY_EXPRESSION = eINSTANCE.getUnaryExpression();
		EReference UNARY_EXPRESSION__OPERAND = eINSTANCE.getUnaryExpression_Operand();
		EAttribute UNARY_EXPRESSION__OPERATOR = eINSTANCE.getUnaryExpression_Operator();
		EAttribute UNARY_EXPRESSION__POSTFIX = eINSTANCE.getUnaryExpression_Postfix();
		EClass BINARY_EXPRESSION = eINSTANCE.getBinaryExpression();
		EReference BINARY_EXPRESSION__LEFT_OPERAND = eINSTANCE.getBinaryExpression_LeftOperand();
		EAttribute BINARY_EXPRESSION__OPERATOR = eINSTANCE.getBinaryExpression_Operator();
		EReference BINARY_EXPRESSION__RIGHT_OPERAND = eINSTANCE.getBinaryExpression_RightOperand();
		/**
		 * Gives the UnaryOperator enum a constant like the classes and features above, so switch
		 * code can compare against it without calling the package getter.
		 */
		EEnum UNARY_OPERATOR = eINSTANCE.getUnaryOperator();
	}

} //ExpressionsPackage
