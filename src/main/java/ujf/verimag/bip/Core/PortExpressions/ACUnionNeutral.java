package ujf.verimag.bip.Core.PortExpressions;

/**
 * A representation of the model object '<em><b>ACUnionNeutral</b></em>'.
 */
public interface ACUnionNeutral extends ACExpression {
} // ACUnionNeutral
