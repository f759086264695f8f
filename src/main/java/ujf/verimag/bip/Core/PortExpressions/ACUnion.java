package ujf.verimag.bip.Core.PortExpressions;

/**
 * A representation of the model object '<em><b>ACUnion</b></em>'.
 */
public interface ACUnion extends ACNaryExpression {
} // ACUnion
