/*
 * Abstract EMF model class for component types that adds three containment lists, interface ports,
 * interface variables and priority rules, to what PartTypeImpl holds. eGet, eSet, eUnset, eIsSet
 * and eInverseRemove map feature IDs 7, 8 and 9 to those lists and pass every other ID to the
 * superclass. Each list is null until its getter first runs.
 */
package ujf.verimag.bip.Core.Behaviors.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

import ujf.verimag.bip.Core.Behaviors.BehaviorsPackage;
import ujf.verimag.bip.Core.Behaviors.ComponentType;
import ujf.verimag.bip.Core.Behaviors.InterfacePort;
import ujf.verimag.bip.Core.Behaviors.InterfaceVariable;
import ujf.verimag.bip.Core.Priorities.PriorityRule;

/**
 * An implementation of the model object '<em><b>ComponentType</b></em>'.
 * Feature IDs: 7 interfacePort, 8 interfaceVariable, 9 priorityRule.
 */
public abstract class ComponentTypeImpl extends PartTypeImpl implements ComponentType {
	/**
	 * Stays null until getInterfacePort first runs; eIsSet treats a null list and an empty one
	 * alike.
	 */
	protected EList<InterfacePort> interfacePort;

	protected EList<InterfaceVariable> interfaceVariable;

	protected EList<PriorityRule> priorityRule;

	protected ComponentTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return BehaviorsPackage.Literals.COMPONENT_TYPE;
	}

	@Override
	public EList<InterfacePort> getInterfacePort() {
		if (interfacePort == null) {
			// Adding to this containment list makes this object the port's container under ID 7
			// and removes the port from any earlier container.
			interfacePort = new EObjectContainmentEList<InterfacePort>(InterfacePort.class, this, 7);
		}
		return interfacePort;
	}

	@Override
	public EList<InterfaceVariable> getInterfaceVariable() {
		if (interfaceVariable == null) {
			interfaceVariable = new EObjectContainmentEList<InterfaceVariable>(InterfaceVariable.class, this, 8);
		}
		return interfaceVariable;
	}

	@Override
	public EList<PriorityRule> getPriorityRule() {
		if (priorityRule == null) {
			priorityRule = new EObjectContainmentEList<PriorityRule>(PriorityRule.class, this, 9);
		}
		return priorityRule;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 7:
				// Runs when a contained child is moved elsewhere; basicRemove only drops it from
				// the list, since the child has already updated its own side.
				return ((InternalEList<?>)getInterfacePort()).basicRemove(otherEnd, msgs);
			case 8:
				return ((InternalEList<?>)getInterfaceVariable()).basicRemove(otherEnd, msgs);
			case 9:
				return ((InternalEList<?>)getPriorityRule()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 7:
				return getInterfacePort();
			case 8:
				return getInterfaceVariable();
			case 9:
				return getPriorityRule();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 7:
				getInterfacePort().clear();
				// Replaces the contents: a list [p1] set to [p2, p3] ends as [p2, p3], with p1
				// detached by clear; newValue must be a Collection or the cast throws
				// ClassCastException.
				getInterfacePort().addAll((Collection<? extends InterfacePort>)newValue);
				return;
			case 8:
				getInterfaceVariable().clear();
				getInterfaceVariable().addAll((Collection<? extends InterfaceVariable>)newValue);
				return;
			case 9:
				getPriorityRule().clear();
				getPriorityRule().addAll((Collection<? extends PriorityRule>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 7:
				// Clearing a containment list detaches every element and leaves the list empty,
				// which eIsSet reports as unset.
				getInterfacePort().clear();
				return;
			case 8:
				getInterfaceVariable().clear();
				return;
			case 9:
				getPriorityRule().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 7:
				// Reads the field rather than the getter so this query never creates the list.
				return interfacePort != null && !interfacePort.isEmpty();
			case 8:
				return interfaceVariable != null && !interfaceVariable.isEmpty();
			case 9:
				return priorityRule != null && !priorityRule.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //ComponentTypeImpl
