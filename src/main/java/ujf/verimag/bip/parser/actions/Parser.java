/*
 * Builds a metamodel Module from BIP source by recursive descent over Lexer tokens, using the
 * current token tok and an optional second token next that only peek fills. parseModule hands each
 * top-level declaration to a reader for atom, connector or compound types; every reader first
 * calls clearScope and then fills the name maps as declarations appear, so a reference resolves
 * only to something declared earlier in the same type. Type names are searched in the module's
 * type list, so a type must be added before it is used. An unresolved name leaves null or a
 * literal in the model after its message, so the model is complete only when no errors were
 * counted.
 */
package ujf.verimag.bip.parser.actions;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

import ujf.verimag.bip.bip2src.Reverse;
import ujf.verimag.bip.Core.ActionLanguage.Actions.CompositeAction;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.ArrayNavigationExpression;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.DataReference;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.ExpressionsFactory;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.UnaryExpression;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.UnaryOperator;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.VariableReference;
import ujf.verimag.bip.Core.Behaviors.Action;
import ujf.verimag.bip.Core.Behaviors.AtomType;
import ujf.verimag.bip.Core.Behaviors.BehaviorsFactory;
import ujf.verimag.bip.Core.Behaviors.BipType;
import ujf.verimag.bip.Core.Behaviors.ComponentType;
import ujf.verimag.bip.Core.Behaviors.DataType;
import ujf.verimag.bip.Core.Behaviors.Expression;
import ujf.verimag.bip.Core.Behaviors.InterfacePort;
import ujf.verimag.bip.Core.Behaviors.InterfaceVariable;
import ujf.verimag.bip.Core.Behaviors.InternalPort;
import ujf.verimag.bip.Core.Behaviors.InternalVariable;
import ujf.verimag.bip.Core.Behaviors.PetriNet;
import ujf.verimag.bip.Core.Behaviors.Port;
import ujf.verimag.bip.Core.Behaviors.PortType;
import ujf.verimag.bip.Core.Behaviors.SimplePortReference;
import ujf.verimag.bip.Core.Behaviors.State;
import ujf.verimag.bip.Core.Behaviors.Transition;
import ujf.verimag.bip.Core.Behaviors.Variable;
import ujf.verimag.bip.Core.Behaviors.VariableParameter;
import ujf.verimag.bip.Core.Interactions.Component;
import ujf.verimag.bip.Core.Interactions.CompoundType;
import ujf.verimag.bip.Core.Interactions.Connector;
import ujf.verimag.bip.Core.Interactions.ConnectorType;
import ujf.verimag.bip.Core.Interactions.InstancePortReference;
import ujf.verimag.bip.Core.Interactions.Interaction;
import ujf.verimag.bip.Core.Interactions.InteractionSpecification;
import ujf.verimag.bip.Core.Interactions.InteractionsFactory;
import ujf.verimag.bip.Core.Interactions.Part;
import ujf.verimag.bip.Core.Interactions.PortParameter;
import ujf.verimag.bip.Core.Modules.Declaration;
import ujf.verimag.bip.Core.Modules.Module;
import ujf.verimag.bip.Core.Modules.ModulesFactory;
import ujf.verimag.bip.Core.PortExpressions.ACExpression;
import ujf.verimag.bip.Core.PortExpressions.ACNaryExpression;
import ujf.verimag.bip.Core.PortExpressions.ACTyping;
import ujf.verimag.bip.Core.PortExpressions.ACTypingKind;
import ujf.verimag.bip.Core.PortExpressions.PortExpressionsFactory;
import ujf.verimag.bip.Core.PortExpressions.PortReference;
import ujf.verimag.bip.Core.Priorities.ConnectorReference;
import ujf.verimag.bip.Core.Priorities.ConnectorTypeReference;
import ujf.verimag.bip.Core.Priorities.PrioritiesFactory;
import ujf.verimag.bip.Core.Priorities.PriorityRule;
import ujf.verimag.bip.Extra.Time.Clock;
import ujf.verimag.bip.Extra.Time.ClockAction;
import ujf.verimag.bip.Extra.Time.TimeConstraint;
import ujf.verimag.bip.Extra.Time.TimeFactory;
import ujf.verimag.bip.Extra.Time.Urgency;
import ujf.verimag.bip.metamodelAPI.BipCreator;
import ujf.verimag.bip.metamodelAPI.BipUtil;
import ujf.verimag.bip.parser.ErrorMessage;
import ujf.verimag.bip.parser.ParserException;
import ujf.verimag.bip.parser.actions.Lexer.Kind;
import ujf.verimag.bip.parser.actions.Lexer.Token;

