/*
 * Models array subscripting as two expression nodes.
 */
package ujf.verimag.bip.cmodel;

/**
 * prefix[index].
 */
public class CIndexed extends CExpression {
	/**
	 * Any expression may serve here, so a[i][j] nests a CIndexed as the prefix of another.
	 */
	protected CExpression prefix;
	protected CExpression index;

	protected CIndexed() {
	}

	public CExpression getPrefix() {
		return prefix;
	}

	public void setPrefix(CExpression prefix) {
		this.prefix = prefix;
	}

	public CExpression getIndex() {
		return index;
	}

	public void setIndex(CExpression index) {
		this.index = index;
	}
}
