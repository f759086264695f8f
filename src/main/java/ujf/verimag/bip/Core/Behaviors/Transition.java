/*
 * Declares a named transition with an optional trigger port, guard, action and time constraint,
 * plus an urgency and a list of clock actions.
 */
package ujf.verimag.bip.Core.Behaviors;

import org.eclipse.emf.common.util.EList;

import ujf.verimag.bip.Extra.Time.ClockAction;
import ujf.verimag.bip.Extra.Time.TimeConstraint;
import ujf.verimag.bip.Extra.Time.Urgency;

/**
 * A representation of the model object '<em><b>Transition</b></em>'.
 */
public interface Transition extends NamedElement {
	SimplePortReference getTrigger();

	void setTrigger(SimplePortReference value);

	Expression getGuard();

	void setGuard(Expression value);

	Action getAction();

	void setAction(Action value);

	/**
	 * Origin and destination are lists paired with State's outgoing and incoming, so one
	 * transition may link several states.
	 */
	EList<State> getOrigin();

	EList<State> getDestination();

	TimeConstraint getTimeConstraint();

	void setTimeConstraint(TimeConstraint value);

	Urgency getUrgency();

	void setUrgency(Urgency value);

	EList<ClockAction> getClockAction();
} // Transition