/**
 * Reads a BIP text file (the form ujf.verimag.bip.bip2src.Reverse prints) into the metamodel.
 * Recursive descent; every name must be declared before it is used. A syntax error is sent as a
 * level 4 message and stops the parsing with the exception it returns; an undeclared name is sent
 * as a level 3 message and the parsing goes on.
 */
public class Parser {

	/** Words that start or separate the parts of a declaration; they end lists of names. */
	private static final Set<String> KEYWORDS = new HashSet<String>(Arrays.asList("package",
			"system", "end", "header", "data", "type", "port", "atom", "connector", "compound",
			"component", "export", "is", "const", "extern", "clock", "place", "initial", "to",
			"from", "on", "internal", "provided", "lazy", "delayable", "eager", "when", "reset", "do",
			"define", "up", "down", "priority", "delay", "scope"));

	/**
	 * Tried in order after the left side of an action has been read; a match makes the statement
	 * an assignment, otherwise the statement must end with ";".
	 */
	private static final String[] ASSIGNMENT_OPS = { "=", "+=", "-=", "*=", "/=", "%=", "<<=",
			">>=", "&=", "^=", "|=" };

	private final Lexer lexer;
	private final String path;
	private final ErrorMessage err;
	/**
	 * Current token; next holds a token read ahead by peek that advance has not yet consumed, and
	 * is null otherwise.
	 */
	private Token tok;
	private Token next;

	/**
	 * The module being built; type() searches the types already added to it.
	 */
	private Module module;
	/** Names visible in expressions and port references of the type being read. */
	private final Map<String, Variable> variables = new HashMap<String, Variable>();
	private final Map<String, Port> ports = new HashMap<String, Port>();
	private final Map<String, State> states = new HashMap<String, State>();
	private final Map<String, Clock> clocks = new HashMap<String, Clock>();
	/**
	 * The compound type being read, null outside one; it decides whether a priority element or
	 * port list resolves as part.port or as a plain port.
	 */
	private CompoundType compound;

	private Parser(String text, String path, ErrorMessage err) {
		this.lexer = new Lexer(text);
		this.path = path;
		this.err = err;
	}

	/**
	 * Parses the BIP file at path. Element 0 of the result is the module (its source file name
	 * is path), or null when errors were reported. libFullNames receives the module's name
	 * mapped to path.
	 */
	public static Module[] parse(String path, ArrayList<String> includeDirs,
			Map<String, String> libFullNames, ErrorMessage err) throws Exception {
		// A read failure sends a level 4 message and throws the returned exception, or a
		// ParserException when none is returned.
		String text;
		try {
			text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
		} catch (java.io.IOException e) {
			throw stop(err.sendErrorMessage(4, "cannot read " + path, 0, 0, path));
		}
		// Only errors counted during this parse decide the result; for example a count of 2 before
		// and 3 after gives null, while warnings never do.
		int errors = err.getErrorNumber();
		Module m = new Parser(text, path, err).parseModule();
		// The name is recorded even when errors make the returned element null.
		libFullNames.put(m.getName(), path);
		return new Module[] { err.getErrorNumber() == errors ? m : null };
	}

	/**
	 * Gives callers something to throw in every case: a null returned by the ErrorMessage becomes
	 * a new ParserException.
	 */
	private static Exception stop(Exception e) {
		return e != null ? e : new ParserException();
	}

	// ------------------------------------------------------------------ tokens and errors

	private Token advance() throws Exception {
		// Returns the token being consumed; the lexer is read only when peek has not already
		// fetched the following token.
		Token t = tok;
		tok = next != null ? next : read();
		next = null;
		return t;
	}

	private Token peek() throws Exception {
		if (next == null)
			next = read();
		return next;
	}

	/**
	 * Lexical errors become level 4 messages at the lexer's position and stop the parsing.
	 */
	private Token read() throws Exception {
		try {
			return lexer.next();
		} catch (Lexer.LexError e) {
			throw stop(err.sendErrorMessage(4, e.getMessage(), e.line, e.col, path));
		}
	}

	/**
	 * Builds the exception without throwing it, so callers write "throw syntax(...)"; the message
	 * quotes the current token.
	 */
	private Exception syntax(String expected) {
		return stop(err.sendErrorMessage(4, "syntax error: " + expected + " expected, found \""
				+ tok.text + "\"", tok.line, tok.col, path));
	}

	/**
	 * Level 3: the message is sent, its returned value is ignored and parsing goes on.
	 */
	private void error(Token at, String msg) {
		err.sendErrorMessage(3, msg, at.line, at.col, path);
	}

	private boolean accept(String s) throws Exception {
		if (tok.is(s)) {
			advance();
			return true;
		}
		return false;
	}

	private void expect(String s) throws Exception {
		if (!accept(s))
			throw syntax("\"" + s + "\"");
	}

