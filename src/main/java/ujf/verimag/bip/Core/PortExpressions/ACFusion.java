package ujf.verimag.bip.Core.PortExpressions;

/**
 * A representation of the model object '<em><b>ACFusion</b></em>'.
 */
public interface ACFusion extends ACNaryExpression {
} // ACFusion
