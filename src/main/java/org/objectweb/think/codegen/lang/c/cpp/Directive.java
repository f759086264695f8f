/*
 * Base for C preprocessor directives that write their own text through a CodeGenWriter and serve
 * as its listener. Subclasses supply generate and the beforeTab hook. preGenerate pushes this
 * statement's creator on the writer and postGenerate pops it, so calls to them must come in pairs.
 */
package org.objectweb.think.codegen.lang.c.cpp;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.lang.c.CBasicStatement;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.writer.CodeGenWriter;
import org.objectweb.think.codegen.writer.CodeGenWriterListener;

public abstract class Directive extends CBasicStatement
  implements
    CPPStatement,
    CodeGenWriterListener {

  public void endOfLine(final CodeGenWriter ctx) {
  }

  public void afterTab(final CodeGenWriter ctx) {
  }

  public abstract void generate(CodeGenWriter ctx);

  protected void preGenerate(final CodeGenWriter cw) {
    cw.pushCreator(creator);
  }

  protected void postGenerate(final CodeGenWriter cw) {
    cw.popCreator();
  }

  public void replaceChild(final Statement oldChild, final Statement newChild) {
  }

  public void accept(final CVisitor v) {
    v.visit(this);
  }
}
