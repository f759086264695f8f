package ujf.verimag.bip.Core.PortExpressions.util;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

import ujf.verimag.bip.Core.PortExpressions.ACExpression;
import ujf.verimag.bip.Core.PortExpressions.ACFusion;
import ujf.verimag.bip.Core.PortExpressions.ACFusionNeutral;
import ujf.verimag.bip.Core.PortExpressions.ACNaryExpression;
import ujf.verimag.bip.Core.PortExpressions.ACTyping;
import ujf.verimag.bip.Core.PortExpressions.ACUnion;
import ujf.verimag.bip.Core.PortExpressions.ACUnionNeutral;
import ujf.verimag.bip.Core.PortExpressions.PortExpression;
import ujf.verimag.bip.Core.PortExpressions.PortExpressionsPackage;
import ujf.verimag.bip.Core.PortExpressions.PortReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see ujf.verimag.bip.Core.PortExpressions.PortExpressionsPackage
 * @generated
 */
public class PortExpressionsSwitch<T> extends Switch<T> {
  /**
   * The cached model package
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected static PortExpressionsPackage modelPackage;

  /**
   * Creates an instance of the switch.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public PortExpressionsSwitch() {
    if (modelPackage == null) {
      modelPackage = PortExpressionsPackage.eINSTANCE;
    }
  }

  /**
   * Checks whether this is a switch for the given package.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param ePackage the package in question.
   * @return whether this is a switch for the given package.
   * @generated
   */
  @Override
  protected boolean isSwitchFor(EPackage ePackage) {
    if (ePackage == modelPackage) {
      return true;
    }
    return false;
  }

  /**
   * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the first non-null result returned by a <code>caseXXX</code> call.
   * @generated
   */
  @Override
  protected T doSwitch(int classifierID, EObject theEObject) {
    switch (classifierID) {
      case 0: {
        PortReference portReference = (PortReference)theEObject;
        T result = casePortReference(portReference);
        if (result == null) result = caseACExpression(portReference);
        if (result == null) result = casePortExpression(portReference);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 1: {
        ACExpression acExpression = (ACExpression)theEObject;
        T result = caseACExpression(acExpression);
        if (result == null) result = casePortExpression(acExpression);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 2: {
        ACNaryExpression acNaryExpression = (ACNaryExpression)theEObject;
        T result = caseACNaryExpression(acNaryExpression);
        if (result == null) result = caseACExpression(acNaryExpression);
        if (result == null) result = casePortExpression(acNaryExpression);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 3: {
        ACFusionNeutral acFusionNeutral = (ACFusionNeutral)theEObject;
        T result = caseACFusionNeutral(acFusionNeutral);
        if (result == null) result = caseACExpression(acFusionNeutral);
        if (result == null) result = casePortExpression(acFusionNeutral);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 4: {
        ACUnionNeutral acUnionNeutral = (ACUnionNeutral)theEObject;
        T result = caseACUnionNeutral(acUnionNeutral);
        if (result == null) result = caseACExpression(acUnionNeutral);
        if (result == null) result = casePortExpression(acUnionNeutral);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 5: {
        ACFusion acFusion = (ACFusion)theEObject;
        T result = caseACFusion(acFusion);
        if (result == null) result = caseACNaryExpression(acFusion);
        if (result == null) result = caseACExpression(acFusion);
        if (result == null) result = casePortExpression(acFusion);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 6: {
        ACTyping acTyping = (ACTyping)theEObject;
        T result = caseACTyping(acTyping);
        if (result == null) result = caseACExpression(acTyping);
        if (result == null) result = casePortExpression(acTyping);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 7: {
        ACUnion acUnion = (ACUnion)theEObject;
        T result = caseACUnion(acUnion);
        if (result == null) result = caseACNaryExpression(acUnion);
        if (result == null) result = caseACExpression(acUnion);
        if (result == null) result = casePortExpression(acUnion);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 8: {
        PortExpression portExpression = (PortExpression)theEObject;
        T result = casePortExpression(portExpression);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      default: return defaultCase(theEObject);
    }
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Port Reference</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Port Reference</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T casePortReference(PortReference object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>AC Expression</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>AC Expression</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseACExpression(ACExpression object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>AC Nary Expression</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>AC Nary Expression</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseACNaryExpression(ACNaryExpression object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>AC Fusion Neutral</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>AC Fusion Neutral</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseACFusionNeutral(ACFusionNeutral object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>AC Union Neutral</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>AC Union Neutral</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseACUnionNeutral(ACUnionNeutral object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>AC Fusion</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>AC Fusion</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseACFusion(ACFusion object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>AC Typing</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>AC Typing</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseACTyping(ACTyping object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>AC Union</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>AC Union</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseACUnion(ACUnion object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Port Expression</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Port Expression</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T casePortExpression(PortExpression object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch, but this is the last case anyway.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject)
   * @generated
   */
  @Override
  public T defaultCase(EObject object) {
    return null;
  }

} //PortExpressionsSwitch
