/*
 * Writes an include directive, with the '#' coming from beforeTab while this directive is the
 * writer's listener. With inIncPath true the path is wrapped in angle brackets, otherwise in
 * double quotes, so stdio.h becomes <stdio.h> or "stdio.h".
 */
package org.objectweb.think.codegen.lang.c.cpp;

import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.writer.CodeGenWriter;

public class IncludeDirective extends Directive {

  String path;
  boolean inIncPath;

  public IncludeDirective(final String path, final boolean inIncPath) {
    this.path = path;
    this.inIncPath = inIncPath;
  }

  @Override
  public void generate(final CodeGenWriter ctx) {
    ctx.pushListener(this);
    ctx.out("include "
      + (inIncPath ? "<" : "\"")
      + path
      + (inIncPath ? ">" : "\""));
    ctx.popListener();
  }

  @Override
  public void beforeTab(final CodeGenWriter ctx) {
    ctx.out("#");
  }

  @Override
  public void accept(final CVisitor v) {
    v.visit(this);
  }
}