	/**
	 * Keywords are accepted here too; only atName filters them out.
	 */
	private Token ident() throws Exception {
		if (tok.kind != Kind.IDENT)
			throw syntax("a name");
		return advance();
	}

	/** A name that is not a keyword, so that it can continue a list of names. */
	private boolean atName() {
		return tok.kind == Kind.IDENT && !KEYWORDS.contains(tok.text);
	}

	/** "name:" starting a statement (a transition or priority label). */
	private boolean atLabel() throws Exception {
		// Needs two tokens, so it peeks: "t1 : on p" starts with a label, while "on" never does
		// because it is a keyword.
		return atName() && peek().is(":");
	}

	// ------------------------------------------------------------------ modules

	private Module parseModule() throws Exception {
		// tok is null until this first advance loads it.
		advance();
		boolean isSystem = tok.is("system");
		if (!isSystem && !tok.is("package"))
			throw syntax("\"package\" or \"system\"");
		advance();
		String name = ident().text;
		// Only a system may declare a root component below.
		module = isSystem ? BipCreator.createSystem(name) : BipCreator.createPackage(name);
		module.setSrcFileName(path);
		while (!accept("end")) {
			if (tok.kind == Kind.OPAQUE || tok.is("header")) {
				boolean header = accept("header");
				module.getDeclaration().add(declaration(header));
			} else if (accept("data")) {
				expect("type");
				BipCreator.createOpaqueDataType(ident().text, module);
			} else if (tok.is("port")) {
				advance();
				expect("type");
				String ptName = ident().text;
				PortType pt = BipCreator.createPortType(ptName, module, parameters());
				if (accept("scope")) {
					// The quotes are stripped by substring, so "\"x\"" gives the scope x; escapes
					// inside stay as written.
					if (tok.kind != Kind.STRING)
						throw syntax("a quoted scope");
					String s = advance().text;
					pt.setScope(s.substring(1, s.length() - 1));
				}
			} else if (accept("atom")) {
				expect("type");
				parseAtomType();
			} else if (accept("connector")) {
				expect("type");
				parseConnectorType();
			} else if (accept("compound")) {
				expect("type");
				parseCompoundType();
			} else if (isSystem && tok.is("component")) {
				// Clears names left from the previous type so the root's actual data cannot refer
				// to them.
				clearScope();
				((ujf.verimag.bip.Core.Modules.System) module).setRoot(component());
			} else {
				throw syntax("a declaration or \"end\"");
			}
		}
		// Any token after the closing "end" is a syntax error.
		if (tok.kind != Kind.EOF)
			throw syntax("end of file");
		return module;
	}

	/** {#code#}, after the optional "header". */
	private Declaration declaration(boolean header) throws Exception {
		if (tok.kind != Kind.OPAQUE)
			throw syntax("{# C code #}");
		Declaration d = ModulesFactory.eINSTANCE.createDeclaration();
		d.setOpaqueAction(BipCreator.createOpaqueAction(advance().text));
		d.setIsHeader(header);
		return d;
	}

	/**
	 * Called at the start of each type, so names from one type never resolve inside the next.
	 */
	private void clearScope() {
		variables.clear();
		ports.clear();
		states.clear();
		clocks.clear();
		compound = null;
	}

	/**
	 * The first type in the module's list of the requested kind and name wins; after the level 3
	 * message the caller gets null and keeps parsing.
	 */
	private <T extends BipType> T type(Class<T> kind, String what) throws Exception {
		Token t = ident();
		for (BipType b : module.getBipType())
			if (kind.isInstance(b) && t.text.equals(b.getName()))
				return kind.cast(b);
		error(t, "undeclared " + what + " " + t.text);
		return null;
	}

	/** (type name, ...): data parameters, made visible in the type's expressions. */
	private List<VariableParameter> parameters() throws Exception {
		// Names are not put in scope here; only scopeParameters does that, and port types do not
		// call it.
		List<VariableParameter> params = new ArrayList<VariableParameter>();
		expect("(");
		if (!tok.is(")")) {
			do {
				DataType dt = type(DataType.class, "data type");
				VariableParameter vp = BipCreator.createVariableParameter(ident().text, dt);
				params.add(vp);
			} while (accept(","));
		}
		expect(")");
		return params;
	}

	private void scopeParameters(BipType t, List<VariableParameter> params) {
		t.getVariableParameter().addAll(params);
		for (VariableParameter vp : params)
			variables.put(vp.getName(), vp);
	}

	// ------------------------------------------------------------------ atom types

