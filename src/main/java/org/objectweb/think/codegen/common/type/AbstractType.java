/*
 * Holds the qualifier list and the optional alias definition shared by concrete types, and builds
 * duplicates as a template method. duplicate asks the subclass for a blank instance through
 * _newType, then copyFields fills it in. Subclasses that add state override copyFields and call
 * super first so the inherited fields are copied too. Qualifier mutators return the receiver cast
 * to TypeClass so that calls can be chained.
 */
package org.objectweb.think.codegen.common.type;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.think.codegen.common.BasicStatement;
import org.objectweb.think.codegen.lang.c.type.CTypeDefinition;

public abstract class AbstractType<TypeClass extends Type>
    extends BasicStatement
    implements QualifiedType
{

  /**
   * The declaration of this type (may be null).
   */
  protected CTypeDefinition<?> declaration;

  /**
   * The list of qualifiers of this type.
   */
  private List<String> qualifiers = new ArrayList<String>();

  /* (non-Javadoc)
   * @see org.objectweb.think.codegen.common.type.Type#getTypeDefinition()
   */
  public CTypeDefinition<?> getTypeDefinition () {
    return declaration;
  }

  /* (non-Javadoc)
   * @see org.objectweb.think.codegen.common.type.Type#setTypeDefinition(org.objectweb.think.codegen.lang.c.type.CTypeDefinition)
   */
  public void setTypeDefinition (CTypeDefinition<?> declaration) {
    this.declaration = declaration;
  }

  /* (non-Javadoc)
   * @see org.objectweb.think.codegen.common.type.Type#getAliasName()
   */
  public String getAliasName () {
    // A type with no alias definition yields an empty string rather than null.
    return declaration != null ? declaration.getName() : "";
  }

  /* (non-Javadoc)
   * @see org.objectweb.think.codegen.common.type.Type#duplicate(boolean)
   */
  public TypeClass duplicate (boolean deepCopy) {
    // _newType must return a fresh instance, because copyFields only appends to the copy's
    // qualifier list and overwrites its scalar fields.
    TypeClass newType = _newType();
    copyFields(newType, deepCopy);
    return newType;
  }

  protected abstract TypeClass _newType ();

  /**
   * sourceInfo and the declaration are shared by reference even when deepCopy is true, and
   * deepCopy is not read here. Qualifiers are appended one by one into the copy's own list, so
   * later changes to either type's qualifiers do not affect the other.
   */
  protected void copyFields (TypeClass copy, boolean deepCopy) {
    ((AbstractType) copy).sourceInfo = sourceInfo;
    ((AbstractType) copy).declaration = declaration;
    for (String qual : qualifiers) {
      ((AbstractType) copy).qualifiers.add(qual);
    }
  }

  /* (non-Javadoc)
   * @see org.objectweb.think.codegen.common.type.QualifiedType#addQualifier(java.lang.String)
   */
  public TypeClass addQualifier (String qualifier) {
    // Duplicates are not filtered: adding "const" twice stores it twice. The unchecked cast relies
    // on each subclass binding TypeClass to its own class.
    qualifiers.add(qualifier);
    return (TypeClass) this;
  }

  /* (non-Javadoc)
   * @see org.objectweb.think.codegen.common.type.QualifiedType#getQualifiers()
   */
  public List<String> getQualifiers () {
    // Returns the live list, so changes made by the caller alter this type's qualifiers.
    return qualifiers;
  }

  /* (non-Javadoc)
   * @see org.objectweb.think.codegen.common.type.QualifiedType#removeQualifier(java.lang.String)
   */
  public TypeClass removeQualifier (String qualifier) {
    // List.remove(Object) drops only the first matching occurrence.
    qualifiers.remove(qualifier);
    return (TypeClass) this;
  }

  /**
   * Inserts a qualifier at the given position.
   */
  public TypeClass addQualifier (String qualifier, int pos) {
    // pos must lie in 0..size, otherwise the list throws IndexOutOfBoundsException.
    qualifiers.add(pos, qualifier);
    return (TypeClass) this;
  }

  /* (non-Javadoc)
   * @see org.objectweb.think.codegen.common.type.QualifiedType#hasQualifier(java.lang.String)
   */
  public boolean hasQualifier (String qualifier) {
    return qualifiers.contains(qualifier);
  }

  /* (non-Javadoc)
   * @see org.objectweb.think.codegen.common.type.QualifiedType#hasCompatibleQualifiers(org.objectweb.think.codegen.common.type.QualifiedType)
   */
  public boolean hasCompatibleQualifiers (QualifiedType type) {
    // This is a two-way containment check that ignores counts. ["const","const"] against ["const"]
    // passes both loops. ["const"] against ["const","volatile"] fails in the second loop on
    // "volatile".
    for (String qual : qualifiers) {
      if (!type.hasQualifier(qual)) return false;
    }
    for (String qual : type.getQualifiers()) {
      if (!hasQualifier(qual)) return false;
    }
    return true;
  }

}
