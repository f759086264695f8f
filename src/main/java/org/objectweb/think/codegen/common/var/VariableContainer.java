/*
 * Finds variables by name, replaces one with another, and lists all of those a container holds.
 */
package org.objectweb.think.codegen.common.var;

import java.util.List;

public interface VariableContainer<VarClass extends Variable> {

  VarClass getVariable (String name);

  boolean replaceVariable (VarClass oldVar,VarClass newVar);

  List<VarClass> getVariables();

}
