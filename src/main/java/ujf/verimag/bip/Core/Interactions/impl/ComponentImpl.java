/*
 * Model object for a component part, holding a reference to its ComponentType and a contained list
 * of actual data expressions. The typed getters and setters hold the state, and eGet, eSet, eUnset
 * and eIsSet route reflective access by feature ID (1 type, 2 actualData) to them, passing any
 * other ID to PartImpl. eInverseRemove lets a contained expression leave actualData when it moves
 * to another container.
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

import ujf.verimag.bip.Core.Behaviors.ComponentType;
import ujf.verimag.bip.Core.Behaviors.Expression;
import ujf.verimag.bip.Core.Interactions.Component;
import ujf.verimag.bip.Core.Interactions.InteractionsPackage;

/**
 * An implementation of the model object '<em><b>Component</b></em>'.
 * Feature IDs: 1 type, 2 actualData.
 */
public class ComponentImpl extends PartImpl implements Component {
	/**
	 * Non-containment reference; it may hold an unresolved proxy until getType resolves it.
	 */
	protected ComponentType type;

	protected EList<Expression> actualData;

	protected ComponentImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return InteractionsPackage.Literals.COMPONENT;
	}

	@Override
	public ComponentType getType() {
		// Proxy resolution happens lazily here: the resolved object replaces the proxy in the
		// field, and a RESOLVE notification is sent only if resolution returned a different
		// object.
		if (type != null && type.eIsProxy()) {
			InternalEObject oldType = (InternalEObject)type;
			type = (ComponentType)eResolveProxy(oldType);
			if (type != oldType) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 1, oldType, type));
			}
		}
		return type;
	}

	public ComponentType basicGetType() {
		return type;
	}

	@Override
	public void setType(ComponentType newType) {
		ComponentType oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldType, type));
	}

	@Override
	public EList<Expression> getActualData() {
		if (actualData == null) {
			// Created on first access, so a null field means the list was never used; feature ID 2
			// makes each added expression record this component as its container.
			actualData = new EObjectContainmentEList<Expression>(Expression.class, this, 2);
		}
		return actualData;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 2:
				return ((InternalEList<?>)getActualData()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				if (resolve) return getType();
				return basicGetType();
			case 2:
				return getActualData();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setType((ComponentType)newValue);
				return;
			case 2:
				// Replaces the whole list: clearing first releases the old expressions from
				// containment, then newValue, which must be a Collection of Expression, is added
				// in order.
				getActualData().clear();
				getActualData().addAll((Collection<? extends Expression>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setType((ComponentType)null);
				return;
			case 2:
				getActualData().clear();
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
				return actualData != null && !actualData.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //ComponentImpl
