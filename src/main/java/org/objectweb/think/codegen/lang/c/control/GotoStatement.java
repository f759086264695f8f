/*
 * Jump statement that keeps a reference to a Label node rather than a name string, so renaming
 * that Label through its setLabel is seen through this goto too. It has no children, so
 * replaceChild does nothing.
 */
package org.objectweb.think.codegen.lang.c.control;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.lang.c.CBasicStatement;
import org.objectweb.think.codegen.lang.c.CVisitor;

public class GotoStatement extends CBasicStatement {
	Label label;

	public GotoStatement(Label label) {
		super();
		this.label = label;
	}

	public void accept(CVisitor v) {
		v.visit(this);
	}

	public void replaceChild(Statement oldChild, Statement newChild) {	
	  
	 }

	public Label getLabel() {
		return label;
	}

	public void setLabel(Label label) {
		this.label = label;
	}

}
