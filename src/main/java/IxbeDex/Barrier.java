/*
 * Plain holder of a barrier's criticality, scenario, time and time unit. Time is an int kept apart
 * from its unit string, so the unit is needed to read it.
 */
package IxbeDex;

public class Barrier {
	
	private String criticality = null;
	private String scenario = null;
	private int time = 0;
	private String unit = null;
	
	/**
	 * Arguments come in field order, with criticality first.
	 */
	public Barrier(String critic, String scenario, int time, String unit){
		this.criticality = critic;
		this.scenario = 	scenario;
		this.time = time;
		this.unit = 	unit;
		
	}

	public String getCriticality() {
		return criticality;
	}

	public void setCriticality(String criticality) {
		this.criticality = criticality;
	}

	public String getScenario() {
		return scenario;
	}

	public void setScenario(String scenario) {
		this.scenario = scenario;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}	
}
