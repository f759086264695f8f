package ujf.verimag.bip.Core.Behaviors;

import org.eclipse.emf.common.util.EList;

import ujf.verimag.bip.Core.Modules.Declaration;
import ujf.verimag.bip.Extra.Traceability.TraceableElement;

/**
 * A representation of the model object '<em><b>BipType</b></em>'. It is abstract.
 */
public interface BipType extends NamedElement, ParameterizedElement, TraceableElement {
	ujf.verimag.bip.Core.Modules.Module getModule();

	void setModule(ujf.verimag.bip.Core.Modules.Module value);

	EList<VariableParameter> getVariableParameter();

	EList<Declaration> getDeclaration();
} // BipType
