/*
 * EMF behavior class for a Petri net that holds contained lists of states (ID 1), transitions (ID
 * 2) and clock actions (ID 5), a non-containment list of initial states (ID 3), and one contained
 * initialization Action (ID 4). Lists are created lazily by their getters, setInitialization keeps
 * the single reference in step with its child's container link, and the reflective methods route
 * IDs 1 to 5 to these members, passing other IDs to BehaviorImpl.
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
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

import ujf.verimag.bip.Core.Behaviors.Action;
import ujf.verimag.bip.Core.Behaviors.BehaviorsPackage;
import ujf.verimag.bip.Core.Behaviors.PetriNet;
import ujf.verimag.bip.Core.Behaviors.State;
import ujf.verimag.bip.Core.Behaviors.Transition;
import ujf.verimag.bip.Extra.Time.ClockAction;

/**
 * An implementation of the model object '<em><b>PetriNet</b></em>'.
 * Feature IDs: 1 state, 2 transition, 3 initialState, 4 initialization, 5 clockAction.
 */
public class PetriNetImpl extends BehaviorImpl implements PetriNet {
	protected EList<State> state;

	protected EList<Transition> transition;

	/**
	 * Only refers to states; adding a state here leaves its container unchanged, unlike adding it
	 * to the state list.
	 */
	protected EList<State> initialState;

	protected Action initialization;

	protected EList<ClockAction> clockAction;

	protected PetriNetImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return BehaviorsPackage.Literals.PETRI_NET;
	}

	@Override
	public EList<State> getState() {
		if (state == null) {
			state = new EObjectContainmentEList<State>(State.class, this, 1);
		}
		return state;
	}

	@Override
	public EList<Transition> getTransition() {
		if (transition == null) {
			transition = new EObjectContainmentEList<Transition>(Transition.class, this, 2);
		}
		return transition;
	}

	@Override
	public EList<State> getInitialState() {
		if (initialState == null) {
			// EObjectResolvingEList resolves proxy states when they are read; since it is not a
			// containment list, eInverseRemove has no case for ID 3.
			initialState = new EObjectResolvingEList<State>(State.class, this, 3);
		}
		return initialState;
	}

	@Override
	public Action getInitialization() {
		return initialization;
	}

	public NotificationChain basicSetInitialization(Action newInitialization, NotificationChain msgs) {
		Action oldInitialization = initialization;
		initialization = newInitialization;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldInitialization, newInitialization);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setInitialization(Action newInitialization) {
		if (newInitialization != initialization) {
			NotificationChain msgs = null;
			// Detaches the old action and attaches the new one as a contained child with no
			// opposite feature before the field changes; reassigning the same action only sends a
			// SET notice with equal old and new values.
			if (initialization != null)
				msgs = ((InternalEObject)initialization).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			if (newInitialization != null)
				msgs = ((InternalEObject)newInitialization).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			msgs = basicSetInitialization(newInitialization, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newInitialization, newInitialization));
	}

	@Override
	public EList<ClockAction> getClockAction() {
		if (clockAction == null) {
			// ID 5 is what eInverseRemove switches on when a clock action leaves this net for
			// another container.
			clockAction = new EObjectContainmentEList<ClockAction>(ClockAction.class, this, 5);
		}
		return clockAction;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				return ((InternalEList<?>)getState()).basicRemove(otherEnd, msgs);
			case 2:
				return ((InternalEList<?>)getTransition()).basicRemove(otherEnd, msgs);
			case 4:
				// A moved initialization action only clears the field; the action has already
				// handled its own container link.
				return basicSetInitialization(null, msgs);
			case 5:
				return ((InternalEList<?>)getClockAction()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getState();
			case 2:
				return getTransition();
			case 3:
				return getInitialState();
			case 4:
				return getInitialization();
			case 5:
				return getClockAction();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				// Clear then addAll replaces the contents: a state list [s0] set to [s1, s2]
				// detaches s0 and makes this net the container of s1 and s2; newValue must be a
				// Collection.
				getState().clear();
				getState().addAll((Collection<? extends State>)newValue);
				return;
			case 2:
				getTransition().clear();
				getTransition().addAll((Collection<? extends Transition>)newValue);
				return;
			case 3:
				getInitialState().clear();
				getInitialState().addAll((Collection<? extends State>)newValue);
				return;
			case 4:
				setInitialization((Action)newValue);
				return;
			case 5:
				getClockAction().clear();
				getClockAction().addAll((Collection<? extends ClockAction>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				getState().clear();
				return;
			case 2:
				getTransition().clear();
				return;
			case 3:
				// Clearing initial states only drops references and does not change any state's
				// container.
				getInitialState().clear();
				return;
			case 4:
				setInitialization((Action)null);
				return;
			case 5:
				getClockAction().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				// An empty list counts as unset just like one never created, so eIsSet(1) stays
				// false even after getState has made an empty list.
				return state != null && !state.isEmpty();
			case 2:
				return transition != null && !transition.isEmpty();
			case 3:
				return initialState != null && !initialState.isEmpty();
			case 4:
				return initialization != null;
			case 5:
				return clockAction != null && !clockAction.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //PetriNetImpl
