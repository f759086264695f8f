package IxbeDex;

import java.util.LinkedList;
import java.util.List;

import ujf.verimag.bip.Core.Interactions.Component;

/**
 * A sequential container of a core: the processes it runs, in order, in one frame at one
 * criticality level.
 */
public class Container {
	private String name;
	private String frameName = null;
	private String criticality = null;
	private List<String> processNames = new LinkedList<String>();
	private Component compo = null;

	public Container(String name) {
		this.name = name;
	}

	public String getFrameName() {
		return frameName;
	}

	public void setFrameName(String frameName) {
		this.frameName = frameName;
	}

	public String getCriticality() {
		return criticality;
	}

	public void setCriticality(String criticality) {
		this.criticality = criticality;
	}

	public List<String> getProcessNames() {
		return processNames;
	}

	public Component getCompo() {
		return compo;
	}

	public void setCompo(Component compo) {
		this.compo = compo;
	}
}
