package ujf.verimag.bip.Core.ActionLanguage.Actions;

import ujf.verimag.bip.Core.Behaviors.Action;

/**
 * A representation of the model object '<em><b>OpaqueAction</b></em>'.
 */
public interface OpaqueAction extends Action {
	String getBody();

	void setBody(String value);
} // OpaqueAction
