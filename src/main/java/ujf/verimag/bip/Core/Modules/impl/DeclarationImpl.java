/*
 * Holds one declaration: an optional contained opaque action and a header flag, and tells
 * listeners about each change. The typed setters and the reflective eGet, eSet, eUnset and eIsSet
 * switches share the two fields through feature IDs 0 (opaqueAction) and 1 (isHeader). Setting the
 * action first detaches the old one, then attaches the new one through inverse calls, then updates
 * the field, and only then dispatches all collected notifications together.
 */
package ujf.verimag.bip.Core.Modules.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

import ujf.verimag.bip.Core.ActionLanguage.Actions.OpaqueAction;
import ujf.verimag.bip.Core.Modules.Declaration;
import ujf.verimag.bip.Core.Modules.ModulesPackage;

/**
 * An implementation of the model object '<em><b>Declaration</b></em>'.
 * Feature IDs: 0 opaqueAction, 1 isHeader.
 */
public class DeclarationImpl extends MinimalEObjectImpl.Container implements Declaration {
	protected OpaqueAction opaqueAction;

	protected static final boolean IS_HEADER_EDEFAULT = false;

	protected boolean isHeader = IS_HEADER_EDEFAULT;

	protected DeclarationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModulesPackage.Literals.DECLARATION;
	}

	@Override
	public OpaqueAction getOpaqueAction() {
		return opaqueAction;
	}

	/**
	 * Swaps the field without touching the action's side, and appends a SET notification to msgs
	 * only if listeners exist. Callers must dispatch the returned chain. Both setOpaqueAction and
	 * eInverseRemove use it.
	 */
	public NotificationChain basicSetOpaqueAction(OpaqueAction newOpaqueAction, NotificationChain msgs) {
		OpaqueAction oldOpaqueAction = opaqueAction;
		opaqueAction = newOpaqueAction;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldOpaqueAction, newOpaqueAction);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setOpaqueAction(OpaqueAction newOpaqueAction) {
		// Setting the same action again skips all inverse work but still emits a touch
		// notification (old equals new) when listeners exist.
		if (newOpaqueAction != opaqueAction) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE - 0 tells the action that it is leaving or joining this
			// object's containment feature 0, since the reference has no explicit opposite, so the
			// action's container pointer stays in step.
			if (opaqueAction != null)
				msgs = ((InternalEObject)opaqueAction).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			if (newOpaqueAction != null)
				msgs = ((InternalEObject)newOpaqueAction).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			msgs = basicSetOpaqueAction(newOpaqueAction, msgs);
			// Notifications from the old action, the new action and this object go out only after
			// all state has changed.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newOpaqueAction, newOpaqueAction));
	}

	@Override
	public boolean isIsHeader() {
		return isHeader;
	}

	@Override
	public void setIsHeader(boolean newIsHeader) {
		boolean oldIsHeader = isHeader;
		isHeader = newIsHeader;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldIsHeader, isHeader));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				// Runs when the action is taken over by another container. It clears only the
				// field, because another inverse call would bounce back to the action.
				return basicSetOpaqueAction(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getOpaqueAction();
			case 1:
				return isIsHeader();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setOpaqueAction((OpaqueAction)newValue);
				return;
			case 1:
				// The boxed Boolean is unboxed for the primitive setter.
				setIsHeader((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setOpaqueAction((OpaqueAction)null);
				return;
			case 1:
				setIsHeader(IS_HEADER_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// A feature counts as set only when it differs from its default: a non-null
				// action, or isHeader true.
				return opaqueAction != null;
			case 1:
				return isHeader != IS_HEADER_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

} //DeclarationImpl
