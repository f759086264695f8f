package ujf.verimag.bip.metamodelAPI;

import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;

import ujf.verimag.bip.Core.ActionLanguage.Actions.ActionsFactory;
import ujf.verimag.bip.Core.ActionLanguage.Actions.AssignmentAction;
import ujf.verimag.bip.Core.ActionLanguage.Actions.CompositeAction;
import ujf.verimag.bip.Core.ActionLanguage.Actions.OpaqueAction;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.BinaryExpression;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.BooleanLiteral;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.DataReference;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.ExpressionsFactory;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.FieldNavigationExpression;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.FunctionCallExpression;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.IntegerLiteral;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.PortVariableReference;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.RealLiteral;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.StringLiteral;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.UnaryExpression;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.UnaryOperator;
import ujf.verimag.bip.Core.Behaviors.Action;
import ujf.verimag.bip.Core.Behaviors.AtomType;
import ujf.verimag.bip.Core.Behaviors.BehaviorsFactory;
import ujf.verimag.bip.Core.Behaviors.BipType;
import ujf.verimag.bip.Core.Behaviors.ComponentType;
import ujf.verimag.bip.Core.Behaviors.DataType;
import ujf.verimag.bip.Core.Behaviors.Expression;
import ujf.verimag.bip.Core.Behaviors.InterfacePort;
import ujf.verimag.bip.Core.Behaviors.InternalPort;
import ujf.verimag.bip.Core.Behaviors.InternalVariable;
import ujf.verimag.bip.Core.Behaviors.OpaqueDataType;
import ujf.verimag.bip.Core.Behaviors.PetriNet;
import ujf.verimag.bip.Core.Behaviors.Port;
import ujf.verimag.bip.Core.Behaviors.PortType;
import ujf.verimag.bip.Core.Behaviors.SimplePortReference;
import ujf.verimag.bip.Core.Behaviors.SimpleVariableReference;
import ujf.verimag.bip.Core.Behaviors.State;
import ujf.verimag.bip.Core.Behaviors.Transition;
import ujf.verimag.bip.Core.Behaviors.Variable;
import ujf.verimag.bip.Core.Behaviors.VariableParameter;
import ujf.verimag.bip.Core.Interactions.Component;
import ujf.verimag.bip.Core.Interactions.CompoundType;
import ujf.verimag.bip.Core.Interactions.ConnectorType;
import ujf.verimag.bip.Core.Interactions.InstancePortReference;
import ujf.verimag.bip.Core.Interactions.InteractionsFactory;
import ujf.verimag.bip.Core.Interactions.Part;
import ujf.verimag.bip.Core.Interactions.PartElementReference;
import ujf.verimag.bip.Core.Interactions.PortParameter;
import ujf.verimag.bip.Core.Modules.Declaration;
import ujf.verimag.bip.Core.Modules.ModulesFactory;

/**
 * Static helpers that build BIP model elements. Every create method attaches the new element to
 * the owner it is given (module, atom type, compound type, ...), so the owner's containment list
 * holds it; elements created without an owner are free until a caller adds them somewhere.
 * Module, System and Package are written with their full names, since java.lang has the same names.
 */
public class BipCreator {

	private static final BehaviorsFactory behaviors = BehaviorsFactory.eINSTANCE;
	private static final InteractionsFactory interactions = InteractionsFactory.eINSTANCE;
	private static final ModulesFactory modules = ModulesFactory.eINSTANCE;
	private static final ActionsFactory actions = ActionsFactory.eINSTANCE;
	private static final ExpressionsFactory expressions = ExpressionsFactory.eINSTANCE;

	// ------------------------------------------------------------------ modules

	public static ujf.verimag.bip.Core.Modules.Package createPackage(String name) {
		ujf.verimag.bip.Core.Modules.Package p = modules.createPackage();
		p.setName(name);
		return p;
	}

	public static ujf.verimag.bip.Core.Modules.System createSystem(String name) {
		ujf.verimag.bip.Core.Modules.System s = modules.createSystem();
		s.setName(name);
		return s;
	}

	/**
	 * Creates the root component of a system: an instance named name of the given type.
	 */
	public static Component createRoot(String name, ujf.verimag.bip.Core.Modules.System system,
			ComponentType type) {
		Component root = interactions.createComponent();
		root.setName(name);
		root.setType(type);
		system.setRoot(root);
		return root;
	}

	/**
	 * Appends verbatim C code to the module, as a header declaration or as source code.
	 */
	public static Declaration createDeclaration(String code, ujf.verimag.bip.Core.Modules.Module module,
			boolean isHeader) {
		Declaration d = modules.createDeclaration();
		d.setOpaqueAction(createOpaqueAction(code));
		d.setIsHeader(isHeader);
		module.getDeclaration().add(d);
		return d;
	}

