/*
 * Builds a small BIP atom in memory and checks the C++ class model that CxxAtomTypeGenerator makes
 * from it. The checks walk the resulting CClass and render its elements as C-like text through
 * text. All generators share one CConstruct, and the expression generator is handed to both the
 * statement and time generators. The model fields are built anew for each test, because JUnit
 * creates one instance per test method. Each test then adds what it checks: actions, clocks and
 * time constraints, or a second initial place for verification.
 */
package ujf.verimag.bip.cxxcodegen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import ujf.verimag.bip.Core.ActionLanguage.Actions.CompositeAction;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.ArrayNavigationExpression;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.ExpressionsFactory;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.UnaryExpression;
import ujf.verimag.bip.Core.Behaviors.AtomType;
import ujf.verimag.bip.Core.Behaviors.DataType;
import ujf.verimag.bip.Core.Behaviors.InternalPort;
import ujf.verimag.bip.Core.Behaviors.InternalVariable;
import ujf.verimag.bip.Core.Behaviors.PetriNet;
import ujf.verimag.bip.Core.Behaviors.State;
import ujf.verimag.bip.Core.Behaviors.Transition;
import ujf.verimag.bip.Core.Modules.Module;
import ujf.verimag.bip.Extra.Time.Clock;
import ujf.verimag.bip.Extra.Time.ClockAction;
import ujf.verimag.bip.Extra.Time.TimeConstraint;
import ujf.verimag.bip.Extra.Time.TimeFactory;
import ujf.verimag.bip.Extra.Time.Urgency;
import ujf.verimag.bip.cgeneration.CConstruct;
import ujf.verimag.bip.cmodel.CArgument;
import ujf.verimag.bip.cmodel.CAssignStm;
import ujf.verimag.bip.cmodel.CBlock;
import ujf.verimag.bip.cmodel.CCaseItem;
import ujf.verimag.bip.cmodel.CClass;
import ujf.verimag.bip.cmodel.CConstructor;
import ujf.verimag.bip.cmodel.CCreator;
import ujf.verimag.bip.cmodel.CData;
import ujf.verimag.bip.cmodel.CElement;
import ujf.verimag.bip.cmodel.CEnumType;
import ujf.verimag.bip.cmodel.CExpression;
import ujf.verimag.bip.cmodel.CFunction;
import ujf.verimag.bip.cmodel.CFunctionCall;
import ujf.verimag.bip.cmodel.CIfStm;
import ujf.verimag.bip.cmodel.CIndexed;
import ujf.verimag.bip.cmodel.CInitParameter;
import ujf.verimag.bip.cmodel.CLiteral;
import ujf.verimag.bip.cmodel.CModule;
import ujf.verimag.bip.cmodel.COperation;
import ujf.verimag.bip.cmodel.CSimpleName;
import ujf.verimag.bip.cmodel.CSwitchStm;
import ujf.verimag.bip.cmodel.CText;
import ujf.verimag.bip.cmodel.CmodelFactory;
import ujf.verimag.bip.metamodelAPI.BipCreator;

public class CxxAtomTypeGeneratorTest {

  /**
   * The one CConstruct that all four generators share.
   */
  private final CConstruct b = new CConstruct();
  private final CxxExpressionGenerator expGen = new CxxExpressionGenerator(b);
  private final CxxStatementGenerator stmGen = new CxxStatementGenerator(b, expGen);
  private final CxxTimeGenerator timeGen = new CxxTimeGenerator(b, expGen);

  /**
   * Field initializers run in order, so the module and the atom exist before x, p and the states
   * are attached to them. pn is the Petri net that createPetriNet supplied to the atom.
   */
  private Module module = BipCreator.createPackage("pkg");
  private DataType intT = BipCreator.createOpaqueDataType("int", module);
  private AtomType at = BipCreator.createAtomType("A", module, BipCreator.createPetriNet());
  private InternalVariable x = BipCreator.createInternalVariable("x", at, intT, false, false);
  private InternalPort p = BipCreator.createInternalPort("p", at, BipCreator.createPortType("Port", module));
  private PetriNet pn = (PetriNet) at.getBehavior();
  private State s0 = BipCreator.createInitialState("S0", pn);
  private State s1 = BipCreator.createState("S1", pn, false);

