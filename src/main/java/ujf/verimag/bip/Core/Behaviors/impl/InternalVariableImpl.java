/*
 * EMF variable class holding a contained initial value Expression (ID 2), two boolean flags
 * isConstant and isExternal (IDs 3 and 4), and an atomType that is the variable's container under
 * feature ID 7, matched by feature ID 12 on the AtomType side. IDs 5 and 6 are reserved: eGet
 * returns null and eIsSet false for them, while eSet and eUnset pass them on to VariableImpl. The
 * setters keep container links and notifications in step, and the reflective switch routes each ID
 * to them.
 */
package ujf.verimag.bip.Core.Behaviors.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

import ujf.verimag.bip.Core.Behaviors.AtomType;
import ujf.verimag.bip.Core.Behaviors.BehaviorsPackage;
import ujf.verimag.bip.Core.Behaviors.Expression;
import ujf.verimag.bip.Core.Behaviors.InternalVariable;

/**
 * An implementation of the model object '<em><b>InternalVariable</b></em>'.
 * Feature IDs: 2 initialValue, 3 isConstant, 4 isExternal, 5 reserved5, 6 reserved6, 7 atomType.
 */
public class InternalVariableImpl extends VariableImpl implements InternalVariable {
	/**
	 * Contained child under feature ID 2; null when no initial value is given.
	 */
	protected Expression initialValue;

	protected static final boolean IS_CONSTANT_EDEFAULT = false;

	protected boolean isConstant = IS_CONSTANT_EDEFAULT;

	protected static final boolean IS_EXTERNAL_EDEFAULT = false;

	protected boolean isExternal = IS_EXTERNAL_EDEFAULT;

	protected InternalVariableImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return BehaviorsPackage.Literals.INTERNAL_VARIABLE;
	}

	@Override
	public Expression getInitialValue() {
		return initialValue;
	}

	public NotificationChain basicSetInitialValue(Expression newInitialValue, NotificationChain msgs) {
		Expression oldInitialValue = initialValue;
		initialValue = newInitialValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldInitialValue, newInitialValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setInitialValue(Expression newInitialValue) {
		// On a real change the old expression is detached and the new one attached as a contained
		// child with no opposite feature, then the field is set and the batched notices are
		// dispatched once.
		if (newInitialValue != initialValue) {
			NotificationChain msgs = null;
			if (initialValue != null)
				msgs = ((InternalEObject)initialValue).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newInitialValue != null)
				msgs = ((InternalEObject)newInitialValue).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetInitialValue(newInitialValue, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newInitialValue, newInitialValue));
	}

	@Override
	public boolean isIsConstant() {
		return isConstant;
	}

	@Override
	public void setIsConstant(boolean newIsConstant) {
		// Unlike the reference setters, this notifies even when the value does not change, so a
		// listener may receive false as both old and new value.
		boolean oldIsConstant = isConstant;
		isConstant = newIsConstant;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldIsConstant, isConstant));
	}

	@Override
	public boolean isIsExternal() {
		return isExternal;
	}

	@Override
	public void setIsExternal(boolean newIsExternal) {
		boolean oldIsExternal = isExternal;
		isExternal = newIsExternal;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldIsExternal, isExternal));
	}

	@Override
	public AtomType getAtomType() {
		// Returns null unless the container holds this variable under feature ID 7, so a variable
		// placed elsewhere has no atom type.
		if (eContainerFeatureID() != 7)
			return null;
		return (AtomType)eInternalContainer();
	}

	public NotificationChain basicSetAtomType(AtomType newAtomType, NotificationChain msgs) {
		msgs = eBasicSetContainer((InternalEObject)newAtomType, 7, msgs);
		return msgs;
	}

	@Override
	public void setAtomType(AtomType newAtomType) {
		// Proceeds when the container object differs, or is the same but uses another feature;
		// isAncestor then throws if newAtomType sits inside this variable, which would make
		// containment circular.
		if (newAtomType != eInternalContainer() || (eContainerFeatureID() != 7 && newAtomType != null)) {
			if (EcoreUtil.isAncestor(this, newAtomType))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			if (eInternalContainer() != null)
				msgs = eBasicRemoveFromContainer(msgs);
			// 12 is the AtomType feature that lists this variable; the AtomType adds it there
			// before basicSetAtomType records the container.
			if (newAtomType != null)
				msgs = ((InternalEObject)newAtomType).eInverseAdd(this, 12, AtomType.class, msgs);
			msgs = basicSetAtomType(newAtomType, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newAtomType, newAtomType));
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 7:
				// Leaves any previous container first, so a variable moved from one AtomType to
				// another is removed from the first one's list.
				if (eInternalContainer() != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return basicSetAtomType((AtomType)otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 2:
				return basicSetInitialValue(null, msgs);
			case 7:
				return basicSetAtomType(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
		switch (eContainerFeatureID()) {
			case 7:
				// Asks the AtomType to drop this variable from its feature 12; other container
				// features go to VariableImpl.
				return eInternalContainer().eInverseRemove(this, 12, AtomType.class, msgs);
		}
		return super.eBasicRemoveFromContainerFeature(msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 2:
				return getInitialValue();
			case 3:
				return isIsConstant();
			case 4:
				return isIsExternal();
			case 5:
				// reserved slot, holds nothing
				return null;
			case 6:
				// reserved slot, holds nothing
				return null;
			case 7:
				return getAtomType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 2:
				setInitialValue((Expression)newValue);
				return;
			case 3:
				// The cast unboxes, so newValue must be a non-null Boolean or a
				// NullPointerException is thrown.
				setIsConstant((Boolean)newValue);
				return;
			case 4:
				setIsExternal((Boolean)newValue);
				return;
			case 7:
				setAtomType((AtomType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 2:
				setInitialValue((Expression)null);
				return;
			case 3:
				setIsConstant(IS_CONSTANT_EDEFAULT);
				return;
			case 4:
				setIsExternal(IS_EXTERNAL_EDEFAULT);
				return;
			case 7:
				setAtomType((AtomType)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 2:
				return initialValue != null;
			case 3:
				// Only true counts as set, because the default is false; eUnset restores false.
				return isConstant != IS_CONSTANT_EDEFAULT;
			case 4:
				return isExternal != IS_EXTERNAL_EDEFAULT;
			case 5:
				return false;
			case 6:
				return false;
			case 7:
				return getAtomType() != null;
		}
		return super.eIsSet(featureID);
	}

} //InternalVariableImpl
