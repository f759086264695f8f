/*
 * Concrete leaf node for the fusion neutral element; it holds no features and only reports its own
 * metaclass, so the factory builds it with no arguments.
 */
package ujf.verimag.bip.Core.PortExpressions.impl;

import org.eclipse.emf.ecore.EClass;

import ujf.verimag.bip.Core.PortExpressions.ACFusionNeutral;
import ujf.verimag.bip.Core.PortExpressions.PortExpressionsPackage;

/**
 * An implementation of the model object '<em><b>ACFusionNeutral</b></em>'.
 */
public class ACFusionNeutralImpl extends ACExpressionImpl implements ACFusionNeutral {
	protected ACFusionNeutralImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PortExpressionsPackage.Literals.AC_FUSION_NEUTRAL;
	}

} //ACFusionNeutralImpl
