/*
 * Abstract base for n-ary AC expressions, holding an ordered list of contained operand expressions
 * as feature 0. The list is created lazily on first access. The reflective eGet, eSet, eUnset and
 * eIsSet methods route feature 0 to that list and pass any other feature ID up to the superclass.
 */
package ujf.verimag.bip.Core.PortExpressions.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

import ujf.verimag.bip.Core.PortExpressions.ACExpression;
import ujf.verimag.bip.Core.PortExpressions.ACNaryExpression;
import ujf.verimag.bip.Core.PortExpressions.PortExpressionsPackage;

/**
 * An implementation of the model object '<em><b>ACNaryExpression</b></em>'.
 * Feature IDs: 0 operand.
 */
public abstract class ACNaryExpressionImpl extends ACExpressionImpl implements ACNaryExpression {
	protected EList<ACExpression> operand;

	protected ACNaryExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PortExpressionsPackage.Literals.AC_NARY_EXPRESSION;
	}

	@Override
	public EList<ACExpression> getOperand() {
		if (operand == null) {
			// A containment list makes this node the container of each added operand, so an
			// operand added here is taken out of its previous container.
			operand = new EObjectContainmentEList<ACExpression>(ACExpression.class, this, 0);
		}
		return operand;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				// Called when an operand moves to another container; the operand is dropped from
				// the list without sending the inverse update back to it.
				return ((InternalEList<?>)getOperand()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getOperand();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// The list is cleared before adding, so eSet replaces the whole list; a value that
				// is not a collection fails at the cast.
				getOperand().clear();
				getOperand().addAll((Collection<? extends ACExpression>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				getOperand().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// An empty list counts as unset, so a node whose list was never created reads the
				// same as one whose list was cleared.
				return operand != null && !operand.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //ACNaryExpressionImpl
