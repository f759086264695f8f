package ujf.verimag.bip.Core.Priorities;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model: a create method for each non-abstract class.
 */
public interface PrioritiesFactory extends EFactory {
	PrioritiesFactory eINSTANCE = ujf.verimag.bip.Core.Priorities.impl.PrioritiesFactoryImpl.init();

	PriorityRule createPriorityRule();

	ConnectorTypeReference createConnectorTypeReference();

	ConnectorReference createConnectorReference();

	PrioritiesPackage getPrioritiesPackage();

} //PrioritiesFactory
