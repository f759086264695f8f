package ujf.verimag.bip.Core.Modules;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model: a meta object for each class, feature and enumeration.
 */
public interface ModulesPackage extends EPackage {
	String eNAME = "Modules";

	String eNS_URI = "http:///ujf/verimag/bip/Core/Modules.ecore";

	String eNS_PREFIX = "ujf.verimag.bip.Core.Modules";

	ModulesPackage eINSTANCE = ujf.verimag.bip.Core.Modules.impl.ModulesPackageImpl.init();

	EClass getModule();

	EReference getModule_BipType();

	EReference getModule_Declaration();

	EAttribute getModule_SrcFileName();

	EClass getPackage();

	EClass getSystem();

	EReference getSystem_Root();

	EClass getDeclaration();

	EReference getDeclaration_OpaqueAction();

	EAttribute getDeclaration_IsHeader();

	ModulesFactory getModulesFactory();

	/**
	 * Defines literals for the meta objects that represent each class, each feature of each class and
	 * each enum.
	 */
	interface Literals {
		EClass MODULE = eINSTANCE.getModule();
		EReference MODULE__BIP_TYPE = eINSTANCE.getModule_BipType();
		EReference MODULE__DECLARATION = eINSTANCE.getModule_Declaration();
		EAttribute MODULE__SRC_FILE_NAME = eINSTANCE.getModule_SrcFileName();
		EClass PACKAGE = eINSTANCE.getPackage();
		EClass SYSTEM = eINSTANCE.getSystem();
		EReference SYSTEM__ROOT = eINSTANCE.getSystem_Root();
		EClass DECLARATION = eINSTANCE.getDeclaration();
		EReference DECLARATION__OPAQUE_ACTION = eINSTANCE.getDeclaration_OpaqueAction();
		EAttribute DECLARATION__IS_HEADER = eINSTANCE.getDeclaration_IsHeader();
	}

} //ModulesPackage
