package ujf.verimag.bip.metamodelAPI;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

import ujf.verimag.bip.Core.ActionLanguage.Expressions.VariableReference;
import ujf.verimag.bip.Core.Behaviors.AtomType;
import ujf.verimag.bip.Core.Behaviors.ComponentType;
import ujf.verimag.bip.Core.Behaviors.InterfacePort;
import ujf.verimag.bip.Core.Behaviors.InternalPort;
import ujf.verimag.bip.Core.Behaviors.InternalVariable;
import ujf.verimag.bip.Core.Behaviors.NamedElement;
import ujf.verimag.bip.Core.Behaviors.OpaqueDataType;
import ujf.verimag.bip.Core.Behaviors.PortType;
import ujf.verimag.bip.Core.Behaviors.VariableParameter;
import ujf.verimag.bip.Core.Interactions.Component;
import ujf.verimag.bip.Core.Interactions.CompoundType;
import ujf.verimag.bip.Core.Interactions.Connector;
import ujf.verimag.bip.Core.Interactions.ConnectorType;
import ujf.verimag.bip.Core.Modules.Module;
import ujf.verimag.bip.Extra.Time.TimeConstraint;

/**
 * Static lookups in a BIP model. Every lookup by name returns null when nothing matches.
 */
public class BipUtil {

	/**
	 * The first element of list that is a kind of element of that name, or null.
	 */
	private static <T extends NamedElement> T find(List<?> list, String name, Class<T> kind) {
		for (Object o : list) {
			if (kind.isInstance(o) && name.equals(kind.cast(o).getName()))
				return kind.cast(o);
		}
		return null;
	}

	public static OpaqueDataType getDataType(String name, Module module) {
		return find(module.getBipType(), name, OpaqueDataType.class);
	}

	public static PortType getPortType(String name, Module module) {
		return find(module.getBipType(), name, PortType.class);
	}

	public static AtomType getAtomType(String name, Module module) {
		return find(module.getBipType(), name, AtomType.class);
	}

	public static CompoundType getCompoundType(String name, Module module) {
		return find(module.getBipType(), name, CompoundType.class);
	}

	public static ConnectorType getConnectorType(String name, Module module) {
		return find(module.getBipType(), name, ConnectorType.class);
	}

	public static Component getComponent(String name, CompoundType ct) {
		return find(ct.getSubcomponent(), name, Component.class);
	}

	public static Connector getConnector(String name, CompoundType ct) {
		return find(ct.getConnector(), name, Connector.class);
	}

	public static InterfacePort getInterfacePort(String name, ComponentType ct) {
		return find(ct.getInterfacePort(), name, InterfacePort.class);
	}

	public static InternalPort getInternalPort(String name, AtomType at) {
		return find(at.getInternalPort(), name, InternalPort.class);
	}

	public static InternalVariable getInternalVariable(String name, AtomType at) {
		return find(at.getInternalVariable(), name, InternalVariable.class);
	}

	/**
	 * The data parameter of that name of the port type, or null.
	 */
	public static VariableParameter getVariableParameter(String name, PortType pt) {
		return find(pt.getVariableParameter(), name, VariableParameter.class);
	}

	/**
	 * The atom's internal variables whose names start with prefix, in declaration order.
	 */
	public static InternalVariable[] getVariablesStartWith(AtomType at, String prefix) {
		List<InternalVariable> found = new ArrayList<InternalVariable>();
		for (InternalVariable v : at.getInternalVariable()) {
			if (v.getName().startsWith(prefix))
				found.add(v);
		}
		return found.toArray(new InternalVariable[found.size()]);
	}

	/**
	 * True when the bounds of the time constraint refer to no variable, so they never change
	 * between steps.
	 */
	public static boolean isConstant(TimeConstraint tc) {
		for (Iterator<EObject> it = tc.eAllContents(); it.hasNext();) {
			if (it.next() instanceof VariableReference)
				return false;
		}
		return true;
	}
}
