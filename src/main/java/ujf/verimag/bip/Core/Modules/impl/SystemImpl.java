/*
 * A module that also owns one root Component through feature ID 4, after Module's IDs 0 to 3.
 * setRoot keeps the containment consistent: it detaches the old root and attaches the new one
 * through inverse calls, updates the field through basicSetRoot, and dispatches the collected
 * notifications once. The reflective switches route ID 4 to these methods and pass every other ID
 * to ModuleImpl.
 */
package ujf.verimag.bip.Core.Modules.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

import ujf.verimag.bip.Core.Interactions.Component;
import ujf.verimag.bip.Core.Modules.ModulesPackage;

/**
 * An implementation of the model object '<em><b>System</b></em>'.
 * Feature IDs: 4 root.
 */
public class SystemImpl extends ModuleImpl implements ujf.verimag.bip.Core.Modules.System {
	protected Component root;

	protected SystemImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModulesPackage.Literals.SYSTEM;
	}

	@Override
	public Component getRoot() {
		return root;
	}

	/**
	 * Sets the field only and appends a SET notification if listeners exist. The caller handles
	 * the component's side and dispatches the chain.
	 */
	public NotificationChain basicSetRoot(Component newRoot, NotificationChain msgs) {
		Component oldRoot = root;
		root = newRoot;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldRoot, newRoot);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setRoot(Component newRoot) {
		// Setting the same component again skips the inverse calls but still emits a touch
		// notification when listeners exist.
		if (newRoot != root) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE - 4 tells the component that it leaves or joins this object's
			// containment feature 4, which has no explicit opposite.
			if (root != null)
				msgs = ((InternalEObject)root).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			if (newRoot != null)
				msgs = ((InternalEObject)newRoot).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			msgs = basicSetRoot(newRoot, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newRoot, newRoot));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 4:
				// Runs when the root is moved to another container; only the field is cleared,
				// with no call back to the component.
				return basicSetRoot(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 4:
				return getRoot();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 4:
				setRoot((Component)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 4:
				setRoot((Component)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 4:
				// Root counts as set exactly when it is non-null.
				return root != null;
		}
		return super.eIsSet(featureID);
	}

} //SystemImpl
