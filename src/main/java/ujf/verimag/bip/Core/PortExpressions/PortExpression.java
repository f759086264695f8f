package ujf.verimag.bip.Core.PortExpressions;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>PortExpression</b></em>'. It is abstract.
 */
public interface PortExpression extends EObject {
} // PortExpression
