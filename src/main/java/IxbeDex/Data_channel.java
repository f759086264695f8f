/*
 * Models a mailbox or blackboard data channel. It holds the token size, the size derived from it,
 * the ports, the component, and the source and destination processes tied to the channel.
 */
package IxbeDex;

import java.util.LinkedList;
import java.util.List;

import ujf.verimag.bip.Core.Interactions.Component;

public class Data_channel {
	private String name;
	private String type;
	private int size, tokensize;
	private int length = 0;
	private int lifespan = 0;
	private boolean modified = false;
	private List<Port> ports;
	public Component Compo = null;
	public int reader_i=0;
	public Process source_process= null;
	public Process dest_process= null;
	
	/**
	 * Sets only the name; the type stays null and the size stays 0.
	 */
	public Data_channel(String name){
		this.name = name;
		this.ports = new LinkedList<Port>();
	}
	
	/**
	 * An empty token size counts as 1. For a mailbox, channelStr is the length, and token "2" with
	 * length "5" gives size 10. For a blackboard, channelStr is the lifespan and size equals the
	 * token size. Any other type leaves size, length and lifespan at 0.
	 */
	public Data_channel(String data_channel_name, String channelType, String channeltokenSize, String channelStr) {
		this.name = data_channel_name;
		this.ports = new LinkedList<Port>();
		this.type=channelType;
		if(channeltokenSize.isEmpty())
			this.tokensize=1;
		else
			this.tokensize=Integer.parseInt(channeltokenSize);
		
		if(channelType.equalsIgnoreCase("mailbox")){
			length = Integer.parseInt(channelStr);
		    setSize(tokensize * length);
		}
		else if(channelType.equalsIgnoreCase("blackboard")){
		    setLifespan(Integer.parseInt(channelStr));
			setSize(tokensize);
		}
			
	}

	public String getSWname() {
		return name;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getSize() {
		return size;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}
	
	public void addPort(Port port){
		this.ports.add(port);
	}
	/**
	 * Returns the live list, so additions made through it change the channel.
	 */
	public List<Port> getPorts(){
		return this.ports;
	}

	public int getLifespan() {
		return lifespan;
	}

	public void setLifespan(int lifespan) {
		this.lifespan = lifespan;
	}

	public boolean isModified() {
		return modified;
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}

	
}
