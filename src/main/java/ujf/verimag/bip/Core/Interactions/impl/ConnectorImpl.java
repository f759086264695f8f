/*
 * Model object for a connector part: a reference to its ConnectorType (feature 1) and a contained
 * list of actual port parameters (feature 2). The typed accessors hold the state, and the
 * reflective methods map those IDs onto them, handing any other ID to PartImpl. getType resolves a
 * proxy type on first read. eInverseRemove drops a port parameter that is being moved into another
 * container.
 */
package ujf.verimag.bip.Core.Interactions.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

import ujf.verimag.bip.Core.Interactions.ActualPortParameter;
import ujf.verimag.bip.Core.Interactions.Connector;
import ujf.verimag.bip.Core.Interactions.ConnectorType;
import ujf.verimag.bip.Core.Interactions.InteractionsPackage;

/**
 * An implementation of the model object '<em><b>Connector</b></em>'.
 * Feature IDs: 1 type, 2 actualPort.
 */
public class ConnectorImpl extends PartImpl implements Connector {
	/**
	 * Plain reference, not containment, so setting it neither moves the type nor changes the
	 * type's container.
	 */
	protected ConnectorType type;

	protected EList<ActualPortParameter> actualPort;

	protected ConnectorImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return InteractionsPackage.Literals.CONNECTOR;
	}

	@Override
	public ConnectorType getType() {
		// If the stored type is still a proxy, it is resolved and written back, so later reads
		// skip resolution; a RESOLVE notification reports the swap only when the object actually
		// changed.
		if (type != null && type.eIsProxy()) {
			InternalEObject oldType = (InternalEObject)type;
			type = (ConnectorType)eResolveProxy(oldType);
			if (type != oldType) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 1, oldType, type));
			}
		}
		return type;
	}

	public ConnectorType basicGetType() {
		return type;
	}

	@Override
	public void setType(ConnectorType newType) {
		ConnectorType oldType = type;
		type = newType;
		// A non-containment reference needs no inverse work; listeners get the old and new values
		// even when both are the same object.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldType, type));
	}

	@Override
	public EList<ActualPortParameter> getActualPort() {
		if (actualPort == null) {
			actualPort = new EObjectContainmentEList<ActualPortParameter>(ActualPortParameter.class, this, 2);
		}
		return actualPort;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 2:
				return ((InternalEList<?>)getActualPort()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				// With resolve false the raw field is returned, which may still be a proxy.
				if (resolve) return getType();
				return basicGetType();
			case 2:
				return getActualPort();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setType((ConnectorType)newValue);
				return;
			case 2:
				getActualPort().clear();
				getActualPort().addAll((Collection<? extends ActualPortParameter>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setType((ConnectorType)null);
				return;
			case 2:
				getActualPort().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return type != null;
			case 2:
				// A list that was never created and an empty list both count as unset.
				return actualPort != null && !actualPort.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //ConnectorImpl
