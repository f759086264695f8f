/*
 * Concrete actual port parameter that adds no features of its own. It differs from its abstract
 * base only by reporting the CONDITIONAL_ACTUAL_PORT_PARAMETER metaclass, so reflection and
 * package-based creation see its own type.
 */
package ujf.verimag.bip.Core.Interactions.impl;

import org.eclipse.emf.ecore.EClass;

import ujf.verimag.bip.Core.Interactions.ConditionalActualPortParameter;
import ujf.verimag.bip.Core.Interactions.InteractionsPackage;

/**
 * An implementation of the model object '<em><b>ConditionalActualPortParameter</b></em>'.
 */
public class ConditionalActualPortParameterImpl extends ActualPortParameterImpl implements ConditionalActualPortParameter {
	protected ConditionalActualPortParameterImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return InteractionsPackage.Literals.CONDITIONAL_ACTUAL_PORT_PARAMETER;
	}

} //ConditionalActualPortParameterImpl
