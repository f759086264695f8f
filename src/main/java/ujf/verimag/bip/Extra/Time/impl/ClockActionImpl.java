/*
 * Holds a ClockAction model object with two features: a clock that is referenced but not owned and
 * may be a proxy until read, and a value expression that it owns. The typed getters and setters
 * keep the fields and send change notifications. eGet, eSet, eUnset and eIsSet map feature IDs 0
 * and 1 onto those same methods, so reflective and typed access stay in step. Setting the value
 * detaches the old expression, attaches the new one as a child of this object, stores the field
 * and then dispatches every queued notification together.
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
import ujf.verimag.bip.Extra.Time.ClockAction;
import ujf.verimag.bip.Extra.Time.TimePackage;

/**
 * An implementation of the model object '<em><b>ClockAction</b></em>'.
 * Feature IDs: 0 clock, 1 value.
 */
public class ClockActionImpl extends MinimalEObjectImpl.Container implements ClockAction {
	/**
	 * Cross-reference to a clock that this object does not own; it can hold an unresolved proxy
	 * until getClock replaces it.
	 */
	protected Clock clock;

	protected Expression value;

	protected ClockActionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TimePackage.Literals.CLOCK_ACTION;
	}

	@Override
	public Clock getClock() {
		// Resolution happens lazily on read. If eResolveProxy returns a different object, the
		// field is overwritten and listeners get a RESOLVE notification that carries the proxy and
		// its replacement.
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
	 * Returns the field as stored, possibly a proxy; eGet uses it when called with resolve false.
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
	public Expression getValue() {
		return value;
	}

	/**
	 * Only stores the field and queues a notification, without touching the expression's
	 * container, so eInverseRemove can call it without looping back.
	 */
	public NotificationChain basicSetValue(Expression newValue, NotificationChain msgs) {
		Expression oldValue = value;
		value = newValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldValue, newValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setValue(Expression newValue) {
		// Passing the expression already held skips the container changes and only sends a
		// notification whose old and new values are the same.
		if (newValue != value) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE minus the feature ID marks a containment with no opposite
			// reference. Removing clears the old expression's container. Adding detaches the new
			// expression from any previous container and records this object in its place.
			if (value != null)
				msgs = ((InternalEObject)value).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject)newValue).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetValue(newValue, msgs);
			// A single dispatch sends every notification gathered by the steps above, so listeners
			// see them only after the field holds the new expression.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newValue, newValue));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			// Reached with ID 1 when the contained expression is moved to another container. Only
			// the field is cleared, because the expression is updating its own container.
			case 1:
				return basicSetValue(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				if (resolve) return getClock();
				return basicGetClock();
			case 1:
				return getValue();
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
				setValue((Expression)newValue);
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
				setValue((Expression)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Unset means null, so clearing with eUnset and setting null look the same to
				// eIsSet.
				return clock != null;
			case 1:
				return value != null;
		}
		return super.eIsSet(featureID);
	}

} //ClockActionImpl
