/*
 * Stores an atom type's clocks, internal variables and internal ports as containment lists that
 * are built on first use, and its single behavior as a containment reference that the behavior
 * points back to. The typed getters and setters share these four fields with EMF's reflective
 * eGet, eSet, eUnset and eIsSet, which switch on feature IDs 10 to 13 and pass any other ID to
 * ComponentTypeImpl. The lists and the behavior call back into eInverseAdd and eInverseRemove to
 * keep both sides consistent. Feature 10 is also mapped to feature 0 of ClockedElement, so code
 * written against that interface reaches the clock list.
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
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

import ujf.verimag.bip.Core.Behaviors.AtomType;
import ujf.verimag.bip.Core.Behaviors.Behavior;
import ujf.verimag.bip.Core.Behaviors.BehaviorsPackage;
import ujf.verimag.bip.Core.Behaviors.InternalPort;
import ujf.verimag.bip.Core.Behaviors.InternalVariable;
import ujf.verimag.bip.Extra.Time.Clock;
import ujf.verimag.bip.Extra.Time.ClockedElement;

/**
 * An implementation of the model object '<em><b>Atom Type</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>
 * {@link ujf.verimag.bip.Core.Behaviors.impl.AtomTypeImpl#getClock <em>Clock</em>}
 * </li>
 *   <li>
 * {@link ujf.verimag.bip.Core.Behaviors.impl.AtomTypeImpl#getBehavior
 * <em>Behavior</em>}
 * </li>
 *   <li>
 * {@link ujf.verimag.bip.Core.Behaviors.impl.AtomTypeImpl#getInternalVariable
 * <em>Internal Variable</em>}
 * </li>
 *   <li>
 * {@link ujf.verimag.bip.Core.Behaviors.impl.AtomTypeImpl#getInternalPort <em>Internal Port
 * </em>}
 * </li>
 * </ul>
 * Feature IDs: 10 clock, 11 behavior, 12 internal variable, 13 internal port.
 */
public class AtomTypeImpl extends ComponentTypeImpl implements AtomType {
	/**
	 * The cached value of the '{@link #getClock() <em>Clock</em>}'
	 * containment reference list.
	 * @see #getClock()
	 */
	protected EList<Clock> clock;

	/**
	 * The cached value of the '{@link #getBehavior() <em>Behavior</em>}'
	 * containment reference.
	 * @see #getBehavior()
	 */
	protected Behavior behavior;

	/**
	 * The cached value of the '{@link #getInternalVariable()
	 * <em>Internal Variable</em>}' containment reference list.
	 * @see #getInternalVariable()
	 */
	protected EList<InternalVariable> internalVariable;

	/**
	 * The cached value of the '{@link #getInternalPort() <em>Internal Port</em>}'
	 * containment reference list.
	 * @see #getInternalPort()
	 */
	protected EList<InternalPort> internalPort;

