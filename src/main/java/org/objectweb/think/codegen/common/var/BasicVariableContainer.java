/*
 * A variable that holds named child variables. Its initial value is not stored: every getInitValue
 * call computes it from the children through the subclass's calculateInitValue.
 */
package org.objectweb.think.codegen.common.var;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.objectweb.think.codegen.common.expr.Expression;
import org.objectweb.think.codegen.common.type.Type;

public abstract class BasicVariableContainer<TypeClass extends Type, ConainedVarClass extends Variable>
		extends BasicVariable<TypeClass> implements
		VariableContainer<ConainedVarClass> {

	protected Map<String, ConainedVarClass> variables = new HashMap<String, ConainedVarClass>();

	public BasicVariableContainer(VariableDeclaration<TypeClass> vd) {
		super(vd);
	}

	public List<ConainedVarClass> getVariables() {
		List<ConainedVarClass> res = new LinkedList<ConainedVarClass>();
		// Returns a copy in HashMap iteration order, not insertion order; changing it does not
		// affect the container.
		res.addAll(variables.values());
		return res;
	}

	public ConainedVarClass getVariable(final String name) {
		return variables.get(name);
	}

	public void addVariable(final ConainedVarClass var) {
		((Variable) var).setVariableContainer(this);
		// The key is the name at insertion time, so a later rename does not re-key the entry. A
		// second variable with the same name replaces the first in the map.
		variables.put(var.getLocalName(), var);
	}

	public Expression<Type> getInitValue() {
		return calculateInitValue();
	}

	protected abstract Expression<Type> calculateInitValue();

	public void setInitValue() {
		throw new Error("init value of variable containers must be defined through contained variables");
	}

}
