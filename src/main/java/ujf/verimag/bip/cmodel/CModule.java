package ujf.verimag.bip.cmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * A compilation unit: the classes generated into it.
 */
public class CModule extends CElement {
	protected List<CElement> content = new ArrayList<CElement>();

	protected CModule() {
	}

	public List<CElement> getContent() {
		return content;
	}
}
