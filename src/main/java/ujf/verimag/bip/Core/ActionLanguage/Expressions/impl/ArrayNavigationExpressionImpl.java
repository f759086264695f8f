/*
 * Holds an array-access node: the data reference being indexed (navigated, feature 0) and the
 * index expression (feature 1), both owned as contained children. Each setter detaches the old
 * child, attaches the new one and then stores it through its basicSet method, collecting every
 * notification into one chain that is dispatched once at the end. The reflective eGet, eSet,
 * eUnset and eIsSet map the two feature IDs onto those accessors, and eInverseRemove lets a child
 * that is moved elsewhere clear its slot here.
 */
package ujf.verimag.bip.Core.ActionLanguage.Expressions.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

import ujf.verimag.bip.Core.ActionLanguage.Expressions.ArrayNavigationExpression;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.DataReference;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.ExpressionsPackage;
import ujf.verimag.bip.Core.Behaviors.Expression;

/**
 * An implementation of the model object '<em><b>ArrayNavigationExpression</b></em>'.
 * Feature IDs: 0 navigated, 1 index.
 */
public class ArrayNavigationExpressionImpl extends DataReferenceImpl implements ArrayNavigationExpression {
	protected DataReference navigated;

	protected Expression index;

	protected ArrayNavigationExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ExpressionsPackage.Literals.ARRAY_NAVIGATION_EXPRESSION;
	}

	@Override
	public DataReference getNavigated() {
		return navigated;
	}

	/**
	 * Stores the value without touching either child's container link and only appends a SET event
	 * to msgs; the caller must dispatch the returned chain.
	 */
	public NotificationChain basicSetNavigated(DataReference newNavigated, NotificationChain msgs) {
		DataReference oldNavigated = navigated;
		navigated = newNavigated;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldNavigated, newNavigated);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setNavigated(DataReference newNavigated) {
		// Identity test: passing the current child again skips all container updates and only
		// emits a notification whose old and new values are equal.
		if (newNavigated != navigated) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE minus the feature ID marks a containment with no declared
			// opposite: the old child drops its container link, and the new child leaves any
			// previous container before it is adopted here.
			if (navigated != null)
				msgs = ((InternalEObject)navigated).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			if (newNavigated != null)
				msgs = ((InternalEObject)newNavigated).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			msgs = basicSetNavigated(newNavigated, msgs);
			// One dispatch sends the events gathered from the old child, the new child and this
			// object together.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newNavigated, newNavigated));
	}

	@Override
	public Expression getIndex() {
		return index;
	}

	public NotificationChain basicSetIndex(Expression newIndex, NotificationChain msgs) {
		Expression oldIndex = index;
		index = newIndex;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldIndex, newIndex);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setIndex(Expression newIndex) {
		if (newIndex != index) {
			NotificationChain msgs = null;
			if (index != null)
				msgs = ((InternalEObject)index).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newIndex != null)
				msgs = ((InternalEObject)newIndex).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetIndex(newIndex, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newIndex, newIndex));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			// Reached when a contained child is taken away through its container link; only the
			// field is cleared here, the child's own link is handled by the caller.
			case 0:
				return basicSetNavigated(null, msgs);
			case 1:
				return basicSetIndex(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getNavigated();
			case 1:
				return getIndex();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setNavigated((DataReference)newValue);
				return;
			case 1:
				setIndex((Expression)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Unsetting is setting null, which also releases the current child from this
				// container.
				setNavigated((DataReference)null);
				return;
			case 1:
				setIndex((Expression)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// A child counts as set whenever one is present; there is no separate unset state.
				return navigated != null;
			case 1:
				return index != null;
		}
		return super.eIsSet(featureID);
	}

} //ArrayNavigationExpressionImpl
