package ujf.verimag.bip.cxxcodegen;

import ujf.verimag.bip.Core.Behaviors.Expression;
import ujf.verimag.bip.Extra.Time.Clock;
import ujf.verimag.bip.Extra.Time.ClockAction;
import ujf.verimag.bip.Extra.Time.TimeConstraint;
import ujf.verimag.bip.Extra.Time.Urgency;
import ujf.verimag.bip.cgeneration.CConstruct;
import ujf.verimag.bip.cmodel.CBlock;
import ujf.verimag.bip.cmodel.CExpression;
import ujf.verimag.bip.cmodel.CFunctionCall;
import ujf.verimag.bip.cmodel.CStm;

/**
 * Translates the timed parts of an atom type: clock values, the time constraints and urgency of
 * transitions, and clock resets. Clocks are Clock* fields of the atom class, named after the
 * clocks; each transition has a TimeConstraint* field.
 */
public class CxxTimeGenerator {
	protected CConstruct cBuilder;
	private CxxExpressionGenerator expGen;

	public CxxTimeGenerator(CConstruct builder, CxxExpressionGenerator expGen) {
		this.cBuilder = builder;
		this.expGen = expGen;
	}

	/**
	 * A duration or date, in time units of the logical clock.
	 */
	public CExpression generateTimeValue(Expression value) {
		return expGen.generateExpr(value);
	}

	/**
	 * A value of the given clock (its initial value). All clocks count in the time units of the
	 * logical clock, so this is the plain time value.
	 */
	public CExpression generateTimeValue(Expression value, Clock clock) {
		return generateTimeValue(value);
	}

	/**
	 * Appends to block the setup of the TimeConstraint* field constraintName: its urgency, then
	 * the bounds it puts on its clock. ts is null for a transition without time constraint,
	 * which gets only its urgency.
	 * Example: lower 2, upper 5 on clock c, eager gives
	 * BIP_TimeConstraint0-&gt;setUrgency(EAGER); BIP_TimeConstraint0-&gt;setLower(c, 2);
	 * BIP_TimeConstraint0-&gt;setUpper(c, 5);
	 */
	public void generateTimeConstraint(TimeConstraint ts, CBlock block, String constraintName,
			Urgency urgency) {
		if (urgency != null) {
			CFunctionCall setUrgency = cBuilder.createFuncCall("setUrgency");
			setUrgency.getArgument().add(cBuilder.createLiteral(urgency.getName()));
			block.getContent().add(cBuilder.createPointed(
					cBuilder.createSimpleName(constraintName), setUrgency));
		}
		if (ts == null)
			return;
		if (ts.getLowerBound() != null)
			block.getContent().add(bound(constraintName, "setLower", ts.getClock(), ts.getLowerBound()));
		if (ts.getUpperBound() != null)
			block.getContent().add(bound(constraintName, "setUpper", ts.getClock(), ts.getUpperBound()));
	}

	private CExpression bound(String constraintName, String setter, Clock clock, Expression value) {
		CFunctionCall set = cBuilder.createFuncCall(setter);
		set.getArgument().add(cBuilder.createSimpleName(clock.getName()));
		set.getArgument().add(generateTimeValue(value));
		return cBuilder.createPointed(cBuilder.createSimpleName(constraintName), set);
	}

	/**
	 * clock-&gt;reset(value): sets the clock to the value of the action, or clock-&gt;reset() to
	 * zero when the action has no value.
	 */
	public CStm generateClockAction(ClockAction ca) {
		CFunctionCall reset = cBuilder.createFuncCall("reset");
		if (ca.getValue() != null)
			reset.getArgument().add(generateTimeValue(ca.getValue(), ca.getClock()));
		return cBuilder.createPointed(cBuilder.createSimpleName(ca.getClock().getName()), reset);
	}
}
