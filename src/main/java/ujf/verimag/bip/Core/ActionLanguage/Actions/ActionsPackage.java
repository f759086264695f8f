package ujf.verimag.bip.Core.ActionLanguage.Actions;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model: a meta object for each class, feature and enumeration.
 */
public interface ActionsPackage extends EPackage {
	String eNAME = "Actions";

	String eNS_URI = "http:///ujf/verimag/bip/Core/ActionLanguage/Actions.ecore";

	String eNS_PREFIX = "ujf.verimag.bip.Core.ActionLanguage.Actions";

	ActionsPackage eINSTANCE = ujf.verimag.bip.Core.ActionLanguage.Actions.impl.ActionsPackageImpl.init();

	EClass getOpaqueAction();

	EAttribute getOpaqueAction_Body();

	EClass getCompositeAction();

	EReference getCompositeAction_Content();

	EClass getAssignmentAction();

	EReference getAssignmentAction_AssignedTarget();

	EReference getAssignmentAction_AssignedValue();

	EAttribute getAssignmentAction_Operator();

	ActionsFactory getActionsFactory();

	/**
	 * Defines literals for the meta objects that represent each class, each feature of each class and
	 * each enum.
	 */
	interface Literals {
		EClass OPAQUE_ACTION = eINSTANCE.getOpaqueAction();
		EAttribute OPAQUE_ACTION__BODY = eINSTANCE.getOpaqueAction_Body();
		EClass COMPOSITE_ACTION = eINSTANCE.getCompositeAction();
		EReference COMPOSITE_ACTION__CONTENT = eINSTANCE.getCompositeAction_Content();
		EClass ASSIGNMENT_ACTION = eINSTANCE.getAssignmentAction();
		EReference ASSIGNMENT_ACTION__ASSIGNED_TARGET = eINSTANCE.getAssignmentAction_AssignedTarget();
		EReference ASSIGNMENT_ACTION__ASSIGNED_VALUE = eINSTANCE.getAssignmentAction_AssignedValue();
		EAttribute ASSIGNMENT_ACTION__OPERATOR = eINSTANCE.getAssignmentAction_Operator();
	}

} //ActionsPackage
