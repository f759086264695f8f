/*
 * Concrete n-ary union node: it inherits the contained operand list from the n-ary base and only
 * overrides eStaticClass to report the union metaclass.
 */
package ujf.verimag.bip.Core.PortExpressions.impl;

import org.eclipse.emf.ecore.EClass;

import ujf.verimag.bip.Core.PortExpressions.ACUnion;
import ujf.verimag.bip.Core.PortExpressions.PortExpressionsPackage;

/**
 * An implementation of the model object '<em><b>ACUnion</b></em>'.
 */
public class ACUnionImpl extends ACNaryExpressionImpl implements ACUnion {
	protected ACUnionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PortExpressionsPackage.Literals.AC_UNION;
	}

} //ACUnionImpl
