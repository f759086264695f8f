/*
 * Implements a typing node that contains at most one operand expression (feature 0) and carries a
 * typing kind (feature 1) defaulting to SYNCHRON. setOperand keeps containment consistent in both
 * directions: it detaches the old operand, attaches the new one, stores it through basicSetOperand
 * and then dispatches all queued notifications at once.
 */
package ujf.verimag.bip.Core.PortExpressions.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

import ujf.verimag.bip.Core.PortExpressions.ACExpression;
import ujf.verimag.bip.Core.PortExpressions.ACTyping;
import ujf.verimag.bip.Core.PortExpressions.ACTypingKind;
import ujf.verimag.bip.Core.PortExpressions.PortExpressionsPackage;

/**
 * An implementation of the model object '<em><b>ACTyping</b></em>'.
 * Feature IDs: 0 operand, 1 type.
 */
public class ACTypingImpl extends ACExpressionImpl implements ACTyping {
	protected ACExpression operand;

	/**
	 * Value that type starts with, that setType falls back to on null, and that eIsSet compares
	 * against.
	 */
	protected static final ACTypingKind TYPE_EDEFAULT = ACTypingKind.SYNCHRON;

	protected ACTypingKind type = TYPE_EDEFAULT;

	protected ACTypingImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PortExpressionsPackage.Literals.AC_TYPING;
	}

	@Override
	public ACExpression getOperand() {
		return operand;
	}

	/**
	 * Stores the operand without touching its container and appends a SET notification to msgs,
	 * creating the chain if msgs is null; the caller must dispatch the returned chain.
	 */
	public NotificationChain basicSetOperand(ACExpression newOperand, NotificationChain msgs) {
		ACExpression oldOperand = operand;
		operand = newOperand;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldOperand, newOperand);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setOperand(ACExpression newOperand) {
		if (newOperand != operand) {
			NotificationChain msgs = null;
			// The old operand is told to drop this container first, then the new one is told to
			// attach; their notifications collect in msgs before basicSetOperand adds this node's
			// own.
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
	public ACTypingKind getType() {
		return type;
	}

	@Override
	public void setType(ACTypingKind newType) {
		ACTypingKind oldType = type;
		// Null is turned into the default, so type is never null; for example, setType(null) after
		// TRIGGER leaves SYNCHRON and notifies a change from TRIGGER to SYNCHRON.
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldType, type));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				// The operand is leaving for another container, so only the field is cleared,
				// without calling back into it.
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
				return getType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setOperand((ACExpression)newValue);
				return;
			case 1:
				setType((ACTypingKind)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setOperand((ACExpression)null);
				return;
			case 1:
				setType(TYPE_EDEFAULT);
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
				// Compares against the default, so explicitly setting SYNCHRON reads as unset.
				return type != TYPE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

} //ACTypingImpl
