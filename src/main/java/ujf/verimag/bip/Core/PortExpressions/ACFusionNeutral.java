package ujf.verimag.bip.Core.PortExpressions;

/**
 * A representation of the model object '<em><b>ACFusionNeutral</b></em>'.
 */
public interface ACFusionNeutral extends ACExpression {
} // ACFusionNeutral
