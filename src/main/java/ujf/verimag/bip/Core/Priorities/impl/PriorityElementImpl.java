/*
 * Abstract base implementation of PriorityElement that adds no features, only
 * MinimalEObjectImpl.Container storage and an eStaticClass returning the PriorityElement literal
 * that reflective EMF code uses to identify the class.
 */
package ujf.verimag.bip.Core.Priorities.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

import ujf.verimag.bip.Core.Priorities.PrioritiesPackage;
import ujf.verimag.bip.Core.Priorities.PriorityElement;

/**
 * An implementation of the model object '<em><b>PriorityElement</b></em>'.
 */
public abstract class PriorityElementImpl extends MinimalEObjectImpl.Container implements PriorityElement {
	protected PriorityElementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PrioritiesPackage.Literals.PRIORITY_ELEMENT;
	}

} //PriorityElementImpl
