/*
 * Abstract implementation of a reference from a port expression to a Port, stored as feature 0
 * without containment. getTargetPort replaces a proxy with the resolved object on read and sends a
 * RESOLVE notification when the value changes. basicGetTargetPort returns the stored value
 * untouched, and eGet picks between the two by its resolve flag.
 */
package ujf.verimag.bip.Core.PortExpressions.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

import ujf.verimag.bip.Core.Behaviors.Port;
import ujf.verimag.bip.Core.PortExpressions.PortExpressionsPackage;
import ujf.verimag.bip.Core.PortExpressions.PortReference;

/**
 * An implementation of the model object '<em><b>PortReference</b></em>'.
 * Feature IDs: 0 targetPort.
 */
public abstract class PortReferenceImpl extends ACExpressionImpl implements PortReference {
	protected Port targetPort;

	protected PortReferenceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PortExpressionsPackage.Literals.PORT_REFERENCE;
	}

	@Override
	public Port getTargetPort() {
		// If the proxy cannot be resolved, eResolveProxy hands back the same proxy, so the field
		// stays as it was and no notification is sent.
		if (targetPort != null && targetPort.eIsProxy()) {
			InternalEObject oldTargetPort = (InternalEObject)targetPort;
			targetPort = (Port)eResolveProxy(oldTargetPort);
			if (targetPort != oldTargetPort) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 0, oldTargetPort, targetPort));
			}
		}
		return targetPort;
	}

	public Port basicGetTargetPort() {
		return targetPort;
	}

	@Override
	public void setTargetPort(Port newTargetPort) {
		// Plain assignment: the reference is not containment, so the Port's container is left
		// alone.
		Port oldTargetPort = targetPort;
		targetPort = newTargetPort;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldTargetPort, targetPort));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				if (resolve) return getTargetPort();
				return basicGetTargetPort();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setTargetPort((Port)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setTargetPort((Port)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Checks the raw field, so an unresolved proxy counts as set.
				return targetPort != null;
		}
		return super.eIsSet(featureID);
	}

} //PortReferenceImpl
