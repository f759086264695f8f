package ujf.verimag.bip.Extra.Time;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>TimeConstrainedElement</b></em>'. It is a mixin: implementation classes implement it directly.
 */
public interface TimeConstrainedElement extends EObject {
} // TimeConstrainedElement
