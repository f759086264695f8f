package ujf.verimag.bip.Core.Behaviors;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>ParameterizedElement</b></em>'. It is a mixin: implementation classes implement it directly.
 */
public interface ParameterizedElement extends EObject {
} // ParameterizedElement
