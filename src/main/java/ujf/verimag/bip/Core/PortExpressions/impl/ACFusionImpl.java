/*
 * Concrete n-ary fusion node: it inherits the contained operand list from the n-ary base and only
 * overrides eStaticClass to report the fusion metaclass.
 */
package ujf.verimag.bip.Core.PortExpressions.impl;

import org.eclipse.emf.ecore.EClass;

import ujf.verimag.bip.Core.PortExpressions.ACFusion;
import ujf.verimag.bip.Core.PortExpressions.PortExpressionsPackage;

/**
 * An implementation of the model object '<em><b>ACFusion</b></em>'.
 */
public class ACFusionImpl extends ACNaryExpressionImpl implements ACFusion {
	protected ACFusionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PortExpressionsPackage.Literals.AC_FUSION;
	}

} //ACFusionImpl
