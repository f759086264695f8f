/*
 * Forward declaration of a struct, reported as incomplete. It stores no name of its own: the user
 * name is read from and written to the type's current declaration, so renaming through it also
 * renames the full declaration.
 */
package org.objectweb.think.codegen.lang.c.type;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.lang.c.CVisitor;

public class StructTPredeclaration extends CBasicTypeDeclaration<StructT> {

	StructT type;
	/**
	 * Kept separately from the full declaration's global flag; it defaults to true.
	 */
	boolean isGlobal = true;
	
	public StructTPredeclaration (StructT type) {
		this.type = type;
	}

	public String getName () {
		return "struct "+getUserName();
	}
	
	public void setUserName (final String name) {
		// Writes through to the type's declaration, which must be set for this call to work.
		type.getDeclaration().setUserName(name);
	}
	
	public String getUserName () {
		return type.getDeclaration().getUserName();
	}
	
	public boolean isComplete () {
		return false;
	}
	
		
	public boolean isGlobal () {
		return isGlobal;
	}
	
	public void setGlobal (boolean isGlobal) {
		this.isGlobal = isGlobal;
	}
	
	public StructT getType () {
		return type;
	}
	
	public void accept (CVisitor v) {
		v.visit(this);
	}

	public void replaceChild (Statement oldChild, Statement newChild) { 
	}
	
	public boolean isPredeclaration() {
		return true;
	}
}
