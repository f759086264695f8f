/*
 * Abstract EMF implementation of the Part model class. It adds no state and only reports the PART
 * meta class, so reflective access uses that class's features.
 */
package ujf.verimag.bip.Core.Interactions.impl;

import org.eclipse.emf.ecore.EClass;

import ujf.verimag.bip.Core.Interactions.InteractionsPackage;
import ujf.verimag.bip.Core.Interactions.Part;

/**
 * An implementation of the model object '<em><b>Part</b></em>'.
 */
public abstract class PartImpl extends MultiplicityElementImpl implements Part {
	protected PartImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return InteractionsPackage.Literals.PART;
	}

} //PartImpl
