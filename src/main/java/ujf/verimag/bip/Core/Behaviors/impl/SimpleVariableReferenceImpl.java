/*
 * Concrete variable reference that takes all its state and feature handling from
 * VariableReferenceImpl and only supplies SIMPLE_VARIABLE_REFERENCE as its metaclass for
 * reflective lookups.
 */
package ujf.verimag.bip.Core.Behaviors.impl;

import org.eclipse.emf.ecore.EClass;

import ujf.verimag.bip.Core.ActionLanguage.Expressions.impl.VariableReferenceImpl;
import ujf.verimag.bip.Core.Behaviors.BehaviorsPackage;
import ujf.verimag.bip.Core.Behaviors.SimpleVariableReference;

/**
 * An implementation of the model object '<em><b>SimpleVariableReference</b></em>'.
 */
public class SimpleVariableReferenceImpl extends VariableReferenceImpl implements SimpleVariableReference {
	protected SimpleVariableReferenceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return BehaviorsPackage.Literals.SIMPLE_VARIABLE_REFERENCE;
	}

} //SimpleVariableReferenceImpl
