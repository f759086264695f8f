/*
 * Concrete EMF class for opaque data types that adds no features of its own and inherits
 * everything from DataTypeImpl, differing only in the model class it reports.
 */
package ujf.verimag.bip.Core.Behaviors.impl;

import org.eclipse.emf.ecore.EClass;

import ujf.verimag.bip.Core.Behaviors.BehaviorsPackage;
import ujf.verimag.bip.Core.Behaviors.OpaqueDataType;

/**
 * An implementation of the model object '<em><b>OpaqueDataType</b></em>'.
 */
public class OpaqueDataTypeImpl extends DataTypeImpl implements OpaqueDataType {
	protected OpaqueDataTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return BehaviorsPackage.Literals.OPAQUE_DATA_TYPE;
	}

} //OpaqueDataTypeImpl
