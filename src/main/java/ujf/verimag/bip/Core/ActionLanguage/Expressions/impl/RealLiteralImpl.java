/*
 * Holds a real-number literal expression whose value is kept as a String. It is exposed through
 * typed accessors and reflectively under feature id 0, and each change sends an EMF SET
 * notification when listeners are attached.
 */
package ujf.verimag.bip.Core.ActionLanguage.Expressions.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

import ujf.verimag.bip.Core.ActionLanguage.Expressions.ExpressionsPackage;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.RealLiteral;
import ujf.verimag.bip.Core.Behaviors.impl.ExpressionImpl;

/**
 * An implementation of the model object '<em><b>RealLiteral</b></em>'.
 * Feature IDs: 0 rValue.
 */
public class RealLiteralImpl extends ExpressionImpl implements RealLiteral {
	protected static final String R_VALUE_EDEFAULT = null;

	/**
	 * Kept as text exactly as given; this class does no parsing or format check, so any string, or
	 * null, is accepted.
	 */
	protected String rValue = R_VALUE_EDEFAULT;

	protected RealLiteralImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ExpressionsPackage.Literals.REAL_LITERAL;
	}

	@Override
	public String getRValue() {
		return rValue;
	}

	@Override
	public void setRValue(String newRValue) {
		String oldRValue = rValue;
		rValue = newRValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldRValue, rValue));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getRValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setRValue((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Resets to null through the setter so that listeners are notified of the reset.
				setRValue(R_VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Since the default is null, set-state means the value is non-null; any stored
				// text, even one that reads as zero, counts as set.
				return R_VALUE_EDEFAULT == null ? rValue != null : !R_VALUE_EDEFAULT.equals(rValue);
		}
		return super.eIsSet(featureID);
	}

} //RealLiteralImpl
