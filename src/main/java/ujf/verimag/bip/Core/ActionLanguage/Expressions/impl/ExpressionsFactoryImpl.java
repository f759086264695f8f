/*
 * Builds instances of the expression metaclasses and converts the UnaryOperator data type to and
 * from text. init prefers a factory already registered for the package namespace and otherwise
 * makes a fresh one; create dispatches on the classifier IDs assigned in
 * ExpressionsPackageImpl.createPackageContents, and each typed create method returns a new, empty
 * implementation object. Text conversion pairs UnaryOperator.get(String) with toString, so
 * operators round-trip through their printed literal such as "++".
 */
package ujf.verimag.bip.Core.ActionLanguage.Expressions.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

import ujf.verimag.bip.Core.ActionLanguage.Expressions.ArrayNavigationExpression;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.BinaryExpression;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.BooleanLiteral;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.ExpressionsFactory;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.ExpressionsPackage;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.FieldNavigationExpression;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.FunctionCallExpression;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.IntegerLiteral;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.PortVariableReference;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.RealLiteral;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.StringLiteral;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.UnaryExpression;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.UnaryOperator;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class ExpressionsFactoryImpl extends EFactoryImpl implements ExpressionsFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static ExpressionsFactory init() {
		// Any failure in the registry lookup is logged rather than thrown, and a new factory is
		// returned, the same outcome as when no factory is registered.
		try {
			ExpressionsFactory theExpressionsFactory = (ExpressionsFactory)EPackage.Registry.INSTANCE.getEFactory("http:///ujf/verimag/bip/Core/ActionLanguage/Expressions.ecore");
			if (theExpressionsFactory != null) {
				return theExpressionsFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new ExpressionsFactoryImpl();
	}

	public ExpressionsFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// IDs 2 to 11 are the concrete classes in the order createPackageContents numbers them;
		// IDs 0 and 1, DataReference and VariableReference, are abstract and, like any unknown
		// class, end in IllegalArgumentException.
		switch (eClass.getClassifierID()) {
			case 2: return createPortVariableReference();
			case 3: return createFieldNavigationExpression();
			case 4: return createArrayNavigationExpression();
			case 5: return createIntegerLiteral();
			case 6: return createBooleanLiteral();
			case 7: return createRealLiteral();
			case 8: return createStringLiteral();
			case 9: return createFunctionCallExpression();
			case 10: return createUnaryExpression();
			case 11: return createBinaryExpression();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public PortVariableReference createPortVariableReference() {
		// Returns a bare object whose fields hold their defaults; it belongs to no container or
		// resource until a caller adds it.
		PortVariableReferenceImpl portVariableReference = new PortVariableReferenceImpl();
		return portVariableReference;
	}

	@Override
	public FieldNavigationExpression createFieldNavigationExpression() {
		FieldNavigationExpressionImpl fieldNavigationExpression = new FieldNavigationExpressionImpl();
		return fieldNavigationExpression;
	}

	@Override
	public ArrayNavigationExpression createArrayNavigationExpression() {
		ArrayNavigationExpressionImpl arrayNavigationExpression = new ArrayNavigationExpressionImpl();
		return arrayNavigationExpression;
	}

	@Override
	public IntegerLiteral createIntegerLiteral() {
		IntegerLiteralImpl integerLiteral = new IntegerLiteralImpl();
		return integerLiteral;
	}

	@Override
	public BooleanLiteral createBooleanLiteral() {
		BooleanLiteralImpl booleanLiteral = new BooleanLiteralImpl();
		return booleanLiteral;
	}

	@Override
	public RealLiteral createRealLiteral() {
		RealLiteralImpl realLiteral = new RealLiteralImpl();
		return realLiteral;
	}

	@Override
	public StringLiteral createStringLiteral() {
		StringLiteralImpl stringLiteral = new StringLiteralImpl();
		return stringLiteral;
	}

	@Override
	public FunctionCallExpression createFunctionCallExpression() {
		FunctionCallExpressionImpl functionCallExpression = new FunctionCallExpressionImpl();
		return functionCallExpression;
	}

	@Override
	public UnaryExpression createUnaryExpression() {
		UnaryExpressionImpl unaryExpression = new UnaryExpressionImpl();
		return unaryExpression;
	}

	@Override
	public BinaryExpression createBinaryExpression() {
		BinaryExpressionImpl binaryExpression = new BinaryExpressionImpl();
		return binaryExpression;
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case 12: {
				// Looks up by literal, not by name: "--" yields DECREMENT, while "DECREMENT"
				// yields null and so the exception on the next line.
				UnaryOperator result = UnaryOperator.get(initialValue);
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
			case 12:
				// toString gives the literal, for example "&" for ADDRESS, which createFromString
				// reads back; a null value maps to null.
				return instanceValue == null ? null : instanceValue.toString();
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public ExpressionsPackage getExpressionsPackage() {
		// The cast relies on this factory being bound to the ExpressionsPackage.
		return (ExpressionsPackage)getEPackage();
	}

	/**
	 * Static route to the package singleton that does not go through this factory's own package
	 * link.
	 */
	@Deprecated
	public static ExpressionsPackage getPackage() {
		return ExpressionsPackage.eINSTANCE;
	}

} //ExpressionsFactoryImpl
