/*
 * Describes a C function signature treated as an interaction point and, for each atom type and
 * type prefix, lazily creates the BIP ports, port types and variables that model its call and
 * return. Each getter turns a null prefix into the empty string and looks up the cached Store for
 * that atom and prefix. On a miss it calls createAll, which builds the call side, then the return
 * side, then gathers the created variables into a Store kept for later calls. Matching a parsed C
 * call against the point compares only the called function's name.
 */
package ujf.verimag.bip.codegen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.objectweb.think.codegen.lang.c.expr.FunctionCall;
import org.objectweb.think.codegen.lang.c.type.CType;

import ujf.verimag.bip.Core.Behaviors.AtomType;
import ujf.verimag.bip.Core.Behaviors.InternalPort;
import ujf.verimag.bip.Core.Behaviors.InternalVariable;
import ujf.verimag.bip.Core.Behaviors.OpaqueDataType;
import ujf.verimag.bip.Core.Behaviors.PortType;
import ujf.verimag.bip.Core.Behaviors.Variable;
import ujf.verimag.bip.Core.Behaviors.VariableParameter;
import ujf.verimag.bip.Core.Modules.Module;
import ujf.verimag.bip.metamodelAPI.BipCreator;
import ujf.verimag.bip.metamodelAPI.BipUtil;

public class InteractionPoint {

	public final String return_type;
	public final String function_name;
	public final String[] arguments_types;

	/**
	 * Holds the call port, return port, return variable and argument variables created for one
	 * atom and prefix pair.
	 */
	private class Store {
		public final InternalPort callp;
		public final InternalPort returnp;
		public final InternalVariable return_var;
		public final InternalVariable[] parameters_vars;

		public Store(InternalPort callp, InternalPort returnp, InternalVariable return_var, InternalVariable[] parameters_vars) {
			this.callp = callp;
			this.returnp = returnp;
			this.return_var = return_var;
			this.parameters_vars = parameters_vars;
		}
	}

	/**
	 * map from a pair <AtomType,typePrefix> to the ports and variables
	 * which are added to that AtomType. typePrefix allows port types
	 * with the same name to be defined for different atoms.
	 */
	private class MapStore extends HashMap<String, Store> {
		private static final long serialVersionUID = 836340379231316410L;

		/**
		 * For example, atom Reader with prefix A_ gives the key Reader::A_; atoms are keyed by
		 * name, so two atom types with the same name share entries.
		 */
		private String mangle(AtomType atomtype, String typePrefix) {
			return atomtype.getName() + "::" + typePrefix;
		}

		public Store get(AtomType atomtype, String typePrefix) {
			return this.get(mangle(atomtype, typePrefix));
		}

		public boolean contains(AtomType atomtype, String typePrefix) {
			return this.containsKey(mangle(atomtype, typePrefix));
		}

		public void put(AtomType atomtype, String typePrefix, Store store) {
			this.put(mangle(atomtype, typePrefix), store);
		}
	}

	private MapStore definitions_store = new MapStore();

	public InteractionPoint(String return_type, String function_name, String arguments[]) {
		this.return_type = return_type;
		this.function_name = function_name;
		// The argument array is cloned, so later changes to the caller's array do not alter this
		// point's signature.
		this.arguments_types = arguments.clone();
	}

	/**
	 * Points are equal when the return type, the name and the same number of argument types match
	 * position by position; the loop stops at the first mismatch.
	 */
	public boolean equals(InteractionPoint ip) {
		boolean ret = true;

		ret = ip.return_type.equals(this.return_type) && ip.function_name.equals(this.function_name)
				&& arguments_types.length == ip.arguments_types.length;
		for (int i = 0, i2 = arguments_types.length; i < i2 && ret; i++) {
			ret = ret && this.arguments_types[i].equals(ip.arguments_types[i]);
		}
		return ret;
	}

	/**
	 * For each argument type, reuses the module's data type of that name or creates an opaque one,
	 * then adds an atom variable and a port parameter named by its 1-based position. For example,
	 * read with argument types int and char* and prefix A_ gives variables read_CALL_arg_x1 and
	 * read_CALL_arg_x2, a port type A_read_CALLp_t with parameters x1 and x2, and an exported port
	 * read_CALLp bound to those variables.
	 */
	private InternalPort createCallPortDefinitionAndData(Module module, AtomType atomtype, String typePrefix) {

		List<VariableParameter> data_ps = new ArrayList<VariableParameter>();
		List<InternalVariable> func_params = new ArrayList<InternalVariable>();
		if (typePrefix == null)
			typePrefix = "";
		int idx = 1;
		for (String arg_type : this.arguments_types) {
			OpaqueDataType dt = BipUtil.getDataType(arg_type, module);
			if (dt == null)
				dt = BipCreator.createOpaqueDataType(arg_type, module);
			func_params.add(BipCreator.createInternalVariable(this.function_name + "_CALL_arg_x" + idx, atomtype, dt, false, false));
			VariableParameter dp = BipCreator.createVariableParameter("x" + idx, atomtype, dt);
			data_ps.add(dp);
			idx++;
		}
		PortType fcallport_t = BipCreator.createPortType(typePrefix + this.function_name + "_CALLp_t", module, data_ps);
		InternalPort portDef = BipCreator
				.createInternalPort(this.function_name + "_CALLp", atomtype, fcallport_t, func_params);
		BipCreator.exportInternalPort(portDef);
		return portDef;
	}

