package ujf.verimag.bip.Core.Behaviors;

/**
 * A representation of the model object '<em><b>InternalPort</b></em>'.
 */
public interface InternalPort extends Port {
	AtomType getAtomType();

	void setAtomType(AtomType value);
} // InternalPort
