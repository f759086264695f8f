/*
 * Stores a priority rule's four contained references in plain fields and implements both the typed
 * accessors and the reflective eGet, eSet, eUnset and eIsSet switches, all keyed by feature IDs 1
 * to 4 that must match PrioritiesPackageImpl. Each public setter releases the old child, attaches
 * the new one, then calls its basicSet method, which updates the field and adds a SET notification
 * to a chain dispatched once at the end. eInverseRemove lets a child leaving the rule clear the
 * matching field through basicSet without re-entering the setter.
 */
package ujf.verimag.bip.Core.Priorities.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

import ujf.verimag.bip.Core.Behaviors.Expression;
import ujf.verimag.bip.Core.Behaviors.impl.NamedElementImpl;
import ujf.verimag.bip.Core.Priorities.PrioritiesPackage;
import ujf.verimag.bip.Core.Priorities.PriorityRule;

/**
 * An implementation of the model object '<em><b>PriorityRule</b></em>'.
 * Feature IDs: 1 lower, 2 greater, 3 guard, 4 delay.
 */
public class PriorityRuleImpl extends NamedElementImpl implements PriorityRule {
	/**
	 * Each field holds a contained child or null, and null is also what eIsSet treats as unset.
	 */
	protected EObject lower;

	protected EObject greater;

	protected Expression guard;

	protected Expression delay;

	protected PriorityRuleImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PrioritiesPackage.Literals.PRIORITY_RULE;
	}

	@Override
	public EObject getLower() {
		return lower;
	}

	/**
	 * Sets the field without touching the child's container link; setLower uses it after fixing
	 * containment, and eInverseRemove calls it with null.
	 */
	public NotificationChain basicSetLower(EObject newLower, NotificationChain msgs) {
		EObject oldLower = lower;
		lower = newLower;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldLower, newLower);
			// Either starts a chain with this notification or appends to the one passed in, so the
			// caller dispatches all events together.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setLower(EObject newLower) {
		// Compared by identity, so passing the object already held skips the inverse calls.
		if (newLower != lower) {
			NotificationChain msgs = null;
			if (lower != null)
				msgs = ((InternalEObject)lower).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newLower != null)
				msgs = ((InternalEObject)newLower).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetLower(newLower, msgs);
			// The chain stays null when neither the children nor this rule queued a notification.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newLower, newLower));
	}

	@Override
	public EObject getGreater() {
		return greater;
	}

	public NotificationChain basicSetGreater(EObject newGreater, NotificationChain msgs) {
		EObject oldGreater = greater;
		greater = newGreater;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldGreater, newGreater);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setGreater(EObject newGreater) {
		if (newGreater != greater) {
			NotificationChain msgs = null;
			if (greater != null)
				msgs = ((InternalEObject)greater).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newGreater != null)
				msgs = ((InternalEObject)newGreater).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetGreater(newGreater, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newGreater, newGreater));
	}

	@Override
	public Expression getGuard() {
		return guard;
	}

	public NotificationChain basicSetGuard(Expression newGuard, NotificationChain msgs) {
		Expression oldGuard = guard;
		guard = newGuard;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldGuard, newGuard);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setGuard(Expression newGuard) {
		if (newGuard != guard) {
			NotificationChain msgs = null;
			if (guard != null)
				msgs = ((InternalEObject)guard).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			if (newGuard != null)
				msgs = ((InternalEObject)newGuard).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			msgs = basicSetGuard(newGuard, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newGuard, newGuard));
	}

	@Override
	public Expression getDelay() {
		return delay;
	}

	public NotificationChain basicSetDelay(Expression newDelay, NotificationChain msgs) {
		Expression oldDelay = delay;
		delay = newDelay;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldDelay, newDelay);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setDelay(Expression newDelay) {
		if (newDelay != delay) {
			NotificationChain msgs = null;
			if (delay != null)
				msgs = ((InternalEObject)delay).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			if (newDelay != null)
				msgs = ((InternalEObject)newDelay).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			msgs = basicSetDelay(newDelay, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newDelay, newDelay));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Reached when a contained child is removed or moved elsewhere; the ID selects which field
		// to clear, and other IDs go to NamedElementImpl.
		switch (featureID) {
			case 1:
				return basicSetLower(null, msgs);
			case 2:
				return basicSetGreater(null, msgs);
			case 3:
				return basicSetGuard(null, msgs);
			case 4:
				return basicSetDelay(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// resolve and coreType are not passed on for these four features because their values are
		// read straight from the fields.
		switch (featureID) {
			case 1:
				return getLower();
			case 2:
				return getGreater();
			case 3:
				return getGuard();
			case 4:
				return getDelay();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Each cast throws ClassCastException if the value does not match the feature type; other
		// IDs go to the superclass.
		switch (featureID) {
			case 1:
				setLower((EObject)newValue);
				return;
			case 2:
				setGreater((EObject)newValue);
				return;
			case 3:
				setGuard((Expression)newValue);
				return;
			case 4:
				setDelay((Expression)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unsetting is setting to null, which also releases the child through the setter.
		switch (featureID) {
			case 1:
				setLower((EObject)null);
				return;
			case 2:
				setGreater((EObject)null);
				return;
			case 3:
				setGuard((Expression)null);
				return;
			case 4:
				setDelay((Expression)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// Set simply means non-null, matching the references being created as not unsettable in
		// PrioritiesPackageImpl.
		switch (featureID) {
			case 1:
				return lower != null;
			case 2:
				return greater != null;
			case 3:
				return guard != null;
			case 4:
				return delay != null;
		}
		return super.eIsSet(featureID);
	}

} //PriorityRuleImpl
