/*
 * Writes an undef directive for the stored macro name, with no line end. The leading '#' is added
 * by beforeTab while this directive is the pushed listener, and the other hooks do nothing.
 */
package org.objectweb.think.codegen.lang.c.cpp;

import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.writer.CodeGenWriter;

public class MacroUndef extends Directive {

  String macroName;

  public MacroUndef(final String macroName) {
    this.macroName = macroName;
  }

  @Override
  public void generate(final CodeGenWriter ctx) {
    ctx.pushListener(this);
    ctx.out("undef " + macroName);
    ctx.popListener();
  }

  public void endOfLine(final CodeGenWriter ctx) {
  }

  public void beforeTab(final CodeGenWriter ctx) {
    ctx.out("#");
  }

  public void afterTab(final CodeGenWriter ctx) {
  }

  @Override
  public void accept(final CVisitor v) {
    v.visit(this);
  }
}
