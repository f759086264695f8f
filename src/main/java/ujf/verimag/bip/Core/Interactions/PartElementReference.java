package ujf.verimag.bip.Core.Interactions;

/**
 * A representation of the model object '<em><b>PartElementReference</b></em>'.
 */
public interface PartElementReference extends MultiplicityPath {
	Part getTargetPart();

	void setTargetPart(Part value);
} // PartElementReference