	private void parseAtomType() throws Exception {
		clearScope();
		String name = ident().text;
		PetriNet pn = BipCreator.createPetriNet();
		AtomType at = BipCreator.createAtomType(name, module, pn);
		// Parameters become visible to every later expression of the atom, including initial
		// values.
		scopeParameters(at, parameters());
		while (!accept("end")) {
			if (tok.kind == Kind.OPAQUE || tok.is("header")) {
				boolean header = accept("header");
				at.getDeclaration().add(declaration(header));
			} else if (tok.is("data") || tok.is("const") || tok.is("extern")) {
				InternalVariable v = variable();
				at.getInternalVariable().add(v);
			} else if (accept("clock")) {
				// The initial value is read before the clock is registered, so it cannot refer to
				// the clock being declared.
				Clock c = TimeFactory.eINSTANCE.createClock();
				c.setName(ident().text);
				if (accept("="))
					c.setInitialValue(expression());
				at.getClock().add(c);
				clocks.put(c.getName(), c);
			} else if (accept("port")) {
				PortType pt = type(PortType.class, "port type");
				InternalPort p = BipCreator.createInternalPort(ident().text, at, pt);
				// The exposed list can only name variables declared above; the port itself is
				// registered afterwards.
				exposed(p);
				ports.put(p.getName(), p);
			} else if (accept("export")) {
				exported(at);
			} else if (accept("place")) {
				do {
					State s = BipCreator.createState(ident().text, pn, false);
					states.put(s.getName(), s);
				} while (accept(","));
			} else if (accept("initial")) {
				// The parts are read in a fixed order: optional "to" places, then resets, then the
				// optional "do" action.
				if (accept("to"))
					addStates(pn.getInitialState());
				resets(pn.getClockAction());
				if (accept("do"))
					pn.setInitialization(action());
			} else if (tok.is("on") || tok.is("internal") || atLabel()) {
				transition(pn);
			} else if (accept("priority")) {
				priority(at);
			} else {
				throw syntax("an atom type declaration or \"end\"");
			}
		}
	}

	/** [extern] [const] data type name [= value] */
	private InternalVariable variable() throws Exception {
		// "extern" must come before "const": in "const extern data ..." const is accepted, then
		// "data" is expected and "extern" gives a syntax error.
		boolean external = accept("extern");
		boolean constant = accept("const");
		expect("data");
		InternalVariable v = BehaviorsFactory.eINSTANCE.createInternalVariable();
		v.setType(type(DataType.class, "data type"));
		v.setName(ident().text);
		v.setIsExternal(external);
		v.setIsConstant(constant);
		if (accept("="))
			v.setInitialValue(expression());
		// Registered after the initial value, so its own name inside that value resolves only to
		// an earlier declaration or is reported undeclared.
		variables.put(v.getName(), v);
		return v;
	}

	/** The optional (v1, v2, ...) list of variables a port exposes. */
	private void exposed(Port p) throws Exception {
		if (!accept("("))
			return;
		if (!tok.is(")")) {
			do {
				Token t = ident();
				Variable v = variables.get(t.text);
				// Parameters live in the same map but are VariableParameter, so naming one here is
				// reported as undeclared.
				if (v instanceof InternalVariable)
					p.getExposedVariable().add((InternalVariable) v);
				else
					error(t, "undeclared variable " + t.text);
			} while (accept(","));
		}
		expect(")");
	}

	/** export port type name is target / export data type name is variable */
	private void exported(ComponentType ct) throws Exception {
		// The target must parse as a variable reference; otherwise an error is reported, no target
		// is set, and the interface variable is still added.
		if (accept("data")) {
			InterfaceVariable iv = BehaviorsFactory.eINSTANCE.createInterfaceVariable();
			iv.setType(type(DataType.class, "data type"));
			iv.setName(ident().text);
			expect("is");
			Token t = tok;
			Expression e = expression();
			if (e instanceof VariableReference)
				iv.setTarget((VariableReference) e);
			else
				error(t, "a variable is expected");
			ct.getInterfaceVariable().add(iv);
			return;
		}
		expect("port");
		PortType pt = type(PortType.class, "port type");
		InterfacePort ip = BipCreator.createInterfacePort(ident().text, ct, pt);
		expect("is");
		// An atom exports one of its own ports; a compound exports a part.port.
		ip.setTarget(ct instanceof AtomType ? simplePort() : instancePort());
	}

	/**
	 * At least one place name is required, and further names follow commas.
	 */
	private void addStates(EList<State> list) throws Exception {
		do {
			Token t = ident();
			State s = states.get(t.text);
			if (s != null)
				list.add(s);
			else
				error(t, "undeclared place " + t.text);
		} while (accept(","));
	}

	/**
	 * Each "reset" keyword introduces exactly one clock, with an optional new value.
	 */
	private void resets(EList<ClockAction> list) throws Exception {
		while (accept("reset")) {
			ClockAction ca = TimeFactory.eINSTANCE.createClockAction();
			ca.setClock(clock());
			if (accept("="))
				ca.setValue(expression());
			list.add(ca);
		}
	}

