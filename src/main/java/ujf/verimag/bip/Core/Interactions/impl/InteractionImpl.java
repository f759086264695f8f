/*
 * Model object for an interaction, held as a contained, ordered list of port references (feature
 * 0). The list is created on first use, and the reflective methods map feature 0 to it.
 * eInverseRemove lets a port reference leave the list when it is moved to another container.
 */
package ujf.verimag.bip.Core.Interactions.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

import ujf.verimag.bip.Core.Interactions.Interaction;
import ujf.verimag.bip.Core.Interactions.InteractionsPackage;
import ujf.verimag.bip.Core.PortExpressions.PortReference;

/**
 * An implementation of the model object '<em><b>Interaction</b></em>'.
 * Feature IDs: 0 port.
 */
public class InteractionImpl extends MinimalEObjectImpl.Container implements Interaction {
	protected EList<PortReference> port;

	protected InteractionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return InteractionsPackage.Literals.INTERACTION;
	}

	@Override
	public EList<PortReference> getPort() {
		if (port == null) {
			// Created lazily with feature ID 0, so each added PortReference records this
			// interaction as its container.
			port = new EObjectContainmentEList<PortReference>(PortReference.class, this, 0);
		}
		return port;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return ((InternalEList<?>)getPort()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getPort();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// Replaces the contents: clear releases the old references, then newValue, which
				// must be a Collection, is added in its own order.
				getPort().clear();
				getPort().addAll((Collection<? extends PortReference>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				getPort().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Unset means the list was never created or is empty, so an interaction with no
				// ports reads as unset.
				return port != null && !port.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //InteractionImpl
