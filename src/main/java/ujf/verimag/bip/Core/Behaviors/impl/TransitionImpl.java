/*
 * Models a transition with several parts. It contains a trigger, a guard and an action, an
 * optional time constraint and a list of clock actions. It also has an urgency value that defaults
 * to LAZY, and origin and destination state lists kept two-way with each state's outgoing and
 * incoming lists. Each single contained child is replaced through its setter, which detaches the
 * old child, attaches the new one and collects all notifications in one chain before dispatching
 * it. The other ends call eInverseAdd and eInverseRemove to update this side without calling back.
 * The reflective methods route feature IDs 1 to 8 to the typed accessors.
 */
package ujf.verimag.bip.Core.Behaviors.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

import ujf.verimag.bip.Core.Behaviors.Action;
import ujf.verimag.bip.Core.Behaviors.BehaviorsPackage;
import ujf.verimag.bip.Core.Behaviors.Expression;
import ujf.verimag.bip.Core.Behaviors.SimplePortReference;
import ujf.verimag.bip.Core.Behaviors.State;
import ujf.verimag.bip.Core.Behaviors.Transition;
import ujf.verimag.bip.Extra.Time.ClockAction;
import ujf.verimag.bip.Extra.Time.TimeConstraint;
import ujf.verimag.bip.Extra.Time.Urgency;

/**
 * An implementation of the model object '<em><b>Transition</b></em>'.
 * Feature IDs: 1 trigger, 2 guard, 3 action, 4 origin, 5 destination, 6 timeConstraint, 7 urgency, 8 clockAction.
 */
public class TransitionImpl extends NamedElementImpl implements Transition {
	protected SimplePortReference trigger;

	protected Expression guard;

	protected Action action;

	protected EList<State> origin;

	protected EList<State> destination;

	protected TimeConstraint timeConstraint;

	/**
	 * LAZY is the initial urgency and also the value restored by setUrgency(null) and by eUnset;
	 * eIsSet reports urgency as set only for other values.
	 */
	protected static final Urgency URGENCY_EDEFAULT = Urgency.LAZY;

	protected Urgency urgency = URGENCY_EDEFAULT;

	protected EList<ClockAction> clockAction;