	private Clock clock() throws Exception {
		Token t = ident();
		Clock c = clocks.get(t.text);
		if (c == null)
			error(t, "undeclared clock " + t.text);
		// Null after the error has been reported.
		return c;
	}

	/** [label:] (on port | internal) [from places] [to places] [provided (g)] [urgency] [when (...)] [reset ...] [do action] */
	private void transition(PetriNet pn) throws Exception {
		Transition t = BehaviorsFactory.eINSTANCE.createTransition();
		// The two advances consume the label and its ":".
		if (atLabel()) {
			t.setName(advance().text);
			advance();
		}
		pn.getTransition().add(t);
		if (accept("on"))
			t.setTrigger(simplePort());
		else
			expect("internal");
		if (accept("from"))
			addStates(t.getOrigin());
		if (accept("to"))
			addStates(t.getDestination());
		if (accept("provided"))
			t.setGuard(parenthesized());
		// Urgency literals are tried once each, in declaration order; when several are present the
		// last one accepted in that order is kept.
		for (Urgency u : Urgency.VALUES)
			if (accept(u.getLiteral()))
				t.setUrgency(u);
		if (accept("when")) {
			TimeConstraint tc = TimeFactory.eINSTANCE.createTimeConstraint();
			expect("(");
			tc.setClock(clock());
			// "in" is not a keyword and is checked by text.
			if (!tok.is("in"))
				throw syntax("\"in\"");
			advance();
			expect("[");
			// Either bound may be omitted: "[, 5]" sets only the upper bound and "[2, ]" only the
			// lower one.
			if (!tok.is(","))
				tc.setLowerBound(expression());
			expect(",");
			if (!tok.is("]"))
				tc.setUpperBound(expression());
			expect("]");
			expect(")");
			t.setTimeConstraint(tc);
		}
		resets(t.getClockAction());
		if (accept("do"))
			t.setAction(action());
	}

	/** A port of the type being read, as a SimplePortReference. */
	private SimplePortReference simplePort() throws Exception {
		Token t = ident();
		Port p = ports.get(t.text);
		if (p == null)
			error(t, "undeclared port " + t.text);
		// p may be null after the error; a reference is built anyway.
		return BipCreator.createSimplePortReference(p);
	}

	/** part.port inside a compound type: a port exported by a component or connector. */
	private InstancePortReference instancePort() throws Exception {
		Token t = ident();
		expect(".");
		Token pt = ident();
		// Components are searched before connectors, so a component hides a connector of the same
		// name; compound must be set by the caller.
		Part part = BipUtil.getComponent(t.text, compound);
		if (part == null)
			part = BipUtil.getConnector(t.text, compound);
		Port port = null;
		if (part instanceof Component && ((Component) part).getType() != null)
			port = BipUtil.getInterfacePort(pt.text, ((Component) part).getType());
		else if (part instanceof Connector && ((Connector) part).getType() != null) {
			// A connector offers only its single exported port, matched by name.
			Port ep = ((Connector) part).getType().getExportedPort();
			if (ep != null && pt.text.equals(ep.getName()))
				port = ep;
		}
		if (part == null)
			error(t, "undeclared component or connector " + t.text);
		else if (port == null)
			error(pt, "undeclared port " + t.text + "." + pt.text);
		InstancePortReference r = InteractionsFactory.eINSTANCE.createInstancePortReference();
		r.setTargetPort(port);
		r.setTargetInstance(BipCreator.createPartElementReference(part));
		return r;
	}

	/** priority [name:] lower < greater [provided (g)] [delay (d)] */
	private void priority(ComponentType ct) throws Exception {
		PriorityRule p = PrioritiesFactory.eINSTANCE.createPriorityRule();
		if (atLabel()) {
			p.setName(advance().text);
			advance();
		}
		p.setLower(priorityElement());
		expect("<");
		p.setGreater(priorityElement());
		if (accept("provided"))
			p.setGuard(parenthesized());
		if (accept("delay"))
			p.setDelay(parenthesized());
		ct.getPriorityRule().add(p);
	}

	/** "*", "type T", a connector name, or the ports of an interaction. */
	private EObject priorityElement() throws Exception {
		// "*" returns null, leaving that side of the rule unset.
		if (accept("*"))
			return null;
		if (accept("type")) {
			ConnectorTypeReference r = PrioritiesFactory.eINSTANCE.createConnectorTypeReference();
			r.setTargetConnectorType(type(ConnectorType.class, "connector type"));
			return r;
		}
		// Inside a compound, a name not followed by "." is a connector, while "name." starts an
		// interaction made of ports.
		if (compound != null && !peek().is(".")) {
			Token t = ident();
			ConnectorReference r = PrioritiesFactory.eINSTANCE.createConnectorReference();
			r.setTargetConnector(BipUtil.getConnector(t.text, compound));
			if (r.getTargetConnector() == null)
				error(t, "undeclared connector " + t.text);
			return r;
		}
		Interaction i = InteractionsFactory.eINSTANCE.createInteraction();
		do {
			i.getPort().add(compound != null ? instancePort() : simplePort());
		} while (atName() && !atLabel());
		return i;
	}

