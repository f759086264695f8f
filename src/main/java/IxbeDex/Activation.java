/*
 * Holds an activation kind and its named parameters. getParameter scans them in insertion order
 * and returns the first match by name, or null.
 */
package IxbeDex;

import java.util.LinkedList;
import java.util.List;

public class Activation {
	private String type = null;
	private List<Parameter> parameters = null;
	
	public Activation(String type) {
		setType(type);
		// The parameter list starts empty.
		this.parameters = new LinkedList<Parameter>();
	}

	public List<Parameter> getParameters() {
		return parameters;
	}

	public Parameter getParameter(String name) {
		for (Parameter p : parameters) {
			if(p.getName().equals(name)){
				return p;
			}
		}
		return null;
	}
	
	public void addParameter(Parameter parameter) {
		parameters.add(parameter);
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
