/*
 * Creates instances of the concrete port expression classes and converts the typing kind enum to
 * and from strings. create maps the classifier IDs assigned by the package implementation (3 to 7)
 * onto the typed create methods. Each of those returns a fresh instance in its default state.
 * Abstract classes and unknown IDs raise IllegalArgumentException. init prefers a factory already
 * registered for the namespace URI.
 */
package ujf.verimag.bip.Core.PortExpressions.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

import ujf.verimag.bip.Core.PortExpressions.ACFusion;
import ujf.verimag.bip.Core.PortExpressions.ACFusionNeutral;
import ujf.verimag.bip.Core.PortExpressions.ACTyping;
import ujf.verimag.bip.Core.PortExpressions.ACTypingKind;
import ujf.verimag.bip.Core.PortExpressions.ACUnion;
import ujf.verimag.bip.Core.PortExpressions.ACUnionNeutral;
import ujf.verimag.bip.Core.PortExpressions.PortExpressionsFactory;
import ujf.verimag.bip.Core.PortExpressions.PortExpressionsPackage;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class PortExpressionsFactoryImpl extends EFactoryImpl implements PortExpressionsFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static PortExpressionsFactory init() {
		try {
			// A factory registered under the namespace URI is reused, so one registered before
			// this call takes effect; if the registered object is not a port expressions factory,
			// the cast throws into the catch.
			PortExpressionsFactory thePortExpressionsFactory = (PortExpressionsFactory)EPackage.Registry.INSTANCE.getEFactory("http:///ujf/verimag/bip/Core/PortExpressions.ecore");
			if (thePortExpressionsFactory != null) {
				return thePortExpressionsFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached when nothing usable is registered or the lookup threw.
		return new PortExpressionsFactoryImpl();
	}

	public PortExpressionsFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// IDs 0, 1, 2 and 8 belong to abstract classes and 9 to the enum, so those reach the
		// default branch.
		switch (eClass.getClassifierID()) {
			case 3: return createACFusionNeutral();
			case 4: return createACUnionNeutral();
			case 5: return createACFusion();
			case 6: return createACTyping();
			case 7: return createACUnion();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public ACFusionNeutral createACFusionNeutral() {
		ACFusionNeutralImpl aCFusionNeutral = new ACFusionNeutralImpl();
		return aCFusionNeutral;
	}

	@Override
	public ACUnionNeutral createACUnionNeutral() {
		ACUnionNeutralImpl aCUnionNeutral = new ACUnionNeutralImpl();
		return aCUnionNeutral;
	}

	@Override
	public ACFusion createACFusion() {
		ACFusionImpl aCFusion = new ACFusionImpl();
		return aCFusion;
	}

	@Override
	public ACTyping createACTyping() {
		ACTypingImpl aCTyping = new ACTypingImpl();
		return aCTyping;
	}

	@Override
	public ACUnion createACUnion() {
		ACUnionImpl aCUnion = new ACUnionImpl();
		return aCUnion;
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case 9: {
				// ID 9 is the typing kind enum; a null result from get means the text names no
				// literal and is turned into an exception instead of being returned.
				ACTypingKind result = ACTypingKind.get(initialValue);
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
			case 9:
				// Null converts to null; any other value uses the enum's toString.
				return instanceValue == null ? null : instanceValue.toString();
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public PortExpressionsPackage getPortExpressionsPackage() {
		return (PortExpressionsPackage)getEPackage();
	}

	@Deprecated
	public static PortExpressionsPackage getPackage() {
		return PortExpressionsPackage.eINSTANCE;
	}

} //PortExpressionsFactoryImpl
