/*
 * Declares a behavior made of contained states and transitions, a list of initial states, an
 * optional initialization action, and clock actions.
 */
package ujf.verimag.bip.Core.Behaviors;

import org.eclipse.emf.common.util.EList;

import ujf.verimag.bip.Extra.Time.ClockAction;

/**
 * A representation of the model object '<em><b>PetriNet</b></em>'.
 */
public interface PetriNet extends Behavior {
	EList<State> getState();

	EList<Transition> getTransition();

	EList<State> getInitialState();

	Action getInitialization();

	void setInitialization(Action value);

	EList<ClockAction> getClockAction();
} // PetriNet
