/*
 * Concrete port reference that adds no features of its own; it only reports SIMPLE_PORT_REFERENCE
 * as its metaclass, so reflective calls resolve against that class.
 */
package ujf.verimag.bip.Core.Behaviors.impl;

import org.eclipse.emf.ecore.EClass;

import ujf.verimag.bip.Core.Behaviors.BehaviorsPackage;
import ujf.verimag.bip.Core.Behaviors.SimplePortReference;
import ujf.verimag.bip.Core.PortExpressions.impl.PortReferenceImpl;

/**
 * An implementation of the model object '<em><b>SimplePortReference</b></em>'.
 */
public class SimplePortReferenceImpl extends PortReferenceImpl implements SimplePortReference {
	protected SimplePortReferenceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return BehaviorsPackage.Literals.SIMPLE_PORT_REFERENCE;
	}

} //SimplePortReferenceImpl
