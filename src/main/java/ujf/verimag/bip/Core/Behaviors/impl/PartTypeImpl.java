package ujf.verimag.bip.Core.Behaviors.impl;

import org.eclipse.emf.ecore.EClass;

import ujf.verimag.bip.Core.Behaviors.BehaviorsPackage;
import ujf.verimag.bip.Core.Behaviors.PartType;

/**
 * An implementation of the model object '<em><b>PartType</b></em>'.
 * Feature IDs: 4 reserved4, 5 reserved5, 6 reserved6.
 */
public abstract class PartTypeImpl extends BipTypeImpl implements PartType {
	protected PartTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return BehaviorsPackage.Literals.PART_TYPE;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 4:
				// reserved slot, holds nothing
				return null;
			case 5:
				// reserved slot, holds nothing
				return null;
			case 6:
				// reserved slot, holds nothing
				return null;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 4:
				return false;
			case 5:
				return false;
			case 6:
				return false;
		}
		return super.eIsSet(featureID);
	}

} //PartTypeImpl