	// ------------------------------------------------------------------ connector types

	private void parseConnectorType() throws Exception {
		clearScope();
		ConnectorType ct = InteractionsFactory.eINSTANCE.createConnectorType();
		ct.setName(ident().text);
		// Added to the module right away, so type() can find it from here on.
		module.getBipType().add(ct);
		expect("(");
		if (!tok.is(")")) {
			do {
				PortType pt = type(PortType.class, "port type");
				PortParameter pp = BipCreator.createPortParameter(ident().text, pt, ct);
				// Port parameters are registered as ports so the definition and interactions
				// resolve to them through simplePort.
				ports.put(pp.getName(), pp);
			} while (accept(","));
		}
		expect(")");
		while (!accept("end")) {
			if (tok.kind == Kind.OPAQUE || tok.is("header")) {
				boolean header = accept("header");
				ct.getDeclaration().add(declaration(header));
			} else if (tok.is("data") || tok.is("const") || tok.is("extern")) {
				InternalVariable v = variable();
				ct.getInternalVariable().add(v);
			} else if (accept("export")) {
				expect("port");
				// The exported port is not put in the ports map; its exposed list uses variables
				// declared above it.
				InternalPort ep = BehaviorsFactory.eINSTANCE.createInternalPort();
				ep.setType(type(PortType.class, "port type"));
				ep.setName(ident().text);
				exposed(ep);
				ct.setExportedPort(ep);
			} else if (accept("define")) {
				ct.setDefinition(definition());
			} else if (accept("on")) {
				InteractionSpecification is = InteractionsFactory.eINSTANCE.createInteractionSpecification();
				Interaction i = InteractionsFactory.eINSTANCE.createInteraction();
				// Names are read until a keyword, so "on provided (g)" yields an empty
				// interaction.
				while (atName())
					i.getPort().add(simplePort());
				is.setInteraction(i);
				if (accept("provided"))
					is.setGuard(parenthesized());
				if (accept("up"))
					is.setUpAction(action());
				if (accept("down"))
					is.setDownAction(action());
				ct.getInteractionSpecification().add(is);
			} else {
				throw syntax("a connector type declaration or \"end\"");
			}
		}
	}

	/**
	 * The definition: its terms make an ACFusion, unless it is a single term that is not a port
	 * (a union, typing or neutral element).
	 */
	private ACExpression definition() throws Exception {
		// Examples: "p q" gives a fusion of two ports; "p + q" gives a union; "(p q)" is one
		// non-port term and is returned as it is; a lone "p" still becomes a one-operand fusion.
		List<ACExpression> terms = new ArrayList<ACExpression>();
		List<List<ACExpression>> pieces = portTerms(terms);
		if (pieces.size() > 1)
			return union(pieces);
		if (terms.size() == 1 && !(terms.get(0) instanceof PortReference))
			return terms.get(0);
		return nary(PortExpressionsFactory.eINSTANCE.createACFusion(), terms);
	}

	/** Reads terms separated by "+" into pieces; terms is the first piece. */
	private List<List<ACExpression>> portTerms(List<ACExpression> terms) throws Exception {
		// A "+" opens a new piece, so "a b + c" gives [[a, b], [c]]; reading stops at the first
		// token that is neither "+", "(" nor a non-keyword name.
		List<List<ACExpression>> pieces = new ArrayList<List<ACExpression>>();
		pieces.add(terms);
		while (true) {
			if (accept("+")) {
				terms = new ArrayList<ACExpression>();
				pieces.add(terms);
			} else if (tok.is("(") || atName()) {
				terms.add(portTerm());
			} else {
				return pieces;
			}
		}
	}

