/*
 * Adds a single string scope attribute to a port type: setScope reports the old and new values to
 * listeners, and the reflective methods route feature 4 to the scope accessors while passing other
 * IDs to the superclass.
 */
package ujf.verimag.bip.Core.Behaviors.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

import ujf.verimag.bip.Core.Behaviors.BehaviorsPackage;
import ujf.verimag.bip.Core.Behaviors.PortType;

/**
 * An implementation of the model object '<em><b>PortType</b></em>'.
 * Feature IDs: 4 scope.
 */
public class PortTypeImpl extends BipTypeImpl implements PortType {
	/**
	 * The default is null, so a new port type has no scope and eUnset restores that state.
	 */
	protected static final String SCOPE_EDEFAULT = null;

	protected String scope = SCOPE_EDEFAULT;

	protected PortTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return BehaviorsPackage.Literals.PORT_TYPE;
	}

	@Override
	public String getScope() {
		return scope;
	}

	@Override
	public void setScope(String newScope) {
		String oldScope = scope;
		scope = newScope;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldScope, scope));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 4:
				return getScope();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 4:
				setScope((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 4:
				setScope(SCOPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 4:
				// With the null default this reduces to scope != null, so any non-null value,
				// whatever its content, counts as set.
				return SCOPE_EDEFAULT == null ? scope != null : !SCOPE_EDEFAULT.equals(scope);
		}
		return super.eIsSet(featureID);
	}

} //PortTypeImpl