	private InternalPort createReturnPortDefinitionAndData(Module module, AtomType atomtype, String typePrefix) {
		// create the return port and its datas
		InternalPort ret = null;
		List<InternalVariable> func_retdata = new ArrayList<InternalVariable>();
		if (typePrefix == null)
			typePrefix = "";

		// A non-void return gets one parameter ret on port type prefix+name_RETp_t and a variable
		// name_RET_data bound to port name_RETp; void gives the same port and type names with no
		// data.
		if (!this.return_type.equals("void")) {
			OpaqueDataType dt = BipUtil.getDataType(this.return_type, module);
			if (dt == null)
				dt = BipCreator.createOpaqueDataType(this.return_type, module);

			List<VariableParameter> data_ps = new ArrayList<VariableParameter>();
			VariableParameter dp = BipCreator.createVariableParameter("ret", atomtype, dt);
			func_retdata.add(BipCreator.createInternalVariable(this.function_name + "_RET_data", atomtype, dt, false, false));
			data_ps.add(dp);

			PortType fretport_t = BipCreator.createPortType(typePrefix + this.function_name + "_RETp_t", module, data_ps);
			ret = BipCreator
					.createInternalPort(this.function_name + "_RETp", atomtype, fretport_t, func_retdata);
		} else {
			PortType fretport_t = BipCreator.createPortType(typePrefix + this.function_name + "_RETp_t", module);
			ret = BipCreator.createInternalPort(this.function_name + "_RETp", atomtype, fretport_t);
		}
		BipCreator.exportInternalPort(ret);
		return ret;
	}

	private Store createAll(Module module, AtomType atomtype, String typePrefix) {
		InternalPort callp = this.createCallPortDefinitionAndData(module, atomtype, typePrefix);
		InternalPort returnp = this.createReturnPortDefinitionAndData(module, atomtype, typePrefix);
		// The argument variables are found again on the atom by name prefix rather than kept from
		// the call-port step, and the return variable is looked up by its fixed name.
		InternalVariable[] params_var = BipUtil.getVariablesStartWith(atomtype, this.function_name + "_CALL_arg_x");
		Store s = new Store(callp, returnp, BipUtil.getInternalVariable(this.function_name + "_RET_data", atomtype), params_var);
		// Caching under atom and prefix makes later getters return the same objects instead of
		// creating duplicate ports and types.
		definitions_store.put(atomtype, typePrefix, s);
		return s;
	}

	public InternalPort getCallInternalPort(Module module, AtomType atomtype, String typePrefix) {
		if (typePrefix == null)
			typePrefix = "";

		// Any of the getters may trigger creation, so the first one called for an atom and prefix
		// builds all four parts at once.
		Store cache = this.definitions_store.get(atomtype, typePrefix);
		if (cache == null) {
			cache = this.createAll(module, atomtype, typePrefix);
		}

		return cache.callp;
	}

	public InternalPort getCallInternalPort(Module module, AtomType atomtype) {
		return this.getCallInternalPort(module, atomtype, null);
	}

	public InternalPort getReturnPortDefinition(Module module, AtomType atomtype) {
		return this.getReturnInternalPort(module, atomtype, null);
	}

	public InternalPort getReturnInternalPort(Module module, AtomType atomtype, String typePrefix) {
		if (typePrefix == null)
			typePrefix = "";

		Store cache = this.definitions_store.get(atomtype, typePrefix);
		if (cache == null) {
			cache = this.createAll(module, atomtype, typePrefix);
		}

		return cache.returnp;
	}

	public InternalVariable getReturnInternalVariable(Module module, AtomType atomtype, String typePrefix) {
		if (typePrefix == null)
			typePrefix = "";

		Store cache = this.definitions_store.get(atomtype, typePrefix);
		if (cache == null) {
			cache = this.createAll(module, atomtype, typePrefix);
		}

		return cache.return_var;
	}

	public InternalVariable getReturnInternalVariable(Module module, AtomType atomtype) {
		return this.getReturnInternalVariable(module, atomtype, null);
	}

	public InternalVariable[] getCallVariables(Module module, AtomType atomtype, String typePrefix) {
		if (typePrefix == null)
			typePrefix = "";

		Store cache = this.definitions_store.get(atomtype, typePrefix);
		if (cache == null) {
			cache = this.createAll(module, atomtype, typePrefix);
		}

		return cache.parameters_vars;
	}

	public Variable[] getCallVariables(Module module, AtomType atomtype) {
		return this.getCallVariables(module, atomtype, null);
	}

	/**
	 * A call whose callee has no related variable never matches; otherwise only the name is
	 * compared, so return and argument types play no part.
	 */
	public <ReturnTypeClass extends CType> boolean matchFunctionCall(FunctionCall<ReturnTypeClass> fcall) {
		org.objectweb.think.codegen.common.var.Variable funcVar = fcall.getRelatedVariable();

		if (funcVar == null) {
			return false;
		}

		String fcallname = funcVar.getLocalName();

		return fcallname.equals(this.function_name);
	}

}
