package ujf.verimag.bip.Core.Interactions;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

import ujf.verimag.bip.Core.PortExpressions.PortReference;

/**
 * A representation of the model object '<em><b>Interaction</b></em>'.
 */
public interface Interaction extends EObject {
	EList<PortReference> getPort();
} // Interaction
