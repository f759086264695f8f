package ujf.verimag.bip.Core.Behaviors;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>State</b></em>'.
 */
public interface State extends NamedElement {
	EList<Transition> getIncoming();

	EList<Transition> getOutgoing();
} // State
