/*
 * Writes a BIP model back out as BIP source text on a PrintStream. The Module entry point prints
 * the module header, its declarations, every type in an order where each type comes after the
 * types it uses, the root component of a system, and a closing "end". Each kind of type has its
 * own printer that writes whole lines with tab indentation. Small string builders (names,
 * parameters, resets, portExpression, action, expr) return fragments that these printers join.
 * Expressions are printed as C text, with parentheses added only where C operator precedence
 * requires them. The output stream is the only state, so the order of lines is exactly the order
 * of the calls.
 */
package ujf.verimag.bip.bip2src;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

import ujf.verimag.bip.Core.ActionLanguage.Actions.AssignmentAction;
import ujf.verimag.bip.Core.ActionLanguage.Actions.CompositeAction;
import ujf.verimag.bip.Core.ActionLanguage.Actions.OpaqueAction;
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
import ujf.verimag.bip.Core.Behaviors.Action;
import ujf.verimag.bip.Core.Behaviors.AtomType;
import ujf.verimag.bip.Core.Behaviors.BipType;
import ujf.verimag.bip.Core.Behaviors.ComponentType;
import ujf.verimag.bip.Core.Behaviors.DataType;
import ujf.verimag.bip.Core.Behaviors.Expression;
import ujf.verimag.bip.Core.Behaviors.InterfacePort;
import ujf.verimag.bip.Core.Behaviors.InterfaceVariable;
import ujf.verimag.bip.Core.Behaviors.InternalPort;
import ujf.verimag.bip.Core.Behaviors.InternalVariable;
import ujf.verimag.bip.Core.Behaviors.NamedElement;
import ujf.verimag.bip.Core.Behaviors.PetriNet;
import ujf.verimag.bip.Core.Behaviors.Port;
import ujf.verimag.bip.Core.Behaviors.PortType;
import ujf.verimag.bip.Core.Behaviors.Transition;
import ujf.verimag.bip.Core.Behaviors.VariableParameter;
import ujf.verimag.bip.Core.Interactions.ActualPortParameter;
import ujf.verimag.bip.Core.Interactions.Component;
import ujf.verimag.bip.Core.Interactions.CompoundType;
import ujf.verimag.bip.Core.Interactions.Connector;
import ujf.verimag.bip.Core.Interactions.ConnectorType;
import ujf.verimag.bip.Core.Interactions.InstancePortReference;
import ujf.verimag.bip.Core.Interactions.Interaction;
import ujf.verimag.bip.Core.Interactions.InteractionSpecification;
import ujf.verimag.bip.Core.Interactions.PortParameter;
import ujf.verimag.bip.Core.Modules.Declaration;
import ujf.verimag.bip.Core.Modules.Module;
import ujf.verimag.bip.Core.PortExpressions.ACExpression;
import ujf.verimag.bip.Core.PortExpressions.ACFusion;
import ujf.verimag.bip.Core.PortExpressions.ACFusionNeutral;
import ujf.verimag.bip.Core.PortExpressions.ACNaryExpression;
import ujf.verimag.bip.Core.PortExpressions.ACTyping;
import ujf.verimag.bip.Core.PortExpressions.ACUnion;
import ujf.verimag.bip.Core.PortExpressions.PortReference;
import ujf.verimag.bip.Core.Priorities.ConnectorReference;
import ujf.verimag.bip.Core.Priorities.ConnectorTypeReference;
import ujf.verimag.bip.Core.Priorities.PriorityRule;
import ujf.verimag.bip.Extra.Time.Clock;
import ujf.verimag.bip.Extra.Time.ClockAction;
import ujf.verimag.bip.Extra.Time.TimeConstraint;
import ujf.verimag.bip.Extra.Time.Urgency;

/**
 * Prints a BIP model as BIP text (the form ujf.verimag.bip.parser.actions.Parser reads back).
 * Types are printed by kind, so that each name is declared before it is used: data types, port
 * types, connector types, atom types, then compound types after the compound types they use.
 */
