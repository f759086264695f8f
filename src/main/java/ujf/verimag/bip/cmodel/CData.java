package ujf.verimag.bip.cmodel;

/**
 * A data declaration: a class field, or a local when visibility is null. init, if not null, is
 * its initial value.
 */
public class CData extends CElement {
	protected String name;
	protected String type;
	protected String visibility;
	protected CExpression init;

	protected CData() {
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

	public String getVisibility() {
		return visibility;
	}

	public void setVisibility(String visibility) {
		this.visibility = visibility;
	}

	public CExpression getInit() {
		return init;
	}

	public void setInit(CExpression init) {
		this.init = init;
	}
}
