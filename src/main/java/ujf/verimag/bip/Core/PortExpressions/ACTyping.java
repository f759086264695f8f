package ujf.verimag.bip.Core.PortExpressions;

/**
 * A representation of the model object '<em><b>ACTyping</b></em>'.
 */
public interface ACTyping extends ACExpression {
	ACExpression getOperand();

	void setOperand(ACExpression value);

	ACTypingKind getType();

	void setType(ACTypingKind value);
} // ACTyping
