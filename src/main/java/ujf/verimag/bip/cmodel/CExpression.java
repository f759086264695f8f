package ujf.verimag.bip.cmodel;

/**
 * An expression. It is also a statement, so a call or an assignment-free expression can stand
 * alone in a block.
 */
public abstract class CExpression extends CStm {
}
