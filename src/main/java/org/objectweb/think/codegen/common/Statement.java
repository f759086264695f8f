package org.objectweb.think.codegen.common;

import org.objectweb.think.codegen.lang.c.SourceInfo;

/**
 * A node of the generated-code tree. It knows its parent node, the scope it belongs to and the
 * source position it comes from, and can swap one of its children or copy itself.
 */
public interface Statement {

  /**
   * Returns the node that holds this one, or null if it is detached.
   */
  Statement getParent ();

  /**
   * Holders call this with themselves when a child is attached, and with null when it is detached.
   */
  void setParent (Statement parent);

  /**
   * Returns the scope (block, parameter list, generated file...) this statement belongs to. May be
   * null.
   */
  Scope getScope ();

  void setScope (Scope scope);

  /**
   * Returns the source position of this statement, or null if it was not read from a source.
   */
  SourceInfo getSourceInfo ();

  void setSourceInfo (SourceInfo sourceInfo);

  /**
   * Replaces the child that is identical to oldChild by newChild. Nothing changes when oldChild is
   * not a child of this statement.
   */
  void replaceChild (Statement oldChild, Statement newChild);

  /**
   * Returns a copy of this statement, of the same class. With deepCopy the children are copied
   * too, otherwise they are shared.
   */
  Statement duplicate (boolean deepCopy);
}
