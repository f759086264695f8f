package org.objectweb.think.codegen.lang.c.var;

import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.LongLongT;

/**
 * A long long variable. It only adds visitor dispatch.
 */
public class LongLong extends CPrimitiveVar <LongLongT> {

	/**
	 * create a new LongLong.
	 */
	public LongLong(CVariableDeclaration<LongLongT> vd) {
		super(vd);
	}
	
	/**
	 * Method which call the appropriate visit method.
	 */
	public void accept(CVisitor v) {
		v.visit(this);
	}
}
