package ujf.verimag.bip.Core.Modules;

/**
 * A representation of the model object '<em><b>Package</b></em>'.
 */
public interface Package extends ujf.verimag.bip.Core.Modules.Module {
} // Package
