/*
 * Enumerates the two typing kinds, each with an int value, an upper case name and a lower case
 * literal. The three static lookups scan VALUES_ARRAY and return null when nothing matches.
 * toString returns the literal, so get("trigger") gives TRIGGER while get("TRIGGER") gives null,
 * and getByName is needed for the upper case form.
 */
package ujf.verimag.bip.Core.PortExpressions;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>ACTypingKind</b></em>'.
 */
public enum ACTypingKind implements Enumerator {
	SYNCHRON(0, "SYNCHRON", "synchron"),
	TRIGGER(1, "TRIGGER", "trigger");

	private static final ACTypingKind[] VALUES_ARRAY = new ACTypingKind[] { SYNCHRON, TRIGGER };

	/**
	 * Read-only list view for callers, while the array stays private.
	 */
	public static final List<ACTypingKind> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given literal text (e.g. its printed form), or null.
	 */
	public static ACTypingKind get(String literal) {
		for (ACTypingKind result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static ACTypingKind getByName(String name) {
		for (ACTypingKind result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * get(0) gives SYNCHRON, get(1) gives TRIGGER, and any other number gives null.
	 */
	public static ACTypingKind get(int value) {
		for (ACTypingKind result : VALUES_ARRAY) {
			if (result.getValue() == value) {
				return result;
			}
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private ACTypingKind(int value, String name, String literal) {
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

} //ACTypingKind