  /** A, with x = 0, exported port p, S0 -p [x < 10] / x = x + 1-> S1 and S1 -p-> S0. */
  private Transition buildAtom() {
    // Sets x's initial value; the constructor assignments are expected to contain "x = 0".
    x.setInitialValue(BipCreator.createIntegerLiteral(0));
    // Exports p so the atom has an interface port for it.
    BipCreator.exportInternalPort(p);
    Transition t = BipCreator.createTransition(null, at, p, BipCreator.createBinaryExpression(
        BipCreator.createSimpleVariableReference(x), "<", BipCreator.createIntegerLiteral(10)), s0, s1);
    t.setAction(BipCreator.createAssignmentAction(BipCreator.createSimpleVariableReference(x),
        BipCreator.createBinaryExpression(BipCreator.createSimpleVariableReference(x), "+",
            BipCreator.createIntegerLiteral(1))));
    // The return transition has no guard and no action.
    BipCreator.createTransition(null, at, p, s1, s0);
    // Returns the first transition, so tests can add actions or timing to it.
    return t;
  }

  /**
   * Generates the type into a fresh module and requires exactly one element in it, the class.
   * multi selects the multi-threaded form.
   */
  private CClass generate(boolean multi) {
    CModule m = CmodelFactory.eINSTANCE.createCModule();
    new CxxAtomTypeGenerator(b, expGen, stmGen, timeGen).generateType(at, m, multi);
    assertEquals(1, m.getContent().size());
    return (CClass) m.getContent().get(0);
  }

  /** The class of an FSM atom, single- and multi-threaded: members, constructor, guard, actions. */
  @Test
  public void generatesAtomClass() {
    Transition t = buildAtom();
    // actions and expressions beyond the plain assignment, after it on the same transition
    InternalVariable a = BipCreator.createInternalVariable("a", at, intT, false, false);
    // Wraps the existing x = x + 1 in a composite action, so the actions added below follow it in
    // order.
    CompositeAction ca = BipCreator.createCompositeAction(t.getAction());
    t.setAction(ca);
    ca.getContent().add(BipCreator.createAssignmentAction(
        BipCreator.createSimpleVariableReference(x), BipCreator.createIntegerLiteral(2), "+="));
    UnaryExpression inc = BipCreator.createUnaryExpression(BipCreator.createSimpleVariableReference(x), "++");
    inc.setPostfix(true);
    ca.getContent().add(inc);
    ca.getContent().add(BipCreator.createOpaqueAction("f();"));
    // A field navigation created with true renders with "->", as (a->next) in the expected text.
    ca.getContent().add(BipCreator.createAssignmentAction(
        BipCreator.createFieldNavigationExpression("next", BipCreator.createSimpleVariableReference(a), true),
        BipCreator.createUnaryExpression(BipCreator.createBooleanLiteral(true), "!")));
    ArrayNavigationExpression arr = ExpressionsFactory.eINSTANCE.createArrayNavigationExpression();
    arr.setNavigated(BipCreator.createSimpleVariableReference(a));
    // The index is a call whose arguments are a real literal and a string literal; the quotes
    // belong to the literal's value.
    arr.setIndex(BipCreator.createFunctionCallExpression("g",
        Arrays.asList(BipCreator.createRealLiteral("1.5"), BipCreator.createStringLiteral("\"s\""))));
    ca.getContent().add(BipCreator.createAssignmentAction(arr, BipCreator.createIntegerLiteral(0)));
    // Both forms are generated from the same model.
    for (boolean multi : new boolean[] {false, true}) {
      CClass cls = generate(multi);
      assertEquals("Component_A", cls.getName());
      assertEquals(Arrays.asList("Atom"), cls.getSuperClasses());
      // A port member is a pointer to its port type, and a variable member keeps the name of its
      // opaque data type.
      assertEquals("Port*", data(cls, "p").getType());
      assertEquals("int", data(cls, "x").getType());
      assertEquals("STATE", data(cls, "BIP_STATE").getType());
      CEnumType states = first(cls.getContent(), CEnumType.class);
      assertEquals("STATE", states.getType());
      // The STATE enumeration lists the places in the order they were created.
      assertEquals("[S0, S1]", text(states.getEnumeration()));

      CConstructor cons = first(cls.getContent(), CConstructor.class);
      List<String> args = new ArrayList<>();
      for (CArgument arg : cons.getArgument())
        args.add(arg.getType() + " " + arg.getName());
      List<String> atomInit = new ArrayList<>();
      for (CInitParameter ip : cons.getInit().get(0).getParameter())
        atomInit.add(text(ip.getValue()));
      List<String> body = new ArrayList<>();
      for (CElement e : cons.getContent())
        body.add(text(e));
      assertEquals("Atom", cons.getInit().get(0).getField());
      // The multi-threaded constructor has no logical clock, no mPorts registration and no time
      // constraints. The single-threaded one creates one LAZY constraint per transition: two
      // transitions give BIP_TimeConstraint0 and BIP_TimeConstraint1.
      if (multi) {
        assertEquals("[const char* name, Compound* holder]", args.toString());
        assertEquals("[name, holder]", atomInit.toString());
        assertEquals("[BIP_STATE = S0, p = new Port(\"p\", this), x = 0]", body.toString());
      } else {
        assertEquals("[const char* name, Compound* holder, const LogicalClock* logicalClock]", args.toString());
        assertEquals("[name, holder, logicalClock]", atomInit.toString());
        assertEquals("[BIP_STATE = S0, p = new Port(\"p\", this), mPorts.add(p), x = 0,"
            + " BIP_TimeConstraint0 = new TimeConstraint(*clock()), (BIP_TimeConstraint0->setUrgency(LAZY)),"
            + " mConstraints.add(BIP_TimeConstraint0), BIP_TimeConstraint1 = new TimeConstraint(*clock()),"
            + " (BIP_TimeConstraint1->setUrgency(LAZY)), mConstraints.add(BIP_TimeConstraint1)]", body.toString());
      }
      CFunction getP = function(cls, "get_p");
      assertEquals("Port*", getP.getType());

      List<Object> all = walk(cls);
      // The transition guard is stored as BIP_Guard0.
      assertTrue(texts(all).contains("BIP_Guard0 = (x < 10)"));
      // List toString joins the entries with ", ", so the substring check requires that the six
      // actions appear next to each other in this order.
      assertTrue(texts(all).toString().contains(
          "x = (x + 1), x = (x + 2), (x ++), f();, (a->next) = (! true), a[g(1.5, \"s\")] = 0"));
      // Exactly one of run and execute is generated, depending on the threading form.
      assertEquals(multi, function(cls, "run") != null);
      assertEquals(!multi, function(cls, "execute") != null);
    }
  }

