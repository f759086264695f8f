package ujf.verimag.bip.cmodel;

/**
 * Root of the C++ code model: anything a module, class, function or block can hold.
 */
public abstract class CElement {
}
