package ujf.verimag.bip.Core.ActionLanguage.Actions;

import org.eclipse.emf.common.util.EList;

import ujf.verimag.bip.Core.Behaviors.Action;

/**
 * A representation of the model object '<em><b>CompositeAction</b></em>'.
 */
public interface CompositeAction extends Action {
	EList<Action> getContent();
} // CompositeAction
