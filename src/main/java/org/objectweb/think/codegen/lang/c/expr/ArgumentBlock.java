/*
 * Block of C expressions, started empty or from an array handed to AbstractBlock, that dispatches
 * itself to a CVisitor.
 */
package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.common.AbstractBlock;
import org.objectweb.think.codegen.lang.c.CVisitor;

public class ArgumentBlock extends AbstractBlock<CExpression<?>> {

  public ArgumentBlock() {
  }

  public ArgumentBlock(final CExpression<?>[] args) {
    super(args);
  }

  private static final long serialVersionUID = 1L;

  public void accept(final CVisitor v) {
    v.visit(this);
  }
}
