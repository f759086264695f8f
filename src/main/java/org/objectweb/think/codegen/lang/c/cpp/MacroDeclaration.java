/*
 * Represents a #define as a block of body statements together with a name, an optional parameter
 * list and a value, and acts as the writer listener that formats its lines. The block's size
 * decides the layout: an empty block means a single line, otherwise endOfLine adds padding and
 * backslash continuations. Constructors differ in params: the name-only and name-value forms leave
 * it null, meaning no parameter list, which MacroCall counts as zero arguments. Scope, global and
 * private settings are only stored for other code to read.
 */
package org.objectweb.think.codegen.lang.c.cpp;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.think.codegen.common.AbstractBlock;
import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.GenFileBlock;
import org.objectweb.think.codegen.lang.c.type.CType;
import org.objectweb.think.codegen.writer.CodeGenWriter;
import org.objectweb.think.codegen.writer.CodeGenWriterListener;

public class MacroDeclaration extends AbstractBlock<Statement>
  implements
    CPPStatement,
    CodeGenWriterListener {

  private static final long serialVersionUID = 1L;

  /** Macro variable name */
  public String name;

  /** Macro parameters */
  public List<String> params;

  /** Macro value */
  public String value;

  /** Parent fileBlock of this macro. */
  GenFileBlock fb;

  /** True if it's the beginning of the declaration. */
  public boolean beginOfDecl;

  /** True if it's the end of the declaration. */
  private boolean endOfDecl;

  protected boolean isGlobal;

  public boolean isGlobal() {
    return isGlobal;
  }

  public void setGlobal(final boolean isGlobal) {
    this.isGlobal = isGlobal;
  }

  public MacroDeclaration(final String name) {
    this.name = name;
    params = null;
  }

  public MacroDeclaration(final String name, final String[] parameters) {
    this.name = name;
    params = new ArrayList<String>();
    addParameters(parameters);
    value = null;
  }

  public MacroDeclaration(
    final String name,
    final String[] parameters,
    final String value) {
    this.name = name;
    this.value = value;
    params = new ArrayList<String>();
    addParameters(parameters);
  }

  /**
   * params stays null here, so the macro takes no arguments.
   */
  public MacroDeclaration(final String name, final String value) {
    this.name = name;
    this.value = value;
  }

  public MacroDeclaration(
    final String name,
    final String parameter,
    final String value) {
    this.name = name;
    this.value = value;
    params = new ArrayList<String>();
    addParameter(parameter);
  }

  /**
   * Every statement of the body is given ';' as its separator.
   */
  protected String getSeparator(final Statement s) {
    return ";";
  }

  protected boolean doTab() {
    return true;
  }

  /**
   * A macro with body statements spans lines: each line is padded with spaces through fill(78, '
   * ') and ends with ' \' while endOfDecl is false, so the preprocessor reads the lines as one
   * definition.
   */
  public void endOfLine(final CodeGenWriter ctx) {
    if (!isMonoLine()) {
      ctx.fill(78, ' ');
      if (!endOfDecl) {
        ctx.out(" \\");
      }
    }
  }

  /**
   * '#' is written only while beginOfDecl is set, and the caller controls that through the public
   * field.
   */
  public void beforeTab(final CodeGenWriter ctx) {
    if (beginOfDecl) {
      ctx.out("#");
    }
  }

  public void afterTab(final CodeGenWriter ctx) {
  }

  private boolean isMonoLine() {
    if (size() == 0) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * params must exist: on a macro built from a name alone, or from a name and value, it is null
   * and adding throws NullPointerException.
   */
  public MacroDeclaration addParameter(final String param) {
    params.add(param);
    return this;
  }

  public MacroDeclaration addParameters(final String[] params) {
    for (int i = 0; i < params.length; i++) {
      this.params.add(params[i]);
    }
    return this;
  }

  public String getName() {
    return name;
  }

  public MacroDeclaration setName(final String name) {
    this.name = name;
    return this;
  }

  public String getValue() {
    return value;
  }

  public MacroDeclaration setValue(final String value) {
    this.value = value;
    return this;
  }

  public GenFileBlock getFileBlock() {
    return fb;
  }

  public void setScope(final GenFileBlock fileBlock) {
    fb = fileBlock;
  }

  protected boolean isPrivate = false;

  public boolean isPrivate() {
    return isPrivate;
  }

  public void setPrivate(final boolean isPrivate) {
    this.isPrivate = isPrivate;
  }

  public boolean isComplete() {
    return true;
  }

  public void accept(final CVisitor v) {
    v.visit(this);
  }

  public CType getType() {
    return null;
  }
}
