package org.objectweb.think.codegen.lang.c.var;

import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.ShortT;

/**
 * A short variable. It only adds visitor dispatch.
 */
public class Short extends CPrimitiveVar <ShortT> {

	/**
	 * create a new Short.
	 */
	public Short(CVariableDeclaration<ShortT> vd) {
		super(vd);
	}
	
	/**
	 * Method which call the appropriate visit method.
	 */
	public void accept(CVisitor v) {
		v.visit(this);
	}
}