public class Reverse {

	/**
	 * Every printer writes straight to this stream; nothing else is kept between calls.
	 */
	private final PrintStream out;

	public Reverse(PrintStream out) {
		this.out = out;
	}

	// ------------------------------------------------------------------ modules

	public void decompile(Module module) throws Exception {
		// The fully qualified name is needed because plain System would mean java.lang.System; a
		// System module gets the "system" keyword and a root component.
		boolean isSystem = module instanceof ujf.verimag.bip.Core.Modules.System;
		out.println((isSystem ? "system " : "package ") + module.getName());
		// Module-level declarations come right after the header at one tab, before any type.
		printDeclarations(module.getDeclaration(), "\t");
		for (BipType t : orderedTypes(module)) {
			if (t instanceof DataType) {
				out.println("\tdata type " + t.getName());
			} else if (t instanceof PortType) {
				PortType pt = (PortType) t;
				out.println("\tport type " + pt.getName() + parameters(pt.getVariableParameter())
						+ (pt.getScope() != null ? " scope \"" + pt.getScope() + "\"" : ""));
			} else if (t instanceof ConnectorType) {
				printConnectorType((ConnectorType) t);
			} else if (t instanceof AtomType) {
				printAtomType((AtomType) t);
			} else if (t instanceof CompoundType) {
				printCompoundType((CompoundType) t);
			}
		}
		// A system without a root, and any plain package, ends with no component line.
		if (isSystem && ((ujf.verimag.bip.Core.Modules.System) module).getRoot() != null)
			printComponent(((ujf.verimag.bip.Core.Modules.System) module).getRoot(), "\t");
		out.println("end");
		// The flush makes the text appear even when the stream buffers.
		out.flush();
	}

	/** The module's types: data, port, connector, atom, then compound types (used ones first). */
	private List<BipType> orderedTypes(Module module) {
		// A LinkedHashSet keeps the first insertion order and ignores repeats, so the recursive
		// compound pass cannot list a type twice.
		Set<BipType> ordered = new LinkedHashSet<BipType>();
		// One pass over the module's types per kind groups them by kind whatever their declared
		// order; for example, declared [atom A, data D] prints D before A.
		for (Class<?> kind : new Class<?>[] { DataType.class, PortType.class, ConnectorType.class,
				AtomType.class })
			for (BipType t : module.getBipType())
				if (kind.isInstance(t))
					ordered.add(t);
		// Compound types go last, each placed after the compound types it uses through
		// addCompound.
		for (BipType t : module.getBipType())
			if (t instanceof CompoundType)
				addCompound((CompoundType) t, module, ordered);
		return new ArrayList<BipType>(ordered);
	}

	/**
	 * Depth-first, with the parent added after its children: if Top has a subcomponent of type Mid
	 * and both are in the module, Mid is added first. Subcomponent types from other modules are
	 * skipped, and the != ct test stops a type from recursing into itself.
	 */
	private void addCompound(CompoundType ct, Module module, Set<BipType> ordered) {
		// A compound already placed, for example one used by two other compounds, is not visited
		// again.
		if (ordered.contains(ct))
			return;
		for (Component c : ct.getSubcomponent())
			if (c.getType() instanceof CompoundType && c.getType() != ct
					&& module.getBipType().contains(c.getType()))
				addCompound((CompoundType) c.getType(), module, ordered);
		ordered.add(ct);
	}

	/**
	 * One line per declaration, with the body copied between {# and #}, prefixed with "header"
	 * when the declaration is a header.
	 */
	private void printDeclarations(EList<Declaration> declarations, String indent) {
		for (Declaration d : declarations)
			out.println(indent + (d.isIsHeader() ? "header " : "") + "{#"
					+ d.getOpaqueAction().getBody() + "#}");
	}

