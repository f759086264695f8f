/*
 * Abstract EMF class for expressions that reports the EXPRESSION model class and inherits all
 * feature storage and reflective access from ActionImpl unchanged.
 */
package ujf.verimag.bip.Core.Behaviors.impl;

import org.eclipse.emf.ecore.EClass;

import ujf.verimag.bip.Core.Behaviors.BehaviorsPackage;
import ujf.verimag.bip.Core.Behaviors.Expression;

/**
 * An implementation of the model object '<em><b>Expression</b></em>'.
 */
public abstract class ExpressionImpl extends ActionImpl implements Expression {
	protected ExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return BehaviorsPackage.Literals.EXPRESSION;
	}

} //ExpressionImpl
