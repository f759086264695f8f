/*
 * Stores a frame's name, length and unit, all fixed by the constructor, and collects barriers
 * through addBarrier. Utils.modifyFrames adds one frame-type parameter for each barrier of the
 * first frame.
 */
package IxbeDex;

import java.util.LinkedList;
import java.util.List;

import ujf.verimag.bip.Core.Interactions.Component;

/**
 * A frame of the time-triggered schedule: its length and its barriers, in document order.
 */
public class Frame {
	private String name;
	private int length;
	private String unit;
	private List<Barrier> barriers = new LinkedList<Barrier>();
	/**
	 * Stays null until setCompo attaches the frame's component.
	 */
	private Component compo = null;

	public Frame(String name, int length, String unit) {
		this.name = name;
		this.length = length;
		this.unit = unit;
	}

	public String getName() {
		return name;
	}

	public int getLength() {
		return length;
	}

	public void addBarrier(Barrier barrier) {
		barriers.add(barrier);
	}

	public List<Barrier> getBarriers() {
		return barriers;
	}

	public Component getCompo() {
		return compo;
	}

	public void setCompo(Component compo) {
		this.compo = compo;
	}
}
