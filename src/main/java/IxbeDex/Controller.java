/*
 * Describes a controller: its name, location, deadline, criticality, protocol period and
 * activation. It also holds its ports and the BIP atom type, package and components built for it.
 * All ports live in one list. The in and out views are filtered from it by the port's type string
 * on each call, so they are fresh lists and editing them leaves the controller unchanged.
 */
package IxbeDex;

import java.util.LinkedList;
import java.util.List;

import ujf.verimag.bip.Core.Behaviors.AtomType;
import ujf.verimag.bip.Core.Interactions.Component;

public class Controller {
	private String name = null;
	/**
	 * The deadline is stored scaled by 1000 and truncated to int on read.
	 */
	private float deadline = (float) 0.0;
	private int protocol_period=0;
	/**
	 * Criticality defaults to 1.
	 */
	private int criticality_level = 1;
	private String location = null;
	private List<Port> ports;
	private Activation activation = null;
	private AtomType at = null;
	public ujf.verimag.bip.Core.Modules.Package pack = null;
	public Component processCompo;
	public List<Component> fifoCompoList;
	
	public Controller(){
		this.ports = new LinkedList<Port>();
		this.fifoCompoList = new LinkedList<Component>();
	}

	public Port addPort(Port port) {
		this.ports.add(port);
		return port;
	}
	
	/**
	 * Reuses an in_data port with the same name by pointing it at swCh; otherwise it creates and
	 * stores a new port. If several ports match, the last one is used.
	 */
	public Port addInputPort(String name, Data_channel swCh) {
		Port nIp = null;
		for (Port o : this.getInPorts()) if(o.getName().equals(name)) nIp = o;
		if(nIp == null){
			nIp = new Port(name, swCh);
			this.ports.add(nIp);
		}
		else nIp.setSwCh(swCh);
		
		return nIp;
	}
	
	/**
	 * Same lookup as addInputPort, but over out_data ports.
	 */
	public Port addOutputPort(String name, Data_channel swCh) {
		Port nOp = null;
		for (Port o : this.getOutPorts()) if(o.getName().equals(name)) nOp = o;
		if(nOp == null){
			nOp = new Port(name, swCh);
			this.ports.add(nOp);
		}
		else nOp.setSwCh(swCh);

		return nOp;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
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
	
	public List<Port> getInPorts(){
		List<Port> inPorts = new LinkedList<Port>();
		for (Port port : this.ports) {
			// A port whose type is neither in_data nor out_data is kept but appears in neither
			// view. A null type throws.
			if(port.getType().equals("in_data")){
				inPorts.add(port);
			}
		}
		return inPorts;
	}

	public List<Port> getOutPorts(){
		List<Port> outPorts = new LinkedList<Port>();
		for (Port port : this.ports) {
			if(port.getType().equals("out_data")){
				outPorts.add(port);
			}
		}
		return outPorts;
	}
	
	public Activation getActivation() {
		return activation;
	}

	public void setActivation(Activation activation) {
		this.activation = activation;
	}

	public int getDeadline() {
		return (int) deadline;
	}

	public void setDeadline(String deadline) {
		// "0.5" is stored as 500.0, so getDeadline returns 500. Non-numeric text throws
		// NumberFormatException.
		this.deadline = (1000 * Float.valueOf(deadline)); // stored scaled by 1000
	}

	public int getCriticality_level() {
		return criticality_level;
	}

	public void setCriticality_level(int criticality_level) {
		this.criticality_level = criticality_level;
	}
	
	public int getProtocol_period() {
		return protocol_period;
	}

	public void setProtocol_period(int protocol_period) {
		this.protocol_period = protocol_period;
	}
}
