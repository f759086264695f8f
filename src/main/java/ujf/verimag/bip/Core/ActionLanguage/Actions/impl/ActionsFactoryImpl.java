/*
 * Creates instances of the three action model classes, either through the typed create methods or
 * through create(EClass), which maps a classifier ID to one of them. init prefers a factory
 * already registered under the Actions namespace URI and otherwise returns a new instance. The IDs
 * 0, 1 and 2 used in create match the order in which ActionsPackageImpl.createPackageContents
 * creates the OpaqueAction, CompositeAction and AssignmentAction EClasses.
 */
package ujf.verimag.bip.Core.ActionLanguage.Actions.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

import ujf.verimag.bip.Core.ActionLanguage.Actions.ActionsFactory;
import ujf.verimag.bip.Core.ActionLanguage.Actions.ActionsPackage;
import ujf.verimag.bip.Core.ActionLanguage.Actions.AssignmentAction;
import ujf.verimag.bip.Core.ActionLanguage.Actions.CompositeAction;
import ujf.verimag.bip.Core.ActionLanguage.Actions.OpaqueAction;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class ActionsFactoryImpl extends EFactoryImpl implements ActionsFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static ActionsFactory init() {
		try {
			// Any exception from the lookup or the cast, such as a registered object of another
			// type, is logged and the method goes on to build a fresh factory.
			ActionsFactory theActionsFactory = (ActionsFactory)EPackage.Registry.INSTANCE.getEFactory("http:///ujf/verimag/bip/Core/ActionLanguage/Actions.ecore");
			if (theActionsFactory != null) {
				return theActionsFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new ActionsFactoryImpl();
	}

	public ActionsFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Example: the AssignmentAction EClass was created with ID 2, so an AssignmentActionImpl
		// is returned; an ID outside 0 to 2 throws IllegalArgumentException.
		switch (eClass.getClassifierID()) {
			case 0: return createOpaqueAction();
			case 1: return createCompositeAction();
			case 2: return createAssignmentAction();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public OpaqueAction createOpaqueAction() {
		OpaqueActionImpl opaqueAction = new OpaqueActionImpl();
		return opaqueAction;
	}

	@Override
	public CompositeAction createCompositeAction() {
		CompositeActionImpl compositeAction = new CompositeActionImpl();
		return compositeAction;
	}

	@Override
	public AssignmentAction createAssignmentAction() {
		AssignmentActionImpl assignmentAction = new AssignmentActionImpl();
		return assignmentAction;
	}

	@Override
	public ActionsPackage getActionsPackage() {
		return (ActionsPackage)getEPackage();
	}

	@Deprecated
	public static ActionsPackage getPackage() {
		return ActionsPackage.eINSTANCE;
	}

} //ActionsFactoryImpl
