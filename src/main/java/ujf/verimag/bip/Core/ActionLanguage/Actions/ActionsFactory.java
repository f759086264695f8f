package ujf.verimag.bip.Core.ActionLanguage.Actions;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model: a create method for each non-abstract class.
 */
public interface ActionsFactory extends EFactory {
	ActionsFactory eINSTANCE = ujf.verimag.bip.Core.ActionLanguage.Actions.impl.ActionsFactoryImpl.init();

	OpaqueAction createOpaqueAction();

	CompositeAction createCompositeAction();

	AssignmentAction createAssignmentAction();

	ActionsPackage getActionsPackage();

} //ActionsFactory
