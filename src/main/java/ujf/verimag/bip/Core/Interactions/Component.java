package ujf.verimag.bip.Core.Interactions;

import org.eclipse.emf.common.util.EList;

import ujf.verimag.bip.Core.Behaviors.ComponentType;
import ujf.verimag.bip.Core.Behaviors.Expression;

/**
 * A representation of the model object '<em><b>Component</b></em>'.
 */
public interface Component extends Part {
	ComponentType getType();

	void setType(ComponentType value);

	EList<Expression> getActualData();
} // Component
