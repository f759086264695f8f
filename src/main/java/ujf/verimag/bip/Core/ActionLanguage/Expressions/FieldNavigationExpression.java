package ujf.verimag.bip.Core.ActionLanguage.Expressions;

/**
 * A representation of the model object '<em><b>FieldNavigationExpression</b></em>'.
 */
public interface FieldNavigationExpression extends DataReference {
	DataReference getNavigated();

	void setNavigated(DataReference value);

	String getFieldName();

	void setFieldName(String value);

	boolean isIsOnRef();

	void setIsOnRef(boolean value);
} // FieldNavigationExpression
