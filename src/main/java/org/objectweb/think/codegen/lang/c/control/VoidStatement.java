/*
 * Empty statement with no state or children, so replaceChild does nothing.
 */
package org.objectweb.think.codegen.lang.c.control;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.lang.c.CBasicStatement;

public class VoidStatement extends CBasicStatement {

	public VoidStatement() {
	}

	public void replaceChild(Statement oldChild, Statement newChild) {	
	  
	 }

}
