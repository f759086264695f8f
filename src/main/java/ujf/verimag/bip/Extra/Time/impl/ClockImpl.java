/*
 * Holds a Clock model object: a named element that owns at most one initial-value expression under
 * feature ID 1, with every other feature ID passed to NamedElementImpl. setInitialValue moves the
 * expression into this object's containment, stores it through basicSetInitialValue and then
 * dispatches the gathered notifications. The reflective eGet, eSet, eUnset and eIsSet route ID 1
 * to the same typed methods.
 */
package ujf.verimag.bip.Extra.Time.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

import ujf.verimag.bip.Core.Behaviors.Expression;
import ujf.verimag.bip.Core.Behaviors.impl.NamedElementImpl;
import ujf.verimag.bip.Extra.Time.Clock;
import ujf.verimag.bip.Extra.Time.TimePackage;

/**
 * An implementation of the model object '<em><b>Clock</b></em>'.
 * Feature IDs: 1 initialValue.
 */
public class ClockImpl extends NamedElementImpl implements Clock {
	protected Expression initialValue;

	protected ClockImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TimePackage.Literals.CLOCK;
	}

	@Override
	public Expression getInitialValue() {
		return initialValue;
	}

	/**
	 * Stores the field and appends a SET notification to the chain, making the chain from that
	 * notification when none was passed. It never changes the expression's container.
	 */
	public NotificationChain basicSetInitialValue(Expression newInitialValue, NotificationChain msgs) {
		Expression oldInitialValue = initialValue;
		initialValue = newInitialValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldInitialValue, newInitialValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setInitialValue(Expression newInitialValue) {
		// If the same object is already held, no containers change; only a notification with equal
		// old and new values is sent.
		if (newInitialValue != initialValue) {
			NotificationChain msgs = null;
			// The old expression loses this object as its container. The new one is detached from
			// any earlier container before it is attached here, and the notifications from both
			// steps join the chain.
			if (initialValue != null)
				msgs = ((InternalEObject)initialValue).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newInitialValue != null)
				msgs = ((InternalEObject)newInitialValue).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetInitialValue(newInitialValue, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newInitialValue, newInitialValue));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				// Called with ID 1 when the initial value is taken by another container, so only
				// the field is cleared here.
				return basicSetInitialValue(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getInitialValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setInitialValue((Expression)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setInitialValue((Expression)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				// eUnset stores null, so afterwards this reports false.
				return initialValue != null;
		}
		return super.eIsSet(featureID);
	}

} //ClockImpl
