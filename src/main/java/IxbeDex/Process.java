/*
 * Describes a process: its name, location, core and ports, plus the BIP elements generated for it,
 * such as the atom type, components, controller connectors and data-channel ports. addPort places
 * each port in the full list and also in the in or out list by its type string. Ports must be
 * added through it to keep the three lists in step. setCore links both ways by registering the
 * process with the core.
 */
package IxbeDex;

import java.util.LinkedList;
import java.util.List;

import ujf.verimag.bip.Core.Behaviors.AtomType;
import ujf.verimag.bip.Core.Behaviors.InternalPort;
import ujf.verimag.bip.Core.Interactions.Component;
import ujf.verimag.bip.Core.Interactions.Connector;

public class Process {
	private String name = null;
	private String location = null;
	private List<Port> ports = null;
	private List<Port> inPorts = null;
	private List<Port> outPorts = null;
	public AtomType at = null;
	public ujf.verimag.bip.Core.Modules.Package pack = null;	
	
	public Component processCompo; 
	public List<Component> fifoCompoList;
	public Connector ctrlStartConn = null;
	public Connector ctrlFinishConn = null;
	public Connector ctrlArriveConn = null;
	public Connector ctrlFalseArriveConn = null;
	public int connectedBlackBoards = 0;
	public Component source = null;
	public Component sink = null;
	public Component controller = null;
	public Component TTS_PlugSporadic = null;
	public List<InternalPort> datachannel_ports = null;
	private Core core = null;
	public String returnPort = null;
	public boolean isPeriodic = true;	
	public boolean has_precedence= true;	
	public int other_period= -99;	
	public boolean first_prec_access = true;	
	public Controller ctrl = null;
	
	public Process(){
		this.ports = new LinkedList<Port>();
		this.inPorts = new LinkedList<Port>();
		this.outPorts = new LinkedList<Port>();
		this.fifoCompoList = new LinkedList<Component>();
		this.datachannel_ports = new LinkedList<InternalPort>();
	}

	public Port addPort(Port port) {
		this.ports.add(port);
		// A port whose type is neither in_data nor out_data lands only in the full list.
		if(port.getType().equals("in_data")){
			this.inPorts.add(port);
		}
		else if(port.getType().equals("out_data")){
			this.outPorts.add(port);
		}
		return port;
	}
	
	/**
	 * This and the in and out getters return the live lists, not copies.
	 */
	public List<Port> getPorts(){
		return this.ports;
	}
	
	public void setAtomType(AtomType at) {
		this.at = at;
	}

	public AtomType getAtomType() {
		return at;
	}
	
	public void setLocation(String location) {
		this.location = location;
	}

	public String getLocation() {
		return location;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
	
	public List<Port> getInPorts(){
		return inPorts;
	}

	public List<Port> getOutPorts(){
		return outPorts;
	}
	
	public Core getCore() {
		return core;
	}
	
	/**
	 * Passing null throws NullPointerException, because addProcess is then called on the new
	 * field.
	 */
	public void setCore(Core core) {
		this.core = core;
		this.core.addProcess(this);
	}
	
}
