/*
 * Models a switch statement: one condition expression and a list of case items.
 */
package ujf.verimag.bip.cmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * switch (condition) { caseAction... }
 */
public class CSwitchStm extends CStm {
	protected CExpression condition;
	/**
	 * Cases are kept in list order, and each case item owns its own statement list.
	 */
	protected List<CCaseItem> caseAction = new ArrayList<CCaseItem>();

	protected CSwitchStm() {
	}

	public CExpression getCondition() {
		return condition;
	}

	public void setCondition(CExpression condition) {
		this.condition = condition;
	}

	public List<CCaseItem> getCaseAction() {
		return caseAction;
	}
}
