package ujf.verimag.bip.Core.Modules;

import org.eclipse.emf.ecore.EObject;

import ujf.verimag.bip.Core.ActionLanguage.Actions.OpaqueAction;

/**
 * A representation of the model object '<em><b>Declaration</b></em>'.
 */
public interface Declaration extends EObject {
	OpaqueAction getOpaqueAction();

	void setOpaqueAction(OpaqueAction value);

	boolean isIsHeader();

	void setIsHeader(boolean value);
} // Declaration
