package ujf.verimag.bip.cmodel;

/**
 * The jump statements.
 */
public enum JumpType {
	CBREAK_LITERAL, CCONTINUE_LITERAL
}
