/*
 * Holds the cycle length and its unit, the frames in the order of addFrame calls, and a core list
 * that callers fill through getCores. Utils.modifyFrames gathers criticality levels from every
 * frame's barriers and builds parameters from the first frame.
 */
package IxbeDex;

import java.util.LinkedList;
import java.util.List;

import ujf.verimag.bip.Core.Interactions.Component;

/**
 * The time-triggered schedule of the mapping: a cycle made of frames, and the cores it drives.
 */
public class Scheduler {
	private String name = null;
	/**
	 * Zero until setCycle is called.
	 */
	private int cycle = 0;
	private String cycleUnit = null;
	private List<Frame> frames = new LinkedList<Frame>();
	private List<Core> cores = new LinkedList<Core>();
	/**
	 * Null until a caller assigns the component directly.
	 */
	public Component Compo = null;

	public void setName(String name) {
		this.name = name;
	}

	public int getCycle() {
		return cycle;
	}

	public void setCycle(int cycle) {
		this.cycle = cycle;
	}

	public void setCycleUnit(String cycleUnit) {
		this.cycleUnit = cycleUnit;
	}

	public void addFrame(Frame frame) {
		frames.add(frame);
	}

	public List<Frame> getFrames() {
		return frames;
	}

	public List<Core> getCores() {
		return cores;
	}
}
