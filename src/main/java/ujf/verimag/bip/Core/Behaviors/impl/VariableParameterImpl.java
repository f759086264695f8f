/*
 * Concrete variable used as a parameter: it keeps the inherited type reference and its handling
 * unchanged and only reports VARIABLE_PARAMETER as its metaclass.
 */
package ujf.verimag.bip.Core.Behaviors.impl;

import org.eclipse.emf.ecore.EClass;

import ujf.verimag.bip.Core.Behaviors.BehaviorsPackage;
import ujf.verimag.bip.Core.Behaviors.VariableParameter;

/**
 * An implementation of the model object '<em><b>VariableParameter</b></em>'.
 */
public class VariableParameterImpl extends VariableImpl implements VariableParameter {
	protected VariableParameterImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return BehaviorsPackage.Literals.VARIABLE_PARAMETER;
	}

} //VariableParameterImpl
