/*
 * Holds an ordered list of actions owned by one composite action, exposed through getContent and
 * through EMF's generic feature access on feature ID 0. The list is created on first use as a
 * containment list, so adding an action to it makes this composite the action's container. eSet
 * replaces the whole content, eUnset empties it, and eIsSet reports whether any action is present.
 */
package ujf.verimag.bip.Core.ActionLanguage.Actions.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

import ujf.verimag.bip.Core.ActionLanguage.Actions.ActionsPackage;
import ujf.verimag.bip.Core.ActionLanguage.Actions.CompositeAction;
import ujf.verimag.bip.Core.Behaviors.Action;
import ujf.verimag.bip.Core.Behaviors.impl.ActionImpl;

/**
 * An implementation of the model object '<em><b>CompositeAction</b></em>'.
 * Feature IDs: 0 content.
 */
public class CompositeActionImpl extends ActionImpl implements CompositeAction {
	/**
	 * Stays null until getContent is first called, so reading the field directly can give null.
	 */
	protected EList<Action> content;

	protected CompositeActionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ActionsPackage.Literals.COMPOSITE_ACTION;
	}

	@Override
	public EList<Action> getContent() {
		if (content == null) {
			// The containment list takes ownership of added actions; adding one that already sits
			// in another container moves it here.
			content = new EObjectContainmentEList<Action>(Action.class, this, 0);
		}
		return content;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				// Removes the moved action from the list without notifying its old container
				// again.
				return ((InternalEList<?>)getContent()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getContent();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// Clearing first makes eSet a full replacement; the given value must be a
				// collection of Action objects, or the cast and addAll fail.
				getContent().clear();
				getContent().addAll((Collection<? extends Action>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				getContent().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Reads the field rather than calling getContent, so checking does not create the
				// list; both a never-created and an empty list count as unset.
				return content != null && !content.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //CompositeActionImpl
