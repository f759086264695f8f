/*
 * Full declaration of a union type. Unlike the struct case, its forward form stores a separate
 * copy of the user name.
 */
package org.objectweb.think.codegen.lang.c.type;

import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.expr.UnionInitValue;
import org.objectweb.think.codegen.lang.c.expr.UnionValue;
import org.objectweb.think.codegen.lang.c.var.Union;

public class UnionTDeclaration extends StructOrUnionTDeclaration<UnionT, Union, UnionValue, UnionInitValue> {

	public UnionTDeclaration (UnionT type) {
		super(type);
	}
	
	public void accept (CVisitor v) {
		v.visit(this);
	}
	
	@Override
	public UnionTPredeclaration getPredeclaration () {
		// The forward form keeps its own user name, which starts as this declaration's.
		UnionTPredeclaration p = new UnionTPredeclaration (type);
		// Renaming this declaration later does not rename a forward form that was already created.
		p.setUserName(getUserName());
		return p;
	}

	@Override
	public boolean isPredeclaration() {
		return false;
	}
}
