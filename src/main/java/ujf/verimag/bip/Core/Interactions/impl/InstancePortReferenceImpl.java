/*
 * Actual port parameter that names a port and, through a contained PartElementReference, the part
 * instance that port belongs to. The port is a plain reference, resolved lazily from a proxy on
 * read. The instance reference is owned by this object and managed through the basicSet/set
 * pattern, which keeps containment and notifications in step. Reflective access maps feature 0 to
 * the port and feature 1 to the instance reference.
 */
package ujf.verimag.bip.Core.Interactions.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

import ujf.verimag.bip.Core.Behaviors.Port;
import ujf.verimag.bip.Core.Interactions.InstancePortReference;
import ujf.verimag.bip.Core.Interactions.InteractionsPackage;
import ujf.verimag.bip.Core.Interactions.PartElementReference;

/**
 * An implementation of the model object '<em><b>InstancePortReference</b></em>'.
 * Feature IDs: 0 targetPort, 1 targetInstance.
 */
public class InstancePortReferenceImpl extends ActualPortParameterImpl implements InstancePortReference {
	/**
	 * Non-containment reference; it may be a proxy until getTargetPort resolves it.
	 */
	protected Port targetPort;

	/**
	 * Owned child; setting a new one takes it out of its previous container.
	 */
	protected PartElementReference targetInstance;

	protected InstancePortReferenceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return InteractionsPackage.Literals.INSTANCE_PORT_REFERENCE;
	}

	@Override
	public Port getTargetPort() {
		// Resolution writes the resolved port back into the field; the RESOLVE notification fires
		// only if the object actually changed.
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
		// No containment bookkeeping: the port stays where it is, and a SET notification is raised
		// whenever listeners exist, even for the same port.
		Port oldTargetPort = targetPort;
		targetPort = newTargetPort;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldTargetPort, targetPort));
	}

	@Override
	public PartElementReference getTargetInstance() {
		return targetInstance;
	}

	/**
	 * Assigns the field without touching the child's container and appends a SET notification to
	 * msgs, starting a new chain if msgs is null.
	 */
	public NotificationChain basicSetTargetInstance(PartElementReference newTargetInstance, NotificationChain msgs) {
		PartElementReference oldTargetInstance = targetInstance;
		targetInstance = newTargetInstance;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldTargetInstance, newTargetInstance);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setTargetInstance(PartElementReference newTargetInstance) {
		// For the same object only an equal-valued SET notification is sent. Otherwise the old
		// reference is released, the new one is attached through EOPPOSITE_FEATURE_BASE - 1, the
		// field is assigned, and the chain is dispatched once.
		if (newTargetInstance != targetInstance) {
			NotificationChain msgs = null;
			if (targetInstance != null)
				msgs = ((InternalEObject)targetInstance).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newTargetInstance != null)
				msgs = ((InternalEObject)newTargetInstance).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetTargetInstance(newTargetInstance, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newTargetInstance, newTargetInstance));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				// Reached when the contained reference moves elsewhere; clearing through
				// basicSetTargetInstance avoids calling back into it.
				return basicSetTargetInstance(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				if (resolve) return getTargetPort();
				return basicGetTargetPort();
			case 1:
				return getTargetInstance();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setTargetPort((Port)newValue);
				return;
			case 1:
				setTargetInstance((PartElementReference)newValue);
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
			case 1:
				// Goes through setTargetInstance, so the detached child also loses this object as
				// its container.
				setTargetInstance((PartElementReference)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return targetPort != null;
			case 1:
				return targetInstance != null;
		}
		return super.eIsSet(featureID);
	}

} //InstancePortReferenceImpl
