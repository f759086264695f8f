package ujf.verimag.bip.Core.Behaviors;

/**
 * A representation of the model object '<em><b>PortType</b></em>'.
 */
public interface PortType extends BipType {
	String getScope();

	void setScope(String value);
} // PortType
