/*
 * Models a brace-delimited block whose statements, locals and raw code share one list.
 */
package ujf.verimag.bip.cmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * { content... }
 */
public class CBlockStm extends CStm implements CBlock {
	/**
	 * The getter hands out this live list, so callers append to it directly.
	 */
	protected List<CElement> content = new ArrayList<CElement>();

	protected CBlockStm() {
	}

	public List<CElement> getContent() {
		return content;
	}
}
