/*
 * Holds the parts of an inline assembly statement as plain data, and a CVisitor receives the whole
 * node through accept and reads it through the getters. The parts are a text string and, for both
 * inputs and outputs, separate lists of strings, expressions and name expressions. It also keeps a
 * list of clobber strings and a volatile flag. Nothing here checks that the parallel lists have
 * matching lengths.
 */
package org.objectweb.think.codegen.lang.c.control;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.lang.c.CBasicStatement;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.expr.CExpression;

public class ASMStatement extends CBasicStatement {

  String expr;
  /**
   * Each list starts empty, and each getter returns the stored list itself, so a caller can append
   * to it directly; a setter stores the caller's list object in its place.
   */
  List<String> inOperandStr = new ArrayList<String>();
  List<CExpression<?>> inOperands = new ArrayList<CExpression<?>>();
  List<CExpression<?>> inOperandNames = new ArrayList<CExpression<?>>();

  List<String> outOperandStr = new ArrayList<String>();
  List<CExpression<?>> outOperands = new ArrayList<CExpression<?>>();
  List<CExpression<?>> outOperandNames = new ArrayList<CExpression<?>>();   
  List<String> clobbers = new ArrayList<String>();
  
/**
 * Stays false until setVolatile is called.
 */
boolean isVolatile;
  
   
  
  
  public List<String> getClobbers() {
	return clobbers;
}

public void setClobbers(List<String> clobbers) {
	this.clobbers = clobbers;
}

public String getExpr() {
	return expr;
}

public void setExpr(String expr) {
	this.expr = expr;
}

public List<CExpression<?>> getInOperands() {
	return inOperands;
}

public void setInOperands(List<CExpression<?>> inOperands) {
	this.inOperands = inOperands;
}

public List<String> getInOperandStr() {
	return inOperandStr;
}

public void setInOperandStr(List<String> inOperandStr) {
	this.inOperandStr = inOperandStr;
}


public void setOutOperandStr(List<String> outOperandStr) {
	this.outOperandStr = outOperandStr;
}

public boolean isVolatile() {
	return isVolatile;
}

public void setVolatile(boolean isVolatile) {
	this.isVolatile = isVolatile;
}

public List<CExpression<?>> getOutOperands() {
	return outOperands;
}

public void setOutOperands(List<CExpression<?>> outOperands) {
	this.outOperands = outOperands;
}

public List<String> getOutOperandStr() {
	return outOperandStr;
}

	public void accept(CVisitor v) {
		v.visit(this);
	}

	/**
	 * The body is empty, so a replacement request never changes the text or any operand.
	 */
	@Override
	public void replaceChild(Statement oldChild, Statement newChild) {	
		  
	 }


	public List<CExpression<?>> getOutOperandNames() {
		return outOperandNames;
	}

	public void setOutOperandNames(List<CExpression<?>> outOperandNames) {
		this.outOperandNames = outOperandNames;
	}

	public List<CExpression<?>> getInOperandNames() {
		return inOperandNames;
	}

	public void setInOperandNames(List<CExpression<?>> inOperandNames) {
		this.inOperandNames = inOperandNames;
	}

}