	/**
	 * Appends the opaque code to the atom type's own declarations.
	 */
	public static Declaration createDeclaration(OpaqueAction code, AtomType at, boolean isHeader) {
		Declaration d = modules.createDeclaration();
		d.setOpaqueAction(code);
		d.setIsHeader(isHeader);
		at.getDeclaration().add(d);
		return d;
	}

	// ------------------------------------------------------------------ types

	/**
	 * Returns the module's data type of that name, creating it first if the module has none, so a
	 * type name is declared once however often it is asked for.
	 */
	public static OpaqueDataType createOpaqueDataType(String name, ujf.verimag.bip.Core.Modules.Module module) {
		OpaqueDataType dt = BipUtil.getDataType(name, module);
		if (dt == null) {
			dt = behaviors.createOpaqueDataType();
			dt.setName(name);
			module.getBipType().add(dt);
		}
		return dt;
	}

	/**
	 * Returns the module's port type of that name, creating it (without data parameters) if the
	 * module has none.
	 */
	public static PortType createPortType(String name, ujf.verimag.bip.Core.Modules.Module module) {
		PortType pt = BipUtil.getPortType(name, module);
		if (pt == null) {
			pt = behaviors.createPortType();
			pt.setName(name);
			module.getBipType().add(pt);
		}
		return pt;
	}

	/**
	 * Same as createPortType(name, module); a port type created here takes the given data
	 * parameters (they move into it). An existing port type of that name is returned unchanged.
	 */
	public static PortType createPortType(String name, ujf.verimag.bip.Core.Modules.Module module,
			List<VariableParameter> dataParameters) {
		PortType pt = BipUtil.getPortType(name, module);
		if (pt == null) {
			pt = createPortType(name, module);
			pt.getVariableParameter().addAll(dataParameters);
		}
		return pt;
	}

	public static VariableParameter createVariableParameter(String name, DataType type) {
		VariableParameter vp = behaviors.createVariableParameter();
		vp.setName(name);
		vp.setType(type);
		return vp;
	}

	/**
	 * Creates a data parameter for a port type of the atom. The atom type does not take it as its
	 * own parameter: callers hand it to createPortType.
	 */
	public static VariableParameter createVariableParameter(String name, AtomType at, DataType type) {
		return createVariableParameter(name, type);
	}

	public static PetriNet createPetriNet() {
		return behaviors.createPetriNet();
	}

	/**
	 * Creates an atom type in the module with the given behavior (taken from any atom type that
	 * had it before).
	 */
	public static AtomType createAtomType(String name, ujf.verimag.bip.Core.Modules.Module module,
			PetriNet behavior) {
		AtomType at = behaviors.createAtomType();
		at.setName(name);
		module.getBipType().add(at);
		at.setBehavior(behavior);
		return at;
	}

	public static CompoundType createCompoundType(String name, ujf.verimag.bip.Core.Modules.Module module) {
		CompoundType ct = interactions.createCompoundType();
		ct.setName(name);
		module.getBipType().add(ct);
		return ct;
	}

	/**
	 * Deep copy of an atom type, named name and added to the module. References inside the type
	 * (transition triggers, origins and destinations, exposed variables, ...) point into the copy;
	 * references outside it (port and data types) are shared with the original.
	 */
	public static AtomType copyAtomType(AtomType at, String name, ujf.verimag.bip.Core.Modules.Module module) {
		return copyType(at, name, module);
	}

	/**
	 * Deep copy of a compound type, like copyAtomType: its components, connectors and exported
	 * ports refer to the copy's own parts.
	 */
	public static CompoundType copyCompoundType(CompoundType ct, String name,
			ujf.verimag.bip.Core.Modules.Module module) {
		return copyType(ct, name, module);
	}

	/**
	 * Deep copy of a connector type, like copyAtomType: its definition, interactions and actions
	 * refer to the copy's own port parameters and variables.
	 */
	public static ConnectorType copyConnectorType(ConnectorType ct, String name,
			ujf.verimag.bip.Core.Modules.Module module) {
		return copyType(ct, name, module);
	}

	private static <T extends BipType> T copyType(T type, String name, ujf.verimag.bip.Core.Modules.Module module) {
		T copy = EcoreUtil.copy(type);
		copy.setName(name);
		module.getBipType().add(copy);
		return copy;
	}

	// ------------------------------------------------------------------ variables and ports

	public static InternalVariable createInternalVariable(String name, AtomType at, DataType type,
			boolean isConstant, boolean isExternal) {
		InternalVariable v = behaviors.createInternalVariable();
		v.setName(name);
		v.setType(type);
		v.setIsConstant(isConstant);
		v.setIsExternal(isExternal);
		at.getInternalVariable().add(v);
		return v;
	}