	/** port | trigger(e) | synchron(e) | (a b) fusion | (a + b) union | () | (+) */
	private ACExpression portTerm() throws Exception {
		// A typing-kind name counts as a typing only when "(" follows; otherwise it is read as a
		// port name. The second advance consumes that "(".
		if (tok.kind == Kind.IDENT && ACTypingKind.get(tok.text) != null && peek().is("(")) {
			ACTyping t = PortExpressionsFactory.eINSTANCE.createACTyping();
			t.setType(ACTypingKind.get(advance().text));
			advance();
			t.setOperand(portTerm());
			expect(")");
			return t;
		}
		if (accept("(")) {
			ACExpression e;
			// "(+" gives the union neutral element and "()" the fusion neutral element; both still
			// need the closing ")".
			if (accept("+")) {
				e = PortExpressionsFactory.eINSTANCE.createACUnionNeutral();
			} else if (tok.is(")")) {
				e = PortExpressionsFactory.eINSTANCE.createACFusionNeutral();
			} else {
				List<ACExpression> terms = new ArrayList<ACExpression>();
				List<List<ACExpression>> pieces = portTerms(terms);
				e = pieces.size() > 1 ? union(pieces)
						: nary(PortExpressionsFactory.eINSTANCE.createACFusion(), terms);
			}
			expect(")");
			return e;
		}
		return simplePort();
	}

	private ACExpression union(List<List<ACExpression>> pieces) {
		List<ACExpression> operands = new ArrayList<ACExpression>();
		// Single-term pieces are used directly and longer ones are wrapped in a fusion: "a b + c"
		// gives union(fusion(a, b), c).
		for (List<ACExpression> piece : pieces)
			operands.add(piece.size() == 1 ? piece.get(0)
					: nary(PortExpressionsFactory.eINSTANCE.createACFusion(), piece));
		return nary(PortExpressionsFactory.eINSTANCE.createACUnion(), operands);
	}

	private ACExpression nary(ACNaryExpression e, List<ACExpression> operands) {
		e.getOperand().addAll(operands);
		return e;
	}

	// ------------------------------------------------------------------ compound types

	private void parseCompoundType() throws Exception {
		clearScope();
		CompoundType ct = BipCreator.createCompoundType(ident().text, module);
		scopeParameters(ct, parameters());
		// Set after the parameters, so instancePort and priorityElement resolve parts of this
		// compound from here on.
		compound = ct;
		while (!accept("end")) {
			if (tok.kind == Kind.OPAQUE || tok.is("header")) {
				boolean header = accept("header");
				ct.getDeclaration().add(declaration(header));
			} else if (tok.is("component")) {
				// Actual data expressions can use the compound's parameters.
				ct.getSubcomponent().add(component());
			} else if (accept("connector")) {
				Connector c = InteractionsFactory.eINSTANCE.createConnector();
				c.setType(type(ConnectorType.class, "connector type"));
				c.setName(ident().text);
				expect("(");
				if (!tok.is(")")) {
					do {
						// Actual ports resolve only to components and connectors declared above in
						// this compound.
						c.getActualPort().add(instancePort());
					} while (accept(","));
				}
				expect(")");
				ct.getConnector().add(c);
			} else if (accept("export")) {
				exported(ct);
			} else if (accept("priority")) {
				priority(ct);
			} else {
				throw syntax("a compound type declaration or \"end\"");
			}
		}
	}

	/** component type name [(actual data, ...)] */
	private Component component() throws Exception {
		expect("component");
		Component c = InteractionsFactory.eINSTANCE.createComponent();
		c.setType(type(ComponentType.class, "component type"));
		c.setName(ident().text);
		if (accept("(")) {
			if (!tok.is(")")) {
				do {
					c.getActualData().add(expression());
				} while (accept(","));
			}
			expect(")");
		}
		return c;
	}

	// ------------------------------------------------------------------ actions

	/** {#code#} | { action ... } | target op value; | expression; */
	private Action action() throws Exception {
		if (tok.kind == Kind.OPAQUE)
			return BipCreator.createOpaqueAction(advance().text);
		if (accept("{")) {
			CompositeAction ca = BipCreator.createCompositeAction();
			while (!accept("}"))
				ca.getContent().add(action());
			return ca;
		}
		// The full expression is read first and then the operator decides: "x += 1;" becomes an
		// assignment with "+=", while "f(x);" stays an expression action.
		Token t = tok;
		Expression e = expression();
		for (String op : ASSIGNMENT_OPS) {
			if (accept(op)) {
				Expression value = expression();
				expect(";");
				if (e instanceof DataReference)
					return BipCreator.createAssignmentAction((DataReference) e, value, op);
				error(t, "the target of " + op + " cannot be assigned");
				// The left expression is kept as the action and the assigned value is dropped.
				return e;
			}
		}
		expect(";");
		return e;
	}

	// ------------------------------------------------------------------ expressions

	private Expression parenthesized() throws Exception {
		expect("(");
		Expression e = expression();
		expect(")");
		return e;
	}

	private Expression expression() throws Exception {
		// Operators whose precedence from Reverse is below 4 are never consumed as binary
		// operators here.
		return binary(4);
	}

	/** C precedence of a binary operator token (as Reverse prints it), 0 for other tokens. */
	private int precedence() {
		return tok.kind == Kind.OP ? Reverse.precedence(tok.text) : 0;
	}

