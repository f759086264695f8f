package ujf.verimag.bip.cmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * A C++ class: its name, its base classes (all derived with the same access specifier) and its
 * members (functions, constructors, fields, enums, comments and raw code).
 */
public class CClass extends CElement {
	protected String name;
	protected String superClassVisibility;
	protected List<String> superClasses = new ArrayList<String>();
	protected List<CElement> content = new ArrayList<CElement>();

	protected CClass() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** Access specifier of the base classes ("public" for class A : public Atom). */
	public String getSuperClassVisibility() {
		return superClassVisibility;
	}

	public void setSuperClassVisibility(String superClassVisibility) {
		this.superClassVisibility = superClassVisibility;
	}

	public List<String> getSuperClasses() {
		return superClasses;
	}

	public List<CElement> getContent() {
		return content;
	}
}
