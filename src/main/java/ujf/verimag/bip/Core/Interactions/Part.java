package ujf.verimag.bip.Core.Interactions;

/**
 * A representation of the model object '<em><b>Part</b></em>'. It is abstract.
 */
public interface Part extends MultiplicityElement {
} // Part
