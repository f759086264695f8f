/*
 * Abstract root of the port expression implementations; it extends EMF's minimal object with
 * container support, which lets instances sit in containment features such as operand, and reports
 * the root metaclass.
 */
package ujf.verimag.bip.Core.PortExpressions.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

import ujf.verimag.bip.Core.PortExpressions.PortExpression;
import ujf.verimag.bip.Core.PortExpressions.PortExpressionsPackage;

/**
 * An implementation of the model object '<em><b>PortExpression</b></em>'.
 */
public abstract class PortExpressionImpl extends MinimalEObjectImpl.Container implements PortExpression {
	protected PortExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PortExpressionsPackage.Literals.PORT_EXPRESSION;
	}

} //PortExpressionImpl
