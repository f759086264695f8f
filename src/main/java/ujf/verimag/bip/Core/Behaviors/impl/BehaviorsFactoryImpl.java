/*
 * Creates the concrete model objects of the Behaviors package, either through the typed create
 * methods or through create(EClass), which dispatches on the classifier ID. init returns the
 * factory registered for the package's namespace URI. It falls back to a new instance when no
 * factory is registered or the lookup fails.
 */
package ujf.verimag.bip.Core.Behaviors.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

import ujf.verimag.bip.Core.Behaviors.AtomType;
import ujf.verimag.bip.Core.Behaviors.BehaviorsFactory;
import ujf.verimag.bip.Core.Behaviors.BehaviorsPackage;
import ujf.verimag.bip.Core.Behaviors.InterfacePort;
import ujf.verimag.bip.Core.Behaviors.InterfaceVariable;
import ujf.verimag.bip.Core.Behaviors.InternalPort;
import ujf.verimag.bip.Core.Behaviors.InternalVariable;
import ujf.verimag.bip.Core.Behaviors.OpaqueDataType;
import ujf.verimag.bip.Core.Behaviors.PetriNet;
import ujf.verimag.bip.Core.Behaviors.PortType;
import ujf.verimag.bip.Core.Behaviors.SimplePortReference;
import ujf.verimag.bip.Core.Behaviors.SimpleVariableReference;
import ujf.verimag.bip.Core.Behaviors.State;
import ujf.verimag.bip.Core.Behaviors.Transition;
import ujf.verimag.bip.Core.Behaviors.VariableParameter;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class BehaviorsFactoryImpl extends EFactoryImpl implements BehaviorsFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static BehaviorsFactory init() {
		try {
			// Looking the factory up by namespace URI means callers share the registered factory.
			// A registered factory of another type would fail the cast and be handled by the catch
			// block.
			BehaviorsFactory theBehaviorsFactory = (BehaviorsFactory)EPackage.Registry.INSTANCE.getEFactory("http:///ujf/verimag/bip/Core/Behaviors.ecore"); 
			if (theBehaviorsFactory != null) {
				return theBehaviorsFactory;
			}
		}
		catch (Exception exception) {
			// The failure is logged and not rethrown, so execution continues to the fallback
			// instance below.
			EcorePlugin.INSTANCE.log(exception);
		}
		return new BehaviorsFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public BehaviorsFactoryImpl() {
		super();
	}

	/**
	 * Creates an object for the given classifier ID of the Behaviors package.
	 */
	@Override
	public EObject create(EClass eClass) {
		// Only the listed IDs have a concrete class here. For example, an EClass with ID 1 yields
		// a new AtomTypeImpl, while IDs such as 2 or 7 reach the default branch and throw
		// IllegalArgumentException naming the class.
		switch (eClass.getClassifierID()) {
			case 0: return createInternalPort();
			case 1: return createAtomType();
			case 6: return createVariableParameter();
			case 8: return createOpaqueDataType();
			case 11: return createInternalVariable();
			case 12: return createInterfacePort();
			case 13: return createPortType();
			case 14: return createInterfaceVariable();
			case 15: return createState();
			case 16: return createTransition();
			case 18: return createPetriNet();
			case 22: return createSimpleVariableReference();
			case 23: return createSimplePortReference();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public InternalPort createInternalPort() {
		// Each create method only calls the implementation's constructor; the new object has no
		// container until it is added to a containing feature.
		InternalPortImpl internalPort = new InternalPortImpl();
		return internalPort;
	}

	@Override
	public AtomType createAtomType() {
		AtomTypeImpl atomType = new AtomTypeImpl();
		return atomType;
	}

	@Override
	public VariableParameter createVariableParameter() {
		VariableParameterImpl variableParameter = new VariableParameterImpl();
		return variableParameter;
	}

	@Override
	public OpaqueDataType createOpaqueDataType() {
		OpaqueDataTypeImpl opaqueDataType = new OpaqueDataTypeImpl();
		return opaqueDataType;
	}

	@Override
	public InternalVariable createInternalVariable() {
		InternalVariableImpl internalVariable = new InternalVariableImpl();
		return internalVariable;
	}

	@Override
	public InterfacePort createInterfacePort() {
		InterfacePortImpl interfacePort = new InterfacePortImpl();
		return interfacePort;
	}

	@Override
	public PortType createPortType() {
		PortTypeImpl portType = new PortTypeImpl();
		return portType;
	}

	@Override
	public InterfaceVariable createInterfaceVariable() {
		InterfaceVariableImpl interfaceVariable = new InterfaceVariableImpl();
		return interfaceVariable;
	}

	@Override
	public State createState() {
		StateImpl state = new StateImpl();
		return state;
	}

	@Override
	public Transition createTransition() {
		TransitionImpl transition = new TransitionImpl();
		return transition;
	}

	@Override
	public PetriNet createPetriNet() {
		PetriNetImpl petriNet = new PetriNetImpl();
		return petriNet;
	}

	@Override
	public SimpleVariableReference createSimpleVariableReference() {
		SimpleVariableReferenceImpl simpleVariableReference = new SimpleVariableReferenceImpl();
		return simpleVariableReference;
	}

	@Override
	public SimplePortReference createSimplePortReference() {
		SimplePortReferenceImpl simplePortReference = new SimplePortReferenceImpl();
		return simplePortReference;
	}

	@Override
	public BehaviorsPackage getBehaviorsPackage() {
		// Returns the package this factory is attached to, cast to the Behaviors package type.
		return (BehaviorsPackage)getEPackage();
	}

	@Deprecated
	public static BehaviorsPackage getPackage() {
		// Returns the static package instance without needing a factory instance, unlike
		// getBehaviorsPackage.
		return BehaviorsPackage.eINSTANCE;
	}

} //BehaviorsFactoryImpl
