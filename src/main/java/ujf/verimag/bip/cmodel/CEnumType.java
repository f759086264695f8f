/*
 * Models an enum declaration with a textual type name, an access level and its enumerators.
 */
package ujf.verimag.bip.cmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * An enum declaration: enum type { enumeration... }.
 */
public class CEnumType extends CElement {
	protected String type;
	protected String visibility;
	/**
	 * Enumerators are expression nodes kept in list order; the list starts empty and callers fill
	 * it through the getter.
	 */
	protected List<CExpression> enumeration = new ArrayList<CExpression>();

	protected CEnumType() {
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

	public List<CExpression> getEnumeration() {
		return enumeration;
	}
}
