/*
 * Model interface for an assignment action: a target data reference, a value expression and an
 * operator string, each with a getter and setter that AssignmentActionImpl implements.
 */
package ujf.verimag.bip.Core.ActionLanguage.Actions;

import ujf.verimag.bip.Core.ActionLanguage.Expressions.DataReference;
import ujf.verimag.bip.Core.Behaviors.Action;
import ujf.verimag.bip.Core.Behaviors.Expression;

/**
 * A representation of the model object '<em><b>AssignmentAction</b></em>'.
 */
public interface AssignmentAction extends Action {
	DataReference getAssignedTarget();

	void setAssignedTarget(DataReference value);

	Expression getAssignedValue();

	void setAssignedValue(Expression value);

	/**
	 * The operator is a free string; AssignmentActionImpl and the package metadata default it to
	 * "=".
	 */
	String getOperator();

	void setOperator(String value);
} // AssignmentAction
