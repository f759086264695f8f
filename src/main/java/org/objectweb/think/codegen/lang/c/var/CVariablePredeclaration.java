package org.objectweb.think.codegen.lang.c.var;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.lang.c.CBasicStatement;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.CType;

/**
 * This class represents a variable in a "tentative" state, between its declaration
 * and its definition.
 */
public class CVariablePredeclaration<TypeClass extends CType> extends CBasicStatement {
  /**
   * The declaration this tentative variable stands for.
   */
  CVariableDeclaration<TypeClass> declaration;
  
  /**
   * Optional list of storage specifiers.
   * e.g. "static", "extern", etc.
   */
  protected List<String> storageSpecifiers;
  
  /**
   * Copies the declaration's specifier list, so later adds or removes here do not change the
   * declaration's list. It stays null when the declaration has none.
   */
  CVariablePredeclaration(CVariableDeclaration<TypeClass> dec) {
    this.declaration = dec;
    if(dec.getStorageSpecifiers() != null) {
      this.storageSpecifiers = new ArrayList<String>(dec.getStorageSpecifiers());
    }
  }
  
  public void accept(CVisitor v) {
    v.visit(this);
  }

  /**
   * Has no child statements, so there is nothing to replace.
   */
  public void replaceChild(Statement oldChild, Statement newChild) {
  }
  
  /**
   * Adds the specified storage specifier.
   */
  public void addStorageSpecifier(String spec) {
    // The list is created on first use, and a specifier already present is not added twice.
    if (storageSpecifiers == null) storageSpecifiers = new ArrayList<String>();
    if (! storageSpecifiers.contains(spec)) storageSpecifiers.add(spec);
  }
  
  /**
   * Removes the specified storage specifier.
   */
  public void removeStorageSpecifier(String spec) {
    if (storageSpecifiers != null) storageSpecifiers.remove(spec);
  }
  
  public boolean hasStorageSpecifier(String spec) {
    if (storageSpecifiers != null) return storageSpecifiers.contains(spec);
    return false;
  }
  
  /**
   * return the declaration.
   */
  public CVariableDeclaration<TypeClass> getDeclaration() {
    return this.declaration;
  }
  
  /**
   * set the declaration.
   */
  public void setDeclaration(CVariableDeclaration<TypeClass> declaration) {
    this.declaration = declaration;
  }

  /**
   * return the storageSpecifiers.
   */
  public List<String> getStorageSpecifiers() {
    // Returns the live list, or null if no specifier was ever set.
    return this.storageSpecifiers;
  }
  
  /**
   * set the storageSpecifiers.
   */
  public void setStorageSpecifiers(List<String> storageSpecifiers) {
    // Stores the given list itself, without copying it.
    this.storageSpecifiers = storageSpecifiers;
  }
  
}
