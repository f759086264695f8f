package ujf.verimag.bip.Extra.Time;

import ujf.verimag.bip.Core.Behaviors.Expression;
import ujf.verimag.bip.Core.Behaviors.NamedElement;

/**
 * A representation of the model object '<em><b>Clock</b></em>'.
 */
public interface Clock extends NamedElement {
	Expression getInitialValue();

	void setInitialValue(Expression value);
} // Clock
