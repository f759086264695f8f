package ujf.verimag.bip.cmodel;

/**
 * A name (variable, field, port, enum value), printed verbatim.
 */
public class CSimpleName extends CExpression {
	protected String name;

	protected CSimpleName() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
