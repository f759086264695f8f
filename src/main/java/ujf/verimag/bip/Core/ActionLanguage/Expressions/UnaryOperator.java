/*
 * Enumerates the unary operators, each with an int value, an upper-case name and a printed
 * literal, and offers three linear lookups over one fixed array. toString returns the literal, so
 * printing an operator and looking it up by literal round-trip, while lookup by name is a separate
 * path.
 */
package ujf.verimag.bip.Core.ActionLanguage.Expressions;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>UnaryOperator</b></em>'.
 */
public enum UnaryOperator implements Enumerator {
	PLUS(0, "PLUS", "+"),
	MINUS(1, "MINUS", "-"),
	NOT(2, "NOT", "!"),
	COMPLEMENT(3, "COMPLEMENT", "~"),
	INCREMENT(4, "INCREMENT", "++"),
	DECREMENT(5, "DECREMENT", "--"),
	DEREFERENCE(6, "DEREFERENCE", "*"),
	ADDRESS(7, "ADDRESS", "&");

	/**
	 * Holds the literals in value order 0 to 7; every lookup scans it front to back.
	 */
	private static final UnaryOperator[] VALUES_ARRAY = new UnaryOperator[] { PLUS, MINUS, NOT, COMPLEMENT, INCREMENT, DECREMENT, DEREFERENCE, ADDRESS };

	public static final List<UnaryOperator> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given literal text (e.g. its printed form), or null.
	 */
	public static UnaryOperator get(String literal) {
		// Compares against toString(), which is the literal, so get("++") gives INCREMENT, while
		// get("INCREMENT") or a null argument gives null.
		for (UnaryOperator result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static UnaryOperator getByName(String name) {
		for (UnaryOperator result : VALUES_ARRAY) {
			// Matches the name instead, so getByName("NOT") gives NOT but getByName("!") gives
			// null.
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static UnaryOperator get(int value) {
		for (UnaryOperator result : VALUES_ARRAY) {
			// Values run 0 to 7, so get(3) gives COMPLEMENT and any other number gives null.
			if (result.getValue() == value) {
				return result;
			}
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private UnaryOperator(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	@Override
	public int getValue() {
		return value;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getLiteral() {
		return literal;
	}

	@Override
	public String toString() {
		return literal;
	}

} //UnaryOperator
