/*
 * Models a port parameter as a port that may be contained by a connector type, kept as a two-way
 * containment link. setConnectorType leaves any old container, asks the new connector type to add
 * this object on its side, records the new container, and then dispatches all queued
 * notifications. The reflective eGet, eSet, eUnset and eIsSet send feature 3 to these methods and
 * pass every other feature to the port superclass.
 */
package ujf.verimag.bip.Core.Interactions.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

import ujf.verimag.bip.Core.Behaviors.impl.PortImpl;
import ujf.verimag.bip.Core.Interactions.ConnectorType;
import ujf.verimag.bip.Core.Interactions.InteractionsPackage;
import ujf.verimag.bip.Core.Interactions.PortParameter;

public class PortParameterImpl extends PortImpl implements PortParameter {
	protected PortParameterImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return InteractionsPackage.Literals.PORT_PARAMETER;
	}

	// Feature 3 is the connectorType container; 11 is its opposite feature on ConnectorType.
	@Override
	public ConnectorType getConnectorType() {
		// Returns null when the object sits in another container feature, so a port parameter held
		// elsewhere reports no connector type.
		if (eContainerFeatureID() != 3)
			return null;
		return (ConnectorType)eContainer();
	}

	public NotificationChain basicSetConnectorType(ConnectorType newConnectorType, NotificationChain msgs) {
		// Records only the container and queues a notification. The caller handles the opposite
		// side and must dispatch the returned chain.
		msgs = eBasicSetContainer((InternalEObject)newConnectorType, 3, msgs);
		return msgs;
	}

	@Override
	public void setConnectorType(ConnectorType newConnectorType) {
		// A real change happens when the container differs, or when it is the same object reached
		// through another feature. Otherwise only a notification with equal old and new values is
		// sent.
		if (newConnectorType != eInternalContainer() || (eContainerFeatureID() != 3 && newConnectorType != null)) {
			// Rejects a new container that is this object or lies below it, which would form a
			// containment cycle.
			if (EcoreUtil.isAncestor(this, newConnectorType))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			if (eInternalContainer() != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newConnectorType != null)
				msgs = ((InternalEObject)newConnectorType).eInverseAdd(this, 11, ConnectorType.class, msgs);
			msgs = basicSetConnectorType(newConnectorType, msgs);
			// Notifications from removal, inverse add and set are collected and dispatched
			// together here.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newConnectorType, newConnectorType));
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 3:
				// Reached from the connector type's side. Any existing container is dropped first
				// so the object is never contained twice.
				if (eInternalContainer() != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return basicSetConnectorType((ConnectorType)otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 3:
				return basicSetConnectorType(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
		switch (eContainerFeatureID()) {
			case 3:
				// Asks the current connector type to remove this object from its opposite feature.
				return eInternalContainer().eInverseRemove(this, 11, ConnectorType.class, msgs);
		}
		return super.eBasicRemoveFromContainerFeature(msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 3:
				return getConnectorType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 3:
				setConnectorType((ConnectorType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 3:
				setConnectorType((ConnectorType)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 3:
				return getConnectorType() != null;
		}
		return super.eIsSet(featureID);
	}

}
