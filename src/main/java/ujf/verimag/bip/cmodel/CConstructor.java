package ujf.verimag.bip.cmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * A constructor. It has no name of its own: it takes the name of the enclosing class. init is
 * its initializer list.
 */
public class CConstructor extends CFunction {
	protected List<CInitialization> init = new ArrayList<CInitialization>();

	protected CConstructor() {
	}

	public List<CInitialization> getInit() {
		return init;
	}
}
