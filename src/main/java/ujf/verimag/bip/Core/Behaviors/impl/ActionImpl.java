/*
 * Base implementation of the abstract Action model class; it holds no state and only reports the
 * Action EClass, so subclasses get their container handling from MinimalEObjectImpl.Container.
 */
package ujf.verimag.bip.Core.Behaviors.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

import ujf.verimag.bip.Core.Behaviors.Action;
import ujf.verimag.bip.Core.Behaviors.BehaviorsPackage;

/**
 * An implementation of the model object '<em><b>Action</b></em>'.
 */
public abstract class ActionImpl extends MinimalEObjectImpl.Container implements Action {
	protected ActionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return BehaviorsPackage.Literals.ACTION;
	}

} //ActionImpl
