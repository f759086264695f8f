package ujf.verimag.bip.Core.Priorities.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

import ujf.verimag.bip.Core.Interactions.ConnectorType;
import ujf.verimag.bip.Core.Priorities.ConnectorTypeReference;
import ujf.verimag.bip.Core.Priorities.PrioritiesPackage;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Connector Type Reference</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link ujf.verimag.bip.Core.Priorities.impl.ConnectorTypeReferenceImpl#getTargetConnectorType <em>Target Connector Type</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ConnectorTypeReferenceImpl extends PriorityElementImpl implements ConnectorTypeReference {
  /**
   * The cached value of the '{@link #getTargetConnectorType() <em>Target Connector Type</em>}' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getTargetConnectorType()
   * @generated
   * @ordered
   */
  protected ConnectorType targetConnectorType;

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected ConnectorTypeReferenceImpl() {
    super();
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  protected EClass eStaticClass() {
    return PrioritiesPackage.Literals.CONNECTOR_TYPE_REFERENCE;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public ConnectorType getTargetConnectorType() {
    if (targetConnectorType != null && targetConnectorType.eIsProxy()) {
      InternalEObject oldTargetConnectorType = (InternalEObject)targetConnectorType;
      targetConnectorType = (ConnectorType)eResolveProxy(oldTargetConnectorType);
      if (targetConnectorType != oldTargetConnectorType) {
        if (eNotificationRequired())
          eNotify(new ENotificationImpl(this, Notification.RESOLVE, 0, oldTargetConnectorType, targetConnectorType));
      }
    }
    return targetConnectorType;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public ConnectorType basicGetTargetConnectorType() {
    return targetConnectorType;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void setTargetConnectorType(ConnectorType newTargetConnectorType) {
    ConnectorType oldTargetConnectorType = targetConnectorType;
    targetConnectorType = newTargetConnectorType;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldTargetConnectorType, targetConnectorType));
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType) {
    switch (featureID) {
      case 0:
        if (resolve) return getTargetConnectorType();
        return basicGetTargetConnectorType();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void eSet(int featureID, Object newValue) {
    switch (featureID) {
      case 0:
        setTargetConnectorType((ConnectorType)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void eUnset(int featureID) {
    switch (featureID) {
      case 0:
        setTargetConnectorType((ConnectorType)null);
        return;
    }
    super.eUnset(featureID);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public boolean eIsSet(int featureID) {
    switch (featureID) {
      case 0:
        return targetConnectorType != null;
    }
    return super.eIsSet(featureID);
  }

} //ConnectorTypeReferenceImpl
