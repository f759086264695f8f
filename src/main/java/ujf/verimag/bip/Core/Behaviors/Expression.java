package ujf.verimag.bip.Core.Behaviors;

/**
 * A representation of the model object '<em><b>Expression</b></em>'. It is abstract.
 */
public interface Expression extends Action {
} // Expression
