package ujf.verimag.bip.Core.PortExpressions;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model: a create method for each non-abstract class.
 */
public interface PortExpressionsFactory extends EFactory {
	PortExpressionsFactory eINSTANCE = ujf.verimag.bip.Core.PortExpressions.impl.PortExpressionsFactoryImpl.init();

	ACFusionNeutral createACFusionNeutral();

	ACUnionNeutral createACUnionNeutral();

	ACFusion createACFusion();

	ACTyping createACTyping();

	ACUnion createACUnion();

	PortExpressionsPackage getPortExpressionsPackage();

} //PortExpressionsFactory
