package ujf.verimag.bip.cmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a constructor's initializer list: field(parameters), where field is a member or a
 * base class.
 */
public class CInitialization extends CElement {
	protected String field;
	protected List<CInitParameter> parameter = new ArrayList<CInitParameter>();

	protected CInitialization() {
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public List<CInitParameter> getParameter() {
		return parameter;
	}
}
