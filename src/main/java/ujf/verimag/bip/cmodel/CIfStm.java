/*
 * Models a conditional statement with one expression condition and one or two branch statements.
 */
package ujf.verimag.bip.cmodel;

/**
 * if (condition) ifCase else elseCase; elseCase may be null.
 */
public class CIfStm extends CStm {
	protected CExpression condition;
	/**
	 * A branch holds a single statement; several statements go inside a CBlockStm, which is itself
	 * a CStm.
	 */
	protected CStm ifCase;
	protected CStm elseCase;

	protected CIfStm() {
	}

	public CExpression getCondition() {
		return condition;
	}

	public void setCondition(CExpression condition) {
		this.condition = condition;
	}

	public CStm getIfCase() {
		return ifCase;
	}

	public void setIfCase(CStm ifCase) {
		this.ifCase = ifCase;
	}

	public CStm getElseCase() {
		return elseCase;
	}

	public void setElseCase(CStm elseCase) {
		this.elseCase = elseCase;
	}
}