	protected TransitionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return BehaviorsPackage.Literals.TRANSITION;
	}

	@Override
	public SimplePortReference getTrigger() {
		return trigger;
	}

	/**
	 * Sets the field only, with no inverse calls, and appends its SET notification to msgs; when
	 * msgs is null the notification itself becomes the chain. The caller must dispatch the
	 * returned chain.
	 */
	public NotificationChain basicSetTrigger(SimplePortReference newTrigger, NotificationChain msgs) {
		SimplePortReference oldTrigger = trigger;
		trigger = newTrigger;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldTrigger, newTrigger);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setTrigger(SimplePortReference newTrigger) {
		// Only a different object goes through detach and attach; passing the current trigger
		// again takes the else branch, which still sends a SET event whose old and new values are
		// the same object.
		if (newTrigger != trigger) {
			NotificationChain msgs = null;
			// The negative ID EOPPOSITE_FEATURE_BASE - 1 marks a containment with no named
			// opposite. The old trigger clears its container, and the new one leaves any previous
			// container and records this transition as its container.
			if (trigger != null)
				msgs = ((InternalEObject)trigger).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newTrigger != null)
				msgs = ((InternalEObject)newTrigger).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			// The field changes only after both children are adjusted, and dispatch runs once at
			// the end, so listeners receive the removal, the addition and the SET together.
			msgs = basicSetTrigger(newTrigger, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newTrigger, newTrigger));
	}

	@Override
	public Expression getGuard() {
		return guard;
	}

	public NotificationChain basicSetGuard(Expression newGuard, NotificationChain msgs) {
		Expression oldGuard = guard;
		guard = newGuard;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldGuard, newGuard);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setGuard(Expression newGuard) {
		// Uses the same detach, attach, set and dispatch order as setTrigger, with feature 2.
		if (newGuard != guard) {
			NotificationChain msgs = null;
			if (guard != null)
				msgs = ((InternalEObject)guard).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newGuard != null)
				msgs = ((InternalEObject)newGuard).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetGuard(newGuard, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newGuard, newGuard));
	}

	@Override
	public Action getAction() {
		return action;
	}

	public NotificationChain basicSetAction(Action newAction, NotificationChain msgs) {
		Action oldAction = action;
		action = newAction;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldAction, newAction);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setAction(Action newAction) {
		if (newAction != action) {
			NotificationChain msgs = null;
			if (action != null)
				msgs = ((InternalEObject)action).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			if (newAction != null)
				msgs = ((InternalEObject)newAction).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			msgs = basicSetAction(newAction, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newAction, newAction));
	}

	@Override
	public EList<State> getOrigin() {
		if (origin == null) {
			// Feature 4 pairs with the state's outgoing list (feature 2), so adding state s here
			// also adds this transition to s's outgoing list.
			origin = new EObjectWithInverseEList.ManyInverse<State>(State.class, this, 4, 2);
		}
		return origin;
	}

	@Override
	public EList<State> getDestination() {
		if (destination == null) {
			// Feature 5 pairs with the state's incoming list (feature 1).
			destination = new EObjectWithInverseEList.ManyInverse<State>(State.class, this, 5, 1);
		}
		return destination;
	}

	@Override
	public TimeConstraint getTimeConstraint() {
		return timeConstraint;
	}

	public NotificationChain basicSetTimeConstraint(TimeConstraint newTimeConstraint, NotificationChain msgs) {
		TimeConstraint oldTimeConstraint = timeConstraint;
		timeConstraint = newTimeConstraint;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 6, oldTimeConstraint, newTimeConstraint);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setTimeConstraint(TimeConstraint newTimeConstraint) {
		// The time constraint is contained like the trigger, so it goes through the same swap
		// sequence with feature 6.
		if (newTimeConstraint != timeConstraint) {
			NotificationChain msgs = null;
			if (timeConstraint != null)
				msgs = ((InternalEObject)timeConstraint).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
			if (newTimeConstraint != null)
				msgs = ((InternalEObject)newTimeConstraint).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
			msgs = basicSetTimeConstraint(newTimeConstraint, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, newTimeConstraint, newTimeConstraint));
	}

	@Override
	public Urgency getUrgency() {
		return urgency;
	}

	@Override
	public void setUrgency(Urgency newUrgency) {
		Urgency oldUrgency = urgency;
		// A null argument is replaced by LAZY, so the field is never null, and the notification
		// carries the stored value rather than the argument.
		urgency = newUrgency == null ? URGENCY_EDEFAULT : newUrgency;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldUrgency, urgency));
	}

	@Override
	public EList<ClockAction> getClockAction() {
		if (clockAction == null) {
			// A containment list: adding a clock action makes this transition its container, and
			// removing one clears that link.
			clockAction = new EObjectContainmentEList<ClockAction>(ClockAction.class, this, 8);
		}
		return clockAction;
	}

	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 4:
				// Only the two state lists have a named opposite, so only features 4 and 5 are
				// handled here; basicAdd avoids calling back into the state.
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getOrigin()).basicAdd(otherEnd, msgs);
			case 5:
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getDestination()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				// Reached when a contained child is detached elsewhere, for example when it is
				// moved into another container. Only the field is cleared here, because the child
				// updates its own container link itself.
				return basicSetTrigger(null, msgs);
			case 2:
				return basicSetGuard(null, msgs);
			case 3:
				return basicSetAction(null, msgs);
			case 4:
				return ((InternalEList<?>)getOrigin()).basicRemove(otherEnd, msgs);
			case 5:
				return ((InternalEList<?>)getDestination()).basicRemove(otherEnd, msgs);
			case 6:
				return basicSetTimeConstraint(null, msgs);
			// Feature 7 has no case because urgency is a value, not a reference; any ID without a
			// case goes to the superclass.
			case 8:
				return ((InternalEList<?>)getClockAction()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getTrigger();
			case 2:
				return getGuard();
			case 3:
				return getAction();
			case 4:
				return getOrigin();
			case 5:
				return getDestination();
			case 6:
				return getTimeConstraint();
			case 7:
				return getUrgency();
			case 8:
				return getClockAction();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setTrigger((SimplePortReference)newValue);
				return;
			case 2:
				setGuard((Expression)newValue);
				return;
			case 3:
				setAction((Action)newValue);
				return;
			case 4:
				// Clearing removes this transition from each old state's outgoing list before
				// addAll links the new states; newValue must be a Collection of State.
				getOrigin().clear();
				getOrigin().addAll((Collection<? extends State>)newValue);
				return;
			case 5:
				getDestination().clear();
				getDestination().addAll((Collection<? extends State>)newValue);
				return;
			case 6:
				setTimeConstraint((TimeConstraint)newValue);
				return;
			case 7:
				setUrgency((Urgency)newValue);
				return;
			case 8:
				// Clearing the containment list detaches each old clock action before the new ones
				// are added and contained.
				getClockAction().clear();
				getClockAction().addAll((Collection<? extends ClockAction>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setTrigger((SimplePortReference)null);
				return;
			case 2:
				setGuard((Expression)null);
				return;
			case 3:
				setAction((Action)null);
				return;
			case 4:
				getOrigin().clear();
				return;
			case 5:
				getDestination().clear();
				return;
			case 6:
				setTimeConstraint((TimeConstraint)null);
				return;
			case 7:
				// Restores LAZY, which makes eIsSet(7) return false.
				setUrgency(URGENCY_EDEFAULT);
				return;
			case 8:
				getClockAction().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return trigger != null;
			case 2:
				return guard != null;
			case 3:
				return action != null;
			case 4:
				return origin != null && !origin.isEmpty();
			case 5:
				return destination != null && !destination.isEmpty();
			case 6:
				return timeConstraint != null;
			case 7:
				return urgency != URGENCY_EDEFAULT;
			case 8:
				// A list counts as set only when it exists and is non-empty, so a list that was
				// explicitly cleared reads as unset.
				return clockAction != null && !clockAction.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //TransitionImpl
