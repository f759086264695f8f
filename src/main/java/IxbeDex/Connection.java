/*
 * Plain record of a named connection with its type and the names of its origin and target ports.
 */
package IxbeDex;

public class Connection {
	private String name;
	private String type;
	private String originPort;
	private String targetPort;
	
	/**
	 * This constructor leaves both ports and the type null until the setters fill them.
	 */
	public Connection(String Name) {
		this.name = Name;
		this.originPort = null;
		this.targetPort = null;
	}
	
	/**
	 * Arguments run name, origin, target, type, which differs from the field order.
	 */
	public Connection(String Name, String OrgPort, String TarPort, String Type){
		this.name = Name;
		this.originPort = OrgPort;
		this.targetPort = TarPort;
		this.type = Type;
	}

	public void setOriginPort(String OrgPort){
		this.originPort = OrgPort;
	}

	public void setTargetPort(String TarPort){
		this.targetPort = TarPort;
	}

	public String getOriginPort(){
		return this.originPort;
	}

	public String getTargetPort(){
		return this.targetPort;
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
}
