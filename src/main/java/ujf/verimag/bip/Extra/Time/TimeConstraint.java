/*
 * Model interface for a time constraint: getters and setters for its Clock and for its lower and
 * upper bound expressions.
 */
package ujf.verimag.bip.Extra.Time;

import org.eclipse.emf.ecore.EObject;

import ujf.verimag.bip.Core.Behaviors.Expression;

/**
 * A representation of the model object '<em><b>TimeConstraint</b></em>'.
 */
public interface TimeConstraint extends EObject {
	Clock getClock();

	void setClock(Clock value);

	Expression getLowerBound();

	void setLowerBound(Expression value);

	Expression getUpperBound();

	void setUpperBound(Expression value);
} // TimeConstraint
