/*
 * Abstract EMF class for data types that only ties the DataType model class to BipTypeImpl; all
 * feature handling is inherited from BipTypeImpl.
 */
package ujf.verimag.bip.Core.Behaviors.impl;

import org.eclipse.emf.ecore.EClass;

import ujf.verimag.bip.Core.Behaviors.BehaviorsPackage;
import ujf.verimag.bip.Core.Behaviors.DataType;

/**
 * An implementation of the model object '<em><b>DataType</b></em>'.
 */
public abstract class DataTypeImpl extends BipTypeImpl implements DataType {
	protected DataTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return BehaviorsPackage.Literals.DATA_TYPE;
	}

} //DataTypeImpl
