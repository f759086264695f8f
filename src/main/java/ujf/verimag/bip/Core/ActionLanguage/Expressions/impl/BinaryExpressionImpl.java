/*
 * Holds a binary-expression node: two owned operand expressions and an operator kept as plain text
 * rather than an enum. Operand setters release the old child, adopt the new one and store it
 * through basicSet, gathering notifications into one chain dispatched at the end, while the
 * operator setter simply stores and notifies. The reflective methods map feature IDs 0, 1 and 2 to
 * left operand, operator and right operand.
 */
package ujf.verimag.bip.Core.ActionLanguage.Expressions.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

import ujf.verimag.bip.Core.ActionLanguage.Expressions.BinaryExpression;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.ExpressionsPackage;
import ujf.verimag.bip.Core.Behaviors.Expression;
import ujf.verimag.bip.Core.Behaviors.impl.ExpressionImpl;

/**
 * An implementation of the model object '<em><b>BinaryExpression</b></em>'.
 * Feature IDs: 0 leftOperand, 1 operator, 2 rightOperand.
 */
public class BinaryExpressionImpl extends ExpressionImpl implements BinaryExpression {
	protected Expression leftOperand;

	/**
	 * Null default for the operator; eUnset restores it and eIsSet compares against it.
	 */
	protected static final String OPERATOR_EDEFAULT = null;

	protected String operator = OPERATOR_EDEFAULT;

	protected Expression rightOperand;

	protected BinaryExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ExpressionsPackage.Literals.BINARY_EXPRESSION;
	}

	@Override
	public Expression getLeftOperand() {
		return leftOperand;
	}

	/**
	 * Assigns without touching the operand's container link and appends a SET event to msgs; the
	 * caller dispatches the chain.
	 */
	public NotificationChain basicSetLeftOperand(Expression newLeftOperand, NotificationChain msgs) {
		Expression oldLeftOperand = leftOperand;
		leftOperand = newLeftOperand;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldLeftOperand, newLeftOperand);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setLeftOperand(Expression newLeftOperand) {
		// Reassigning the same object skips the container updates and only sends a notification
		// whose old and new values match.
		if (newLeftOperand != leftOperand) {
			NotificationChain msgs = null;
			// Offsets from EOPPOSITE_FEATURE_BASE mark a containment without an opposite, so the
			// old operand is released and the new one leaves any earlier container before it is
			// adopted.
			if (leftOperand != null)
				msgs = ((InternalEObject)leftOperand).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			if (newLeftOperand != null)
				msgs = ((InternalEObject)newLeftOperand).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			msgs = basicSetLeftOperand(newLeftOperand, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newLeftOperand, newLeftOperand));
	}

	@Override
	public String getOperator() {
		return operator;
	}

	@Override
	public void setOperator(String newOperator) {
		// No identity check: storing the same text again still fires a SET notification, and the
		// text is stored as given.
		String oldOperator = operator;
		operator = newOperator;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldOperator, operator));
	}

	@Override
	public Expression getRightOperand() {
		return rightOperand;
	}

	public NotificationChain basicSetRightOperand(Expression newRightOperand, NotificationChain msgs) {
		Expression oldRightOperand = rightOperand;
		rightOperand = newRightOperand;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldRightOperand, newRightOperand);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setRightOperand(Expression newRightOperand) {
		if (newRightOperand != rightOperand) {
			NotificationChain msgs = null;
			if (rightOperand != null)
				msgs = ((InternalEObject)rightOperand).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			// If the new operand is currently this node's left operand, attaching it here first
			// calls back into eInverseRemove with feature 0, which clears the left slot, so one
			// expression never fills both sides.
			if (newRightOperand != null)
				msgs = ((InternalEObject)newRightOperand).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetRightOperand(newRightOperand, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newRightOperand, newRightOperand));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Only the two operand references are containments; the operator attribute, ID 1, has no
		// case and falls through to the superclass.
		switch (featureID) {
			case 0:
				return basicSetLeftOperand(null, msgs);
			case 2:
				return basicSetRightOperand(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getLeftOperand();
			case 1:
				return getOperator();
			case 2:
				return getRightOperand();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setLeftOperand((Expression)newValue);
				return;
			case 1:
				setOperator((String)newValue);
				return;
			case 2:
				setRightOperand((Expression)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setLeftOperand((Expression)null);
				return;
			case 1:
				// Restores the null default, which eIsSet then reports as unset.
				setOperator(OPERATOR_EDEFAULT);
				return;
			case 2:
				setRightOperand((Expression)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return leftOperand != null;
			case 1:
				// With a null default this reduces to operator != null, so any stored text, for
				// example "+", counts as set.
				return OPERATOR_EDEFAULT == null ? operator != null : !OPERATOR_EDEFAULT.equals(operator);
			case 2:
				return rightOperand != null;
		}
		return super.eIsSet(featureID);
	}

} //BinaryExpressionImpl
