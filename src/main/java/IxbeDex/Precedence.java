package IxbeDex;

import ujf.verimag.bip.Core.Interactions.Component;

/**
 * The first process of a precedence runs before the second. The index numbers the precedences of
 * a network and is part of the connector names made for it.
 */
public class Precedence {
	private int index;
	private Process first = null;
	private Process second = null;
	public Component Compo = null;

	public Precedence(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	public Process getFirst() {
		return first;
	}

	public void setFirst(Process first) {
		this.first = first;
	}

	public Process getSecond() {
		return second;
	}

	public void setSecond(Process second) {
		this.second = second;
	}
}
