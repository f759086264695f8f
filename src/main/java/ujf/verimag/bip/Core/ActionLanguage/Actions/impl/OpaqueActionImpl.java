/*
 * Holds the body string of an opaque action, an action whose content is kept as unparsed text, and
 * exposes it through a typed getter and setter and through EMF's generic feature access on feature
 * ID 0. Every set fires a SET notification when listeners are attached, and unsetting returns the
 * body to its null default.
 */
package ujf.verimag.bip.Core.ActionLanguage.Actions.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

import ujf.verimag.bip.Core.ActionLanguage.Actions.ActionsPackage;
import ujf.verimag.bip.Core.ActionLanguage.Actions.OpaqueAction;
import ujf.verimag.bip.Core.Behaviors.impl.ActionImpl;

/**
 * An implementation of the model object '<em><b>OpaqueAction</b></em>'.
 * Feature IDs: 0 body.
 */
public class OpaqueActionImpl extends ActionImpl implements OpaqueAction {
	/**
	 * Null default: a new action has no body, and eIsSet treats any non-null string as set.
	 */
	protected static final String BODY_EDEFAULT = null;

	protected String body = BODY_EDEFAULT;

	protected OpaqueActionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ActionsPackage.Literals.OPAQUE_ACTION;
	}

	@Override
	public String getBody() {
		return body;
	}

	@Override
	public void setBody(String newBody) {
		// The old value is kept for the notification; setting the same text again still notifies.
		String oldBody = body;
		body = newBody;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldBody, body));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getBody();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setBody((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setBody(BODY_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Since the default is null, this reduces to body != null, so even an empty string
				// counts as set.
				return BODY_EDEFAULT == null ? body != null : !BODY_EDEFAULT.equals(body);
		}
		return super.eIsSet(featureID);
	}

} //OpaqueActionImpl
