package IxbeDex;

/**
 * A port of a process, controller or data channel. Its role in a connection comes from its type:
 * data leaves the element through an "out_data" port and enters it through an "in_data" port.
 */
public class Port {
	private String name;
	private String type = null;
	private String event = null;
	private Data_channel swCh = null;

	public Port(String name) {
		this.name = name;
	}

	/**
	 * The type is left empty, so the port is neither an input nor an output until setType is
	 * called.
	 */
	public Port(String name, Data_channel swCh) {
		this.name = name;
		this.type = "";
		setSwCh(swCh);
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public void setSwCh(Data_channel swCh) {
		this.swCh = swCh;
	}

	public boolean isOrigin() {
		return "out_data".equals(type);
	}

	public boolean isTarget() {
		return "in_data".equals(type);
	}
}
