/*
 * Gives every variable a single data type reference that may stay a proxy until it is first read.
 * getType resolves the proxy in place and reports a RESOLVE event when the loaded object differs.
 * basicGetType, and eGet with resolve false, return the raw field. setType reports a SET event to
 * any listeners even when the type is unchanged. The reflective methods map feature 1 to these
 * accessors.
 */
package ujf.verimag.bip.Core.Behaviors.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

import ujf.verimag.bip.Core.Behaviors.BehaviorsPackage;
import ujf.verimag.bip.Core.Behaviors.DataType;
import ujf.verimag.bip.Core.Behaviors.Variable;

/**
 * An implementation of the model object '<em><b>Variable</b></em>'.
 * Feature IDs: 1 type.
 */
public abstract class VariableImpl extends NamedElementImpl implements Variable {
	protected DataType type;

	protected VariableImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return BehaviorsPackage.Literals.VARIABLE;
	}

	@Override
	public DataType getType() {
		if (type != null && type.eIsProxy()) {
			InternalEObject oldType = (InternalEObject)type;
			type = (DataType)eResolveProxy(oldType);
			if (type != oldType) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 1, oldType, type));
			}
		}
		return type;
	}

	public DataType basicGetType() {
		return type;
	}

	@Override
	public void setType(DataType newType) {
		DataType oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldType, type));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				if (resolve) return getType();
				return basicGetType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setType((DataType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setType((DataType)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				// Tests the field directly, so an unresolved proxy still counts as set and no load
				// is attempted.
				return type != null;
		}
		return super.eIsSet(featureID);
	}

} //VariableImpl
