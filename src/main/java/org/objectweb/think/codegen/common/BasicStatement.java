package org.objectweb.think.codegen.common;

import org.objectweb.think.codegen.lang.c.SourceInfo;

/**
 * Base of the statements that are not blocks. It stores the parent, scope and source info, and
 * copies itself with clone().
 */
public abstract class BasicStatement implements Statement, Cloneable {

  protected Statement parent;

  protected Scope scope;

  protected SourceInfo sourceInfo;

  /**
   * Code location that created this node, printed by writers that annotate creators. It is not
   * recorded, so it stays null, which the writers ignore.
   */
  protected StackTraceElement creator;

  public Statement getParent () {
    return parent;
  }

  public void setParent (Statement parent) {
    this.parent = parent;
  }

  public Scope getScope () {
    return scope;
  }

  public void setScope (Scope scope) {
    this.scope = scope;
  }

  public SourceInfo getSourceInfo () {
    return sourceInfo;
  }

  public void setSourceInfo (SourceInfo sourceInfo) {
    this.sourceInfo = sourceInfo;
  }

  /**
   * A field-by-field copy of the same class, detached from any parent. Children are shared:
   * subclasses that hold children copy them when deepCopy is set.
   */
  public Statement duplicate (boolean deepCopy) {
    final BasicStatement dup;
    try {
      dup = (BasicStatement) clone();
    } catch (CloneNotSupportedException e) {
      throw new Error(e);
    }
    dup.parent = null;
    return dup;
  }
}