	/**
	 * Gives "(type name, ...)"; a length above 1 means something follows the opening parenthesis,
	 * so a separator is needed. An empty list gives "()", and [int x, bool b] gives "(int x, bool
	 * b)".
	 */
	private String parameters(List<VariableParameter> params) {
		StringBuilder sb = new StringBuilder("(");
		for (VariableParameter p : params) {
			if (sb.length() > 1)
				sb.append(", ");
			sb.append(p.getType().getName()).append(' ').append(p.getName());
		}
		return sb.append(')').toString();
	}

	/**
	 * Comma-separated names; an empty list gives an empty string, which callers use as-is inside
	 * their own parentheses or guard against.
	 */
	private static String names(List<? extends NamedElement> elements) {
		StringBuilder sb = new StringBuilder();
		for (NamedElement e : elements) {
			if (sb.length() > 0)
				sb.append(", ");
			sb.append(e.getName());
		}
		return sb.toString();
	}

	// ------------------------------------------------------------------ atom types

	private void printAtomType(AtomType at) {
		// The blank line separates this type from the previous one.
		out.println();
		out.println("\tatom type " + at.getName() + parameters(at.getVariableParameter()));
		printDeclarations(at.getDeclaration(), "\t\t");
		for (InternalVariable v : at.getInternalVariable())
			printVariable(v);
		for (Clock c : at.getClock())
			out.println("\t\tclock " + c.getName()
					+ (c.getInitialValue() != null ? " = " + expr(c.getInitialValue()) : ""));
		for (InternalPort p : at.getInternalPort())
			out.println("\t\tport " + p.getType().getName() + " " + p.getName() + "("
					+ names(p.getExposedVariable()) + ")");
		printInterface(at);
		// The behavior is read as a Petri net; when it is null, places, the initial line and
		// transitions are all left out.
		PetriNet pn = (PetriNet) at.getBehavior();
		if (pn != null) {
			if (!pn.getState().isEmpty())
				out.println("\t\tplace " + names(pn.getState()));
			// The initial line is written when there are initial states, an initialization action
			// or clock resets; for example, initial states [s0] with nothing else give "initial to
			// s0".
			if (!pn.getInitialState().isEmpty() || pn.getInitialization() != null
					|| !pn.getClockAction().isEmpty()) {
				out.println("\t\tinitial" + (pn.getInitialState().isEmpty() ? "" : " to "
						+ names(pn.getInitialState())) + resets(pn.getClockAction())
						+ (pn.getInitialization() != null ? " do " + action(pn.getInitialization()) : ""));
			}
			for (Transition t : pn.getTransition())
				printTransition(t);
		}
		printPriorities(at);
		out.println("\tend");
	}

	/**
	 * Modifiers are always printed in the order extern, const, then "data type name", with " =
	 * value" only when there is an initial value.
	 */
	private void printVariable(InternalVariable v) {
		out.println("\t\t" + (v.isIsExternal() ? "extern " : "") + (v.isIsConstant() ? "const " : "")
				+ "data " + v.getType().getName() + " " + v.getName()
				+ (v.getInitialValue() != null ? " = " + expr(v.getInitialValue()) : ""));
	}

	/** Exported ports and variables of an atom or compound type. */
	private void printInterface(ComponentType ct) {
		// Ports are exported before variables; a port target is printed as "p" or "part.p", and a
		// variable target as an expression.
		for (InterfacePort ip : ct.getInterfacePort())
			out.println("\t\texport port " + ip.getType().getName() + " " + ip.getName() + " is "
					+ portReference(ip.getTarget()));
		for (InterfaceVariable iv : ct.getInterfaceVariable())
			out.println("\t\texport data " + iv.getType().getName() + " " + iv.getName() + " is "
					+ expr(iv.getTarget()));
	}

