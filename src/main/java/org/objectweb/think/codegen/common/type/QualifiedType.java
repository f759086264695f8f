package org.objectweb.think.codegen.common.type;

import java.util.List;

/**
 * This interface represents type elements that can be qualified, i.e. C types
 * and C type definitions. It can be used to manipulate qualifiers in a uniform
 * way. For instance to refine a structure field type by keeping qualifiers of
 * the type it refines.
 */
public interface QualifiedType extends Type {

  /**
   * Adds a qualifier to this type.
   * 
   * @param qualifier a qualifier.
   * @return this type.
   */
  Type addQualifier (String qualifier);

  /**
   * Returns the list of qualifiers of this type.
   * 
   * @return the list of qualifiers of this type.
   */
  List<String> getQualifiers ();

  /**
   * Removes the given qualifier.
   * 
   * @param qualifier a qualifier.
   * @return this type.
   */
  Type removeQualifier (String qualifier);

  /**
   * Returns <code>true</code> if the given qualifier is present for this type.
   * 
   * @param qualifier a qualifier.
   * @return <code>true</code> if the given qualifier is present for this type.
   */
  boolean hasQualifier (String qualifier);

  /**
   * Returns <code>true</code> if the qualifiers of this type and of the given
   * type are compatible. More precisely, returns <code>true</code> if all
   * qualifiers of this type are in type and vice-versa.
   * 
   * @param type a type in which the qualifiers must not be absent. Must also
   *      have qualifiers that are in this type.
   * @return <code>true</code> if the qualifiers of this type and of the given
   *      type are compatible.
   */
  boolean hasCompatibleQualifiers (QualifiedType type);

}
