/*
 * Writes a use of a declared macro: its name, then, when there are arguments, a parenthesized
 * comma-separated list. For example, M with a and b gives M(a, b), and M with no arguments gives
 * just M. Arguments are collected with addArgs, which returns the call for chaining.
 */
package org.objectweb.think.codegen.lang.c.cpp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.objectweb.think.codegen.writer.CodeGenWriter;

public class MacroCall extends Directive {

  MacroDeclaration mc;
  List<String> args;

  public MacroCall(final MacroDeclaration mc) {
    this.mc = mc;
    args = new ArrayList<String>();
  }

  public MacroCall(final MacroDeclaration mc, final String[] args) {
    this.mc = mc;
    this.args = new ArrayList<String>();
    addArgs(args);
  }

  public MacroCall addArgs(final String[] args) {
    for (int i = 0; i < args.length; i++) {
      this.args.add(args[i]);
    }
    return this;
  }

  @Override
  public void generate(final CodeGenWriter ctx) {
    // The argument count must equal the declaration's parameter count. A declaration built
    // without a parameter list takes no arguments.
    if (args.size() != (mc.params == null ? 0 : mc.params.size())) {
      // A count mismatch stops generation with an Error instead of writing the call.
      throw new Error("macro " + mc.name
        + "called with incorrect number of arguments");
    } else {
      ctx.out(mc.name);
      if (args.size() > 0) {
        ctx.out("(");
        final Iterator iter = args.iterator();
        while (iter.hasNext()) {
          final String arg = (String) iter.next();
          // The separator is chosen by looking ahead: ', ' follows every argument but the last,
          // which closes the list with ')'.
          ctx.out(arg + (iter.hasNext() ? ", " : ")"));
        }
      }
    }
  }

  @Override
  public void beforeTab(final CodeGenWriter ctx) {
  }
}
