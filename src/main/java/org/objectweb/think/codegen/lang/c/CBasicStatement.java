/*
 * Base for C statements: accept dispatches to a visitor, and toString renders C text through a
 * fresh CGenerator writing into memory.
 */
package org.objectweb.think.codegen.lang.c;

import org.objectweb.think.codegen.common.BasicStatement;
import org.objectweb.think.codegen.writer.StringBufferCodeGenWriter;

/**
 * A basic Statement of C programming.
 */
public abstract class CBasicStatement extends BasicStatement implements CStatement
{

  public void accept(final CVisitor v)
  {
    v.visit(this);
  }

  @Override
  public String toString()
  {
    final StringBufferCodeGenWriter cw = new StringBufferCodeGenWriter();
    final CGenerator gen = new CGenerator(cw);
    // With line info off, the text holds only the statement itself.
    gen.setOutputSourceLineInfo(false);
    accept(gen);
    return cw.toString();
  }
}
