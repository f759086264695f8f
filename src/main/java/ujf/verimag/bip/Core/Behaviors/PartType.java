package ujf.verimag.bip.Core.Behaviors;

/**
 * A representation of the model object '<em><b>PartType</b></em>'. It is abstract.
 */
public interface PartType extends BipType {
} // PartType
