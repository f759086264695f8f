/*
 * Goto target holding its name as a string. GotoStatement stores the Label object itself, so
 * setLabel here changes the name for every goto that refers to this instance. It has no children,
 * so replaceChild does nothing.
 */
package org.objectweb.think.codegen.lang.c.control;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.lang.c.CBasicStatement;
import org.objectweb.think.codegen.lang.c.CVisitor;

public class Label extends CBasicStatement {
	String label;

	public Label(String label) {
		super();
		this.label = label;
	}

	public void accept(CVisitor v) {
		v.visit(this);
	}

	public void replaceChild(Statement oldChild, Statement newChild) {	
	  
	 }

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

}