	/**
	 * Clauses are appended in a fixed order: label, trigger, from, to, provided, urgency, when,
	 * resets, do. For example: "on p from s0 to s1 provided (x > 0) do x = 0;". Without a trigger
	 * the transition is printed as "internal".
	 */
	private void printTransition(Transition t) {
		StringBuilder sb = new StringBuilder("\t\t");
		if (t.getName() != null)
			sb.append(t.getName()).append(": ");
		sb.append(t.getTrigger() != null ? "on " + t.getTrigger().getTargetPort().getName() : "internal");
		if (!t.getOrigin().isEmpty())
			sb.append(" from ").append(names(t.getOrigin()));
		if (!t.getDestination().isEmpty())
			sb.append(" to ").append(names(t.getDestination()));
		if (t.getGuard() != null)
			sb.append(" provided ").append(expr(t.getGuard(), true));
		// LAZY is left implicit; any other urgency is printed as its enum literal.
		if (t.getUrgency() != Urgency.LAZY)
			sb.append(' ').append(t.getUrgency().getLiteral());
		TimeConstraint tc = t.getTimeConstraint();
		// A missing bound leaves its side empty; clock c with lower bound 5 and no upper bound
		// gives " when (c in [5, ])".
		if (tc != null)
			sb.append(" when (").append(tc.getClock().getName()).append(" in [")
					.append(tc.getLowerBound() != null ? expr(tc.getLowerBound()) : "").append(", ")
					.append(tc.getUpperBound() != null ? expr(tc.getUpperBound()) : "").append("])");
		sb.append(resets(t.getClockAction()));
		if (t.getAction() != null)
			sb.append(" do ").append(action(t.getAction()));
		out.println(sb);
	}

	/**
	 * Each clause starts with a space, so the result can be appended directly after the previous
	 * text; an empty list gives an empty string.
	 */
	private String resets(List<ClockAction> clockActions) {
		StringBuilder sb = new StringBuilder();
		for (ClockAction ca : clockActions)
			sb.append(" reset ").append(ca.getClock().getName())
					.append(ca.getValue() != null ? " = " + expr(ca.getValue()) : "");
		return sb.toString();
	}

	/**
	 * One line per rule: optional "name: ", the lower element, "<", the greater element, then
	 * optional guard and delay, both in parentheses.
	 */
	private void printPriorities(ComponentType ct) {
		for (PriorityRule p : ct.getPriorityRule())
			out.println("\t\tpriority " + (p.getName() != null ? p.getName() + ": " : "")
					+ priorityElement(p.getLower()) + " < " + priorityElement(p.getGreater())
					+ (p.getGuard() != null ? " provided " + expr(p.getGuard(), true) : "")
					+ (p.getDelay() != null ? " delay " + expr(p.getDelay(), true) : ""));
	}

	/**
	 * An interaction gives its ports separated by spaces, a connector reference gives the
	 * connector name, and a connector-type reference gives "type name". Any other element,
	 * including null, gives "*".
	 */
	private String priorityElement(EObject e) {
		if (e instanceof Interaction)
			return interaction((Interaction) e);
		if (e instanceof ConnectorReference)
			return ((ConnectorReference) e).getTargetConnector().getName();
		if (e instanceof ConnectorTypeReference)
			return "type " + ((ConnectorTypeReference) e).getTargetConnectorType().getName();
		return "*";
	}

	/**
	 * Ports are separated by single spaces, the same form the connector "on" lines use.
	 */
	private String interaction(Interaction i) {
		StringBuilder sb = new StringBuilder();
		for (PortReference r : i.getPort()) {
			if (sb.length() > 0)
				sb.append(' ');
			sb.append(portReference(r));
		}
		return sb.toString();
	}

	/** A port of the type itself ("p") or of one of its parts ("part.p"). */
	private String portReference(PortReference r) {
		if (r instanceof InstancePortReference)
			return actualPort((InstancePortReference) r);
		return r.getTargetPort().getName();
	}

