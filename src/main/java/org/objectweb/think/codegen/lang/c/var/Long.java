package org.objectweb.think.codegen.lang.c.var;

import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.LongT;

/**
 * A long variable. It only adds visitor dispatch.
 */
public class Long extends CPrimitiveVar <LongT> {

	/**
	 * create a new Long.
	 */
	public Long(CVariableDeclaration<LongT> vd) {
		super(vd);
	}
	
	/**
	 * Method which call the appropriate visit method.
	 */
	public void accept(CVisitor v) {
		v.visit(this);
	}
}
