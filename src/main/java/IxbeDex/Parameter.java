/*
 * Holds a name and a value, set only by the constructor and read through the two getters.
 */
package IxbeDex;

public class Parameter {
	private String name;
	private String value;

	public Parameter(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
