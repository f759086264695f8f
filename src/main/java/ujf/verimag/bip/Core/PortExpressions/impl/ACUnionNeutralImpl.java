/*
 * Concrete leaf node for the union neutral element; it holds no features and only reports its own
 * metaclass, so the factory builds it with no arguments.
 */
package ujf.verimag.bip.Core.PortExpressions.impl;

import org.eclipse.emf.ecore.EClass;

import ujf.verimag.bip.Core.PortExpressions.ACUnionNeutral;
import ujf.verimag.bip.Core.PortExpressions.PortExpressionsPackage;

/**
 * An implementation of the model object '<em><b>ACUnionNeutral</b></em>'.
 */
public class ACUnionNeutralImpl extends ACExpressionImpl implements ACUnionNeutral {
	protected ACUnionNeutralImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PortExpressionsPackage.Literals.AC_UNION_NEUTRAL;
	}

} //ACUnionNeutralImpl
