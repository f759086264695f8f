package ujf.verimag.bip.Core.Behaviors;

/**
 * A representation of the model object '<em><b>VariableParameter</b></em>'.
 */
public interface VariableParameter extends Variable {
} // VariableParameter
