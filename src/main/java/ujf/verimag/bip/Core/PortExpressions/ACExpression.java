package ujf.verimag.bip.Core.PortExpressions;

/**
 * A representation of the model object '<em><b>ACExpression</b></em>'. It is abstract.
 */
public interface ACExpression extends PortExpression {
} // ACExpression
