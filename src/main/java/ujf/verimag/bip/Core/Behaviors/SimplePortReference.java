package ujf.verimag.bip.Core.Behaviors;

import ujf.verimag.bip.Core.PortExpressions.PortReference;

/**
 * A representation of the model object '<em><b>SimplePortReference</b></em>'.
 */
public interface SimplePortReference extends PortReference {
} // SimplePortReference
