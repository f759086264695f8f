package ujf.verimag.bip.Extra.Time;

import org.eclipse.emf.ecore.EObject;

import ujf.verimag.bip.Core.Behaviors.Expression;

/**
 * A representation of the model object '<em><b>ClockAction</b></em>'.
 */
public interface ClockAction extends EObject {
	Clock getClock();

	void setClock(Clock value);

	Expression getValue();

	void setValue(Expression value);
} // ClockAction
