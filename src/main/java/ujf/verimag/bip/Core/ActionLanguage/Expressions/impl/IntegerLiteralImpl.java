/*
 * Holds an integer literal expression as a single int attribute. It is read and written through
 * typed accessors or reflectively under feature id 0, and each change sends an EMF SET
 * notification when listeners are attached.
 */
package ujf.verimag.bip.Core.ActionLanguage.Expressions.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

import ujf.verimag.bip.Core.ActionLanguage.Expressions.ExpressionsPackage;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.IntegerLiteral;
import ujf.verimag.bip.Core.Behaviors.impl.ExpressionImpl;

/**
 * An implementation of the model object '<em><b>IntegerLiteral</b></em>'.
 * Feature IDs: 0 iValue.
 */
public class IntegerLiteralImpl extends ExpressionImpl implements IntegerLiteral {
	protected static final int I_VALUE_EDEFAULT = 0;

	protected int iValue = I_VALUE_EDEFAULT;

	protected IntegerLiteralImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ExpressionsPackage.Literals.INTEGER_LITERAL;
	}

	@Override
	public int getIValue() {
		return iValue;
	}

	@Override
	public void setIValue(int newIValue) {
		int oldIValue = iValue;
		iValue = newIValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldIValue, iValue));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getIValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// The value is unboxed from Integer, so it must not be null.
				setIValue((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Unsetting writes 0 through the normal setter, so listeners see the change.
				setIValue(I_VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Set-state is judged from the value alone: a literal explicitly given 0 reports
				// as unset, while one given 5 reports as set.
				return iValue != I_VALUE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

} //IntegerLiteralImpl
