package ujf.verimag.bip.Core.ActionLanguage.Expressions;

import ujf.verimag.bip.Core.Behaviors.Expression;

/**
 * A representation of the model object '<em><b>DataReference</b></em>'. It is abstract.
 */
public interface DataReference extends Expression {
} // DataReference
