package ujf.verimag.bip.cmodel;

/**
 * A literal, printed verbatim (numbers, NULL, true, this, quoted strings).
 */
public class CLiteral extends CExpression {
	protected String value;

	protected CLiteral() {
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
