package org.objectweb.think.codegen.lang.c.var;

import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.DoubleT;

/**
 * A double variable. Like the other primitive variables, it only adds visitor dispatch.
 */
public class Double extends CPrimitiveVar <DoubleT> {
	  /**
	   * create a new Double.
	   */
	  public Double(CVariableDeclaration<DoubleT> vd) {
	    super(vd);
	  }
	  
	  /**
	   * Method which call the appropriate visit method.
	   */
	  public void accept(CVisitor v) {
	    v.visit(this);
	  }
	
	}
