/*
 * Declares the metamodel package interface for port expressions: the name, namespace URI and
 * prefix under which the package is registered, plus accessors for each class, reference,
 * attribute and enum of the model. The eINSTANCE field is filled by the implementation's init
 * method when this interface is first loaded. The nested Literals constants read their values from
 * eINSTANCE, so the first use of any literal triggers that initialization.
 */
package ujf.verimag.bip.Core.PortExpressions;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model: a meta object for each class, feature and enumeration.
 */
public interface PortExpressionsPackage extends EPackage {
	String eNAME = "PortExpressions";

	/**
	 * Key under which init stores the package in the global EPackage registry; the factory's init
	 * looks itself up under the same string.
	 */
	String eNS_URI = "http:///ujf/verimag/bip/Core/PortExpressions.ecore";

	String eNS_PREFIX = "ujf.verimag.bip.Core.PortExpressions";

	PortExpressionsPackage eINSTANCE = ujf.verimag.bip.Core.PortExpressions.impl.PortExpressionsPackageImpl.init();

	EClass getPortReference();

	EReference getPortReference_TargetPort();

	EClass getACExpression();

	EClass getACNaryExpression();

	EReference getACNaryExpression_Operand();

	EClass getACFusionNeutral();

	EClass getACUnionNeutral();

	EClass getACFusion();

	EClass getACTyping();

	EReference getACTyping_Operand();

	EAttribute getACTyping_Type();

	EClass getACUnion();

	EClass getPortExpression();

	EEnum getACTypingKind();

	PortExpressionsFactory getPortExpressionsFactory();

	/**
	 * Defines literals for the meta objects that represent each class, each feature of each class and
	 * each enum.
	 */
	interface Literals {
		EClass PORT_REFERENCE = eINSTANCE.getPortReference();
		EReference PORT_REFERENCE__TARGET_PORT = eINSTANCE.getPortReference_TargetPort();
		EClass AC_EXPRESSION = eINSTANCE.getACExpression();
		EClass AC_NARY_EXPRESSION = eINSTANCE.getACNaryExpression();
		EReference AC_NARY_EXPRESSION__OPERAND = eINSTANCE.getACNaryExpression_Operand();
		EClass AC_FUSION_NEUTRAL = eINSTANCE.getACFusionNeutral();
		EClass AC_UNION_NEUTRAL = eINSTANCE.getACUnionNeutral();
		EClass AC_FUSION = eINSTANCE.getACFusion();
		EClass AC_TYPING = eINSTANCE.getACTyping();
		EReference AC_TYPING__OPERAND = eINSTANCE.getACTyping_Operand();
		EAttribute AC_TYPING__TYPE = eINSTANCE.getACTyping_Type();
		EClass AC_UNION = eINSTANCE.getACUnion();
		EClass PORT_EXPRESSION = eINSTANCE.getPortExpression();
		EEnum AC_TYPING_KIND = eINSTANCE.getACTypingKind();
	}

} //PortExpressionsPackage