	/**
	 * Prints the referenced part's name and the port name joined by a dot.
	 */
	private String actualPort(ActualPortParameter a) {
		InstancePortReference r = (InstancePortReference) a;
		return r.getTargetInstance().getTargetPart().getName() + "." + r.getTargetPort().getName();
	}

	// ------------------------------------------------------------------ connector types

	private void printConnectorType(ConnectorType ct) {
		// The parameter list is built here rather than with parameters, because port parameters
		// are not variable parameters; it is written as "type name" pairs separated by commas.
		out.println();
		StringBuilder sb = new StringBuilder();
		for (PortParameter p : ct.getPortParameter()) {
			if (sb.length() > 0)
				sb.append(", ");
			sb.append(p.getType().getName()).append(' ').append(p.getName());
		}
		out.println("\tconnector type " + ct.getName() + "(" + sb + ")");
		printDeclarations(ct.getDeclaration(), "\t\t");
		for (InternalVariable v : ct.getInternalVariable())
			printVariable(v);
		Port ep = ct.getExportedPort();
		if (ep != null)
			out.println("\t\texport port " + ep.getType().getName() + " " + ep.getName() + "("
					+ names(ep.getExposedVariable()) + ")");
		// A top-level fusion is printed bare: fusion(p, q) gives "define p q", while a union of p
		// and q goes through portExpression and gives "define (p + q)".
		if (ct.getDefinition() != null)
			out.println("\t\tdefine " + (ct.getDefinition() instanceof ACFusion
					? operands((ACFusion) ct.getDefinition(), " ")
					: portExpression(ct.getDefinition())));
		// One "on" line per specification; an interaction with no ports leaves just "on" followed
		// by the optional guard, up and down clauses.
		for (InteractionSpecification is : ct.getInteractionSpecification()) {
			StringBuilder line = new StringBuilder("\t\ton");
			if (is.getInteraction() != null && !is.getInteraction().getPort().isEmpty())
				line.append(' ').append(interaction(is.getInteraction()));
			if (is.getGuard() != null)
				line.append(" provided ").append(expr(is.getGuard(), true));
			if (is.getUpAction() != null)
				line.append(" up ").append(action(is.getUpAction()));
			if (is.getDownAction() != null)
				line.append(" down ").append(action(is.getDownAction()));
			out.println(line);
		}
		out.println("\tend");
	}

	/**
	 * A port expression as an operand: a port name, (a b) for a fusion, (a + b) for a union,
	 * trigger(a) / synchron(a) for a typing, () and (+) for the neutral elements.
	 */
	private String portExpression(ACExpression e) {
		// Operands are printed recursively, so nested expressions get their own parentheses; the
		// final return handles every kind not tested above.
		if (e instanceof PortReference)
			return portReference((PortReference) e);
		if (e instanceof ACFusion)
			return "(" + operands((ACFusion) e, " ") + ")";
		if (e instanceof ACUnion)
			return "(" + operands((ACUnion) e, " + ") + ")";
		if (e instanceof ACTyping)
			return ((ACTyping) e).getType().getLiteral() + "("
					+ portExpression(((ACTyping) e).getOperand()) + ")";
		if (e instanceof ACFusionNeutral)
			return "()";
		return "(+)";
	}

	/**
	 * Joins the operands' port-expression text with sep; no operands give an empty string.
	 */
	private String operands(ACNaryExpression e, String sep) {
		StringBuilder sb = new StringBuilder();
		for (ACExpression o : e.getOperand()) {
			if (sb.length() > 0)
				sb.append(sep);
			sb.append(portExpression(o));
		}
		return sb.toString();
	}

	// ------------------------------------------------------------------ compound types

