/*
 * Describes one interaction option with its interaction, guard expression, up action and down
 * action, each with a getter and setter. Time, synchronization-mode and urgency features come from
 * its three parent interfaces.
 */
package ujf.verimag.bip.Core.Interactions;

import ujf.verimag.bip.Core.Behaviors.Action;
import ujf.verimag.bip.Core.Behaviors.Expression;
import ujf.verimag.bip.Extra.Time.SynchronizationModeElement;
import ujf.verimag.bip.Extra.Time.TimeConstrainedElement;
import ujf.verimag.bip.Extra.Time.UrgentElement;

/**
 * A representation of the model object '<em><b>InteractionSpecification</b></em>'.
 */
public interface InteractionSpecification extends TimeConstrainedElement, SynchronizationModeElement, UrgentElement {
	Interaction getInteraction();

	void setInteraction(Interaction value);

	Expression getGuard();

	void setGuard(Expression value);

	Action getUpAction();

	void setUpAction(Action value);

	Action getDownAction();

	void setDownAction(Action value);
} // InteractionSpecification
