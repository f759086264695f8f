/*
 * Emits a conditional preprocessor block: an if line for the first condition, an elif line for
 * each further one, an optional else, then endif, with each clause body indented under its line.
 * conditions and clauses are parallel lists that addClause keeps aligned, so clause i runs under
 * condition i. While generating, the directive is the writer's listener, and its printSharp flag
 * makes beforeTab add '#' to directive lines only.
 */
package org.objectweb.think.codegen.lang.c.cpp;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.lang.c.CGenerator;
import org.objectweb.think.codegen.lang.c.CStatement;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.writer.CodeGenWriter;
import org.objectweb.think.codegen.writer.CodeGenWriterListener;

public class IfDirective extends Directive
  implements
    CodeGenWriterListener {

  public List<String> conditions = new ArrayList<String>();

  public List<List<Statement>> clauses = new ArrayList<List<Statement>>();

  public List<Statement> elseClause;

  public List<Statement> addClause(final String condition) {
    conditions.add(condition);
    final List<Statement> block = new LinkedList<Statement>();
    clauses.add(block);
    return block;
  }

  /**
   * Creates the else body; calling it again replaces the earlier else list with a new empty one.
   */
  public List<Statement> addClause() {
    elseClause = new LinkedList<Statement>();
    return elseClause;
  }

  public boolean printSharp;

  public void beforeTab(final CodeGenWriter ctx) {
    if (printSharp) {
      ctx.out("#");
    }
  }

  @Override
  public void generate(final CodeGenWriter ctx) {
    ctx.pushListener(this);
    // generate needs at least one conditional clause: with empty lists, reading conds[0] throws
    // ArrayIndexOutOfBoundsException.
    final Object[] conds = conditions.toArray();
    final Object[] cls = clauses.toArray();

    // The flag is raised only around the directive line, so clause statements written after it get
    // no '#'.
    printSharp = true;
    ctx.outln("if " + conds[0]);
    printSharp = false;

    ctx.incTab();
    generate(ctx, (List<?>) cls[0]);
    ctx.decTab();

    for (int i = 1; i < conds.length; i++) {
      printSharp = true;
      ctx.outln("elif " + conds[i]);
      printSharp = false;

      ctx.incTab();
      generate(ctx, (List<?>) cls[i]);
      ctx.decTab();
    }

    if (elseClause != null) {
      printSharp = true;
      ctx.outln("else");
      printSharp = false;

      ctx.incTab();
      generate(ctx, elseClause);
      ctx.decTab();
    }

    printSharp = true;
    ctx.outln("endif");
    printSharp = false;
    ctx.popListener();
  }

  /**
   * Writes each C statement of a clause on its own line, as CGenerator does, with a CGenerator
   * on the same writer; the writer keeps its line number.
   */
  private void generate(final CodeGenWriter ctx, final List<?> clause) {
    final int line = ctx.getLineNumber();
    final CGenerator gen = new CGenerator(ctx);
    ctx.setLineNumber(line);
    // Entries that are not a CStatement are skipped, but each still yields an empty line.
    for (final Object s : clause) {
      if (s instanceof CStatement) {
        ((CStatement) s).accept(gen);
      }
      ctx.outln("");
    }
  }

  @Override
  public void accept(final CVisitor v) {
    v.visit(this);
  }
}
