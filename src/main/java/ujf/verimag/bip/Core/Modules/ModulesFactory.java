package ujf.verimag.bip.Core.Modules;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model: a create method for each non-abstract class.
 */
public interface ModulesFactory extends EFactory {
	ModulesFactory eINSTANCE = ujf.verimag.bip.Core.Modules.impl.ModulesFactoryImpl.init();

	ujf.verimag.bip.Core.Modules.Package createPackage();

	ujf.verimag.bip.Core.Modules.System createSystem();

	Declaration createDeclaration();

	ModulesPackage getModulesPackage();

} //ModulesFactory
