package ujf.verimag.bip.Core.Interactions;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>MultiplicityPath</b></em>'. It is abstract.
 */
public interface MultiplicityPath extends EObject {
} // MultiplicityPath
