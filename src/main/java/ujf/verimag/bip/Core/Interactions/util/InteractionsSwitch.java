package ujf.verimag.bip.Core.Interactions.util;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

import ujf.verimag.bip.Core.Behaviors.BipType;
import ujf.verimag.bip.Core.Behaviors.ComponentType;
import ujf.verimag.bip.Core.Behaviors.NamedElement;
import ujf.verimag.bip.Core.Behaviors.ParameterizedElement;
import ujf.verimag.bip.Core.Behaviors.PartType;
import ujf.verimag.bip.Core.Behaviors.Port;
import ujf.verimag.bip.Core.Interactions.ActualPortParameter;
import ujf.verimag.bip.Core.Interactions.Component;
import ujf.verimag.bip.Core.Interactions.CompoundType;
import ujf.verimag.bip.Core.Interactions.ConditionalActualPortParameter;
import ujf.verimag.bip.Core.Interactions.Connector;
import ujf.verimag.bip.Core.Interactions.ConnectorType;
import ujf.verimag.bip.Core.Interactions.InstancePortReference;
import ujf.verimag.bip.Core.Interactions.Interaction;
import ujf.verimag.bip.Core.Interactions.InteractionSpecification;
import ujf.verimag.bip.Core.Interactions.InteractionsPackage;
import ujf.verimag.bip.Core.Interactions.MultiplicityElement;
import ujf.verimag.bip.Core.Interactions.MultiplicityPath;
import ujf.verimag.bip.Core.Interactions.Part;
import ujf.verimag.bip.Core.Interactions.PartElementReference;
import ujf.verimag.bip.Core.Interactions.PortParameter;
import ujf.verimag.bip.Core.PortExpressions.ACExpression;
import ujf.verimag.bip.Core.PortExpressions.PortExpression;
import ujf.verimag.bip.Core.PortExpressions.PortReference;
import ujf.verimag.bip.Extra.Time.SynchronizationModeElement;
import ujf.verimag.bip.Extra.Time.TimeConstrainedElement;
import ujf.verimag.bip.Extra.Time.UrgentElement;
import ujf.verimag.bip.Extra.Traceability.TraceableElement;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance hierarchy. It
 * supports the call {@link #doSwitch(EObject) doSwitch(object)} to invoke the <code>caseXXX</code> method for each
 * class of the model, starting with the actual class of the object and proceeding up the inheritance hierarchy until a
 * non-null result is returned, which is the result of the switch. <!-- end-user-doc -->
 * @see ujf.verimag.bip.Core.Interactions.InteractionsPackage
 */
public class InteractionsSwitch<T> extends Switch<T> {
	/**
	 * The cached model package <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	protected static InteractionsPackage modelPackage;

	/**
	 * Creates an instance of the switch. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public InteractionsSwitch() {
		// The package is cached in a static field shared by all instances. The first construction
		// forces InteractionsPackage to initialise.
		if (modelPackage == null) {
			modelPackage = InteractionsPackage.eINSTANCE;
		}
	}

	/**
	 * Checks whether this is a switch for the given package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param ePackage the package in question.
	 * @return whether this is a switch for the given package.
	 */
	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		// This is an identity comparison. The EMF Switch base uses it to decide whether an
		// object's classifier ID can go to doSwitch(int, EObject). For a class from another
		// package it retries with that class's first supertype, and uses defaultCase if there is
		// none.
		return ePackage == modelPackage;
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		// case labels are the classifier IDs of InteractionsPackage
		switch (classifierID) {
		// Each chain runs from the most specific type to the most general: Component, then Part,
		// MultiplicityElement and NamedElement. The first non-null result ends the chain, so null
		// can never be a deliberate answer. A case that returns null only passes the object on. A
		// casePart override also receives Components unless caseComponent answers first.
		case 0: {
			// The cast depends on the classifier ID matching the object's actual class. A
			// mismatched ID fails here with ClassCastException.
			Component component = (Component) theEObject;
			T result = caseComponent(component);
			if (result == null) {
				result = casePart(component);
			}
			if (result == null) {
				result = caseMultiplicityElement(component);
			}
			if (result == null) {
				result = caseNamedElement(component);
			}
			if (result == null) {
				result = defaultCase(theEObject);
			}
			return result;
		}
		// Part's chain is the tail of Component's chain, so the two behave the same from casePart
		// downwards.
		case 1: {
			Part part = (Part) theEObject;
			T result = casePart(part);
			if (result == null) {
				result = caseMultiplicityElement(part);
			}
			if (result == null) {
				result = caseNamedElement(part);
			}
			if (result == null) {
				result = defaultCase(theEObject);
			}
			return result;
		}
		// A MultiplicityElement falls back to NamedElement and nothing else.
		case 2: {
			MultiplicityElement multiplicityElement = (MultiplicityElement) theEObject;
			T result = caseMultiplicityElement(multiplicityElement);
			if (result == null) {
				result = caseNamedElement(multiplicityElement);
			}
			if (result == null) {
				result = defaultCase(theEObject);
			}
			return result;
		}
		// CompoundType has the longest chain. It tries ComponentType, PartType and BipType before
		// NamedElement, ParameterizedElement and TraceableElement. A non-null caseBipType
		// therefore hides caseNamedElement for compound types.
		case 3: {
			CompoundType compoundType = (CompoundType) theEObject;
			T result = caseCompoundType(compoundType);
			if (result == null) {
				result = caseComponentType(compoundType);
			}
			if (result == null) {
				result = casePartType(compoundType);
			}
			if (result == null) {
				result = caseBipType(compoundType);
			}
			if (result == null) {
				result = caseNamedElement(compoundType);
			}
			if (result == null) {
				result = caseParameterizedElement(compoundType);
			}
			if (result == null) {
				result = caseTraceableElement(compoundType);
			}
			if (result == null) {
				result = defaultCase(theEObject);
			}
			return result;
		}
		// Connector has the same fallback chain as Component, so a casePart override sees
		// Connectors, Components and Parts alike.
		case 4: {
			Connector connector = (Connector) theEObject;
			T result = caseConnector(connector);
			if (result == null) {
				result = casePart(connector);
			}
			if (result == null) {
				result = caseMultiplicityElement(connector);
			}
			if (result == null) {
				result = caseNamedElement(connector);
			}
			if (result == null) {
				result = defaultCase(theEObject);
			}
			return result;
		}
		// ActualPortParameter has no supertype case here. A null result goes straight to
		// defaultCase.
		case 5: {
			ActualPortParameter actualPortParameter = (ActualPortParameter) theEObject;
			T result = caseActualPortParameter(actualPortParameter);
			if (result == null) {
				result = defaultCase(theEObject);
			}
			return result;
		}
		// ConnectorType's chain is CompoundType's chain without ComponentType, so shared handlers
		// see both types in the same order.
		case 6: {
			ConnectorType connectorType = (ConnectorType) theEObject;
			T result = caseConnectorType(connectorType);
			if (result == null) {
				result = casePartType(connectorType);
			}
			if (result == null) {
				result = caseBipType(connectorType);
			}
			if (result == null) {
				result = caseNamedElement(connectorType);
			}
			if (result == null) {
				result = caseParameterizedElement(connectorType);
			}
			if (result == null) {
				result = caseTraceableElement(connectorType);
			}
			if (result == null) {
				result = defaultCase(theEObject);
			}
			return result;
		}
		// InteractionSpecification falls back only through the three time-related types. It never
		// reaches caseNamedElement.
		case 7: {
			InteractionSpecification interactionSpecification = (InteractionSpecification) theEObject;
			T result = caseInteractionSpecification(interactionSpecification);
			if (result == null) {
				result = caseTimeConstrainedElement(interactionSpecification);
			}
			if (result == null) {
				result = caseSynchronizationModeElement(interactionSpecification);
			}
			if (result == null) {
				result = caseUrgentElement(interactionSpecification);
			}
			if (result == null) {
				result = defaultCase(theEObject);
			}
			return result;
		}
		// Interaction has no supertype case. A null result goes straight to defaultCase.
		case 8: {
			Interaction interaction = (Interaction) theEObject;
			T result = caseInteraction(interaction);
			if (result == null) {
				result = defaultCase(theEObject);
			}
			return result;
		}
		// PartElementReference falls back to MultiplicityPath only, not to MultiplicityElement.
		case 9: {
			PartElementReference partElementReference = (PartElementReference) theEObject;
			T result = casePartElementReference(partElementReference);
			if (result == null) {
				result = caseMultiplicityPath(partElementReference);
			}
			if (result == null) {
				result = defaultCase(theEObject);
			}
			return result;
		}
		case 10: {
			MultiplicityPath multiplicityPath = (MultiplicityPath) theEObject;
			T result = caseMultiplicityPath(multiplicityPath);
			if (result == null) {
				result = defaultCase(theEObject);
			}
			return result;
		}
		// PortParameter falls back to Port from the Behaviors package and then to NamedElement. A
		// casePort override therefore also answers for port parameters.
		case 11: {
			PortParameter portParameter = (PortParameter) theEObject;
			T result = casePortParameter(portParameter);
			if (result == null) {
				result = casePort(portParameter);
			}
			if (result == null) {
				result = caseNamedElement(portParameter);
			}
			if (result == null) {
				result = defaultCase(theEObject);
			}
			return result;
		}
		// The only fallback is caseActualPortParameter, which receives objects with IDs 5, 12 and
		// 13.
		case 12: {
			ConditionalActualPortParameter conditionalActualPortParameter = (ConditionalActualPortParameter) theEObject;
			T result = caseConditionalActualPortParameter(conditionalActualPortParameter);
			if (result == null) {
				result = caseActualPortParameter(conditionalActualPortParameter);
			}
			if (result == null) {
				result = defaultCase(theEObject);
			}
			return result;
		}
		// InstancePortReference tries ActualPortParameter before PortReference, ACExpression and
		// PortExpression. If both caseActualPortParameter and casePortReference return non-null,
		// only the first is used for these objects.
		case 13: {
			InstancePortReference instancePortReference = (InstancePortReference) theEObject;
			T result = caseInstancePortReference(instancePortReference);
			if (result == null) {
				result = caseActualPortParameter(instancePortReference);
			}
			if (result == null) {
				result = casePortReference(instancePortReference);
			}
			if (result == null) {
				result = caseACExpression(instancePortReference);
			}
			if (result == null) {
				result = casePortExpression(instancePortReference);
			}
			if (result == null) {
				result = defaultCase(theEObject);
			}
			return result;
		}
		// Any ID without a case label skips every caseXXX method and goes straight to defaultCase.
		default:
			return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Component</em>'. <!-- begin-user-doc -->
	 * This implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Component</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseComponent(Component object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Part</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Part</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T casePart(Part object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Multiplicity Element</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Multiplicity Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseMultiplicityElement(MultiplicityElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Compound Type</em>'. <!-- begin-user-doc -->
	 * This implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Compound Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseCompoundType(CompoundType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Connector</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Connector</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseConnector(Connector object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Actual Port Parameter</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Actual Port Parameter</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseActualPortParameter(ActualPortParameter object) {
		// This is reached for ActualPortParameter, ConditionalActualPortParameter and
		// InstancePortReference objects, so an override here covers all three.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Connector Type</em>'. <!-- begin-user-doc -->
	 * This implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Connector Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseConnectorType(ConnectorType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Interaction Specification</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Interaction Specification</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseInteractionSpecification(InteractionSpecification object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Interaction</em>'. <!-- begin-user-doc -->
	 * This implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Interaction</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseInteraction(Interaction object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Part Element Reference</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Part Element Reference</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T casePartElementReference(PartElementReference object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Multiplicity Path</em>'. <!-- begin-user-doc
	 * --> This implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Multiplicity Path</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseMultiplicityPath(MultiplicityPath object) {
		// This is reached for MultiplicityPath and PartElementReference objects.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Port Parameter</em>'. <!-- begin-user-doc -->
	 * This implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Port Parameter</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T casePortParameter(PortParameter object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Conditional Actual Port Parameter</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Conditional Actual Port Parameter</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseConditionalActualPortParameter(ConditionalActualPortParameter object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Instance Port Reference</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Instance Port Reference</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseInstancePortReference(InstancePortReference object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Named Element</em>'. <!-- begin-user-doc -->
	 * This implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Named Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseNamedElement(NamedElement object) {
		// This is reached as a fallback for Component, Part, MultiplicityElement, CompoundType,
		// Connector, ConnectorType and PortParameter. It is never reached for the time-related or
		// port-expression types.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Parameterized Element</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Parameterized Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseParameterizedElement(ParameterizedElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Traceable Element</em>'. <!-- begin-user-doc
	 * --> This implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Traceable Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseTraceableElement(TraceableElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Bip Type</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Bip Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseBipType(BipType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Part Type</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Part Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T casePartType(PartType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Component Type</em>'. <!-- begin-user-doc -->
	 * This implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Component Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseComponentType(ComponentType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Time Constrained Element</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Time Constrained Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseTimeConstrainedElement(TimeConstrainedElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Synchronization Mode Element</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Synchronization Mode Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseSynchronizationModeElement(SynchronizationModeElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Urgent Element</em>'. <!-- begin-user-doc -->
	 * This implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Urgent Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseUrgentElement(UrgentElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Port</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Port</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T casePort(Port object) {
		// Within this switch, this is reached only from PortParameter, after casePortParameter
		// returns null.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Port Expression</em>'. <!-- begin-user-doc
	 * --> This implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Port Expression</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T casePortExpression(PortExpression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>AC Expression</em>'. <!-- begin-user-doc -->
	 * This implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>AC Expression</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseACExpression(ACExpression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Port Reference</em>'. <!-- begin-user-doc -->
	 * This implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Port Reference</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T casePortReference(PortReference object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the switch, but this is the last case
	 * anyway. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public T defaultCase(EObject object) {
		// Every chain ends here. With this null, doSwitch returns null for any object no case
		// handled, so callers must expect null.
		return null;
	}

} // InteractionsSwitch