	public static InternalVariable createInternalVariable(String name, ConnectorType ct, DataType type) {
		InternalVariable v = behaviors.createInternalVariable();
		v.setName(name);
		v.setType(type);
		ct.getInternalVariable().add(v);
		return v;
	}

	public static InternalPort createInternalPort(String name, AtomType at, PortType type) {
		InternalPort p = behaviors.createInternalPort();
		p.setName(name);
		p.setType(type);
		at.getInternalPort().add(p);
		return p;
	}

	/**
	 * Creates an internal port that exposes the given variables of the atom, in that order.
	 */
	public static InternalPort createInternalPort(String name, AtomType at, PortType type,
			List<InternalVariable> exposedVariables) {
		InternalPort p = createInternalPort(name, at, type);
		p.getExposedVariable().addAll(exposedVariables);
		return p;
	}

	/**
	 * Creates an exported port of the atom or compound type; its target is set later.
	 */
	public static InterfacePort createInterfacePort(String name, ComponentType owner, PortType type) {
		InterfacePort ifp = behaviors.createInterfacePort();
		ifp.setName(name);
		ifp.setType(type);
		owner.getInterfacePort().add(ifp);
		return ifp;
	}

	public static void connectInterfacePort(InterfacePort ifp, InternalPort port) {
		ifp.setTarget(createSimplePortReference(port));
	}

	/**
	 * Exports the internal port from its atom type: an interface port of the same name and type
	 * targeting it. A port that is already exported keeps its interface port, so exporting twice
	 * gives one interface port.
	 */
	public static InterfacePort exportInternalPort(InternalPort port) {
		AtomType at = port.getAtomType();
		for (InterfacePort ifp : at.getInterfacePort()) {
			if (ifp.getTarget() != null && ifp.getTarget().getTargetPort() == port)
				return ifp;
		}
		InterfacePort ifp = createInterfacePort(port.getName(), at, port.getType());
		connectInterfacePort(ifp, port);
		return ifp;
	}

	// ------------------------------------------------------------------ behavior

	public static State createState(String name, AtomType at) {
		return createState(name, (PetriNet) at.getBehavior(), false);
	}

	/**
	 * Creates a state (place) of the Petri net, also made initial when initial is true.
	 */
	public static State createState(String name, PetriNet pn, boolean initial) {
		State s = behaviors.createState();
		s.setName(name);
		pn.getState().add(s);
		if (initial)
			pn.getInitialState().add(s);
		return s;
	}

	public static State createInitialState(String name, PetriNet pn) {
		return createState(name, pn, true);
	}

	public static Transition createTransition(String name, AtomType at, InternalPort port, State from, State to) {
		return createTransition(name, at, port, null, from, to);
	}

	/**
	 * Creates a transition of the atom's Petri net from one state to another, triggered by the
	 * port and guarded by guard (null for none). The states' outgoing and incoming lists follow.
	 * A null destination leaves the transition unclosed.
	 */
	public static Transition createTransition(String name, AtomType at, InternalPort port, Expression guard,
			State from, State to) {
		Transition t = behaviors.createTransition();
		t.setName(name);
		t.setTrigger(createSimplePortReference(port));
		t.setGuard(guard);
		((PetriNet) at.getBehavior()).getTransition().add(t);
		t.getOrigin().add(from);
		if (to != null)
			t.getDestination().add(to);
		return t;
	}

	/**
	 * Creates a transition that has no destination yet; closeUnclosedTransition gives it one.
	 */
	public static Transition createUnclosedTransition(InternalPort port, Expression guard, State from, AtomType at) {
		return createTransition(null, at, port, guard, from, null);
	}

	public static void closeUnclosedTransition(Transition t, State to) {
		t.getDestination().add(to);
	}

	// ------------------------------------------------------------------ actions

	public static OpaqueAction createOpaqueAction(String body) {
		OpaqueAction a = actions.createOpaqueAction();
		a.setBody(body);
		return a;
	}

	public static CompositeAction createCompositeAction() {
		return actions.createCompositeAction();
	}

	/**
	 * Creates a composite action whose first action is first (moved out of its former owner).
	 */
	public static CompositeAction createCompositeAction(Action first) {
		CompositeAction ca = actions.createCompositeAction();
		ca.getContent().add(first);
		return ca;
	}

	public static AssignmentAction createAssignmentAction(DataReference target, Expression value) {
		AssignmentAction a = actions.createAssignmentAction();
		a.setAssignedTarget(target);
		a.setAssignedValue(value);
		return a;
	}

