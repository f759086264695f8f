/*
 * Enumerates three urgency levels, each carrying an integer value, an upper-case name and a
 * lower-case literal, with a lookup by each of the three; toString returns the literal, so
 * get(String) matches the printed form.
 */
package ujf.verimag.bip.Extra.Time;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Urgency</b></em>'.
 */
public enum Urgency implements Enumerator {
	LAZY(0, "LAZY", "lazy"),
	DELAYABLE(1, "DELAYABLE", "delayable"),
	EAGER(2, "EAGER", "eager");

	/**
	 * Array in declaration order that every lookup scans; VALUES wraps it as a read-only list for
	 * outside callers.
	 */
	private static final Urgency[] VALUES_ARRAY = new Urgency[] { LAZY, DELAYABLE, EAGER };

	public static final List<Urgency> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given literal text (e.g. its printed form), or null.
	 */
	public static Urgency get(String literal) {
		// Linear scan; unknown or null text returns null rather than throwing, so get("eager")
		// gives EAGER while get("EAGER") gives null.
		for (Urgency result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static Urgency getByName(String name) {
		for (Urgency result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Matches the stored value, so 1 gives DELAYABLE and 3 gives null.
	 */
	public static Urgency get(int value) {
		for (Urgency result : VALUES_ARRAY) {
			if (result.getValue() == value) {
				return result;
			}
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private Urgency(int value, String name, String literal) {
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

} //Urgency
