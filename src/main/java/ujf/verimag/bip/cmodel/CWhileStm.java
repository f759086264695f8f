/*
 * Models a while loop: an expression condition and a body list of statements, locals and raw code.
 */
package ujf.verimag.bip.cmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * while (condition) { content... }
 */
public class CWhileStm extends CStm implements CBlock {
	protected CExpression condition;
	/**
	 * The body is a live list that callers append to through getContent.
	 */
	protected List<CElement> content = new ArrayList<CElement>();

	protected CWhileStm() {
	}

	public CExpression getCondition() {
		return condition;
	}

	public void setCondition(CExpression condition) {
		this.condition = condition;
	}

	public List<CElement> getContent() {
		return content;
	}
}
