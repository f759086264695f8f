package ujf.verimag.bip.cxxcodegen;

/**
 * Names of the C++ classes generated for BIP types.
 */
public class CxxNames {

	/** The class of an atom or compound type: Component_&lt;type name&gt;. */
	public static String componentTypeClassName(String typeName) {
		return "Component_" + typeName;
	}

	/**
	 * The class of a port type: its name, qualified by its scope as "scope::name", as the port
	 * fields of an atom are declared.
	 */
	public static String portTypeClassName(String typeName) {
		return typeName;
	}
}
