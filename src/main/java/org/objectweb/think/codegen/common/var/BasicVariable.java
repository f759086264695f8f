/*
 * Base for variables whose name and type live in a VariableDeclaration. The constructor registers
 * the variable with its declaration. getType, getLocalName and setLocalName all delegate to the
 * declaration, so renaming a variable renames its declaration. The class also keeps the
 * expressions made from it, its initial value (with parent links), and the duplicates it has
 * produced.
 */
package org.objectweb.think.codegen.common.var;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.objectweb.think.codegen.common.BasicStatement;
import org.objectweb.think.codegen.common.expr.Expression;
import org.objectweb.think.codegen.common.expr.VariableExpression;
import org.objectweb.think.codegen.common.type.Type;

public abstract class BasicVariable<TypeClass extends Type>
		extends BasicStatement implements Variable {

	/**
	 * Null until a container adds this variable.
	 */
	protected VariableContainer<?> variableContainer;
	protected Expression<TypeClass> initValue;
	protected VariableDeclaration<TypeClass> declaration;
	protected List<Variable> duplicates = new ArrayList<Variable>();
	protected List<VariableExpression<TypeClass>> exprs = new ArrayList<VariableExpression<TypeClass>>();

	public BasicVariable(final VariableDeclaration<TypeClass> vd) {
		declaration = vd;
		// With a BasicVariableDeclaration that is not sharable and already holds a variable,
		// addVar throws UnsupportedOperationException and construction fails.
		vd.addVar(this);
	}

	/* (non-Javadoc)
	 * @see org.objectweb.think.codegen.common.var.Variable#getExpression()
	 */
	public Expression<? extends Type> getExpression() {
		// Each call creates a new expression and keeps it in exprs, so repeated calls accumulate
		// entries.
		final VariableExpression<TypeClass> expr = new VariableExpression<TypeClass>(this);
		exprs.add(expr);
		return expr;
	}

	/* (non-Javadoc)
	 * @see org.objectweb.think.codegen.common.LValue#getType()
	 */
	public TypeClass getType() {
		return declaration.getType();
	}

	/* (non-Javadoc)
	 * @see org.objectweb.think.codegen.common.var.Variable#getVariableContainer()
	 */
	public VariableContainer<?> getVariableContainer() {
		return variableContainer;
	}

	/* (non-Javadoc)
	 * @see org.objectweb.think.codegen.common.var.Variable#setVariableContainer(org.objectweb.think.codegen.common.var.VariableContainer)
	 */
	public void setVariableContainer(final VariableContainer<?> container) {
		variableContainer = container;
	}

	/* (non-Javadoc)
	 * @see org.objectweb.think.codegen.common.var.Variable#setLocalName(java.lang.String)
	 */
	public void setLocalName(final String name) {
		declaration.setName(name);
	}

	/* (non-Javadoc)
	 * @see org.objectweb.think.codegen.common.var.Variable#getLocalName()
	 */
	public String getLocalName() {
		return declaration.getName();
	}

	/* (non-Javadoc)
	 * @see org.objectweb.think.codegen.common.var.Variable#setInitValue(org.objectweb.think.codegen.common.expr.Expression)
	 */
	public void setInitValue(final Expression<?> initValue) {
		// The previous expression is detached before the new one is adopted, so it no longer
		// points at this variable. The argument must not be null, because setParent is called on
		// it.
		if (this.initValue!=null) {
			this.initValue.setParent(null);
		}
		this.initValue = (Expression<TypeClass>) initValue;
		this.initValue.setParent(this);
	}

	public Expression<? extends Type> getInitValue() {
		return initValue;
	}

	/**
	 * @see org.objectweb.think.codegen.common.var.Variable#getDeclaration()
	 */
	public VariableDeclaration<? extends Type> getDeclaration() {
		return declaration;
	}

	/**
	 * @see org.objectweb.think.codegen.common.var.Variable#setDeclaration(org.objectweb.think.codegen.common.var.VariableDeclaration)
	 */
	public void setDeclaration(final VariableDeclaration<? extends Type> declaration) {
		// The new declaration receives this variable through addVar, and the same sharability rule
		// applies. The old declaration's list is left unchanged.
		this.declaration = (VariableDeclaration<TypeClass>) declaration;
		this.declaration.addVar(this);
	}

	

	/* (non-Javadoc)
	 * @see org.objectweb.think.codegen.common.var.Variable#duplicate(boolean)
	 */
	@Override
	public BasicVariable<TypeClass> duplicate(boolean deepCopy) {
		TypeClass type;
		// With deepCopy the type is cloned, so the duplicate does not share it; otherwise both
		// variables use the same type object.
		if (deepCopy) {
			type = (TypeClass) getType().duplicate(deepCopy);
		} else {
			type = getType();
		}
		// The type creates the duplicate under the same local name. The initial value, container
		// and expressions are not copied. The cast assumes the type's newVar returns a
		// BasicVariable.
		BasicVariable<TypeClass> dup = (BasicVariable<TypeClass>) type
				.newVar(getLocalName());
		duplicates.add(dup);
		return dup;
	}

	/* (non-Javadoc)
	 * @see org.objectweb.think.codegen.common.var.Variable#getDuplicates()
	 */
	public List<Variable> getDuplicates() {
		// Read-only view; only duplicate adds entries.
		return Collections.unmodifiableList(duplicates);
	}
}
