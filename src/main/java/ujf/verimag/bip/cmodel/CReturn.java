/*
 * Models a return statement carrying a single expression node.
 */
package ujf.verimag.bip.cmodel;

/**
 * return expression;
 */
public class CReturn extends CStm {
	protected CExpression expression;

	protected CReturn() {
	}

	public CExpression getExpression() {
		return expression;
	}

	public void setExpression(CExpression expression) {
		this.expression = expression;
	}
}
