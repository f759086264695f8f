/*
 * Models a cast that applies a textual type name to an inner expression.
 */
package ujf.verimag.bip.cmodel;

/**
 * A cast: ((type) convertedExpression).
 */
public class CTypeConvertion extends CExpression {
	/**
	 * The target type is kept as text, not resolved.
	 */
	protected String type;
	protected CExpression convertedExpression;

	protected CTypeConvertion() {
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public CExpression getConvertedExpression() {
		return convertedExpression;
	}

	public void setConvertedExpression(CExpression convertedExpression) {
		this.convertedExpression = convertedExpression;
	}
}
