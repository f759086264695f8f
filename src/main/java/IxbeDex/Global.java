package IxbeDex;

import java.util.LinkedList;
import java.util.List;

/**
 * The global part of a process network: its cycle and the precedences between processes. The
 * precedence list starts empty, so a network without a global element has no precedences.
 */
public class Global {
	private String name = null;
	private int cycle = 0;
	private List<Precedence> preced = new LinkedList<Precedence>();

	public void setName(String name) {
		this.name = name;
	}

	public void setCycle(int cycle) {
		this.cycle = cycle;
	}

	public void addPreced(Precedence prec) {
		preced.add(prec);
	}

	public List<Precedence> getPreced() {
		return preced;
	}
}
