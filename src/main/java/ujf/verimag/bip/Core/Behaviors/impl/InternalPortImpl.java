/*
 * EMF port class whose atomType is not a stored field but the port's container, valid only while
 * an AtomType holds the port under container feature ID 3; on the AtomType side the same link is
 * feature ID 13. setAtomType, eInverseAdd, eInverseRemove and eBasicRemoveFromContainerFeature
 * together keep both ends of that link consistent, and the reflective methods route ID 3 through
 * them.
 */
package ujf.verimag.bip.Core.Behaviors.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

import ujf.verimag.bip.Core.Behaviors.AtomType;
import ujf.verimag.bip.Core.Behaviors.BehaviorsPackage;
import ujf.verimag.bip.Core.Behaviors.InternalPort;

/**
 * An implementation of the model object '<em><b>InternalPort</b></em>'.
 * Feature IDs: 3 atomType.
 */
public class InternalPortImpl extends PortImpl implements InternalPort {
	protected InternalPortImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return BehaviorsPackage.Literals.INTERNAL_PORT;
	}

	@Override
	public AtomType getAtomType() {
		// A port held by some other container feature, or by none, reports no atom type.
		if (eContainerFeatureID() != 3)
			return null;
		return (AtomType)eInternalContainer();
	}

	public NotificationChain basicSetAtomType(AtomType newAtomType, NotificationChain msgs) {
		msgs = eBasicSetContainer((InternalEObject)newAtomType, 3, msgs);
		return msgs;
	}

	@Override
	public void setAtomType(AtomType newAtomType) {
		// Runs the update when the container object differs, or when it is the same object holding
		// the port under another feature; otherwise only a SET notice with equal values is sent.
		if (newAtomType != eInternalContainer() || (eContainerFeatureID() != 3 && newAtomType != null)) {
			// Throws if newAtomType lies inside this port, since holding it there would make
			// containment circular.
			if (EcoreUtil.isAncestor(this, newAtomType))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			// Order matters: leave the old container, let the AtomType add the port to its feature
			// 13, then record the container, and dispatch all notices at once.
			if (eInternalContainer() != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newAtomType != null)
				msgs = ((InternalEObject)newAtomType).eInverseAdd(this, 13, AtomType.class, msgs);
			msgs = basicSetAtomType(newAtomType, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newAtomType, newAtomType));
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 3:
				// Entered when the AtomType adds this port from its side; leaving the old
				// container first keeps the port from being held twice.
				if (eInternalContainer() != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return basicSetAtomType((AtomType)otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 3:
				return basicSetAtomType(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
		switch (eContainerFeatureID()) {
			case 3:
				// Asks the AtomType to drop this port from its feature 13; other container
				// features are handled by PortImpl.
				return eInternalContainer().eInverseRemove(this, 13, AtomType.class, msgs);
		}
		return super.eBasicRemoveFromContainerFeature(msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 3:
				return getAtomType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 3:
				setAtomType((AtomType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 3:
				setAtomType((AtomType)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 3:
				return getAtomType() != null;
		}
		return super.eIsSet(featureID);
	}

} //InternalPortImpl
