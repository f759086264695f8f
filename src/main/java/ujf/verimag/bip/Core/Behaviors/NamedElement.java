package ujf.verimag.bip.Core.Behaviors;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>NamedElement</b></em>'. It is abstract.
 */
public interface NamedElement extends EObject {
	String getName();

	void setName(String value);
} // NamedElement
