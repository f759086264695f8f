/*
 * Model object that groups an interaction with a guard expression and two actions, up and down,
 * each held by containment under feature IDs 0 to 3. All four features follow one pattern: a
 * basicSet method assigns the field and queues a notification, while the public setter also
 * detaches the old child, attaches the new one and dispatches the batched notifications.
 * eInverseRemove lets a child leave its slot, and the reflective eGet, eSet, eUnset and eIsSet
 * methods route the four IDs to these accessors.
 */
package ujf.verimag.bip.Core.Interactions.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

import ujf.verimag.bip.Core.Behaviors.Action;
import ujf.verimag.bip.Core.Behaviors.Expression;
import ujf.verimag.bip.Core.Interactions.Interaction;
import ujf.verimag.bip.Core.Interactions.InteractionSpecification;
import ujf.verimag.bip.Core.Interactions.InteractionsPackage;

/**
 * An implementation of the model object '<em><b>InteractionSpecification</b></em>'.
 * Feature IDs: 0 interaction, 1 guard, 2 upAction, 3 downAction.
 */
public class InteractionSpecificationImpl extends MinimalEObjectImpl.Container implements InteractionSpecification {
	/**
	 * Each of these four fields is owned: the object stored in it has this specification as its
	 * container.
	 */
	protected Interaction interaction;

	protected Expression guard;

	protected Action upAction;

	protected Action downAction;

	protected InteractionSpecificationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return InteractionsPackage.Literals.INTERACTION_SPECIFICATION;
	}

	@Override
	public Interaction getInteraction() {
		return interaction;
	}

	/**
	 * Leaves container bookkeeping to the caller; it only swaps the field and adds a SET
	 * notification, creating the chain when msgs is null.
	 */
	public NotificationChain basicSetInteraction(Interaction newInteraction, NotificationChain msgs) {
		Interaction oldInteraction = interaction;
		interaction = newInteraction;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldInteraction, newInteraction);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setInteraction(Interaction newInteraction) {
		// Reference identity decides the path: for the same interaction only an equal-valued SET
		// is sent, and for a different one the containment is moved before the field changes.
		if (newInteraction != interaction) {
			NotificationChain msgs = null;
			// The old interaction is told first to drop this container, using
			// EOPPOSITE_FEATURE_BASE - 0 because the containment declares no opposite.
			if (interaction != null)
				msgs = ((InternalEObject)interaction).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			// The new interaction is taken out of any previous container and then records this
			// one, so an interaction owned by another specification leaves it.
			if (newInteraction != null)
				msgs = ((InternalEObject)newInteraction).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			msgs = basicSetInteraction(newInteraction, msgs);
			// Notifications from both children and from this object are sent together after all
			// state is updated.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newInteraction, newInteraction));
	}

	@Override
	public Expression getGuard() {
		return guard;
	}

	public NotificationChain basicSetGuard(Expression newGuard, NotificationChain msgs) {
		Expression oldGuard = guard;
		guard = newGuard;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldGuard, newGuard);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setGuard(Expression newGuard) {
		// Same steps as setInteraction, with feature ID 1 in both the inverse call and the
		// notification.
		if (newGuard != guard) {
			NotificationChain msgs = null;
			if (guard != null)
				msgs = ((InternalEObject)guard).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newGuard != null)
				msgs = ((InternalEObject)newGuard).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetGuard(newGuard, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newGuard, newGuard));
	}

	@Override
	public Action getUpAction() {
		return upAction;
	}

	public NotificationChain basicSetUpAction(Action newUpAction, NotificationChain msgs) {
		Action oldUpAction = upAction;
		upAction = newUpAction;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldUpAction, newUpAction);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setUpAction(Action newUpAction) {
		// Same pattern for the up action, under feature ID 2.
		if (newUpAction != upAction) {
			NotificationChain msgs = null;
			if (upAction != null)
				msgs = ((InternalEObject)upAction).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newUpAction != null)
				msgs = ((InternalEObject)newUpAction).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetUpAction(newUpAction, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newUpAction, newUpAction));
	}

	@Override
	public Action getDownAction() {
		return downAction;
	}

	public NotificationChain basicSetDownAction(Action newDownAction, NotificationChain msgs) {
		Action oldDownAction = downAction;
		downAction = newDownAction;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldDownAction, newDownAction);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setDownAction(Action newDownAction) {
		// Same pattern for the down action, under feature ID 3.
		if (newDownAction != downAction) {
			NotificationChain msgs = null;
			if (downAction != null)
				msgs = ((InternalEObject)downAction).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			if (newDownAction != null)
				msgs = ((InternalEObject)newDownAction).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			msgs = basicSetDownAction(newDownAction, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newDownAction, newDownAction));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				// Called by a child that is moving elsewhere; each case only nulls the matching
				// field, because the child has already changed its own container.
				return basicSetInteraction(null, msgs);
			case 1:
				return basicSetGuard(null, msgs);
			case 2:
				return basicSetUpAction(null, msgs);
			case 3:
				return basicSetDownAction(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getInteraction();
			case 1:
				return getGuard();
			case 2:
				return getUpAction();
			case 3:
				return getDownAction();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// Reflective set goes through the public setters, so containment stays consistent;
				// newValue must match the slot's type, or the cast fails.
				setInteraction((Interaction)newValue);
				return;
			case 1:
				setGuard((Expression)newValue);
				return;
			case 2:
				setUpAction((Action)newValue);
				return;
			case 3:
				setDownAction((Action)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Unsetting a slot is a set to null, which detaches the current child.
				setInteraction((Interaction)null);
				return;
			case 1:
				setGuard((Expression)null);
				return;
			case 2:
				setUpAction((Action)null);
				return;
			case 3:
				setDownAction((Action)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Each slot counts as set exactly when its field is non-null.
				return interaction != null;
			case 1:
				return guard != null;
			case 2:
				return upAction != null;
			case 3:
				return downAction != null;
		}
		return super.eIsSet(featureID);
	}

} //InteractionSpecificationImpl
