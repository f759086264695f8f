/*
 * Groups statements into a block that hands itself to a CVisitor, so a generator emits it through
 * its visit.
 */
package org.objectweb.think.codegen.lang.c;

import org.objectweb.think.codegen.common.AbstractBlock;
import org.objectweb.think.codegen.common.Statement;

/**
 * A block of C programming statements.
 */
public class BasicBlock<Element extends Statement> extends AbstractBlock<Element>
{

  private static final long serialVersionUID = 1;

  public void accept(final CVisitor v)
  {
    v.visit(this);
  }

}
