/*
 * Abstract base implementation for the AC expression kinds; it adds no state and only reports the
 * AC expression metaclass from eStaticClass, which EMF uses for reflective access.
 */
package ujf.verimag.bip.Core.PortExpressions.impl;

import org.eclipse.emf.ecore.EClass;

import ujf.verimag.bip.Core.PortExpressions.ACExpression;
import ujf.verimag.bip.Core.PortExpressions.PortExpressionsPackage;

/**
 * An implementation of the model object '<em><b>ACExpression</b></em>'.
 */
public abstract class ACExpressionImpl extends PortExpressionImpl implements ACExpression {
	protected ACExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PortExpressionsPackage.Literals.AC_EXPRESSION;
	}

} //ACExpressionImpl
