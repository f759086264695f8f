/*
 * Extends a variable reference with a link to a simple port reference, stored in targetPort under
 * local feature id 1. The link is reached through typed accessors or through the reflective eGet,
 * eSet, eUnset and eIsSet, which hand every other id to the superclass. It is maintained from both
 * sides. setTargetPort moves the back-link from the old port reference to the new one, then stores
 * the field. eInverseRemove clears the field when the port reference detaches from this object.
 */
package ujf.verimag.bip.Core.ActionLanguage.Expressions.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

import ujf.verimag.bip.Core.ActionLanguage.Expressions.ExpressionsPackage;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.PortVariableReference;
import ujf.verimag.bip.Core.Behaviors.SimplePortReference;

/**
 * An implementation of the model object '<em><b>PortVariableReference</b></em>'.
 * Feature IDs: 1 targetPort.
 */
public class PortVariableReferenceImpl extends VariableReferenceImpl implements PortVariableReference {
	protected SimplePortReference targetPort;

	protected PortVariableReferenceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ExpressionsPackage.Literals.PORT_VARIABLE_REFERENCE;
	}

	@Override
	public SimplePortReference getTargetPort() {
		return targetPort;
	}

	/**
	 * Only swaps the field and queues a SET notification on msgs, starting a chain if msgs is
	 * null. It does not adjust the other side, so it is meant for callers that already did that
	 * and that dispatch the returned chain.
	 */
	public NotificationChain basicSetTargetPort(SimplePortReference newTargetPort, NotificationChain msgs) {
		SimplePortReference oldTargetPort = targetPort;
		targetPort = newTargetPort;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldTargetPort, newTargetPort);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setTargetPort(SimplePortReference newTargetPort) {
		// When the value changes, inverse removal on the old port reference and inverse add on the
		// new one both use EOPPOSITE_FEATURE_BASE minus 1. Their notifications and this object's
		// own are dispatched together once. Setting the same instance again only sends a SET
		// notification with equal old and new values.
		if (newTargetPort != targetPort) {
			NotificationChain msgs = null;
			if (targetPort != null)
				msgs = ((InternalEObject)targetPort).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newTargetPort != null)
				msgs = ((InternalEObject)newTargetPort).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetTargetPort(newTargetPort, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newTargetPort, newTargetPort));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				// Called from the port reference's side as it detaches, so only the local field is
				// cleared here.
				return basicSetTargetPort(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getTargetPort();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setTargetPort((SimplePortReference)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				// Unsetting goes through setTargetPort so the old port reference also drops its
				// back-link.
				setTargetPort((SimplePortReference)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				// Any non-null port reference counts as set; null is both the starting value and
				// what eUnset leaves.
				return targetPort != null;
		}
		return super.eIsSet(featureID);
	}

} //PortVariableReferenceImpl
