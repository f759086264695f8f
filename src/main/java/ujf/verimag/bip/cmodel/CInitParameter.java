package ujf.verimag.bip.cmodel;

/**
 * A value passed in an initializer-list entry. name, if not null, is the data the value
 * initializes.
 */
public class CInitParameter extends CElement {
	protected String name;
	protected CExpression value;

	protected CInitParameter() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public CExpression getValue() {
		return value;
	}

	public void setValue(CExpression value) {
		this.value = value;
	}
}
