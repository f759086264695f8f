package ujf.verimag.bip.cxxcodegen;

import ujf.verimag.bip.Core.ActionLanguage.Actions.AssignmentAction;
import ujf.verimag.bip.Core.ActionLanguage.Actions.CompositeAction;
import ujf.verimag.bip.Core.ActionLanguage.Actions.OpaqueAction;
import ujf.verimag.bip.Core.Behaviors.Action;
import ujf.verimag.bip.Core.Behaviors.Expression;
import ujf.verimag.bip.cgeneration.CConstruct;
import ujf.verimag.bip.cmodel.CBlockStm;
import ujf.verimag.bip.cmodel.CExpression;
import ujf.verimag.bip.cmodel.CStm;
import ujf.verimag.bip.cmodel.CmodelFactory;

/**
 * Translates BIP actions of an atom type into C++ statements of the code model: a composite
 * action becomes a block, an assignment an assignment, opaque C stays text, and an expression
 * used as an action (x++) an expression statement.
 */
public class CxxStatementGenerator {
	protected CConstruct cBuilder;
	protected CmodelFactory cFactory = CmodelFactory.eINSTANCE;
	private CxxExpressionGenerator expGen;

	public CxxStatementGenerator(CConstruct builder, CxxExpressionGenerator expGen) {
		this.cBuilder = builder;
		this.expGen = expGen;
	}

	/**
	 * Returns null for a null action.
	 */
	public CStm generateStm(Action a) {
		if (a == null)
			return null;
		if (a instanceof CompositeAction) {
			CBlockStm b = cFactory.createCBlockStm();
			for (Action sub : ((CompositeAction) a).getContent()) {
				CStm s = generateStm(sub);
				if (s != null)
					b.getContent().add(s);
			}
			return b;
		}
		if (a instanceof AssignmentAction) {
			AssignmentAction ass = (AssignmentAction) a;
			CExpression value = expGen.generateExpr(ass.getAssignedValue());
			String op = ass.getOperator();
			// A compound assignment x op= v becomes x = x op v.
			if (op != null && !op.equals("="))
				value = cBuilder.createOperation(expGen.generateExpr(ass.getAssignedTarget()),
						op.substring(0, op.length() - 1), value);
			return cBuilder.createAssign(expGen.generateExpr(ass.getAssignedTarget()), value);
		}
		if (a instanceof OpaqueAction)
			return cBuilder.createCCode(((OpaqueAction) a).getBody());
		if (a instanceof Expression)
			return expGen.generateExpr((Expression) a);
		return null;
	}
}
