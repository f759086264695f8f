/*
 * Models an assignment statement as a pair of expression nodes, target and source, each read and
 * replaced through its own getter and setter.
 */
package ujf.verimag.bip.cmodel;

/**
 * target = source;
 */
public class CAssignStm extends CStm {
	protected CExpression target;
	protected CExpression source;

	protected CAssignStm() {
	}

	public CExpression getTarget() {
		return target;
	}

	public void setTarget(CExpression target) {
		this.target = target;
	}

	public CExpression getSource() {
		return source;
	}

	public void setSource(CExpression source) {
		this.source = source;
	}
}