	/**
	 * Assignment with a C assignment operator ("=", "+=", ...), kept as written.
	 */
	public static AssignmentAction createAssignmentAction(DataReference target, Expression value, String operator) {
		AssignmentAction a = createAssignmentAction(target, value);
		a.setOperator(operator);
		return a;
	}

	// ------------------------------------------------------------------ expressions

	public static IntegerLiteral createIntegerLiteral(int value) {
		IntegerLiteral l = expressions.createIntegerLiteral();
		l.setIValue(value);
		return l;
	}

	public static BooleanLiteral createBooleanLiteral(boolean value) {
		BooleanLiteral l = expressions.createBooleanLiteral();
		l.setBValue(value);
		return l;
	}

	/**
	 * A real literal keeps the text of the number.
	 */
	public static RealLiteral createRealLiteral(String value) {
		RealLiteral l = expressions.createRealLiteral();
		l.setRValue(value);
		return l;
	}

	/**
	 * A string literal is printed verbatim: quotes, if any, are part of value.
	 */
	public static StringLiteral createStringLiteral(String value) {
		StringLiteral l = expressions.createStringLiteral();
		l.setSValue(value);
		return l;
	}

	/**
	 * Unary expression with a C operator given as text ("!", "*", "&", "-", "++", ...).
	 */
	public static UnaryExpression createUnaryExpression(Expression operand, String operator) {
		return createUnaryExpression(operand, UnaryOperator.get(operator));
	}

	public static UnaryExpression createUnaryExpression(Expression operand, UnaryOperator operator) {
		UnaryExpression e = expressions.createUnaryExpression();
		e.setOperand(operand);
		e.setOperator(operator);
		return e;
	}

	/**
	 * Binary expression with a C operator given as text ("+", "==", "&&", ...).
	 */
	public static BinaryExpression createBinaryExpression(Expression left, String operator, Expression right) {
		BinaryExpression e = expressions.createBinaryExpression();
		e.setLeftOperand(left);
		e.setOperator(operator);
		e.setRightOperand(right);
		return e;
	}

	public static FunctionCallExpression createFunctionCallExpression(String name, List<Expression> arguments) {
		FunctionCallExpression e = expressions.createFunctionCallExpression();
		e.setFunctionName(name);
		e.getActualData().addAll(arguments);
		return e;
	}

	/**
	 * Access to field of navigated: navigated.field, or navigated->field when isOnRef.
	 */
	public static FieldNavigationExpression createFieldNavigationExpression(String field, DataReference navigated,
			boolean isOnRef) {
		FieldNavigationExpression e = expressions.createFieldNavigationExpression();
		e.setFieldName(field);
		e.setNavigated(navigated);
		e.setIsOnRef(isOnRef);
		return e;
	}

	public static SimpleVariableReference createSimpleVariableReference(Variable v) {
		SimpleVariableReference r = behaviors.createSimpleVariableReference();
		r.setTargetVariable(v);
		return r;
	}

	public static SimplePortReference createSimplePortReference(Port p) {
		SimplePortReference r = behaviors.createSimplePortReference();
		r.setTargetPort(p);
		return r;
	}

	/**
	 * Reference to the data parameter v of the port referenced by port (port.v).
	 */
	public static PortVariableReference createPortVariableReference(VariableParameter v, SimplePortReference port) {
		PortVariableReference r = expressions.createPortVariableReference();
		r.setTargetVariable(v);
		r.setTargetPort(port);
		return r;
	}

	// ------------------------------------------------------------------ compounds and connectors

	/**
	 * Creates a component (an instance of an atom or compound type) inside the compound type.
	 */
	public static Component createComponent(String name, CompoundType parent, ComponentType type) {
		Component c = interactions.createComponent();
		c.setName(name);
		c.setType(type);
		parent.getSubcomponent().add(c);
		return c;
	}

	public static PortParameter createPortParameter(String name, PortType type, ConnectorType ct) {
		PortParameter pp = interactions.createPortParameter();
		pp.setName(name);
		pp.setType(type);
		ct.getPortParameter().add(pp);
		return pp;
	}

	public static PartElementReference createPartElementReference(Part part) {
		PartElementReference r = interactions.createPartElementReference();
		r.setTargetPart(part);
		return r;
	}

	/**
	 * Reference to a port of a part (part.port), e.g. an actual port of a connector: an exported
	 * port of a component, or the exported port of a connector used as a part.
	 */
	public static InstancePortReference createInstancePortReference(Port port, PartElementReference part) {
		InstancePortReference r = interactions.createInstancePortReference();
		r.setTargetPort(port);
		r.setTargetInstance(part);
		return r;
	}
}
