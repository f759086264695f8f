/*
 * Base implementation for module objects such as packages and systems: a name inherited from
 * NamedElementImpl plus the bipType and declaration containment lists and a source file name, with
 * feature IDs 1 to 3 after the one inherited feature at 0. Lists are created lazily on first
 * access, so typed and reflective access share the same instance, while eIsSet reads the fields
 * directly so asking does not allocate. The bipType list is two-way: adding a BipType sets its
 * module reference, and changes started from the BipType side arrive here as eInverseAdd or
 * eInverseRemove with feature ID 1.
 */
package ujf.verimag.bip.Core.Modules.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

import ujf.verimag.bip.Core.Behaviors.BipType;
import ujf.verimag.bip.Core.Behaviors.impl.NamedElementImpl;
import ujf.verimag.bip.Core.Modules.Declaration;
import ujf.verimag.bip.Core.Modules.ModulesPackage;

/**
 * An implementation of the model object '<em><b>Module</b></em>'.
 * Feature IDs: 1 bipType, 2 declaration, 3 srcFileName.
 */
public abstract class ModuleImpl extends NamedElementImpl implements ujf.verimag.bip.Core.Modules.Module {
	/**
	 * Null until first getBipType call; eIsSet treats null as empty.
	 */
	protected EList<BipType> bipType;

	protected EList<Declaration> declaration;

	protected static final String SRC_FILE_NAME_EDEFAULT = null;

	protected String srcFileName = SRC_FILE_NAME_EDEFAULT;

	protected ModuleImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModulesPackage.Literals.MODULE;
	}

	@Override
	public EList<BipType> getBipType() {
		if (bipType == null) {
			// Owner feature 1 on this object, and inverse feature ID 1 on BipType (its module
			// reference), so adding or removing an element updates both ends.
			bipType = new EObjectContainmentWithInverseEList<BipType>(BipType.class, this, 1, 1);
		}
		return bipType;
	}

	@Override
	public EList<Declaration> getDeclaration() {
		if (declaration == null) {
			// Plain containment list, because Declaration has no reference back to its module;
			// adding only sets the element's container.
			declaration = new EObjectContainmentEList<Declaration>(Declaration.class, this, 2);
		}
		return declaration;
	}

	@Override
	public String getSrcFileName() {
		return srcFileName;
	}

	@Override
	public void setSrcFileName(String newSrcFileName) {
		String oldSrcFileName = srcFileName;
		srcFileName = newSrcFileName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldSrcFileName, srcFileName));
	}

	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				// basicAdd inserts without calling back to the other end, since that end started
				// the change. The double cast only satisfies the generic types.
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getBipType()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				// Removal requested by a contained element, for example when it moves elsewhere;
				// basicRemove does not call back.
				return ((InternalEList<?>)getBipType()).basicRemove(otherEnd, msgs);
			case 2:
				return ((InternalEList<?>)getDeclaration()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getBipType();
			case 2:
				return getDeclaration();
			case 3:
				return getSrcFileName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				// Replaces the whole list: clear detaches every old element before addAll attaches
				// the new ones, so an element in both old and new is removed and then added again.
				getBipType().clear();
				getBipType().addAll((Collection<? extends BipType>)newValue);
				return;
			case 2:
				getDeclaration().clear();
				getDeclaration().addAll((Collection<? extends Declaration>)newValue);
				return;
			case 3:
				setSrcFileName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				// Unsetting a list empties it; the list object itself is kept.
				getBipType().clear();
				return;
			case 2:
				getDeclaration().clear();
				return;
			case 3:
				setSrcFileName(SRC_FILE_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return bipType != null && !bipType.isEmpty();
			case 2:
				return declaration != null && !declaration.isEmpty();
			case 3:
				// With a null default this reduces to srcFileName != null; the general form also
				// covers a non-null default.
				return SRC_FILE_NAME_EDEFAULT == null ? srcFileName != null : !SRC_FILE_NAME_EDEFAULT.equals(srcFileName);
		}
		return super.eIsSet(featureID);
	}

} //ModuleImpl
