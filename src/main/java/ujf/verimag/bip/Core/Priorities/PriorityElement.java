package ujf.verimag.bip.Core.Priorities;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>PriorityElement</b></em>'. It is abstract.
 */
public interface PriorityElement extends EObject {
} // PriorityElement
