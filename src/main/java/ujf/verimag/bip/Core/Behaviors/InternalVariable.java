/*
 * Declares a variable that may carry an initial value expression, constant and external flags, and
 * a link to the AtomType holding it.
 */
package ujf.verimag.bip.Core.Behaviors;

/**
 * A representation of the model object '<em><b>InternalVariable</b></em>'.
 */
public interface InternalVariable extends Variable {
	Expression getInitialValue();

	void setInitialValue(Expression value);

	boolean isIsConstant();

	void setIsConstant(boolean value);

	boolean isIsExternal();

	void setIsExternal(boolean value);

	AtomType getAtomType();

	void setAtomType(AtomType value);
} // InternalVariable