  /**
   * Clocks, time constraints and clock resets; a constraint bounded by a variable is set again
   * at each step, a constant one only in the constructor.
   */
  @Test
  public void generatesTimedParts() {
    Transition t = buildAtom();
    // Clock c starts at 3, the last argument of its expected Clock constructor.
    Clock c = TimeFactory.eINSTANCE.createClock();
    c.setName("c");
    c.setInitialValue(BipCreator.createIntegerLiteral(3));
    at.getClock().add(c);
    TimeConstraint tc = TimeFactory.eINSTANCE.createTimeConstraint();
    tc.setClock(c);
    tc.setLowerBound(BipCreator.createIntegerLiteral(2));
    // The upper bound refers to x, so the constraint is not constant.
    tc.setUpperBound(BipCreator.createSimpleVariableReference(x));
    t.setTimeConstraint(tc);
    t.setUrgency(Urgency.EAGER);
    ClockAction reset = TimeFactory.eINSTANCE.createClockAction();
    reset.setClock(c);
    t.getClockAction().add(reset);

    CClass cls = generate(false);
    List<String> cons = texts(walk(first(cls.getContent(), CConstructor.class)));
    assertTrue(cons.contains("c = new Clock(\"c\", clock(), 3)"));
    // The two bounds are expected right after the urgency setting: lower bound first, then upper
    // bound.
    int i = cons.indexOf("(BIP_TimeConstraint0->setUrgency(EAGER))");
    assertEquals(Arrays.asList("(BIP_TimeConstraint0->setLower(c, 2))", "(BIP_TimeConstraint0->setUpper(c, x))"),
        cons.subList(i + 1, i + 3));
    assertTrue(texts(walk(function(cls, "execute"))).contains("(c->reset())"));
    // Takes the first case of the switch in initialize, which holds the constraint setup for S0.
    CCaseItem s0Init = ((CSwitchStm) first(function(cls, "initialize").getContent(), CSwitchStm.class))
        .getCaseAction().get(0);
    assertTrue(texts(walk(s0Init)).contains("(BIP_TimeConstraint0->setUpper(c, x))"));

    // Both bounds are now literals, so a fresh generation no longer sets the lower bound in
    // initialize.
    tc.setUpperBound(BipCreator.createIntegerLiteral(5));
    s0Init = ((CSwitchStm) first(function(generate(false), "initialize").getContent(), CSwitchStm.class))
        .getCaseAction().get(0);
    assertFalse(texts(walk(s0Init)).toString().contains("setLower"));
  }

