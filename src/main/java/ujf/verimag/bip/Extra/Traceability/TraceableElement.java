package ujf.verimag.bip.Extra.Traceability;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>TraceableElement</b></em>'. It is a mixin: implementation classes implement it directly.
 */
public interface TraceableElement extends EObject {
} // TraceableElement
