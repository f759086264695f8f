package ujf.verimag.bip.Core.Behaviors;

import org.eclipse.emf.common.util.EList;

import ujf.verimag.bip.Extra.Time.ClockedElement;

/**
 * A representation of the model object '<em><b>AtomType</b></em>'.
 */
public interface AtomType extends ComponentType, ClockedElement {
	Behavior getBehavior();

	void setBehavior(Behavior value);

	EList<InternalVariable> getInternalVariable();

	EList<InternalPort> getInternalPort();
} // AtomType