	/**
	 * The right operand needs a strictly higher precedence, so equal operators group to the left:
	 * for "a - b - c", the right side of the first "-" stops at b, then the loop builds (a - b) -
	 * c.
	 */
	private Expression binary(int min) throws Exception {
		Expression left = unary();
		int p;
		while ((p = precedence()) >= min) {
			String op = advance().text;
			left = BipCreator.createBinaryExpression(left, op, binary(p + 1));
		}
		return left;
	}

	private Expression unary() throws Exception {
		// Prefix operators recurse before the postfix loop runs, so "-x[1]" becomes -(x[1]).
		if (tok.kind == Kind.OP && UnaryOperator.get(tok.text) != null) {
			String op = advance().text;
			return BipCreator.createUnaryExpression(unary(), op);
		}
		Expression e = primary();
		while (true) {
			// The token is kept so a misplaced "[", "." or "->" is reported at its own position.
			Token t = tok;
			if (accept("[")) {
				Expression index = expression();
				expect("]");
				ArrayNavigationExpression a = ExpressionsFactory.eINSTANCE.createArrayNavigationExpression();
				a.setNavigated(dataReference(e, t));
				a.setIndex(index);
				e = a;
			} else if (tok.is(".") || tok.is("->")) {
				boolean onRef = advance().text.equals("->");
				e = BipCreator.createFieldNavigationExpression(ident().text, dataReference(e, t), onRef);
			} else if (tok.is("++") || tok.is("--")) {
				UnaryExpression u = BipCreator.createUnaryExpression(e, advance().text);
				u.setPostfix(true);
				e = u;
			} else {
				return e;
			}
		}
	}

	private DataReference dataReference(Expression e, Token at) {
		if (e instanceof DataReference)
			return (DataReference) e;
		// Null is returned after the error, and the navigation is still built around it.
		error(at, "a variable or field is expected before " + at.text);
		return null;
	}

	private Expression primary() throws Exception {
		Token t = tok;
		switch (t.kind) {
		case INT:
			advance();
			// decode reads "0x1F" as hex and a leading 0 as octal; a literal outside int range,
			// such as "4294967296", or one with a suffix becomes a real literal holding its text.
			try {
				return BipCreator.createIntegerLiteral(Integer.decode(t.text));
			} catch (NumberFormatException e) {
				return BipCreator.createRealLiteral(t.text);
			}
		case REAL:
			advance();
			return BipCreator.createRealLiteral(t.text);
		case STRING:
			advance();
			return BipCreator.createStringLiteral(t.text);
		case IDENT:
			break;
		default:
			if (accept("(")) {
				Expression e = expression();
				expect(")");
				// the tree keeps the grouping, the printer puts the parentheses back
				return e;
			}
			throw syntax("an expression");
		}
		advance();
		if (t.text.equals("true") || t.text.equals("false"))
			return BipCreator.createBooleanLiteral(t.text.equals("true"));
		if (t.text.equals("sizeof") && tok.is("(")) {
			// the argument may be a C type: kept as text
			int depth = 0, start = tok.end;
			Token last;
			do {
				last = advance();
				if (last.is("("))
					depth++;
				else if (last.is(")"))
					depth--;
				else if (last.kind == Kind.EOF)
					throw syntax("\")\"");
			} while (depth > 0);
			List<Expression> args = new ArrayList<Expression>();
			args.add(BipCreator.createStringLiteral(lexer.text(start, last.start).trim()));
			return BipCreator.createFunctionCallExpression("sizeof", args);
		}
		// A name followed by "(" is always a call, even when a variable of that name exists.
		if (accept("(")) {
			List<Expression> args = new ArrayList<Expression>();
			if (!tok.is(")")) {
				do {
					args.add(expression());
				} while (accept(","));
			}
			expect(")");
			return BipCreator.createFunctionCallExpression(t.text, args);
		}
		// Variables are searched before ports, so a variable hides a port of the same name.
		Variable v = variables.get(t.text);
		if (v != null)
			return BipCreator.createSimpleVariableReference(v);
		Port p = ports.get(t.text);
		// "port.var" refers to a data parameter of the port's type; vp may be null after the
		// error.
		if (p != null && accept(".")) {
			Token vt = ident();
			VariableParameter vp = BipUtil.getVariableParameter(vt.text, p.getType());
			if (vp == null)
				error(vt, "port " + t.text + " has no variable " + vt.text);
			return BipCreator.createPortVariableReference(vp, BipCreator.createSimplePortReference(p));
		}
		error(t, "undeclared variable " + t.text);
		// After the error, a string literal holding the name keeps the tree complete so parsing
		// goes on.
		return BipCreator.createStringLiteral(t.text);
	}
}
