/*
 * Creates Modules model objects, either through the typed create methods or by meta class through
 * create(EClass). init prefers a factory already registered for the Modules namespace URI and
 * otherwise builds a new one.
 */
package ujf.verimag.bip.Core.Modules.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

import ujf.verimag.bip.Core.Modules.Declaration;
import ujf.verimag.bip.Core.Modules.ModulesFactory;
import ujf.verimag.bip.Core.Modules.ModulesPackage;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class ModulesFactoryImpl extends EFactoryImpl implements ModulesFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static ModulesFactory init() {
		try {
			// Any exception from the registry lookup is logged and ignored, so a default factory
			// is still returned.
			ModulesFactory theModulesFactory = (ModulesFactory)EPackage.Registry.INSTANCE.getEFactory("http:///ujf/verimag/bip/Core/Modules.ecore");
			if (theModulesFactory != null) {
				return theModulesFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new ModulesFactoryImpl();
	}

	public ModulesFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Classifier IDs come from ModulesPackageImpl.createPackageContents: 1 Package, 2 System,
		// 3 Declaration. ID 0 is the abstract Module, so it falls through to the exception, as
		// does any class from another package.
		switch (eClass.getClassifierID()) {
			case 1: return createPackage();
			case 2: return createSystem();
			case 3: return createDeclaration();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public ujf.verimag.bip.Core.Modules.Package createPackage() {
		PackageImpl package_ = new PackageImpl();
		return package_;
	}

	@Override
	public ujf.verimag.bip.Core.Modules.System createSystem() {
		SystemImpl system = new SystemImpl();
		return system;
	}

	@Override
	public Declaration createDeclaration() {
		DeclarationImpl declaration = new DeclarationImpl();
		return declaration;
	}

	@Override
	public ModulesPackage getModulesPackage() {
		return (ModulesPackage)getEPackage();
	}

	@Deprecated
	public static ModulesPackage getPackage() {
		return ModulesPackage.eINSTANCE;
	}

} //ModulesFactoryImpl
