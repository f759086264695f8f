/*
 * Declares the metamodel handle for the time extension: its name, namespace URI and prefix,
 * accessors for the clock, clock action and time constraint classes with their references, the
 * element classes, and the Urgency enumeration. Literals holds the same objects as constants, and
 * its interface also declares the EEnum.
 */
package ujf.verimag.bip.Extra.Time;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model: a meta object for each class, feature and enumeration.
 */
public interface TimePackage extends EPackage {
	String eNAME = "Time";

	String eNS_URI = "http:///ujf/verimag/bip/Extra/Time.ecore";

	String eNS_PREFIX = "ujf.verimag.bip.Extra.Time";

	/**
	 * PrioritiesPackageImpl.init reads this field when no time package is registered yet, so the
	 * time package can be built as part of building the priorities package.
	 */
	TimePackage eINSTANCE = ujf.verimag.bip.Extra.Time.impl.TimePackageImpl.init();

	EClass getClock();

	EReference getClock_InitialValue();

	EClass getClockedElement();

	EReference getClockedElement_Clock();

	EClass getClockAction();

	EReference getClockAction_Clock();

	EReference getClockAction_Value();

	EClass getTimeConstraint();

	EReference getTimeConstraint_Clock();

	EReference getTimeConstraint_LowerBound();

	EReference getTimeConstraint_UpperBound();

	EClass getTimeConstrainedElement();

	EClass getSynchronizationModeElement();

	EClass getUrgentElement();

	/**
	 * The only accessor here that returns an EEnum rather than an EClass or EReference.
	 */
	EEnum getUrgency();

	TimeFactory getTimeFactory();

	/**
	 * Defines literals for the meta objects that represent each class, each feature of each class and
	 * each enum.
	 */
	interface Literals {
		/**
		 * Every constant is assigned from eINSTANCE when Literals first loads, so reading any one
		 * of them forces the whole package to be built.
		 */
		EClass CLOCK = eINSTANCE.getClock();
		EReference CLOCK__INITIAL_VALUE = eINSTANCE.getClock_InitialValue();
		EClass CLOCKED_ELEMENT = eINSTANCE.getClockedElement();
		EReference CLOCKED_ELEMENT__CLOCK = eINSTANCE.getClockedElement_Clock();
		EClass CLOCK_ACTION = eINSTANCE.getClockAction();
		EReference CLOCK_ACTION__CLOCK = eINSTANCE.getClockAction_Clock();
		EReference CLOCK_ACTION__VALUE = eINSTANCE.getClockAction_Value();
		EClass TIME_CONSTRAINT = eINSTANCE.getTimeConstraint();
		EReference TIME_CONSTRAINT__CLOCK = eINSTANCE.getTimeConstraint_Clock();
		EReference TIME_CONSTRAINT__LOWER_BOUND = eINSTANCE.getTimeConstraint_LowerBound();
		EReference TIME_CONSTRAINT__UPPER_BOUND = eINSTANCE.getTimeConstraint_UpperBound();
		EClass TIME_CONSTRAINED_ELEMENT = eINSTANCE.getTimeConstrainedElement();
		EClass SYNCHRONIZATION_MODE_ELEMENT = eINSTANCE.getSynchronizationModeElement();
		EClass URGENT_ELEMENT = eINSTANCE.getUrgentElement();
		EEnum URGENCY = eINSTANCE.getUrgency();
	}

} //TimePackage
