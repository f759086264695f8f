package ujf.verimag.bip.Core.Behaviors;

/**
 * A representation of the model object '<em><b>Variable</b></em>'. It is abstract.
 */
public interface Variable extends NamedElement {
	DataType getType();

	void setType(DataType value);
} // Variable
