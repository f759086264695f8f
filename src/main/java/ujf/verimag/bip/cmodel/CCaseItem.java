/*
 * Models one labelled branch of a switch: a label value plus the statements that run under it.
 */
package ujf.verimag.bip.cmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * case caseValue: content...
 */
public class CCaseItem extends CElement implements CBlock {
	/**
	 * The label is plain text, not an expression node.
	 */
	protected String caseValue;
	protected List<CElement> content = new ArrayList<CElement>();

	protected CCaseItem() {
	}

	public String getCaseValue() {
		return caseValue;
	}

	public void setCaseValue(String caseValue) {
		this.caseValue = caseValue;
	}

	public List<CElement> getContent() {
		return content;
	}
}
