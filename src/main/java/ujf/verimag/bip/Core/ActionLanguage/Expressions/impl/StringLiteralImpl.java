/*
 * Holds a string literal expression as one String attribute. It is read and written through typed
 * accessors or reflectively under feature id 0, and each change sends an EMF SET notification with
 * old and new values when listeners are attached.
 */
package ujf.verimag.bip.Core.ActionLanguage.Expressions.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

import ujf.verimag.bip.Core.ActionLanguage.Expressions.ExpressionsPackage;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.StringLiteral;
import ujf.verimag.bip.Core.Behaviors.impl.ExpressionImpl;

/**
 * An implementation of the model object '<em><b>StringLiteral</b></em>'.
 * Feature IDs: 0 sValue.
 */
public class StringLiteralImpl extends ExpressionImpl implements StringLiteral {
	protected static final String S_VALUE_EDEFAULT = null;

	/**
	 * Null until set; null is both the default and what eUnset restores.
	 */
	protected String sValue = S_VALUE_EDEFAULT;

	protected StringLiteralImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ExpressionsPackage.Literals.STRING_LITERAL;
	}

	@Override
	public String getSValue() {
		return sValue;
	}

	@Override
	public void setSValue(String newSValue) {
		String oldSValue = sValue;
		sValue = newSValue;
		// The notification carries the previous and the stored value, which are equal if the same
		// text is set again.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldSValue, sValue));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getSValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setSValue((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setSValue(S_VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Any non-null value counts as set, because the default is null; unlike the int
				// literal, no non-null value reads as unset.
				return S_VALUE_EDEFAULT == null ? sValue != null : !S_VALUE_EDEFAULT.equals(sValue);
		}
		return super.eIsSet(featureID);
	}

} //StringLiteralImpl
