package org.objectweb.think.codegen.lang.c;

import org.objectweb.think.codegen.common.Scope;

/**
 * A block of C statements that is also the scope of the declarations it holds. Adding a
 * statement changes neither its parent nor its scope; CBlock does that.
 */
public class StatementBlock extends BasicBlock<CStatement> implements CStatement, Scope {

  private static final long serialVersionUID = 1L;

  private Scope parentScope;

  public Scope getParentScope () {
    return parentScope;
  }

  public void setParentScope (Scope parentScope) {
    this.parentScope = parentScope;
  }

  public void accept (CVisitor v) {
    v.visit(this);
  }
}
