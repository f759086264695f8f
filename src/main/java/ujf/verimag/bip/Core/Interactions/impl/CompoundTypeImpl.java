/*
 * Model object for a compound component type that owns its subcomponents and its connectors as two
 * containment lists (feature IDs 10 and 11). Both lists are built on first access. The reflective
 * eGet, eSet, eUnset and eIsSet methods send those IDs to the list getters and leave other IDs to
 * ComponentTypeImpl. eInverseRemove lets a child leave the matching list when it is moved to
 * another container.
 */
package ujf.verimag.bip.Core.Interactions.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

import ujf.verimag.bip.Core.Behaviors.impl.ComponentTypeImpl;
import ujf.verimag.bip.Core.Interactions.Component;
import ujf.verimag.bip.Core.Interactions.CompoundType;
import ujf.verimag.bip.Core.Interactions.Connector;
import ujf.verimag.bip.Core.Interactions.InteractionsPackage;

/**
 * An implementation of the model object '<em><b>CompoundType</b></em>'.
 * Feature IDs: 10 subcomponent, 11 connector.
 */
public class CompoundTypeImpl extends ComponentTypeImpl implements CompoundType {
	protected EList<Component> subcomponent;

	protected EList<Connector> connector;

	protected CompoundTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return InteractionsPackage.Literals.COMPOUND_TYPE;
	}

	@Override
	public EList<Component> getSubcomponent() {
		if (subcomponent == null) {
			// Created lazily; passing feature ID 10 makes each added Component take this type as
			// its container, and a Component already held elsewhere is moved here.
			subcomponent = new EObjectContainmentEList<Component>(Component.class, this, 10);
		}
		return subcomponent;
	}

	@Override
	public EList<Connector> getConnector() {
		if (connector == null) {
			connector = new EObjectContainmentEList<Connector>(Connector.class, this, 11);
		}
		return connector;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 10:
				// Removes the child without calling back into it, because the child side is
				// already being changed by the caller.
				return ((InternalEList<?>)getSubcomponent()).basicRemove(otherEnd, msgs);
			case 11:
				return ((InternalEList<?>)getConnector()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 10:
				return getSubcomponent();
			case 11:
				return getConnector();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 10:
				// Clear-then-add replaces the contents; subcomponents removed by clear lose this
				// container, and newValue must be a Collection.
				getSubcomponent().clear();
				getSubcomponent().addAll((Collection<? extends Component>)newValue);
				return;
			case 11:
				getConnector().clear();
				getConnector().addAll((Collection<? extends Connector>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 10:
				getSubcomponent().clear();
				return;
			case 11:
				getConnector().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 10:
				// An empty list counts as unset, the same as a list that was never created.
				return subcomponent != null && !subcomponent.isEmpty();
			case 11:
				return connector != null && !connector.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //CompoundTypeImpl
