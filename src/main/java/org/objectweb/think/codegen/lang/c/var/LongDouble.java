package org.objectweb.think.codegen.lang.c.var;

import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.LongDoubleT;

/**
 * A long double variable. It only adds visitor dispatch.
 */
public class LongDouble extends CPrimitiveVar <LongDoubleT> {

	/**
	 * create a new LongDouble.
	 */
	public LongDouble(CVariableDeclaration<LongDoubleT> vd) {
		super(vd);
	}
	
	/**
	 * Method which call the appropriate visit method.
	 */
	public void accept(CVisitor v) {
		v.visit(this);
	}
}
