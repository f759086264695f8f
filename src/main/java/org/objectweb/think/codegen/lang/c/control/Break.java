/*
 * Leaf C statement with no state; accept hands it to the visitor, and replaceChild does nothing
 * because there is no child to swap.
 */
package org.objectweb.think.codegen.lang.c.control;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.lang.c.CBasicStatement;
import org.objectweb.think.codegen.lang.c.CVisitor;

public class Break extends CBasicStatement {
	public Break() {
	}

	public void accept(CVisitor v) {
		v.visit(this);
	}

	public void replaceChild(Statement oldChild, Statement newChild) {	
	  
	 }

}
