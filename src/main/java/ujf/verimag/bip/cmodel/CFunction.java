package ujf.verimag.bip.cmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * A member function. type is the return type as text; specifier (e.g. "inline") and qualifier
 * (e.g. "const") are printed before it. bodyInDecl puts the body in the class declaration
 * instead of the body file.
 */
public class CFunction extends CElement implements CBlock {
	protected String name;
	protected String type;
	protected String visibility;
	protected String qualifier;
	protected String specifier;
	protected boolean bodyInDecl = false;
	protected List<CArgument> argument = new ArrayList<CArgument>();
	protected List<CElement> content = new ArrayList<CElement>();

	protected CFunction() {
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

	public String getQualifier() {
		return qualifier;
	}

	public void setQualifier(String qualifier) {
		this.qualifier = qualifier;
	}

	public String getSpecifier() {
		return specifier;
	}

	public void setSpecifier(String specifier) {
		this.specifier = specifier;
	}

	public boolean isBodyInDecl() {
		return bodyInDecl;
	}

	public void setBodyInDecl(boolean bodyInDecl) {
		this.bodyInDecl = bodyInDecl;
	}

	public List<CArgument> getArgument() {
		return argument;
	}

	public List<CElement> getContent() {
		return content;
	}
}
