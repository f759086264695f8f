/*
 * Represents a call to a named function with a list of argument expressions in the EMF model. The
 * name is a plain attribute that notifies listeners on change. The arguments live in a lazily
 * created containment list, so adding an expression makes this call its container. When an
 * argument detaches from the other end, eInverseRemove takes it out of the list. Reflective access
 * uses local feature ids 0 and 1 and hands other ids to the superclass.
 */
package ujf.verimag.bip.Core.ActionLanguage.Expressions.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

import ujf.verimag.bip.Core.ActionLanguage.Expressions.ExpressionsPackage;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.FunctionCallExpression;
import ujf.verimag.bip.Core.Behaviors.Expression;
import ujf.verimag.bip.Core.Behaviors.impl.ExpressionImpl;

/**
 * An implementation of the model object '<em><b>FunctionCallExpression</b></em>'.
 * Feature IDs: 0 functionName, 1 actualData.
 */
public class FunctionCallExpressionImpl extends ExpressionImpl implements FunctionCallExpression {
	protected static final String FUNCTION_NAME_EDEFAULT = null;

	protected String functionName = FUNCTION_NAME_EDEFAULT;

	/**
	 * Stays null until getActualData is first called; eIsSet reads the field directly so that
	 * checking does not create the list.
	 */
	protected EList<Expression> actualData;

	protected FunctionCallExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ExpressionsPackage.Literals.FUNCTION_CALL_EXPRESSION;
	}

	@Override
	public String getFunctionName() {
		return functionName;
	}

	@Override
	public void setFunctionName(String newFunctionName) {
		String oldFunctionName = functionName;
		functionName = newFunctionName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldFunctionName, functionName));
	}

	@Override
	public EList<Expression> getActualData() {
		if (actualData == null) {
			// Created on first access with this object as owner and feature id 1, which the list
			// uses for its notifications and container links.
			actualData = new EObjectContainmentEList<Expression>(Expression.class, this, 1);
		}
		return actualData;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				// Removes the child from the list without another inverse call, because the child
				// is already detaching itself from this object.
				return ((InternalEList<?>)getActualData()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getFunctionName();
			case 1:
				return getActualData();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setFunctionName((String)newValue);
				return;
			case 1:
				// Replaces the whole list: clear first, then add each element of the given
				// collection in order, so eSet with a two-element collection leaves exactly those
				// two arguments.
				getActualData().clear();
				getActualData().addAll((Collection<? extends Expression>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setFunctionName(FUNCTION_NAME_EDEFAULT);
				return;
			case 1:
				getActualData().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return FUNCTION_NAME_EDEFAULT == null ? functionName != null : !FUNCTION_NAME_EDEFAULT.equals(functionName);
			case 1:
				// An existing but empty list counts as unset, the same as a list never created.
				return actualData != null && !actualData.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //FunctionCallExpressionImpl
