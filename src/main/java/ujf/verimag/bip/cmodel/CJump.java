/*
 * Models a loop jump whose kind is one JumpType constant.
 */
package ujf.verimag.bip.cmodel;

/**
 * break; or continue;
 */
public class CJump extends CStm {
	protected JumpType type;

	protected CJump() {
	}

	public JumpType getType() {
		return type;
	}

	public void setType(JumpType type) {
		this.type = type;
	}
}
