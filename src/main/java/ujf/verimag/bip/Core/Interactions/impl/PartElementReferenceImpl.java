/*
 * Holds the targetPart cross-reference, feature ID 1, on top of the reserved slot inherited from
 * MultiplicityPathImpl. getTargetPart resolves a proxy when it reads it, stores the result in the
 * field and sends a RESOLVE notification if the object changed. The reflective eGet, eSet, eUnset
 * and eIsSet methods send ID 1 to the typed accessors and every other ID to the superclass.
 */
package ujf.verimag.bip.Core.Interactions.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

import ujf.verimag.bip.Core.Interactions.InteractionsPackage;
import ujf.verimag.bip.Core.Interactions.Part;
import ujf.verimag.bip.Core.Interactions.PartElementReference;

/**
 * An implementation of the model object '<em><b>PartElementReference</b></em>'.
 * Feature IDs: 1 targetPart.
 */
public class PartElementReferenceImpl extends MultiplicityPathImpl implements PartElementReference {
	/**
	 * Not contained: the part is owned elsewhere and may be a proxy until it is read.
	 */
	protected Part targetPart;

	protected PartElementReferenceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return InteractionsPackage.Literals.PART_ELEMENT_REFERENCE;
	}

	@Override
	public Part getTargetPart() {
		// If resolution fails, eResolveProxy returns the proxy itself, so the field and the result
		// stay the proxy and no notification is sent.
		if (targetPart != null && targetPart.eIsProxy()) {
			InternalEObject oldTargetPart = (InternalEObject)targetPart;
			targetPart = (Part)eResolveProxy(oldTargetPart);
			if (targetPart != oldTargetPart) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 1, oldTargetPart, targetPart));
			}
		}
		return targetPart;
	}

	/**
	 * Returns the stored value without resolving, so it may be a proxy.
	 */
	public Part basicGetTargetPart() {
		return targetPart;
	}

	@Override
	public void setTargetPart(Part newTargetPart) {
		Part oldTargetPart = targetPart;
		targetPart = newTargetPart;
		// The SET notification is sent on every call with listeners, even when the old and new
		// values are the same.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldTargetPart, targetPart));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				// resolve chooses between the resolving getter and the raw field value.
				if (resolve) return getTargetPart();
				return basicGetTargetPart();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setTargetPart((Part)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				// Unsetting stores null, after which eIsSet reports false.
				setTargetPart((Part)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				// An unresolved proxy still counts as set, since only null is treated as unset.
				return targetPart != null;
		}
		return super.eIsSet(featureID);
	}

} //PartElementReferenceImpl
