/*
 * Holds a port's two references: a single type reference that may be a proxy, and a list of
 * exposed internal variables that is built on demand. Typed getters and setters own the fields.
 * The reflective eGet, eSet, eUnset and eIsSet methods map the numeric feature IDs onto those same
 * accessors and pass any other ID to the superclass. Reading the type through getType resolves a
 * proxy in place, while basicGetType returns the field untouched.
 */
package ujf.verimag.bip.Core.Behaviors.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

import ujf.verimag.bip.Core.Behaviors.BehaviorsPackage;
import ujf.verimag.bip.Core.Behaviors.InternalVariable;
import ujf.verimag.bip.Core.Behaviors.Port;
import ujf.verimag.bip.Core.Behaviors.PortType;

/**
 * An implementation of the model object '<em><b>Port</b></em>'.
 * Feature IDs: 1 type, 2 exposedVariable.
 */
public abstract class PortImpl extends NamedElementImpl implements Port {
	protected PortType type;

	protected EList<InternalVariable> exposedVariable;

	protected PortImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return BehaviorsPackage.Literals.PORT;
	}

	@Override
	public PortType getType() {
		// A proxy stands for an object not yet loaded; eResolveProxy tries to load it, and the
		// field is replaced only when that yields a different object, which is then reported to
		// listeners as a RESOLVE event.
		if (type != null && type.eIsProxy()) {
			InternalEObject oldType = (InternalEObject)type;
			type = (PortType)eResolveProxy(oldType);
			if (type != oldType) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 1, oldType, type));
			}
		}
		return type;
	}

	public PortType basicGetType() {
		return type;
	}

	@Override
	public void setType(PortType newType) {
		PortType oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldType, type));
	}

	@Override
	public EList<InternalVariable> getExposedVariable() {
		if (exposedVariable == null) {
			// Built on first access, so a port that never uses it carries no list; the list does
			// not contain the variables and resolves proxies when elements are read.
			exposedVariable = new EObjectResolvingEList<InternalVariable>(InternalVariable.class, this, 2);
		}
		return exposedVariable;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				// With resolve false the raw field is returned, possibly still an unresolved
				// proxy.
				if (resolve) return getType();
				return basicGetType();
			case 2:
				return getExposedVariable();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setType((PortType)newValue);
				return;
			case 2:
				getExposedVariable().clear();
				getExposedVariable().addAll((Collection<? extends InternalVariable>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setType((PortType)null);
				return;
			case 2:
				getExposedVariable().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return type != null;
			case 2:
				// Checks the field rather than calling the getter, so asking does not create an
				// empty list.
				return exposedVariable != null && !exposedVariable.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //PortImpl
