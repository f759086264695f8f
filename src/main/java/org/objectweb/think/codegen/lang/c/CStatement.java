/*
 * Common type of C statements, each of which accepts a CVisitor.
 */
package org.objectweb.think.codegen.lang.c;

import org.objectweb.think.codegen.common.Statement;

public interface CStatement extends Statement {
	
	void accept (CVisitor v);
	
}
