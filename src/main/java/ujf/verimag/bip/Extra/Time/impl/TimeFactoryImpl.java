/*
 * Creates instances of the time model. init returns the factory registered for the package
 * namespace, or a new one if there is none. create maps classifier IDs to the constructors of the
 * concrete classes, and createFromString and convertToString turn the Urgency enumeration to and
 * from text.
 */
package ujf.verimag.bip.Extra.Time.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

import ujf.verimag.bip.Extra.Time.Clock;
import ujf.verimag.bip.Extra.Time.ClockAction;
import ujf.verimag.bip.Extra.Time.TimeConstraint;
import ujf.verimag.bip.Extra.Time.TimeFactory;
import ujf.verimag.bip.Extra.Time.TimePackage;
import ujf.verimag.bip.Extra.Time.Urgency;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class TimeFactoryImpl extends EFactoryImpl implements TimeFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static TimeFactory init() {
		try {
			// A factory already registered for this namespace is reused. A lookup failure is
			// logged and, like a missing entry, ends in a new factory.
			TimeFactory theTimeFactory = (TimeFactory)EPackage.Registry.INSTANCE.getEFactory("http:///ujf/verimag/bip/Extra/Time.ecore");
			if (theTimeFactory != null) {
				return theTimeFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new TimeFactoryImpl();
	}

	public TimeFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// IDs follow TimePackageImpl: 0 is Clock, 2 is ClockAction and 3 is TimeConstraint. The
		// abstract classifiers 1, 4, 5 and 6, and any other ID, throw.
		switch (eClass.getClassifierID()) {
			case 0: return createClock();
			case 2: return createClockAction();
			case 3: return createTimeConstraint();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Clock createClock() {
		ClockImpl clock = new ClockImpl();
		return clock;
	}

	@Override
	public ClockAction createClockAction() {
		ClockActionImpl clockAction = new ClockActionImpl();
		return clockAction;
	}

	@Override
	public TimeConstraint createTimeConstraint() {
		TimeConstraintImpl timeConstraint = new TimeConstraintImpl();
		return timeConstraint;
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case 7: {
				// Urgency.get looks up the literal for the given text. A null result means no
				// match, which is reported as an exception instead of returning null.
				Urgency result = Urgency.get(initialValue);
				if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result;
			}
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case 7:
				// A null value converts to null rather than failing.
				return instanceValue == null ? null : instanceValue.toString();
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public TimePackage getTimePackage() {
		return (TimePackage)getEPackage();
	}

	/**
	 * Reaches the package through the static TimePackage instance rather than through this
	 * factory's own package.
	 */
	@Deprecated
	public static TimePackage getPackage() {
		return TimePackage.eINSTANCE;
	}

} //TimeFactoryImpl
