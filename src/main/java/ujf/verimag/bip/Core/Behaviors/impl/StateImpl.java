/*
 * Keeps a state's incoming and outgoing transition lists in step with each transition's
 * destination and origin lists. Both lists are created on first use as two-way lists. Adding a
 * transition here makes the list call into that transition so it records this state, and the
 * transition side does the same in reverse through eInverseAdd and eInverseRemove. Reflective
 * access maps feature 1 to incoming and feature 2 to outgoing.
 */
package ujf.verimag.bip.Core.Behaviors.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

import ujf.verimag.bip.Core.Behaviors.BehaviorsPackage;
import ujf.verimag.bip.Core.Behaviors.State;
import ujf.verimag.bip.Core.Behaviors.Transition;

/**
 * An implementation of the model object '<em><b>State</b></em>'.
 * Feature IDs: 1 incoming, 2 outgoing.
 */
public class StateImpl extends NamedElementImpl implements State {
	protected EList<Transition> incoming;

	protected EList<Transition> outgoing;

	protected StateImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return BehaviorsPackage.Literals.STATE;
	}

	@Override
	public EList<Transition> getIncoming() {
		if (incoming == null) {
			// Feature 1 here pairs with feature 5 on the transition, its destination list, so
			// adding transition t to incoming also puts this state into t's destination list.
			incoming = new EObjectWithInverseEList.ManyInverse<Transition>(Transition.class, this, 1, 5);
		}
		return incoming;
	}

	@Override
	public EList<Transition> getOutgoing() {
		if (outgoing == null) {
			// Outgoing (feature 2) pairs with the transition's origin list (feature 4).
			outgoing = new EObjectWithInverseEList.ManyInverse<Transition>(Transition.class, this, 2, 4);
		}
		return outgoing;
	}

	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				// Called from the transition's end of the link. basicAdd adds without calling
				// back, which stops the two lists from updating each other endlessly. The double
				// cast only widens the element type so an InternalEObject is accepted.
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getIncoming()).basicAdd(otherEnd, msgs);
			case 2:
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getOutgoing()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				return ((InternalEList<?>)getIncoming()).basicRemove(otherEnd, msgs);
			case 2:
				return ((InternalEList<?>)getOutgoing()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getIncoming();
			case 2:
				return getOutgoing();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				// Clearing first also removes this state from the destination list of each dropped
				// transition, then addAll links the new ones; newValue must be a Collection of
				// transitions.
				getIncoming().clear();
				getIncoming().addAll((Collection<? extends Transition>)newValue);
				return;
			case 2:
				getOutgoing().clear();
				getOutgoing().addAll((Collection<? extends Transition>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				getIncoming().clear();
				return;
			case 2:
				getOutgoing().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return incoming != null && !incoming.isEmpty();
			case 2:
				return outgoing != null && !outgoing.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //StateImpl
