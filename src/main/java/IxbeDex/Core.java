package IxbeDex;

import java.util.LinkedList;
import java.util.List;

/**
 * A processor core of the mapping, with the processes bound to it and its scheduler containers.
 */
public class Core {
	private String name = null;
	private List<Process> processes = new LinkedList<Process>();
	private List<Container> containers = new LinkedList<Container>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void addProcess(Process process) {
		processes.add(process);
	}

	public List<Container> getContainers() {
		return containers;
	}
}
