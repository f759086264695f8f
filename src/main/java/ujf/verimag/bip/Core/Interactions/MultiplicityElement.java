package ujf.verimag.bip.Core.Interactions;

import ujf.verimag.bip.Core.Behaviors.NamedElement;

/**
 * A representation of the model object '<em><b>MultiplicityElement</b></em>'. It is abstract.
 */
public interface MultiplicityElement extends NamedElement {
} // MultiplicityElement
