/*
 * Model object for a connector type. It owns, by containment, a defining port expression,
 * interaction specifications, internal variables, an exported port and port parameters (feature
 * IDs 7 to 11). The single-valued features use a basicSet/set pair: set detaches the old child,
 * attaches the new one and batches all notifications into one chain. Port parameters use a
 * bidirectional list, so eInverseAdd and eInverseRemove keep this side in step when a parameter
 * changes its own connector type. Other IDs are left to PartTypeImpl.
 */
package ujf.verimag.bip.Core.Interactions.impl;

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

import ujf.verimag.bip.Core.Behaviors.InternalPort;
import ujf.verimag.bip.Core.Behaviors.InternalVariable;
import ujf.verimag.bip.Core.Behaviors.impl.PartTypeImpl;
import ujf.verimag.bip.Core.Interactions.ConnectorType;
import ujf.verimag.bip.Core.Interactions.InteractionSpecification;
import ujf.verimag.bip.Core.Interactions.InteractionsPackage;
import ujf.verimag.bip.Core.Interactions.PortParameter;
import ujf.verimag.bip.Core.PortExpressions.ACExpression;

/**
 * An implementation of the model object '<em><b>ConnectorType</b></em>'.
 * Feature IDs: 7 definition, 8 interactionSpecification, 9 internalVariable, 10 exportedPort, 11 portParameter.
 */
public class ConnectorTypeImpl extends PartTypeImpl implements ConnectorType {
	/**
	 * Contained child holding at most one ACExpression; replacing it detaches the previous one.
	 */
	protected ACExpression definition;

	protected EList<InteractionSpecification> interactionSpecification;

	protected EList<InternalVariable> internalVariable;

	protected InternalPort exportedPort;

	protected EList<PortParameter> portParameter;

	protected ConnectorTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return InteractionsPackage.Literals.CONNECTOR_TYPE;
	}

	@Override
	public ACExpression getDefinition() {
		return definition;
	}

	/**
	 * Only assigns the field and queues a SET notification onto msgs, creating the chain if msgs
	 * is null. It never touches the child's container, so callers must handle that side
	 * themselves, as setDefinition and eInverseRemove do.
	 */
	public NotificationChain basicSetDefinition(ACExpression newDefinition, NotificationChain msgs) {
		ACExpression oldDefinition = definition;
		definition = newDefinition;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldDefinition, newDefinition);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setDefinition(ACExpression newDefinition) {
		// Identity comparison: assigning the same object again skips the containment work and only
		// sends a SET notification whose old and new values are equal.
		if (newDefinition != definition) {
			NotificationChain msgs = null;
			if (definition != null)
				msgs = ((InternalEObject)definition).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			if (newDefinition != null)
				msgs = ((InternalEObject)newDefinition).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			// The field is assigned only after both children were updated, and all queued
			// notifications are dispatched together afterwards, so listeners see a consistent
			// state.
			msgs = basicSetDefinition(newDefinition, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newDefinition, newDefinition));
	}

	@Override
	public EList<InteractionSpecification> getInteractionSpecification() {
		if (interactionSpecification == null) {
			interactionSpecification = new EObjectContainmentEList<InteractionSpecification>(InteractionSpecification.class, this, 8);
		}
		return interactionSpecification;
	}

	@Override
	public EList<InternalVariable> getInternalVariable() {
		if (internalVariable == null) {
			internalVariable = new EObjectContainmentEList<InternalVariable>(InternalVariable.class, this, 9);
		}
		return internalVariable;
	}

	@Override
	public InternalPort getExportedPort() {
		return exportedPort;
	}

	public NotificationChain basicSetExportedPort(InternalPort newExportedPort, NotificationChain msgs) {
		InternalPort oldExportedPort = exportedPort;
		exportedPort = newExportedPort;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 10, oldExportedPort, newExportedPort);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setExportedPort(InternalPort newExportedPort) {
		if (newExportedPort != exportedPort) {
			NotificationChain msgs = null;
			if (exportedPort != null)
				msgs = ((InternalEObject)exportedPort).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 10, null, msgs);
			if (newExportedPort != null)
				msgs = ((InternalEObject)newExportedPort).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 10, null, msgs);
			msgs = basicSetExportedPort(newExportedPort, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, newExportedPort, newExportedPort));
	}

	@Override
	public EList<PortParameter> getPortParameter() {
		if (portParameter == null) {
			// Unlike the other lists, this one passes the inverse feature ID 3: each added
			// PortParameter has its own feature 3 set to this connector type, and removal through
			// the list clears it.
			portParameter = new EObjectContainmentWithInverseEList<PortParameter>(PortParameter.class, this, 11, 3);
		}
		return portParameter;
	}

	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 11:
				// Called when a PortParameter sets its feature 3 from its own side; basicAdd
				// inserts it without calling back, which would otherwise loop between the two
				// ends.
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getPortParameter()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 7:
				// A contained child that is leaving clears this field through basicSetDefinition,
				// so no further inverse call is made back into it.
				return basicSetDefinition(null, msgs);
			case 8:
				return ((InternalEList<?>)getInteractionSpecification()).basicRemove(otherEnd, msgs);
			case 9:
				return ((InternalEList<?>)getInternalVariable()).basicRemove(otherEnd, msgs);
			case 10:
				return basicSetExportedPort(null, msgs);
			case 11:
				return ((InternalEList<?>)getPortParameter()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 7:
				return getDefinition();
			case 8:
				return getInteractionSpecification();
			case 9:
				return getInternalVariable();
			case 10:
				return getExportedPort();
			case 11:
				return getPortParameter();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 7:
				setDefinition((ACExpression)newValue);
				return;
			case 8:
				getInteractionSpecification().clear();
				getInteractionSpecification().addAll((Collection<? extends InteractionSpecification>)newValue);
				return;
			case 9:
				getInternalVariable().clear();
				getInternalVariable().addAll((Collection<? extends InternalVariable>)newValue);
				return;
			case 10:
				setExportedPort((InternalPort)newValue);
				return;
			case 11:
				// Clear-then-add replaces the parameters: the list clears the back reference of
				// each removed one and sets it to this for each added one. newValue must be a
				// Collection of PortParameter.
				getPortParameter().clear();
				getPortParameter().addAll((Collection<? extends PortParameter>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 7:
				setDefinition((ACExpression)null);
				return;
			case 8:
				getInteractionSpecification().clear();
				return;
			case 9:
				getInternalVariable().clear();
				return;
			case 10:
				setExportedPort((InternalPort)null);
				return;
			case 11:
				getPortParameter().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 7:
				return definition != null;
			case 8:
				return interactionSpecification != null && !interactionSpecification.isEmpty();
			case 9:
				return internalVariable != null && !internalVariable.isEmpty();
			case 10:
				// Scalar features count as set whenever they are non-null; list features count as
				// set only when created and non-empty.
				return exportedPort != null;
			case 11:
				return portParameter != null && !portParameter.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //ConnectorTypeImpl
