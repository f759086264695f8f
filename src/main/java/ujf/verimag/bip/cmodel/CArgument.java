package ujf.verimag.bip.cmodel;

/**
 * A formal parameter of a function or constructor.
 */
public class CArgument extends CElement {
	protected String name;
	protected String type;

	protected CArgument() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
