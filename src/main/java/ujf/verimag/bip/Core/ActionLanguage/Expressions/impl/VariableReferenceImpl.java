/*
 * Holds the one link every variable reference keeps, a non-containment reference to a Variable,
 * and exposes it through typed accessors and through EMF's reflective eGet, eSet, eUnset and
 * eIsSet. The reflective methods send feature ID 0 to those accessors and pass any other ID on to
 * DataReferenceImpl. The stored value may be a proxy; only getTargetVariable resolves it.
 */
package ujf.verimag.bip.Core.ActionLanguage.Expressions.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

import ujf.verimag.bip.Core.ActionLanguage.Expressions.ExpressionsPackage;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.VariableReference;
import ujf.verimag.bip.Core.Behaviors.Variable;

/**
 * An implementation of the model object '<em><b>VariableReference</b></em>'.
 * Feature IDs: 0 targetVariable.
 */
public abstract class VariableReferenceImpl extends DataReferenceImpl implements VariableReference {
	/**
	 * May hold an unresolved proxy until getTargetVariable is called; basicGetTargetVariable and
	 * eIsSet read it exactly as stored.
	 */
	protected Variable targetVariable;

	protected VariableReferenceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ExpressionsPackage.Literals.VARIABLE_REFERENCE;
	}

	@Override
	public Variable getTargetVariable() {
		if (targetVariable != null && targetVariable.eIsProxy()) {
			InternalEObject oldTargetVariable = (InternalEObject)targetVariable;
			// If resolution yields a different object, the field is overwritten so later calls
			// skip resolving, and listeners get a RESOLVE notification carrying the old proxy and
			// the new target.
			targetVariable = (Variable)eResolveProxy(oldTargetVariable);
			if (targetVariable != oldTargetVariable) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 0, oldTargetVariable, targetVariable));
			}
		}
		return targetVariable;
	}

	public Variable basicGetTargetVariable() {
		return targetVariable;
	}

	@Override
	public void setTargetVariable(Variable newTargetVariable) {
		Variable oldTargetVariable = targetVariable;
		// No containment or opposite end is involved, so setting only swaps the field; a SET
		// notification goes out even when the value is unchanged.
		targetVariable = newTargetVariable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldTargetVariable, targetVariable));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				if (resolve) return getTargetVariable();
				return basicGetTargetVariable();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setTargetVariable((Variable)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setTargetVariable((Variable)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Tests the raw field without resolving, so an unresolved proxy still counts as
				// set, and only eUnset or a null set makes this false.
				return targetVariable != null;
		}
		return super.eIsSet(featureID);
	}

} //VariableReferenceImpl
