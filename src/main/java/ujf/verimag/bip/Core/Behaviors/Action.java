package ujf.verimag.bip.Core.Behaviors;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Action</b></em>'. It is abstract.
 */
public interface Action extends EObject {
} // Action
