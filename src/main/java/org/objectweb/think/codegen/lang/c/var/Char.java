package org.objectweb.think.codegen.lang.c.var;

import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.CharT;

/**
 * A char variable.
 *
 */
public class Char extends CPrimitiveVar<CharT> {
	  /**
	   * create a new Char.
	   */
	  public Char(CVariableDeclaration<CharT> vd) {
	    super(vd);
	  }
	  
	  /**
	   * Method which call the appropriate visit method.
	   */
	  public void accept(CVisitor v) {
	    // Dispatches to the Char overload, so visitors can handle char variables separately.
	    v.visit(this);
	  }
	
	}
