/*
 * Exercises BipCreator and BipUtil on a small atom that buildAtom rebuilds before each test. The
 * atom has a Petri net, one internal port of a shared port type, an initial place S0 and a place
 * S1. The tests check several things: a transition is linked to both of its places; an unclosed
 * transition is completed later; exporting a port twice creates one interface port; a copied atom
 * refers only to its own parts; lookups of unknown names give null; types are reused by name; and
 * a time constraint is constant only while its bounds contain no variable.
 */
package ujf.verimag.bip.metamodelAPI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import ujf.verimag.bip.Core.Behaviors.AtomType;
import ujf.verimag.bip.Core.Behaviors.InterfacePort;
import ujf.verimag.bip.Core.Behaviors.InternalPort;
import ujf.verimag.bip.Core.Behaviors.InternalVariable;
import ujf.verimag.bip.Core.Behaviors.OpaqueDataType;
import ujf.verimag.bip.Core.Behaviors.PetriNet;
import ujf.verimag.bip.Core.Behaviors.PortType;
import ujf.verimag.bip.Core.Behaviors.State;
import ujf.verimag.bip.Core.Behaviors.Transition;
import ujf.verimag.bip.Core.Modules.Module;
import ujf.verimag.bip.Extra.Time.TimeConstraint;
import ujf.verimag.bip.Extra.Time.TimeFactory;
import ujf.verimag.bip.Extra.Time.Urgency;

public class BipCreatorTest {
	private Module module;
	private AtomType at;
	private PetriNet pn;
	private PortType portType;
	private InternalPort p;
	private State s0, s1;

	/**
	 * Runs before every test, so no test sees changes made by another.
	 */
	@Before
	public void buildAtom() {
		module = BipCreator.createPackage("pkg");
		pn = BipCreator.createPetriNet();
		at = BipCreator.createAtomType("A", module, pn);
		portType = BipCreator.createPortType("Port", module);
		p = BipCreator.createInternalPort("p", at, portType);
		s0 = BipCreator.createInitialState("S0", pn);
		// S1 is created through the atom, while S0 is created through the net; both end up in the
		// same net.
		s1 = BipCreator.createState("S1", at);
	}

	@Test
	public void transitionsLinkBothStates() {
		Transition t = BipCreator.createTransition("t", at, p, s0, s1);
		assertEquals(Arrays.asList(t), s0.getOutgoing());
		assertEquals(Arrays.asList(t), s1.getIncoming());
		assertSame(p, t.getTrigger().getTargetPort());
		assertSame(pn, at.getBehavior());
		assertEquals(Arrays.asList(s0), pn.getInitialState());
		// a new transition is not eager unless made so
		assertFalse(t.getUrgency() == Urgency.EAGER);

		// An unclosed transition has its origin S1 but no destination until
		// closeUnclosedTransition gives it one.
		Transition u = BipCreator.createUnclosedTransition(p, null, s1, at);
		assertTrue(u.getDestination().isEmpty());
		BipCreator.closeUnclosedTransition(u, s0);
		assertEquals(Arrays.asList(u), s0.getIncoming());
	}

	@Test
	public void exportingTwiceGivesOneInterfacePort() {
		// The port is renamed before export, and the interface port is then found under the new
		// name.
		p.setName("Start");
		BipCreator.exportInternalPort(p);
		BipCreator.exportInternalPort(p);
		assertEquals(1, at.getInterfacePort().size());
		InterfacePort ifp = BipUtil.getInterfacePort("Start", at);
		assertSame(p, ifp.getTarget().getTargetPort());
		assertSame(portType, ifp.getType());
	}

	@Test
	public void copyAtomTypePointsIntoTheCopy() {
		BipCreator.createTransition("t", at, p, s0, s1);
		InternalVariable x = BipCreator.createInternalVariable("x", at,
				BipCreator.createOpaqueDataType("int", module), false, false);
		BipCreator.createInternalPort("q", at, portType, Arrays.asList(x));

		// The copy is added to the same module under the name B, next to A.
		AtomType copy = BipCreator.copyAtomType(at, "B", module);
		assertSame(copy, BipUtil.getAtomType("B", module));
		assertSame(at, BipUtil.getAtomType("A", module));
		PetriNet cpn = (PetriNet) copy.getBehavior();
		Transition ct = cpn.getTransition().get(0);
		// The copied places follow the original order, so c0 is the copy of S0 and c1 the copy of
		// S1.
		State c0 = cpn.getState().get(0), c1 = cpn.getState().get(1);
		assertNotSame(s0, c0);
		assertSame(c0, ct.getOrigin().get(0));
		assertSame(c1, ct.getDestination().get(0));
		assertEquals(Arrays.asList(ct), c0.getOutgoing());
		assertSame(c0, cpn.getInitialState().get(0));
		assertSame(BipUtil.getInternalPort("p", copy), ct.getTrigger().getTargetPort());
		assertSame(BipUtil.getInternalVariable("x", copy),
				BipUtil.getInternalPort("q", copy).getExposedVariable().get(0));
		// types outside the atom are shared, and the original keeps its own transition
		assertSame(portType, BipUtil.getInternalPort("p", copy).getType());
		assertEquals(1, s0.getOutgoing().size());
	}

	@Test
	public void lookupsOfMissingNamesReturnNull() {
		assertNull(BipUtil.getAtomType("none", module));
		// "Port" names a port type, so looking it up as an atom type still yields null.
		assertNull(BipUtil.getAtomType("Port", module));
		assertNull(BipUtil.getPortType("none", module));
		assertNull(BipUtil.getDataType("none", module));
		assertNull(BipUtil.getConnectorType("none", module));
		assertNull(BipUtil.getCompoundType("none", module));
		assertNull(BipUtil.getInternalPort("none", at));
		assertNull(BipUtil.getInternalVariable("none", at));
		assertNull(BipUtil.getInterfacePort("none", at));
		assertNull(BipUtil.getVariableParameter("none", portType));
	}

	@Test
	public void typesAreCreatedOncePerModule() {
		OpaqueDataType dt = BipCreator.createOpaqueDataType("bool", module);
		assertSame(dt, BipCreator.createOpaqueDataType("bool", module));
		assertSame(portType, BipCreator.createPortType("Port", module));
		// The module's types are A, Port and bool: three in all, with no duplicate for the
		// repeated names.
		assertEquals(3, module.getBipType().size());
	}

	@Test
	public void timeConstraintIsConstantWithoutVariables() {
		TimeConstraint tc = TimeFactory.eINSTANCE.createTimeConstraint();
		tc.setLowerBound(BipCreator.createIntegerLiteral(2));
		assertTrue(BipUtil.isConstant(tc));
		// The data type is null; the variable is used only as an operand.
		InternalVariable d = BipCreator.createInternalVariable("d", at, null, false, false);
		tc.setUpperBound(BipCreator.createBinaryExpression(BipCreator.createIntegerLiteral(1), "+",
				BipCreator.createSimpleVariableReference(d)));
		assertFalse(BipUtil.isConstant(tc));
	}
}
