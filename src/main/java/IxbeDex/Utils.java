package IxbeDex;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ujf.verimag.bip.Core.Behaviors.AtomType;
import ujf.verimag.bip.Core.Behaviors.InterfacePort;
import ujf.verimag.bip.Core.Behaviors.InternalPort;
import ujf.verimag.bip.Core.Behaviors.InternalVariable;
import ujf.verimag.bip.Core.Behaviors.PetriNet;
import ujf.verimag.bip.Core.Behaviors.Port;
import ujf.verimag.bip.Core.Behaviors.PortType;
import ujf.verimag.bip.Core.Behaviors.State;
import ujf.verimag.bip.Core.Behaviors.Transition;
import ujf.verimag.bip.Core.Behaviors.VariableParameter;
import ujf.verimag.bip.Core.Interactions.Component;
import ujf.verimag.bip.Core.Interactions.CompoundType;
import ujf.verimag.bip.Core.Interactions.Connector;
import ujf.verimag.bip.Core.Interactions.ConnectorType;
import ujf.verimag.bip.Core.Interactions.InstancePortReference;
import ujf.verimag.bip.Core.Interactions.InteractionsFactory;
import ujf.verimag.bip.Core.Interactions.Part;
import ujf.verimag.bip.Core.Modules.Module;
import ujf.verimag.bip.Extra.Time.Urgency;
import ujf.verimag.bip.metamodelAPI.BipCreator;
import ujf.verimag.bip.metamodelAPI.BipUtil;

/**
 * Model building helpers of DOLC2BIP: connectors between the parts of the process network, and
 * the changes made to process, frame and container types.
 */
public class Utils {

	public static Process getProcess(List<Process> pL, String name) {
		return ScanToInterModel.getProcess(pL, name);
	}

	public static PortType findPortTypeMod(Module m, String name) {
		return BipUtil.getPortType(name, m);
	}

	/**
	 * Creates the connector name of type t between a.portA and b.portB, in the compound type that
	 * holds a. A connector given as an end takes part through the port its type exports, whatever
	 * port name is given (the callers give "c").
	 */
	public static Connector createBinaryConnector(Part a, Part b, String portA, String portB, ConnectorType t, String name) {
		Connector conn = createSingletonConnector(a, portA, t, name);
		conn.getActualPort().add(createPartPortReference(b, portB));
		return conn;
	}

	public static Connector createSingletonConnector(Part a, String port, ConnectorType t, String name) {
		Connector conn = InteractionsFactory.eINSTANCE.createConnector();
		conn.setName(name);
		conn.setType(t);
		((CompoundType) a.eContainer()).getConnector().add(conn);
		conn.getActualPort().add(createPartPortReference(a, port));
		return conn;
	}

	private static InstancePortReference createPartPortReference(Part part, String port) {
		if (part instanceof Connector) {
			InstancePortReference ref = InteractionsFactory.eINSTANCE.createInstancePortReference();
			ref.setTargetPort(((Connector) part).getType().getExportedPort());
			ref.setTargetInstance(BipCreator.createPartElementReference(part));
			return ref;
		}
		InterfacePort ifp = BipUtil.getInterfacePort(port, ((Component) part).getType());
		return BipCreator.createInstancePortReference(ifp, BipCreator.createPartElementReference(part));
	}

	/**
	 * Adds to the process, for its next blackboard, the exported port FinishBB<n>, taken once the
	 * process has finished its job (after Finish, before it starts again), so that the blackboard
	 * learns whether the job wrote to it.
	 */
	public static void modifyProcessBlackBoard(Process proc, Module libSWModel, Module bipSWModel) {
		proc.connectedBlackBoards++;
		AtomType at = proc.getAtomType();
		PetriNet pn = (PetriNet) at.getBehavior();
		State start = pn.getInitialState().get(0);
		String prevPort = proc.connectedBlackBoards == 1 ? "Finish" : "FinishBB" + (proc.connectedBlackBoards - 1);
		String portName = "FinishBB" + proc.connectedBlackBoards;

		InternalPort finishBB = BipCreator.createInternalPort(portName, at, BipUtil.getPortType("Port", bipSWModel));
		BipCreator.exportInternalPort(finishBB);
		State wait = BipCreator.createState("FINISH_BB" + proc.connectedBlackBoards, at);
		for (Transition tr : pn.getTransition()) {
			if (tr.getTrigger().getTargetPort().getName().equals(prevPort) && tr.getDestination().contains(start)) {
				tr.getDestination().set(tr.getDestination().indexOf(start), wait);
				break;
			}
		}
		Transition tr = BipCreator.createTransition(portName, at, finishBB, wait, start);
		tr.setUrgency(Urgency.EAGER);
	}

