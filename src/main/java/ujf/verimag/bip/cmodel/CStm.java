package ujf.verimag.bip.cmodel;

/**
 * A statement.
 */
public abstract class CStm extends CElement {
}
