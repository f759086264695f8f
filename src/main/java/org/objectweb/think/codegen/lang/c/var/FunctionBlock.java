/*
 * A CBlock used as a function body, whose accept sends visitors to their FunctionBlock overload.
 */
package org.objectweb.think.codegen.lang.c.var;

import org.objectweb.think.codegen.lang.c.CBlock;
import org.objectweb.think.codegen.lang.c.CVisitor;

public class FunctionBlock extends CBlock{

  private static final long serialVersionUID = 1880829191657584319L;

  @Override
  public void accept(CVisitor v) {
    v.visit(this);
  }

}
