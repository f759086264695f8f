/*
 * A comment statement holding one or more text lines, built empty, from one string or from an
 * array; it can carry an opaque id.
 */
package org.objectweb.think.codegen.lang.c;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.think.codegen.common.BasicStatement;
import org.objectweb.think.codegen.common.Statement;

public class Comment extends BasicStatement {

	List<String> comments;
	
	public boolean isSeparated;
	
	private Object id;
	
	public Comment() {
		this.comments = new ArrayList<String>();
	}
	
	public Comment(String comment) {
		this.comments = new ArrayList<String>();
		this.comments.add(comment); 
	}

	public Comment(String[] comments) {
		this.comments = new ArrayList<String>();
		for (String comment : comments) {
			this.comments.add(comment);
		}
	}	
	
	
	
	/**
	 * True only when two or more lines are held, so an empty comment counts as single-line.
	 */
	public boolean isMultiLine(){
		boolean ret = false;
		if(comments.size()>1){
			ret = true;
		}
		return ret;
	}

	/**
	 * Holds only strings and no child statements, so there is nothing to replace.
	 */
	public void replaceChild(Statement oldChild, Statement newChild) {
	}

	public Object getId() {
		return this.id;
	}

	public void setId(Object id) {
		this.id = id;
	}

}
