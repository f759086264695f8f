package ujf.verimag.bip.cmodel;

/**
 * left operator right, for C++ binary operators including "." and "->". A null left operand
 * makes a prefix unary operation (!e, -e, *e, &amp;e); a null right operand a postfix one (e++).
 */
public class COperation extends CExpression {
	protected CExpression left;
	protected String operator;
	protected CExpression right;

	protected COperation() {
	}

	public CExpression getLeft() {
		return left;
	}

	public void setLeft(CExpression left) {
		this.left = left;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public CExpression getRight() {
		return right;
	}

	public void setRight(CExpression right) {
		this.right = right;
	}
}
