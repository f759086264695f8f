/*
 * Abstract EMF base for actual port parameters. It stores no features and only ties instances to
 * the ACTUAL_PORT_PARAMETER metaclass, so subclasses add their own fields and switch cases.
 */
package ujf.verimag.bip.Core.Interactions.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

import ujf.verimag.bip.Core.Interactions.ActualPortParameter;
import ujf.verimag.bip.Core.Interactions.InteractionsPackage;

/**
 * An implementation of the model object '<em><b>ActualPortParameter</b></em>'.
 */
public abstract class ActualPortParameterImpl extends MinimalEObjectImpl.Container implements ActualPortParameter {
	protected ActualPortParameterImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return InteractionsPackage.Literals.ACTUAL_PORT_PARAMETER;
	}

} //ActualPortParameterImpl
