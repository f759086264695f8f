/*
 * C typedef, modeled as a declaration wrapping a variable declaration: the variable's local name
 * is the typedef name and its type is the referenced type. newType hands out deep duplicates of
 * the referenced type, with qualifiers and specifiers removed and bound to this typedef. Each
 * duplicate is remembered in a set. Variables created through the typedef are made from such a
 * copy.
 */
package org.objectweb.think.codegen.lang.c.type;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.objectweb.think.codegen.common.InstanciationError;
import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.lang.c.CDeclaration;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.var.CVariable;
import org.objectweb.think.codegen.lang.c.var.CVariableDeclaration;

public class TypeDef<TypeClass extends CType> extends CBasicTypeDeclaration<TypeClass> {
	CVariableDeclaration<? extends TypeClass> vd;
	/**
	 * Every type produced by newType; entries are only added.
	 */
	Set<TypeClass> types;
	
	protected boolean isGlobal = true;


	public boolean isGlobal() {
		return isGlobal;
	}


	public void setGlobal(boolean isGlobal) {
		this.isGlobal = isGlobal;
	}


	public TypeDef (final CVariableDeclaration<? extends TypeClass> vd) {
		this.vd = vd;
		types = new HashSet<TypeClass>();
	}
	
	/**
	 * The name is the bare user name, with no struct or union prefix.
	 */
	public String getName () {
		return getUserName();
	}
	
	
	public TypeClass newType () {
		// The copy has no qualifiers or specifiers of its own, and it refers to this typedef as
		// its declaration. The typedef's qualifiers come from the variable declaration through
		// getQualifiers.
		TypeClass dup = (TypeClass) getRefType().duplicate(true);
		((CBasicType) dup).getQualifiers().clear();
		((CBasicType) dup).getSpecifiers().clear();
		dup.setDeclaration(this);
		types.add(dup);
		return dup;
	}
	
	
	public TypeClass getRefType() {
		return ((CDeclaration<TypeClass>) vd).getType();
	}
	/**
	 * Each call makes and records a new type copy.
	 */
	public CVariable newVar(final String name) throws InstanciationError {
		return newType ().newVar(name);
	}
	
	public TypeClass getReferencedType () {
		return getRefType();
	}
	
	public void setUserName (final String name) {
		// Renaming the typedef renames the wrapped variable.
		vd.getVar().setLocalName (name);
	}
	
	public String getUserName () {
		return vd.getVar().getLocalName();
	}
	
	public boolean isComplete () {
		return true;
	}

	
	public TypeClass getType () {
		return getRefType();
	}
	
	public void accept (CVisitor v) {
		v.visit(this);
	}
	
	public void replaceChild (Statement oldChild, Statement newChild) { 
	}	
	
	public List<String> getQualifiers () {
		return vd.getQualifiers();
	}

	public CVariableDeclaration<? extends TypeClass> getVariableDeclaration () {
		return vd;
	}
	public boolean isPredeclaration() {
		return false;
	}
}
