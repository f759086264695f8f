/*
 * Concrete module with no state beyond ModuleImpl; it only reports the PACKAGE meta class and is
 * made by ModulesFactoryImpl.createPackage.
 */
package ujf.verimag.bip.Core.Modules.impl;

import org.eclipse.emf.ecore.EClass;

import ujf.verimag.bip.Core.Modules.ModulesPackage;

/**
 * An implementation of the model object '<em><b>Package</b></em>'.
 */
public class PackageImpl extends ModuleImpl implements ujf.verimag.bip.Core.Modules.Package {
	protected PackageImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModulesPackage.Literals.PACKAGE;
	}

} //PackageImpl
