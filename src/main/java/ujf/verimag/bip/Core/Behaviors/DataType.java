package ujf.verimag.bip.Core.Behaviors;

/**
 * A representation of the model object '<em><b>DataType</b></em>'. It is abstract.
 */
public interface DataType extends BipType {
} // DataType
