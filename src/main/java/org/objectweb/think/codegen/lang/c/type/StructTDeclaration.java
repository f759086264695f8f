/*
 * Full declaration of a struct type. Its forward form is a StructTPredeclaration over the same
 * type, which reads and writes the user name through the type's declaration.
 */
package org.objectweb.think.codegen.lang.c.type;

import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.expr.StructInitValue;
import org.objectweb.think.codegen.lang.c.expr.StructValue;
import org.objectweb.think.codegen.lang.c.var.Struct;

public class StructTDeclaration extends StructOrUnionTDeclaration<StructT, Struct, StructValue, StructInitValue> {

	public StructTDeclaration (StructT type) {
		super(type);
	}
	
	public void accept (CVisitor v) {
		v.visit(this);
	}
	
	@Override
	public StructTPredeclaration getPredeclaration () {
		// A new forward declaration object is made on each call, and it takes its name from the
		// type's declaration rather than from a stored copy.
		return new StructTPredeclaration(type);
	}
	
	@Override
	public boolean isPredeclaration() {
		return false;
	}
}
