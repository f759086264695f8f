/*
 * Abstract base that adds no state or behavior to NamedElementImpl; it only reports
 * MULTIPLICITY_ELEMENT as its static class, which Part and its subclasses inherit.
 */
package ujf.verimag.bip.Core.Interactions.impl;

import org.eclipse.emf.ecore.EClass;

import ujf.verimag.bip.Core.Behaviors.impl.NamedElementImpl;
import ujf.verimag.bip.Core.Interactions.InteractionsPackage;
import ujf.verimag.bip.Core.Interactions.MultiplicityElement;

/**
 * An implementation of the model object '<em><b>MultiplicityElement</b></em>'.
 */
public abstract class MultiplicityElementImpl extends NamedElementImpl implements MultiplicityElement {
	protected MultiplicityElementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Returning this Literals constant ties the object to the registered metamodel.
		return InteractionsPackage.Literals.MULTIPLICITY_ELEMENT;
	}

} //MultiplicityElementImpl
