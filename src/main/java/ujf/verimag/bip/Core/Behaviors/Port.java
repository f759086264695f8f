package ujf.verimag.bip.Core.Behaviors;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>Port</b></em>'. It is abstract.
 */
public interface Port extends NamedElement {
	PortType getType();

	void setType(PortType value);

	EList<InternalVariable> getExposedVariable();
} // Port
