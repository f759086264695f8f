package ujf.verimag.bip.Core.Behaviors;

/**
 * A representation of the model object '<em><b>OpaqueDataType</b></em>'.
 */
public interface OpaqueDataType extends DataType {
} // OpaqueDataType
