/*
 * Holds a field-access expression in the EMF model. It has three parts: a navigated data
 * reference, the name of the field to read from it, and an isOnRef flag. Each part is reachable
 * through typed getters and setters, or by local feature ids 0 to 2 through eGet, eSet, eUnset and
 * eIsSet. Any other id is passed to the superclass. Each setter sends an EMF SET notification when
 * listeners are attached. The navigated reference is linked both ways: setNavigated moves the
 * back-link from the old value to the new one before storing it, and eInverseRemove clears the
 * field when the referenced object detaches.
 */
package ujf.verimag.bip.Core.ActionLanguage.Expressions.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

import ujf.verimag.bip.Core.ActionLanguage.Expressions.DataReference;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.ExpressionsPackage;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.FieldNavigationExpression;

/**
 * An implementation of the model object '<em><b>FieldNavigationExpression</b></em>'.
 * Feature IDs: 0 navigated, 1 fieldName, 2 isOnRef.
 */
public class FieldNavigationExpressionImpl extends DataReferenceImpl implements FieldNavigationExpression {
	/**
	 * Null until set; eIsSet reports feature 0 as set only when this is non-null.
	 */
	protected DataReference navigated;

	protected static final String FIELD_NAME_EDEFAULT = null;

	protected String fieldName = FIELD_NAME_EDEFAULT;

	protected static final boolean IS_ON_REF_EDEFAULT = false;

	protected boolean isOnRef = IS_ON_REF_EDEFAULT;

	protected FieldNavigationExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ExpressionsPackage.Literals.FIELD_NAVIGATION_EXPRESSION;
	}

	@Override
	public DataReference getNavigated() {
		return navigated;
	}

	/**
	 * Stores the value and appends a SET notification to msgs, starting the chain when msgs is
	 * null. It does not touch the inverse link, so callers such as setNavigated and eInverseRemove
	 * must handle that side themselves and dispatch the returned chain.
	 */
	public NotificationChain basicSetNavigated(DataReference newNavigated, NotificationChain msgs) {
		DataReference oldNavigated = navigated;
		navigated = newNavigated;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldNavigated, newNavigated);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setNavigated(DataReference newNavigated) {
		// Compares by identity. For a different object, the old value is asked to drop its
		// back-link and the new one to add it, both using EOPPOSITE_FEATURE_BASE minus feature id
		// 0. All resulting notifications then go out in one dispatch after the field changes.
		// Passing the current value again changes nothing but still notifies, with equal old and
		// new values.
		if (newNavigated != navigated) {
			NotificationChain msgs = null;
			if (navigated != null)
				msgs = ((InternalEObject)navigated).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			if (newNavigated != null)
				msgs = ((InternalEObject)newNavigated).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			msgs = basicSetNavigated(newNavigated, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newNavigated, newNavigated));
	}

	@Override
	public String getFieldName() {
		return fieldName;
	}

	@Override
	public void setFieldName(String newFieldName) {
		String oldFieldName = fieldName;
		fieldName = newFieldName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldFieldName, fieldName));
	}

	@Override
	public boolean isIsOnRef() {
		return isOnRef;
	}

	@Override
	public void setIsOnRef(boolean newIsOnRef) {
		boolean oldIsOnRef = isOnRef;
		isOnRef = newIsOnRef;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldIsOnRef, isOnRef));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				// Reached when the navigated object detaches from this one from the other side;
				// only the field is cleared here, since the other end is already handling its own
				// side.
				return basicSetNavigated(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getNavigated();
			case 1:
				return getFieldName();
			case 2:
				return isIsOnRef();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setNavigated((DataReference)newValue);
				return;
			case 1:
				setFieldName((String)newValue);
				return;
			case 2:
				// The value is unboxed, so it must be a non-null Boolean.
				setIsOnRef((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setNavigated((DataReference)null);
				return;
			case 1:
				setFieldName(FIELD_NAME_EDEFAULT);
				return;
			case 2:
				setIsOnRef(IS_ON_REF_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return navigated != null;
			case 1:
				// With a null default, any non-null name counts as set, whatever its text, and
				// null reads as unset.
				return FIELD_NAME_EDEFAULT == null ? fieldName != null : !FIELD_NAME_EDEFAULT.equals(fieldName);
			case 2:
				// Only true counts as set, since the default is false; eUnset restores false.
				return isOnRef != IS_ON_REF_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

} //FieldNavigationExpressionImpl
