/*
 * Holds a TimeConstraint model object that links a clock with optional lower and upper bound
 * expressions. The clock is referenced but not owned and is resolved from a proxy on first read;
 * the two bounds are owned by this object. Feature IDs are 0 for the clock, 1 for the lower bound
 * and 2 for the upper bound, and eGet, eSet, eUnset and eIsSet map each ID to its typed method.
 * Each bound setter follows the same order: detach the old expression, attach the new one, store
 * the field, then dispatch one chain of notifications. In each setter, the opposite-feature offset
 * and the notification ID must match that bound's feature ID.
 */
package ujf.verimag.bip.Extra.Time.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

import ujf.verimag.bip.Core.Behaviors.Expression;
import ujf.verimag.bip.Extra.Time.Clock;
import ujf.verimag.bip.Extra.Time.TimeConstraint;
import ujf.verimag.bip.Extra.Time.TimePackage;

/**
 * An implementation of the model object '<em><b>TimeConstraint</b></em>'.
 * Feature IDs: 0 clock, 1 lowerBound, 2 upperBound.
 */
public class TimeConstraintImpl extends MinimalEObjectImpl.Container implements TimeConstraint {
	/**
	 * Not a containment: the clock lives elsewhere, and this field may hold a proxy until getClock
	 * resolves it.
	 */
	protected Clock clock;

	protected Expression lowerBound;

	protected Expression upperBound;

	protected TimeConstraintImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TimePackage.Literals.TIME_CONSTRAINT;
	}

	@Override
	public Clock getClock() {
		// On read, a proxy is swapped for the object eResolveProxy returns; a RESOLVE notification
		// goes out only when the object actually changes.
		if (clock != null && clock.eIsProxy()) {
			InternalEObject oldClock = (InternalEObject)clock;
			clock = (Clock)eResolveProxy(oldClock);
			if (clock != oldClock) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 0, oldClock, clock));
			}
		}
		return clock;
	}

	/**
	 * Returns the raw field; eGet uses it when resolve is false, so no proxy loading happens.
	 */
	public Clock basicGetClock() {
		return clock;
	}

	@Override
	public void setClock(Clock newClock) {
		Clock oldClock = clock;
		clock = newClock;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldClock, clock));
	}

	@Override
	public Expression getLowerBound() {
		return lowerBound;
	}

	/**
	 * Writes the field and queues a notification with ID 1. The expression's container is left
	 * alone, so eInverseRemove can use this method.
	 */
	public NotificationChain basicSetLowerBound(Expression newLowerBound, NotificationChain msgs) {
		Expression oldLowerBound = lowerBound;
		lowerBound = newLowerBound;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldLowerBound, newLowerBound);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setLowerBound(Expression newLowerBound) {
		// Assigning the current lower bound again changes no containers and only sends a
		// notification whose old and new values are equal.
		if (newLowerBound != lowerBound) {
			NotificationChain msgs = null;
			if (lowerBound != null)
				msgs = ((InternalEObject)lowerBound).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newLowerBound != null)
				msgs = ((InternalEObject)newLowerBound).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetLowerBound(newLowerBound, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newLowerBound, newLowerBound));
	}

	@Override
	public Expression getUpperBound() {
		return upperBound;
	}

	/**
	 * Works like basicSetLowerBound but with ID 2; a wrong ID here would send notifications for
	 * the lower bound.
	 */
	public NotificationChain basicSetUpperBound(Expression newUpperBound, NotificationChain msgs) {
		Expression oldUpperBound = upperBound;
		upperBound = newUpperBound;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldUpperBound, newUpperBound);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setUpperBound(Expression newUpperBound) {
		if (newUpperBound != upperBound) {
			NotificationChain msgs = null;
			// The offset is EOPPOSITE_FEATURE_BASE minus 2, so the contained expression records
			// feature 2. When the expression is later moved away, eInverseRemove receives 2 and
			// clears the upper bound, not the lower one.
			if (upperBound != null)
				msgs = ((InternalEObject)upperBound).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newUpperBound != null)
				msgs = ((InternalEObject)newUpperBound).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetUpperBound(newUpperBound, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newUpperBound, newUpperBound));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			// Called when a bound expression leaves for another container: ID 1 clears the lower
			// bound, ID 2 clears the upper bound, and any other ID goes to the superclass.
			case 1:
				return basicSetLowerBound(null, msgs);
			case 2:
				return basicSetUpperBound(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				// With resolve false, a possibly unresolved proxy is returned as is.
				if (resolve) return getClock();
				return basicGetClock();
			case 1:
				return getLowerBound();
			case 2:
				return getUpperBound();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setClock((Clock)newValue);
				return;
			case 1:
				setLowerBound((Expression)newValue);
				return;
			case 2:
				setUpperBound((Expression)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setClock((Clock)null);
				return;
			case 1:
				setLowerBound((Expression)null);
				return;
			case 2:
				setUpperBound((Expression)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return clock != null;
			case 1:
				return lowerBound != null;
			case 2:
				return upperBound != null;
		}
		return super.eIsSet(featureID);
	}

} //TimeConstraintImpl
