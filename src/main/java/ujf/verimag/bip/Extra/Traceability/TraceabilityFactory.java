package ujf.verimag.bip.Extra.Traceability;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model: a create method for each non-abstract class.
 */
public interface TraceabilityFactory extends EFactory {
	TraceabilityFactory eINSTANCE = ujf.verimag.bip.Extra.Traceability.impl.TraceabilityFactoryImpl.init();

	TraceabilityPackage getTraceabilityPackage();

} //TraceabilityFactory
