/*
 * Models a unary operation: an operator from UnaryOperator (PLUS by default) applied to one
 * operand expression, plus a flag telling whether the operator comes after the operand. The
 * operand is linked both ways. setOperand moves the back-link from the old expression to the new
 * one before storing it, and eInverseRemove clears it when the operand detaches. Operator and
 * postfix are plain attributes. All three features notify listeners on change and are also
 * reachable by local ids 0 to 2 through the reflective methods, which pass other ids to the
 * superclass.
 */
package ujf.verimag.bip.Core.ActionLanguage.Expressions.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

import ujf.verimag.bip.Core.ActionLanguage.Expressions.ExpressionsPackage;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.UnaryExpression;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.UnaryOperator;
import ujf.verimag.bip.Core.Behaviors.Expression;

/**
 * An implementation of the model object '<em><b>UnaryExpression</b></em>'.
 * Feature IDs: 0 operand, 1 operator, 2 postfix.
 */
public class UnaryExpressionImpl extends DataReferenceImpl implements UnaryExpression {
	/**
	 * Null until set; eIsSet reports feature 0 as set only when this is non-null.
	 */
	protected Expression operand;

	protected static final UnaryOperator OPERATOR_EDEFAULT = UnaryOperator.PLUS;

	protected UnaryOperator operator = OPERATOR_EDEFAULT;

	protected static final boolean POSTFIX_EDEFAULT = false;

	protected boolean postfix = POSTFIX_EDEFAULT;

	protected UnaryExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ExpressionsPackage.Literals.UNARY_EXPRESSION;
	}

	@Override
	public Expression getOperand() {
		return operand;
	}

	/**
	 * Assigns the operand and appends a SET notification to msgs, or makes it the chain when msgs
	 * is null. The other side of the link and the dispatch are left to the caller.
	 */
	public NotificationChain basicSetOperand(Expression newOperand, NotificationChain msgs) {
		Expression oldOperand = operand;
		operand = newOperand;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldOperand, newOperand);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setOperand(Expression newOperand) {
		// Only a different instance triggers inverse removal on the old operand and inverse add on
		// the new one, both with EOPPOSITE_FEATURE_BASE minus 0. All collected notifications then
		// go out in one dispatch. An identical instance only produces a SET notification with
		// equal old and new values.
		if (newOperand != operand) {
			NotificationChain msgs = null;
			if (operand != null)
				msgs = ((InternalEObject)operand).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			if (newOperand != null)
				msgs = ((InternalEObject)newOperand).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			msgs = basicSetOperand(newOperand, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newOperand, newOperand));
	}

	@Override
	public UnaryOperator getOperator() {
		return operator;
	}

	@Override
	public void setOperator(UnaryOperator newOperator) {
		UnaryOperator oldOperator = operator;
		// A null operator is replaced by PLUS, so the field is never null; setOperator(null) after
		// any other operator leaves PLUS stored and eIsSet(1) false.
		operator = newOperator == null ? OPERATOR_EDEFAULT : newOperator;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldOperator, operator));
	}

	@Override
	public boolean isPostfix() {
		return postfix;
	}

	@Override
	public void setPostfix(boolean newPostfix) {
		boolean oldPostfix = postfix;
		postfix = newPostfix;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldPostfix, postfix));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				// Reached when the operand detaches from the other side; only the local field is
				// cleared.
				return basicSetOperand(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getOperand();
			case 1:
				return getOperator();
			case 2:
				return isPostfix();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setOperand((Expression)newValue);
				return;
			case 1:
				setOperator((UnaryOperator)newValue);
				return;
			case 2:
				// Unboxed from Boolean, so the value must be a non-null Boolean.
				setPostfix((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setOperand((Expression)null);
				return;
			case 1:
				setOperator(OPERATOR_EDEFAULT);
				return;
			case 2:
				setPostfix(POSTFIX_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return operand != null;
			case 1:
				// Compared by identity with the enum default, so storing PLUS explicitly, or null
				// which becomes PLUS, reports as unset.
				return operator != OPERATOR_EDEFAULT;
			case 2:
				// Only true counts as set, since the default is false; eUnset restores false.
				return postfix != POSTFIX_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

} //UnaryExpressionImpl
