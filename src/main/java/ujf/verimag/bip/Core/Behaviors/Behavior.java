package ujf.verimag.bip.Core.Behaviors;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Behavior</b></em>'. It is abstract.
 */
public interface Behavior extends EObject {
	AtomType getAtomType();

	void setAtomType(AtomType value);
} // Behavior
