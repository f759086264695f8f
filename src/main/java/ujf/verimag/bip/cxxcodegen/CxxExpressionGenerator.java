package ujf.verimag.bip.cxxcodegen;

import ujf.verimag.bip.Core.ActionLanguage.Expressions.ArrayNavigationExpression;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.BinaryExpression;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.BooleanLiteral;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.FieldNavigationExpression;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.FunctionCallExpression;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.IntegerLiteral;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.PortVariableReference;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.RealLiteral;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.StringLiteral;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.UnaryExpression;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.VariableReference;
import ujf.verimag.bip.Core.Behaviors.Expression;
import ujf.verimag.bip.cgeneration.CConstruct;
import ujf.verimag.bip.cmodel.CExpression;
import ujf.verimag.bip.cmodel.CFunctionCall;
import ujf.verimag.bip.cmodel.CIndexed;
import ujf.verimag.bip.cmodel.CmodelFactory;

/**
 * Translates BIP expressions of an atom type into C++ expressions of the code model. Variables
 * are fields of the atom class and ports are pointers, so x stays x and the variable v of port p
 * becomes p-&gt;v. Operators keep their C spelling.
 */
public class CxxExpressionGenerator {
	protected CConstruct cBuilder;
	protected CmodelFactory cFactory = CmodelFactory.eINSTANCE;
	/**
	 * The atom being generated has a Petri net behavior (places) rather than an FSM (a state
	 * enum).
	 */
	protected boolean isPetriNet = false;

	public CxxExpressionGenerator(CConstruct builder) {
		this.cBuilder = builder;
	}

	public void setIsPetriNet(boolean isPetriNet) {
		this.isPetriNet = isPetriNet;
	}

	/**
	 * Returns null for a null expression (no guard, no initial value).
	 */
	public CExpression generateExpr(Expression e) {
		if (e == null)
			return null;
		if (e instanceof IntegerLiteral)
			return cBuilder.createLiteral(((IntegerLiteral) e).getIValue());
		if (e instanceof BooleanLiteral)
			return cBuilder.createLiteral(((BooleanLiteral) e).isBValue() ? "true" : "false");
		if (e instanceof RealLiteral)
			return cBuilder.createLiteral(((RealLiteral) e).getRValue());
		// Already quoted, if it is a string: printed verbatim.
		if (e instanceof StringLiteral)
			return cBuilder.createLiteral(((StringLiteral) e).getSValue());
		if (e instanceof UnaryExpression) {
			UnaryExpression u = (UnaryExpression) e;
			CExpression operand = generateExpr(u.getOperand());
			// A postfix operation has the operand on the left and no right operand.
			if (u.isPostfix())
				return cBuilder.createOperation(operand, u.getOperator().getLiteral(), null);
			return cBuilder.createOperation(null, u.getOperator().getLiteral(), operand);
		}
		if (e instanceof BinaryExpression) {
			BinaryExpression b = (BinaryExpression) e;
			return cBuilder.createOperation(generateExpr(b.getLeftOperand()), b.getOperator(),
					generateExpr(b.getRightOperand()));
		}
		if (e instanceof FunctionCallExpression) {
			FunctionCallExpression f = (FunctionCallExpression) e;
			CFunctionCall call = cBuilder.createFuncCall(f.getFunctionName());
			for (Expression arg : f.getActualData())
				call.getArgument().add(generateExpr(arg));
			return call;
		}
		// Before VariableReference, which it specializes.
		if (e instanceof PortVariableReference) {
			PortVariableReference pv = (PortVariableReference) e;
			return cBuilder.createPointed(
					cBuilder.createSimpleName(pv.getTargetPort().getTargetPort().getName()),
					cBuilder.createSimpleName(pv.getTargetVariable().getName()));
		}
		if (e instanceof VariableReference)
			return cBuilder.createSimpleName(((VariableReference) e).getTargetVariable().getName());
		if (e instanceof FieldNavigationExpression) {
			FieldNavigationExpression f = (FieldNavigationExpression) e;
			CExpression navigated = generateExpr(f.getNavigated());
			CExpression field = cBuilder.createSimpleName(f.getFieldName());
			if (f.isIsOnRef())
				return cBuilder.createPointed(navigated, field);
			return cBuilder.createStructured(navigated, field);
		}
		if (e instanceof ArrayNavigationExpression) {
			ArrayNavigationExpression a = (ArrayNavigationExpression) e;
			CIndexed indexed = cFactory.createCIndexed();
			indexed.setPrefix(generateExpr(a.getNavigated()));
			indexed.setIndex(generateExpr(a.getIndex()));
			return indexed;
		}
		return null;
	}
}
