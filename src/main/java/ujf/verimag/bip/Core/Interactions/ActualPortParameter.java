package ujf.verimag.bip.Core.Interactions;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>ActualPortParameter</b></em>'. It is abstract.
 */
public interface ActualPortParameter extends EObject {
} // ActualPortParameter
