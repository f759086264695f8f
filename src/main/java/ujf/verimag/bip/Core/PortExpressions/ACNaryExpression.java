package ujf.verimag.bip.Core.PortExpressions;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>ACNaryExpression</b></em>'. It is abstract.
 */
public interface ACNaryExpression extends ACExpression {
	EList<ACExpression> getOperand();
} // ACNaryExpression
