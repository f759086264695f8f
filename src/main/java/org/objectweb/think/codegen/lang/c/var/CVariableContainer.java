package org.objectweb.think.codegen.lang.c.var;

import org.objectweb.think.codegen.common.var.VariableContainer;

/**
 * A variable container contains variables.
 * 
 */
public interface CVariableContainer<VarClass extends CVariable> extends VariableContainer<VarClass>{
  
}
