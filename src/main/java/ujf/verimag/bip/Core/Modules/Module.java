package ujf.verimag.bip.Core.Modules;

import org.eclipse.emf.common.util.EList;

import ujf.verimag.bip.Core.Behaviors.BipType;
import ujf.verimag.bip.Core.Behaviors.NamedElement;

/**
 * A representation of the model object '<em><b>Module</b></em>'. It is abstract.
 */
public interface Module extends NamedElement {
	EList<BipType> getBipType();

	EList<Declaration> getDeclaration();

	String getSrcFileName();

	void setSrcFileName(String value);
} // Module
