package org.objectweb.think.codegen.lang.c.var;

import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.FloatT;

/**
 * A float variable. It only adds dispatch to the Float visit overload.
 */
public class Float extends CPrimitiveVar <FloatT> {

	/**
	 * create a new Float.
	 */
	public Float(CVariableDeclaration<FloatT> vd) {
		super(vd);
	}
	
	/**
	 * Method which call the appropriate visit method.
	 */
	public void accept(CVisitor v) {
		v.visit(this);
	}
}
