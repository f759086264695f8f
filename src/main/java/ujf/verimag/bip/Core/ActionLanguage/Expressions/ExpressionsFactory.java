/*
 * Factory interface for the concrete expression classes of the Expressions package; its instance
 * is built by ExpressionsFactoryImpl.init.
 */
package ujf.verimag.bip.Core.ActionLanguage.Expressions;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model: a create method for each non-abstract class.
 */
public interface ExpressionsFactory extends EFactory {
	/**
	 * Evaluated when the interface is first used, so the first access runs the implementation's
	 * init.
	 */
	ExpressionsFactory eINSTANCE = ujf.verimag.bip.Core.ActionLanguage.Expressions.impl.ExpressionsFactoryImpl.init();

	PortVariableReference createPortVariableReference();

	FieldNavigationExpression createFieldNavigationExpression();

	ArrayNavigationExpression createArrayNavigationExpression();

	IntegerLiteral createIntegerLiteral();

	BooleanLiteral createBooleanLiteral();

	RealLiteral createRealLiteral();

	StringLiteral createStringLiteral();

	FunctionCallExpression createFunctionCallExpression();

	UnaryExpression createUnaryExpression();

	BinaryExpression createBinaryExpression();

	ExpressionsPackage getExpressionsPackage();

} //ExpressionsFactory
