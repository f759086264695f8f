package ujf.verimag.bip.Core.Behaviors;

import ujf.verimag.bip.Core.ActionLanguage.Expressions.VariableReference;

/**
 * A representation of the model object '<em><b>SimpleVariableReference</b></em>'.
 */
public interface SimpleVariableReference extends VariableReference {
} // SimpleVariableReference
