/*
 * Holds a boolean literal node with one attribute, bValue (feature ID 0), defaulting to false,
 * reachable through a typed getter and setter and through the reflective eGet, eSet, eUnset and
 * eIsSet, each routed to the typed setter so listeners are notified.
 */
package ujf.verimag.bip.Core.ActionLanguage.Expressions.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

import ujf.verimag.bip.Core.ActionLanguage.Expressions.BooleanLiteral;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.ExpressionsPackage;
import ujf.verimag.bip.Core.Behaviors.impl.ExpressionImpl;

/**
 * An implementation of the model object '<em><b>BooleanLiteral</b></em>'.
 * Feature IDs: 0 bValue.
 */
public class BooleanLiteralImpl extends ExpressionImpl implements BooleanLiteral {
	protected static final boolean B_VALUE_EDEFAULT = false;

	protected boolean bValue = B_VALUE_EDEFAULT;

	protected BooleanLiteralImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ExpressionsPackage.Literals.BOOLEAN_LITERAL;
	}

	@Override
	public boolean isBValue() {
		return bValue;
	}

	@Override
	public void setBValue(boolean newBValue) {
		// Fires a SET notification even when the value does not change.
		boolean oldBValue = bValue;
		bValue = newBValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldBValue, bValue));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return isBValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// The reflective value arrives boxed and is unboxed here, so passing null throws
				// NullPointerException.
				setBValue((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setBValue(B_VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Set means differing from the default, so a literal explicitly given false still
				// reads as unset.
				return bValue != B_VALUE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

} //BooleanLiteralImpl
