/*
 * Abstract base for path objects whose only feature, reserved0 at ID 0, has no storage. Reflective
 * reads return null and report the feature as unset; every other ID goes to the container
 * superclass.
 */
package ujf.verimag.bip.Core.Interactions.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

import ujf.verimag.bip.Core.Interactions.InteractionsPackage;
import ujf.verimag.bip.Core.Interactions.MultiplicityPath;

/**
 * An implementation of the model object '<em><b>MultiplicityPath</b></em>'.
 * Feature IDs: 0 reserved0.
 */
public abstract class MultiplicityPathImpl extends MinimalEObjectImpl.Container implements MultiplicityPath {
	protected MultiplicityPathImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return InteractionsPackage.Literals.MULTIPLICITY_PATH;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				// reserved slot, holds nothing
				return null;
		}
		// IDs other than 0 belong to subclasses or the superclass, for example
		// PartElementReferenceImpl's ID 1.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Always unset, which matches the null returned by eGet.
				return false;
		}
		return super.eIsSet(featureID);
	}

} //MultiplicityPathImpl
