package ujf.verimag.bip.Core.Priorities.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

import ujf.verimag.bip.Core.Interactions.Connector;
import ujf.verimag.bip.Core.Interactions.impl.MultiplicityPathImpl;
import ujf.verimag.bip.Core.Priorities.ConnectorReference;
import ujf.verimag.bip.Core.Priorities.PrioritiesPackage;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Connector Reference</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link ujf.verimag.bip.Core.Priorities.impl.ConnectorReferenceImpl#getTargetConnector <em>Target Connector</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ConnectorReferenceImpl extends MultiplicityPathImpl implements ConnectorReference {
  /**
   * The cached value of the '{@link #getTargetConnector() <em>Target Connector</em>}' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getTargetConnector()
   * @generated
   * @ordered
   */
  protected Connector targetConnector;

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected ConnectorReferenceImpl() {
    super();
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  protected EClass eStaticClass() {
    return PrioritiesPackage.Literals.CONNECTOR_REFERENCE;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public Connector getTargetConnector() {
    if (targetConnector != null && targetConnector.eIsProxy()) {
      InternalEObject oldTargetConnector = (InternalEObject)targetConnector;
      targetConnector = (Connector)eResolveProxy(oldTargetConnector);
      if (targetConnector != oldTargetConnector) {
        if (eNotificationRequired())
          eNotify(new ENotificationImpl(this, Notification.RESOLVE, 1, oldTargetConnector, targetConnector));
      }
    }
    return targetConnector;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public Connector basicGetTargetConnector() {
    return targetConnector;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void setTargetConnector(Connector newTargetConnector) {
    Connector oldTargetConnector = targetConnector;
    targetConnector = newTargetConnector;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, oldTargetConnector, targetConnector));
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType) {
    switch (featureID) {
      case 1:
        if (resolve) return getTargetConnector();
        return basicGetTargetConnector();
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
      case 1:
        setTargetConnector((Connector)newValue);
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
      case 1:
        setTargetConnector((Connector)null);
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
      case 1:
        return targetConnector != null;
    }
    return super.eIsSet(featureID);
  }

} //ConnectorReferenceImpl
