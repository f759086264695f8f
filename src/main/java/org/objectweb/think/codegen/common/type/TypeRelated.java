package org.objectweb.think.codegen.common.type;

/**
 * This interface represents expressions, lvalues and statements that are
 * somehow related to a type.
 */
public interface TypeRelated {

  /**
   * Returns the type that is related to this element.
   * 
   * @return the type that is related to this element.
   */
  Type getRelatedType ();

}
