package org.objectweb.think.codegen.common.var;

/**
 * This interface represents expressions, lvalues and statements that are
 * somehow related to variable elements, such as structure fields or array
 * elements, and that have a relation with these variable elements. This
 * relation can be of any kind, such as obtaining informations about a variable
 * (size, offset) and then using this informations for generating code.
 */
public interface VariableRelated {

  /**
   * Returns the variable that is related to this element.
   * 
   * @return the variable that is related to this element.
   */
  Variable getRelatedVariable ();

}