	/**
	 * The constructor is protected, so code outside this package gets instances through
	 * BehaviorsFactoryImpl.createAtomType.
	 */
	protected AtomTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return BehaviorsPackage.Literals.ATOM_TYPE;
	}

	@Override
	public EList<Clock> getClock() {
		// The list is created on first access, so a new atom type holds no list until something
		// reads it. Clocks added to it take this object as their container under feature 10.
		if (clock == null) {
			clock = new EObjectContainmentEList<Clock>(Clock.class, this,
					10);
		}
		return clock;
	}

	@Override
	public Behavior getBehavior() {
		return behavior;
	}

	/**
	 * Swaps the field and, when listeners are attached, appends a SET notification to the chain
	 * instead of sending it. It leaves the back reference and the dispatch to the caller, which
	 * lets setBehavior and the inverse methods send one batch per change.
	 */
	public NotificationChain basicSetBehavior(Behavior newBehavior,
			NotificationChain msgs) {
		Behavior oldBehavior = behavior;
		behavior = newBehavior;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, 11,
					oldBehavior, newBehavior);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setBehavior(Behavior newBehavior) {
		// The order matters: the old behavior is detached, the new one is attached, the field is
		// set, and only then is the collected chain dispatched once, so listeners see the finished
		// state.
		if (newBehavior != behavior) {
			NotificationChain msgs = null;
			// the behavior keeps a back reference (its feature 0) to this atom type
			if (behavior != null)
				msgs = ((InternalEObject) behavior).eInverseRemove(this,
						0, Behavior.class, msgs);
			if (newBehavior != null)
				msgs = ((InternalEObject) newBehavior).eInverseAdd(this,
						0, Behavior.class, msgs);
			msgs = basicSetBehavior(newBehavior, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					11, newBehavior,
					newBehavior));
	}

	@Override
	public EList<InternalVariable> getInternalVariable() {
		if (internalVariable == null) {
			// Unlike the clock list, this list keeps the child's side in step. Adding a variable
			// sets its feature 7 to this atom type, and removing the variable clears that feature.
			internalVariable = new EObjectContainmentWithInverseEList<InternalVariable>(
					InternalVariable.class, this,
					12,
					7);
		}
		return internalVariable;
	}

	@Override
	public EList<InternalPort> getInternalPort() {
		if (internalPort == null) {
			// This list follows the same pattern as the variable list, with the port's feature 3
			// as the inverse side.
			internalPort = new EObjectContainmentWithInverseEList<InternalPort>(
					InternalPort.class, this,
					13,
					3);
		}
		return internalPort;
	}

	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
			// Reached when a behavior attaches itself from its own side. Any behavior already held
			// is released first, so the atom type keeps at most one.
			case 11:
				if (behavior != null)
					msgs = ((InternalEObject) behavior).eInverseRemove(
							this,
							EOPPOSITE_FEATURE_BASE
									- 11,
							null, msgs);
				return basicSetBehavior((Behavior)otherEnd,
						msgs);
			case 12:
				// basicAdd inserts without calling back into the added object, which is already
				// updating its own side; a normal add here would loop back into that object.
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getInternalVariable()).basicAdd(otherEnd, msgs);
			case 13:
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getInternalPort()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		// Called when a child leaves this container. The child is dropped from its list, or the
		// behavior field is set to null, without calling back to the child.
		switch (featureID) {
			case 10:
				return ((InternalEList<?>) getClock()).basicRemove(otherEnd,
						msgs);
			case 11:
				return basicSetBehavior(null, msgs);
			case 12:
				return ((InternalEList<?>) getInternalVariable()).basicRemove(
						otherEnd, msgs);
			case 13:
				return ((InternalEList<?>) getInternalPort()).basicRemove(
						otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 10:
				return getClock();
			case 11:
				return getBehavior();
			case 12:
				return getInternalVariable();
			case 13:
				return getInternalPort();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		// List features are replaced as a whole: clearing first releases every current child, then
		// the given elements are added in order. For example, setting feature 13 to a two-port
		// list leaves those two ports.
		switch (featureID) {
			case 10:
				getClock().clear();
				getClock().addAll((Collection<? extends Clock>) newValue);
				return;
			case 11:
				// Goes through setBehavior so that the back references of both the old and the new
				// behavior are updated.
				setBehavior((Behavior) newValue);
				return;
			case 12:
				getInternalVariable().clear();
				getInternalVariable().addAll(
						(Collection<? extends InternalVariable>) newValue);
				return;
			case 13:
				getInternalPort().clear();
				getInternalPort().addAll(
						(Collection<? extends InternalPort>) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 10:
				getClock().clear();
				return;
			case 11:
				setBehavior((Behavior) null);
				return;
			case 12:
				getInternalVariable().clear();
				return;
			case 13:
				getInternalPort().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 10:
				// An empty list counts as unset. Reading the field rather than calling the getter
				// keeps this check from creating the list.
				return clock != null && !clock.isEmpty();
			case 11:
				return behavior != null;
			case 12:
				return internalVariable != null && !internalVariable.isEmpty();
			case 13:
				return internalPort != null && !internalPort.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		// Maps this class's feature IDs to those of ClockedElement: 10 becomes 0, and any other ID
		// has no counterpart in that interface, so -1 is returned.
		if (baseClass == ClockedElement.class) {
			switch (derivedFeatureID) {
				case 10:
					// the clock feature of ClockedElement
					return 0;
				default:
					return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		// Reverses the mapping above: ClockedElement feature 0 becomes 10 and any other
		// ClockedElement ID yields -1. IDs for other base classes go to the superclass.
		if (baseClass == ClockedElement.class) {
			switch (baseFeatureID) {
				case 0:
					return 10;
				default:
					return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

} //AtomTypeImpl