	private void printCompoundType(CompoundType ct) {
		// Sections appear in a fixed order: declarations, subcomponents, connectors, exports,
		// priorities.
		out.println();
		out.println("\tcompound type " + ct.getName() + parameters(ct.getVariableParameter()));
		printDeclarations(ct.getDeclaration(), "\t\t");
		for (Component c : ct.getSubcomponent())
			printComponent(c, "\t\t");
		for (Connector c : ct.getConnector()) {
			StringBuilder sb = new StringBuilder();
			// Connector arguments are written as "part.port", separated by commas.
			for (ActualPortParameter a : c.getActualPort()) {
				if (sb.length() > 0)
					sb.append(", ");
				sb.append(actualPort(a));
			}
			out.println("\t\tconnector " + c.getType().getName() + " " + c.getName() + "(" + sb + ")");
		}
		printInterface(ct);
		printPriorities(ct);
		out.println("\tend");
	}

	/**
	 * The argument list is printed only when actual data exist; otherwise no parentheses follow
	 * the instance name.
	 */
	private void printComponent(Component c, String indent) {
		StringBuilder sb = new StringBuilder();
		for (Expression e : c.getActualData()) {
			if (sb.length() > 0)
				sb.append(", ");
			sb.append(expr(e));
		}
		out.println(indent + "component " + c.getType().getName() + " " + c.getName()
				+ (sb.length() > 0 ? "(" + sb + ")" : ""));
	}

	// ------------------------------------------------------------------ actions

	/**
	 * An action: {#C code#} verbatim, { a b ... } for a sequence, "target op value;" for an
	 * assignment and "e;" for an expression.
	 */
	private String action(Action a) {
		// Sequences are printed recursively: a composite of x = 1 and y = 2 gives "{ x = 1; y = 2;
		// }", and an empty one gives "{ }". Any action that is not opaque, composite or an
		// assignment is treated as an expression statement.
		if (a instanceof OpaqueAction)
			return "{#" + ((OpaqueAction) a).getBody() + "#}";
		if (a instanceof CompositeAction) {
			StringBuilder sb = new StringBuilder("{");
			for (Action c : ((CompositeAction) a).getContent())
				sb.append(' ').append(action(c));
			return sb.append(" }").toString();
		}
		if (a instanceof AssignmentAction) {
			AssignmentAction aa = (AssignmentAction) a;
			return expr(aa.getAssignedTarget()) + " " + aa.getOperator() + " "
					+ expr(aa.getAssignedValue()) + ";";
		}
		return expr((Expression) a) + ";";
	}

	// ------------------------------------------------------------------ expressions

	/**
	 * Prints one expression as C text, with no terminator; inside parentheses when brackets is
	 * true.
	 */
	public void decompile(Expression e, boolean brackets) throws Exception {
		// Prints with no newline and flushes, so callers can embed the text inside a longer line.
		out.print(expr(e, brackets));
		out.flush();
	}

	/**
	 * Brackets wrap the whole expression whatever its precedence, which the guard, provided and
	 * delay clauses use.
	 */
	private String expr(Expression e, boolean brackets) {
		return brackets ? "(" + expr(e) + ")" : expr(e);
	}

	/**
	 * These rank above every binary operator (at most 13), so a unary or primary expression is
	 * never parenthesised as a binary operand.
	 */
	private static final int PRIMARY = 16, POSTFIX = 15, PREFIX = 14;

	/** C precedence of binary operators (larger binds tighter), 2 for other operators. */
	public static int precedence(String op) {
		// Operators not listed get 2, below "||", so an expression using one of them is
		// parenthesised as an operand of any listed operator.
		switch (op) {
		case "*": case "/": case "%": return 13;
		case "+": case "-": return 12;
		case "<<": case ">>": return 11;
		case "<": case "<=": case ">": case ">=": return 10;
		case "==": case "!=": return 9;
		case "&": return 8;
		case "^": return 7;
		case "|": return 6;
		case "&&": return 5;
		case "||": return 4;
		default: return 2;
		}
	}

