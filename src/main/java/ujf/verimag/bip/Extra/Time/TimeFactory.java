package ujf.verimag.bip.Extra.Time;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model: a create method for each non-abstract class.
 */
public interface TimeFactory extends EFactory {
	TimeFactory eINSTANCE = ujf.verimag.bip.Extra.Time.impl.TimeFactoryImpl.init();

	Clock createClock();

	ClockAction createClockAction();

	TimeConstraint createTimeConstraint();

	TimePackage getTimePackage();

} //TimeFactory
