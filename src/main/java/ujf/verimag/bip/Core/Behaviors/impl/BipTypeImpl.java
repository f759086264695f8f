/*
 * Abstract EMF model object for a typed, named element that sits inside a module and owns two
 * lists of child objects, parameters and declarations. Feature 1 is the link to the containing
 * module; features 2 and 3 are containment lists created on first access. The reflective methods
 * eGet, eSet, eUnset and eIsSet dispatch on these feature IDs and pass any other ID to the
 * superclass. Containment changes keep both ends consistent through eInverseAdd, eInverseRemove
 * and eBasicRemoveFromContainerFeature, batching notifications in one chain.
 */
package ujf.verimag.bip.Core.Behaviors.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

import ujf.verimag.bip.Core.Behaviors.BehaviorsPackage;
import ujf.verimag.bip.Core.Behaviors.BipType;
import ujf.verimag.bip.Core.Behaviors.VariableParameter;
import ujf.verimag.bip.Core.Modules.Declaration;

/**
 * An implementation of the model object '<em><b>BipType</b></em>'.
 * Feature IDs: 1 module, 2 variableParameter, 3 declaration.
 */
public abstract class BipTypeImpl extends NamedElementImpl implements BipType {
	/**
	 * Null until getVariableParameter first runs; eIsSet treats null and empty alike as unset.
	 */
	protected EList<VariableParameter> variableParameter;

	protected EList<Declaration> declaration;

	protected BipTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return BehaviorsPackage.Literals.BIP_TYPE;
	}

	@Override
	public ujf.verimag.bip.Core.Modules.Module getModule() {
		if (eContainerFeatureID() != 1)
			return null;
		return (ujf.verimag.bip.Core.Modules.Module)eInternalContainer();
	}

	/**
	 * Only records the container and feature ID 1 and queues a notification; it does not update
	 * the module's side, so setModule and eInverseAdd handle that end.
	 */
	public NotificationChain basicSetModule(ujf.verimag.bip.Core.Modules.Module newModule, NotificationChain msgs) {
		msgs = eBasicSetContainer((InternalEObject)newModule, 1, msgs);
		return msgs;
	}

	@Override
	public void setModule(ujf.verimag.bip.Core.Modules.Module newModule) {
		// Relinks when the container object changes, or when a non-null module is given while this
		// object is held through a feature other than 1; otherwise it only sends a touch
		// notification whose old and new values are equal.
		if (newModule != eInternalContainer() || (eContainerFeatureID() != 1 && newModule != null)) {
			// Rejects a module that is itself nested inside this object, which would form a
			// containment cycle.
			if (EcoreUtil.isAncestor(this, newModule))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			// Removal from the old container, the inverse add and the set all append to one chain,
			// dispatched once at the end.
			NotificationChain msgs = null;
			if (eInternalContainer() != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newModule != null)
				msgs = ((InternalEObject)newModule).eInverseAdd(this, 1, ujf.verimag.bip.Core.Modules.Module.class, msgs);
			msgs = basicSetModule(newModule, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newModule, newModule));
	}

	@Override
	public EList<VariableParameter> getVariableParameter() {
		if (variableParameter == null) {
			// Containment list bound to feature 2, so added parameters take this object as their
			// container.
			variableParameter = new EObjectContainmentEList<VariableParameter>(VariableParameter.class, this, 2);
		}
		return variableParameter;
	}

	@Override
	public EList<Declaration> getDeclaration() {
		if (declaration == null) {
			declaration = new EObjectContainmentEList<Declaration>(Declaration.class, this, 3);
		}
		return declaration;
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				// Called from the module's side when it adds this object; the previous container
				// is detached first so the object ends with one container.
				if (eInternalContainer() != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return basicSetModule((ujf.verimag.bip.Core.Modules.Module)otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				return basicSetModule(null, msgs);
			case 2:
				return ((InternalEList<?>)getVariableParameter()).basicRemove(otherEnd, msgs);
			case 3:
				return ((InternalEList<?>)getDeclaration()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
		switch (eContainerFeatureID()) {
			case 1:
				// Asks the current module to drop this object from its own side of feature 1.
				return eInternalContainer().eInverseRemove(this, 1, ujf.verimag.bip.Core.Modules.Module.class, msgs);
		}
		return super.eBasicRemoveFromContainerFeature(msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getModule();
			case 2:
				return getVariableParameter();
			case 3:
				return getDeclaration();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setModule((ujf.verimag.bip.Core.Modules.Module)newValue);
				return;
			case 2:
				// Replaces the whole contents; newValue must be a Collection, otherwise the cast
				// throws ClassCastException.
				getVariableParameter().clear();
				getVariableParameter().addAll((Collection<? extends VariableParameter>)newValue);
				return;
			case 3:
				getDeclaration().clear();
				getDeclaration().addAll((Collection<? extends Declaration>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				// Unsetting the module detaches this object from its container through setModule.
				setModule((ujf.verimag.bip.Core.Modules.Module)null);
				return;
			case 2:
				getVariableParameter().clear();
				return;
			case 3:
				getDeclaration().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return getModule() != null;
			case 2:
				// Reads the field instead of the getter so that the query does not create the
				// list.
				return variableParameter != null && !variableParameter.isEmpty();
			case 3:
				return declaration != null && !declaration.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //BipTypeImpl