	/**
	 * Negative literals rank as prefix expressions because their text starts with "-"; for
	 * example, -3 as an array base prints as "(-3)[i]".
	 */
	private static int precedence(Expression e) {
		if (e instanceof BinaryExpression)
			return precedence(((BinaryExpression) e).getOperator());
		if (e instanceof UnaryExpression)
			return ((UnaryExpression) e).isPostfix() ? POSTFIX : PREFIX;
		if (e instanceof FieldNavigationExpression || e instanceof ArrayNavigationExpression
				|| e instanceof FunctionCallExpression || e instanceof PortVariableReference)
			return POSTFIX;
		if ((e instanceof IntegerLiteral && ((IntegerLiteral) e).getIValue() < 0)
				|| (e instanceof RealLiteral && ((RealLiteral) e).getRValue().startsWith("-")))
			return PREFIX;
		return PRIMARY;
	}

	/** The operand's text, in parentheses when it binds less tightly than min. */
	private String operand(Expression e, int min) {
		String s = expr(e);
		return precedence(e) < min ? "(" + s + ")" : s;
	}

	/**
	 * Literal values are copied as stored; a string literal gets no added quotes here.
	 */
	private String expr(Expression e) {
		if (e instanceof IntegerLiteral)
			return Integer.toString(((IntegerLiteral) e).getIValue());
		if (e instanceof BooleanLiteral)
			return ((BooleanLiteral) e).isBValue() ? "true" : "false";
		if (e instanceof RealLiteral)
			return ((RealLiteral) e).getRValue();
		if (e instanceof StringLiteral)
			return ((StringLiteral) e).getSValue();
		if (e instanceof PortVariableReference) {
			PortVariableReference r = (PortVariableReference) e;
			return r.getTargetPort().getTargetPort().getName() + "." + r.getTargetVariable().getName();
		}
		if (e instanceof VariableReference)
			return ((VariableReference) e).getTargetVariable().getName();
		if (e instanceof FieldNavigationExpression) {
			FieldNavigationExpression f = (FieldNavigationExpression) e;
			// The navigated part needs postfix level, so a + b followed by field f prints as "(a +
			// b).f"; isOnRef chooses between "->" and ".".
			return operand(f.getNavigated(), POSTFIX) + (f.isIsOnRef() ? "->" : ".") + f.getFieldName();
		}
		if (e instanceof ArrayNavigationExpression) {
			ArrayNavigationExpression a = (ArrayNavigationExpression) e;
			// The index sits inside brackets, so it is printed without any precedence wrapping.
			return operand(a.getNavigated(), POSTFIX) + "[" + expr(a.getIndex()) + "]";
		}
		if (e instanceof FunctionCallExpression) {
			FunctionCallExpression f = (FunctionCallExpression) e;
			StringBuilder sb = new StringBuilder(f.getFunctionName()).append('(');
			for (int i = 0; i < f.getActualData().size(); i++)
				sb.append(i > 0 ? ", " : "").append(expr(f.getActualData().get(i)));
			return sb.append(')').toString();
		}
		if (e instanceof UnaryExpression) {
			UnaryExpression u = (UnaryExpression) e;
			String op = u.getOperator().getLiteral();
			if (u.isPostfix())
				return operand(u.getOperand(), POSTFIX) + op;
			String s = operand(u.getOperand(), PREFIX);
			// "- -x" must not become "--x"
			if ("+-&".indexOf(s.charAt(0)) >= 0 && op.charAt(op.length() - 1) == s.charAt(0))
				s = "(" + s + ")";
			return op + s;
		}
		// Anything not matched above is treated as a binary expression.
		BinaryExpression b = (BinaryExpression) e;
		int p = precedence(b.getOperator());
		// The right side needs one level more than the left, which keeps left associativity: (a -
		// b) - c prints "a - b - c", while a - (b - c) keeps its parentheses.
		return operand(b.getLeftOperand(), p) + " " + b.getOperator() + " "
				+ operand(b.getRightOperand(), p + 1);
	}
}