	/**
	 * Makes the frame type of the schedule from the two-level template: the template's level names
	 * Cr2 (the higher) and Cr1 are replaced in its port names by the mapping's levels, and an int
	 * parameter is added per barrier, after the length, in the order of the first frame's barriers.
	 * The levels are the barriers' criticalities in order of first appearance, the higher first;
	 * they are added to criticList.
	 */
	public static AtomType modifyFrames(Scheduler s, AtomType frameTemplate, Module m, List<String> criticList) {
		for (Frame fr : s.getFrames())
			for (Barrier br : fr.getBarriers())
				if (!criticList.contains(br.getCriticality()))
					criticList.add(br.getCriticality());
		String cr2 = criticList.get(0), cr1 = criticList.get(1);

		AtomType frameType = BipCreator.copyAtomType(frameTemplate, "TTS_Frame_" + cr2 + "_" + cr1, m);
		List<Port> ports = new ArrayList<Port>(frameType.getInternalPort());
		ports.addAll(frameType.getInterfacePort());
		for (Port p : ports) {
			Matcher cr = Pattern.compile("Cr[12]").matcher(p.getName());
			StringBuffer name = new StringBuffer();
			while (cr.find())
				cr.appendReplacement(name, Matcher.quoteReplacement(cr.group().equals("Cr2") ? cr2 : cr1));
			p.setName(cr.appendTail(name).toString());
		}

		if (!s.getFrames().isEmpty()) {
			VariableParameter length = frameType.getVariableParameter().get(0);
			for (Barrier br : s.getFrames().get(0).getBarriers()) {
				VariableParameter vp = BipCreator.createVariableParameter("bar_" + br.getCriticality() + "_scen" + br.getScenario(), length.getType());
				frameType.getVariableParameter().add(vp);
			}
		}
		return frameType;
	}

	/**
	 * Puts the container's processes, in order, between Begin_NORM and Bar: for each process an
	 * exported Start_<process> (passing the container's mode) and Finish_<process>. A degraded
	 * begin (Begin_DEGR) still skips them.
	 */
	public static AtomType modifyContainer(AtomType copyOfEmpty, Container c, Module m) {
		PetriNet pn = (PetriNet) copyOfEmpty.getBehavior();
		PortType intPort = BipUtil.getPortType("IntPort", m);
		PortType port = BipUtil.getPortType("Port", m);
		InternalVariable mode = BipUtil.getInternalVariable("mode", copyOfEmpty);

		Transition begin = null;
		for (Transition tr : pn.getTransition())
			if (tr.getTrigger().getTargetPort().getName().equals("Begin_NORM"))
				begin = tr;
		State done = begin.getDestination().get(0);
		State current = BipCreator.createState("READY0", copyOfEmpty);
		begin.getDestination().set(0, current);

		List<String> procs = c.getProcessNames();
		for (int i = 0; i < procs.size(); i++) {
			// A process listed twice in the container reuses its ports.
			InternalPort start = BipUtil.getInternalPort("Start_" + procs.get(i), copyOfEmpty);
			InternalPort finish = BipUtil.getInternalPort("Finish_" + procs.get(i), copyOfEmpty);
			if (start == null) {
				List<InternalVariable> startParams = new ArrayList<InternalVariable>();
				startParams.add(mode);
				start = BipCreator.createInternalPort("Start_" + procs.get(i), copyOfEmpty, intPort, startParams);
				finish = BipCreator.createInternalPort("Finish_" + procs.get(i), copyOfEmpty, port);
				BipCreator.exportInternalPort(start);
				BipCreator.exportInternalPort(finish);
			}
			State running = BipCreator.createState("RUN" + i, copyOfEmpty);
			State next = i + 1 < procs.size() ? BipCreator.createState("READY" + (i + 1), copyOfEmpty) : done;
			BipCreator.createTransition(null, copyOfEmpty, start, current, running);
			BipCreator.createTransition(null, copyOfEmpty, finish, running, next);
			current = next;
		}
		return copyOfEmpty;
	}
}
