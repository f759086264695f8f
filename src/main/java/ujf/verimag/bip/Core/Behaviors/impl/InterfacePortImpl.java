/*
 * EMF port class adding one contained reference, target, a PortReference under feature ID 3, to
 * PortImpl. Changes flow from setTarget, which fixes the container links of the old and new
 * target, into basicSetTarget, which writes the field and adds a notice to a shared chain; eGet,
 * eSet, eUnset and eIsSet route ID 3 to these and other IDs to PortImpl.
 */
package ujf.verimag.bip.Core.Behaviors.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

import ujf.verimag.bip.Core.Behaviors.BehaviorsPackage;
import ujf.verimag.bip.Core.Behaviors.InterfacePort;
import ujf.verimag.bip.Core.PortExpressions.PortReference;

/**
 * An implementation of the model object '<em><b>InterfacePort</b></em>'.
 * Feature IDs: 3 target.
 */
public class InterfacePortImpl extends PortImpl implements InterfacePort {
	protected PortReference target;

	protected InterfacePortImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return BehaviorsPackage.Literals.INTERFACE_PORT;
	}

	@Override
	public PortReference getTarget() {
		return target;
	}

	public NotificationChain basicSetTarget(PortReference newTarget, NotificationChain msgs) {
		PortReference oldTarget = target;
		target = newTarget;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldTarget, newTarget);
			// Appends to the caller's chain when one exists, so every notice from one setTarget
			// call is dispatched together.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setTarget(PortReference newTarget) {
		// Identity check; setting the same target again skips the link updates but still sends a
		// SET notice with equal old and new values.
		if (newTarget != target) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE - 3 names a containment with no opposite feature; the old
			// target is detached and the new one attached before basicSetTarget writes the field.
			if (target != null)
				msgs = ((InternalEObject)target).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			if (newTarget != null)
				msgs = ((InternalEObject)newTarget).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			msgs = basicSetTarget(newTarget, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newTarget, newTarget));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 3:
				return basicSetTarget(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 3:
				return getTarget();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 3:
				setTarget((PortReference)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 3:
				setTarget((PortReference)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 3:
				// Unset means null; eUnset reaches this state through setTarget(null), which also
				// detaches the old target.
				return target != null;
		}
		return super.eIsSet(featureID);
	}

} //InterfacePortImpl
