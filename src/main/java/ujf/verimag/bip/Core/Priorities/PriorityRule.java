/*
 * Model interface for a named priority rule relating a lower and a greater object of any kind,
 * plus a guard expression and a delay expression.
 */
package ujf.verimag.bip.Core.Priorities;

import org.eclipse.emf.ecore.EObject;

import ujf.verimag.bip.Core.Behaviors.Expression;
import ujf.verimag.bip.Core.Behaviors.NamedElement;

/**
 * A representation of the model object '<em><b>PriorityRule</b></em>'.
 */
public interface PriorityRule extends NamedElement {
	EObject getLower();

	void setLower(EObject value);

	EObject getGreater();

	void setGreater(EObject value);

	Expression getGuard();

	void setGuard(Expression value);

	Expression getDelay();

	void setDelay(Expression value);
} // PriorityRule
