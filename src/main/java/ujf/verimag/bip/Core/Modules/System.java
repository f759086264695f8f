package ujf.verimag.bip.Core.Modules;

import ujf.verimag.bip.Core.Interactions.Component;

/**
 * A representation of the model object '<em><b>System</b></em>'.
 */
public interface System extends ujf.verimag.bip.Core.Modules.Module {
	Component getRoot();

	void setRoot(Component value);
} // System
