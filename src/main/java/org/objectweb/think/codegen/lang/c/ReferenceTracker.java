/*
 * Walks a statement tree as a visitor and records, by name, the declaration behind each variable
 * use and type use whose declaration is known. Entries go into two maps, either supplied by the
 * caller or created fresh. With keepDuplicate set, a name already present gets a numbered suffix
 * instead of overwriting, so distinct declarations sharing a name are all kept.
 */
package org.objectweb.think.codegen.lang.c;

import java.util.HashMap;
import java.util.Map;

import org.objectweb.think.codegen.lang.c.type.CBasicType;
import org.objectweb.think.codegen.lang.c.type.CTypeDefinition;
import org.objectweb.think.codegen.lang.c.var.CBasicVariable;
import org.objectweb.think.codegen.lang.c.var.CVariableDeclaration;

/**
 * Search references to type or variable declaration in a statement.
 *
 */
public class ReferenceTracker extends CBasicVisitor {

	Map<String,CVariableDeclaration<?>> referencedVariables;
	Map<String,CTypeDefinition<?>> referencedTypes;
	
	boolean keepDuplicate = false;

	
	/**
	 * Writes into the caller's maps, so entries accumulate across several accept calls.
	 */
	public ReferenceTracker(
			Map<String,CVariableDeclaration<?>> referencedVariables ,
			Map<String,CTypeDefinition<?>> referencedTypes,
			boolean keepDuplicate) {
		super();
		this.referencedVariables = referencedVariables;
		this.referencedTypes = referencedTypes;
		this.keepDuplicate = keepDuplicate;
	}

	/**
	 * Uses private maps with keepDuplicate false, so a later use of a name replaces the earlier
	 * entry.
	 */
	public ReferenceTracker() {
		super();
		this.referencedVariables = new HashMap<String,CVariableDeclaration<?>>();
		this.referencedTypes = new HashMap<String,CTypeDefinition<?>>();	
	}	



	@Override
	public void visit(CBasicVariable<?> v) {
		CVariableDeclaration<?> vd = v.getEnclosingVariableDeclaration();
		if (vd != null) {
			String name = vd.getName();
			String key = name;

			if(keepDuplicate) {
				// Finds the first free key. For name x with x and x#0 taken, it tries x, then x#0,
				// then x#1, and stores under x#1. The same declaration met twice also gets two
				// keys.
				for(int i = 0;referencedVariables.keySet().contains(key) ;key = name+"#"+ (i++)) {
				}
			}
			
			referencedVariables.put(key, vd);
		}
		super.visit(v);
	}

	@Override
	public void visit(CBasicType<?> t) {
		CTypeDefinition<?>  td= t.getDeclaration();
		if(td!= null) {
			String name = td.getName();
			String key = name;

			if(keepDuplicate) {
				for(int i = 0;referencedTypes.keySet().contains(key) ;key = name+"#"+ (i++)) {
				}
			}

			
			referencedTypes.put(key,td);
		}
		super.visit(t);
	}

	public Map<String, CTypeDefinition<?>> getReferencedTypes() {
		return referencedTypes;
	}

	public Map<String, CVariableDeclaration<?>> getReferencedVariables() {
		return referencedVariables;
	}

	/**
	 * Empties both maps, including maps the caller passed in.
	 */
	public void clear() {
		referencedTypes.clear();
		referencedVariables.clear();
	}
	
	
	
}
