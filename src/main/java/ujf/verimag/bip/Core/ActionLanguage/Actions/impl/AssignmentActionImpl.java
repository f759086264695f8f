/*
 * Holds the state of one assignment action and exposes it both through typed accessors and through
 * EMF's generic eGet, eSet, eUnset and eIsSet, which dispatch on feature IDs 0, 1 and 2. The
 * target and value are contained objects: their setters detach the old child, attach the new one
 * and collect the resulting notifications into one chain that is dispatched once. The basicSet
 * methods only swap the field and queue a notification, so they serve both the public setters and
 * eInverseRemove when a child is moved elsewhere.
 */
package ujf.verimag.bip.Core.ActionLanguage.Actions.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

import ujf.verimag.bip.Core.ActionLanguage.Actions.ActionsPackage;
import ujf.verimag.bip.Core.ActionLanguage.Actions.AssignmentAction;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.DataReference;
import ujf.verimag.bip.Core.Behaviors.Expression;
import ujf.verimag.bip.Core.Behaviors.impl.ActionImpl;

/**
 * An implementation of the model object '<em><b>AssignmentAction</b></em>'.
 * Feature IDs: 0 assignedTarget, 1 assignedValue, 2 operator.
 */
public class AssignmentActionImpl extends ActionImpl implements AssignmentAction {
	/**
	 * The target and value are containment features, so each child object here records this action
	 * as its container.
	 */
	protected DataReference assignedTarget;

	protected Expression assignedValue;

	protected static final String OPERATOR_EDEFAULT = "=";

	/**
	 * Starts at "=", so a new assignment reads as a plain assignment until another operator is
	 * set.
	 */
	protected String operator = OPERATOR_EDEFAULT;

	protected AssignmentActionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ActionsPackage.Literals.ASSIGNMENT_ACTION;
	}

	@Override
	public DataReference getAssignedTarget() {
		return assignedTarget;
	}

	/**
	 * Changes only the field and adds a SET notification to the chain it is given; the container
	 * links are left to the caller, either setAssignedTarget or eInverseRemove.
	 */
	public NotificationChain basicSetAssignedTarget(DataReference newAssignedTarget, NotificationChain msgs) {
		DataReference oldAssignedTarget = assignedTarget;
		assignedTarget = newAssignedTarget;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldAssignedTarget, newAssignedTarget);
			// The first notification becomes the chain itself; later ones are added to it, so a
			// single dispatch delivers all of them.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setAssignedTarget(DataReference newAssignedTarget) {
		// Order matters: the old child is detached, then the new one attached, then the field
		// changed, and the collected notifications go out only at the end.
		if (newAssignedTarget != assignedTarget) {
			NotificationChain msgs = null;
			// The negative feature number from EOPPOSITE_FEATURE_BASE tells the child that it is
			// held through this containment feature, which has no opposite reference on the child.
			if (assignedTarget != null)
				msgs = ((InternalEObject)assignedTarget).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			if (newAssignedTarget != null)
				msgs = ((InternalEObject)newAssignedTarget).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			msgs = basicSetAssignedTarget(newAssignedTarget, msgs);
			// The chain is null when no change produced a notification, for example when nothing
			// listens and both old and new values are null.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newAssignedTarget, newAssignedTarget));
	}

	@Override
	public Expression getAssignedValue() {
		return assignedValue;
	}

	public NotificationChain basicSetAssignedValue(Expression newAssignedValue, NotificationChain msgs) {
		Expression oldAssignedValue = assignedValue;
		assignedValue = newAssignedValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldAssignedValue, newAssignedValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setAssignedValue(Expression newAssignedValue) {
		// Same sequence as setAssignedTarget, using feature ID 1 for the value expression.
		if (newAssignedValue != assignedValue) {
			NotificationChain msgs = null;
			if (assignedValue != null)
				msgs = ((InternalEObject)assignedValue).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newAssignedValue != null)
				msgs = ((InternalEObject)newAssignedValue).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetAssignedValue(newAssignedValue, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newAssignedValue, newAssignedValue));
	}

	@Override
	public String getOperator() {
		return operator;
	}

	@Override
	public void setOperator(String newOperator) {
		// There is no equality check here, so setting the same operator still fires a SET
		// notification when listeners are present.
		String oldOperator = operator;
		operator = newOperator;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldOperator, operator));
	}

	/**
	 * Called when a contained target or value is moved away from this action; the field is only
	 * cleared, since the child's container link is handled by the code that moved it.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return basicSetAssignedTarget(null, msgs);
			case 1:
				return basicSetAssignedValue(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Feature IDs come from the order in ActionsPackageImpl.createPackageContents; other IDs
		// go to ActionImpl for the inherited Action features.
		switch (featureID) {
			case 0:
				return getAssignedTarget();
			case 1:
				return getAssignedValue();
			case 2:
				return getOperator();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setAssignedTarget((DataReference)newValue);
				return;
			case 1:
				setAssignedValue((Expression)newValue);
				return;
			case 2:
				setOperator((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unsetting the operator restores "=" rather than null, which makes eIsSet false again.
		switch (featureID) {
			case 0:
				setAssignedTarget((DataReference)null);
				return;
			case 1:
				setAssignedValue((Expression)null);
				return;
			case 2:
				setOperator(OPERATOR_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return assignedTarget != null;
			case 1:
				return assignedValue != null;
			case 2:
				// The operator counts as set only when it differs from "=": for example "+=" gives
				// true, "=" gives false, and null also gives true.
				return OPERATOR_EDEFAULT == null ? operator != null : !OPERATOR_EDEFAULT.equals(operator);
		}
		return super.eIsSet(featureID);
	}

} //AssignmentActionImpl
