/*
 * Forward declaration of a union, reported as incomplete. Its name is "union " followed by a user
 * name that it stores itself, which is copied in when UnionTDeclaration creates it.
 */
package org.objectweb.think.codegen.lang.c.type;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.GenFileBlock;

public class UnionTPredeclaration extends CBasicTypeDeclaration<UnionT> {

	UnionT type;
	String userName;
	
	public UnionTPredeclaration (UnionT type) {
		this.type = type;
	}

	public void setUserName (final String name) {
		this.userName = name;
	}
	
	
	public String getUserName () {
		return userName;
	}
	
	public String getName () {
		// A null user name gives "union null".
		return "union "+getUserName();
	}
	
	public boolean isComplete () {
		return false;
	}
	
	
	/**
	 * The given file block is accepted and ignored.
	 */
	public void setScope (GenFileBlock fileBlock) {
	}

	public UnionT getType () {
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