  /** setState of a Petri net (two initial places) for verification reads the places getState writes. */
  @Test
  public void setStateOfPetriNetReadsEachPlace() {
    buildAtom();
    // Making S1 an initial place too gives a Petri net with two initial places.
    pn.getInitialState().add(s1);
    CModule m = CmodelFactory.eINSTANCE.createCModule();
    CxxAtomTypeGenerator gen = new CxxAtomTypeGenerator(b, expGen, stmGen, timeGen);
    // Verification mode makes the generator emit setState.
    gen.setForVerification(true);
    gen.generateType(at, m, false);
    List<String> set = new ArrayList<>();
    for (CElement e : function((CClass) m.getContent().get(0), "setState").getContent())
      set.add(e instanceof CIfStm
          ? text(((CIfStm) e).getCondition()) + " ? " + text(((CIfStm) e).getIfCase()) : text(e));
    // Finds the step that reads the first token. The next three entries are: a test for S0's
    // token, a read of the next token, and a test for S1's token.
    int i = set.indexOf("_token =  node->string2bipState(_stateStr,  _saveptr);");
    assertEquals(set.toString(), Arrays.asList("(! strcmp(_token, \"T\")) ? (S0 . putToken())",
        "_token = node->string2objState(_saveptr);", "(! strcmp(_token, \"T\")) ? (S1 . putToken())"),
        set.subList(i + 1, i + 4));
  }

  /**
   * Returns the first element that is an instance of c, or null when there is none.
   */
  private static <T> T first(List<? extends Object> l, Class<T> c) {
    for (Object o : l)
      if (c.isInstance(o))
        return c.cast(o);
    return null;
  }

  private static CData data(CClass cls, String name) {
    for (CElement e : cls.getContent())
      if (e instanceof CData && ((CData) e).getName().equals(name))
        return (CData) e;
    return null;
  }

  private static CFunction function(CClass cls, String name) {
    for (CElement e : cls.getContent())
      if (e instanceof CFunction && name.equals(((CFunction) e).getName()))
        return (CFunction) e;
    return null;
  }

  /** Every element of the tree under root: block contents, if branches and switch cases. */
  private static List<Object> walk(Object root) {
    // Adds the root before its children, so the list is in pre-order.
    List<Object> all = new ArrayList<>();
    all.add(root);
    if (root instanceof CClass)
      for (CElement e : ((CClass) root).getContent())
        all.addAll(walk(e));
    if (root instanceof CBlock)
      for (CElement e : ((CBlock) root).getContent())
        all.addAll(walk(e));
    if (root instanceof CIfStm) {
      all.addAll(walk(((CIfStm) root).getIfCase()));
      // An if with no else contributes only its then branch.
      if (((CIfStm) root).getElseCase() != null)
        all.addAll(walk(((CIfStm) root).getElseCase()));
    }
    if (root instanceof CSwitchStm)
      for (CCaseItem ci : ((CSwitchStm) root).getCaseAction())
        all.addAll(walk(ci));
    return all;
  }

  private static List<String> texts(List<?> l) {
    List<String> r = new ArrayList<>();
    for (Object o : l)
      r.add(text(o));
    return r;
  }

  /** C-like text of statements and expressions, operations in parentheses. */
  private static String text(Object o) {
    // Only the node kinds that the assertions render are handled.
    if (o instanceof CSimpleName)
      return ((CSimpleName) o).getName();
    if (o instanceof CLiteral)
      return ((CLiteral) o).getValue();
    if (o instanceof CText)
      return ((CText) o).getText();
    if (o instanceof COperation) {
      COperation op = (COperation) o;
      // "->" renders without spaces and every other operator with spaces. A missing operand is
      // left out, giving forms such as (! true) and (x ++).
      String sep = op.getOperator().equals("->") ? "" : " ";
      return "(" + (op.getLeft() == null ? "" : text(op.getLeft()) + sep) + op.getOperator()
          + (op.getRight() == null ? "" : sep + text(op.getRight())) + ")";
    }
    if (o instanceof CAssignStm)
      return text(((CAssignStm) o).getTarget()) + " = " + text(((CAssignStm) o).getSource());
    if (o instanceof CIndexed)
      return text(((CIndexed) o).getPrefix()) + "[" + text(((CIndexed) o).getIndex()) + "]";
    if (o instanceof CFunctionCall)
      return ((CFunctionCall) o).getFunctionName() + args(((CFunctionCall) o).getArgument());
    if (o instanceof CCreator)
      return "new " + ((CCreator) o).getType() + args(((CCreator) o).getArgument());
    // Any other element falls back to its class's simple name.
    return o.getClass().getSimpleName();
  }

  private static String text(List<? extends CExpression> l) {
    return texts(l).toString();
  }

  /**
   * Turns a list's "[a, b]" form into "(a, b)". An empty list gives "()".
   */
  private static String args(List<CExpression> l) {
    String s = text(l);
    return "(" + s.substring(1, s.length() - 1) + ")";
  }
}
