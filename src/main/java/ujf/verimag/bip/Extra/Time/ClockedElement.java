package ujf.verimag.bip.Extra.Time;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>ClockedElement</b></em>'. It is a mixin: implementation classes implement it directly.
 */
public interface ClockedElement extends EObject {
	EList<Clock> getClock();
} // ClockedElement
