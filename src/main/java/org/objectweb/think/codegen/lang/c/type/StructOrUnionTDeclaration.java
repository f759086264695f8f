/*
 * Declaration of a struct or union type. It holds the type it declares and the user name, and
 * builds the full name from the type's kind and that name. Types obtained from it are shallow
 * duplicates bound back to this declaration, and subclasses supply the matching forward
 * declaration.
 */
package org.objectweb.think.codegen.lang.c.type;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.lang.c.expr.StructOrUnionInitValue;
import org.objectweb.think.codegen.lang.c.expr.StructOrUnionValue;
import org.objectweb.think.codegen.lang.c.var.StructOrUnion;

public abstract class StructOrUnionTDeclaration<TypeClass extends StructOrUnionT<TypeClass,VarClass,ValueClass,InitValueClass>,
				VarClass extends StructOrUnion<TypeClass, VarClass, ValueClass, InitValueClass>,
				ValueClass extends StructOrUnionValue<TypeClass, VarClass, ValueClass, InitValueClass>,
				InitValueClass extends StructOrUnionInitValue<TypeClass, VarClass, ValueClass, InitValueClass>> 
				extends CBasicTypeDeclaration<TypeClass> {
	 
	String userName;
	TypeClass type;
	
	protected boolean isGlobal = true;

	
	public boolean isGlobal() {
		return isGlobal;
	}

	
	public void setGlobal(boolean isGlobal) {
		this.isGlobal = isGlobal;
	}

	public StructOrUnionTDeclaration (TypeClass type) {
		this.type = type;
	}
	
	public TypeClass getType () {
		return type;
	}
	
	/**
	 * duplicate records the copy among the original type's duplicates, so later addField calls on
	 * the original reach it; the copy then refers to this declaration.
	 */
	public TypeClass newType () {
		TypeClass t = type.duplicate(false);
		t.setDeclaration(this);
		return t;
	}
	
	
	/**
	 * Example: kind "struct" and user name "foo" give "struct foo"; a null user name gives "struct
	 * null".
	 */
	public String getName () {
		return type.getKind()+" "+getUserName();
	}
	
	public boolean isComplete () {
		return true;
	}
	
	public void setUserName (final String name) {
		this.userName = name;
	}
	
	public String getUserName () {
		return this.userName;
	}
	
	public abstract CTypeDefinition<TypeClass> getPredeclaration ();
	
	@SuppressWarnings("unchecked")
	public void replaceChild (Statement oldChild, Statement newChild) { 
	}	
}
