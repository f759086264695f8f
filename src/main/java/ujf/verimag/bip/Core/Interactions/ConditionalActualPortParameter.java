package ujf.verimag.bip.Core.Interactions;

/**
 * A representation of the model object '<em><b>ConditionalActualPortParameter</b></em>'.
 */
public interface ConditionalActualPortParameter extends ActualPortParameter {
} // ConditionalActualPortParameter
