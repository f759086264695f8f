/*
 * Describes a generated C file with only a source part. generateHeader writes nothing and reports
 * false, while generateSource walks the stored statement list in order, dispatching each statement
 * to the given generator and writing a newline after it. The scope, include-path and
 * root-declaration methods do nothing, returning null, false or an empty list, or ignoring their
 * argument.
 */
package org.objectweb.think.codegen.lang.c;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.objectweb.think.codegen.common.Scope;
import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.lang.c.cpp.IncludeDirective;
import org.objectweb.think.codegen.lang.c.cpp.MacroDeclaration;
import org.objectweb.think.codegen.writer.CodeGenWriter;

/**
 * A {@link GenFileGenerator GenFileGenerator} that contains only source elements.
 */
public class BasicGenFileGenerator implements GenFileGenerator
{
  boolean hasEmptySource = false;
  String fileName;
  List<Statement> sourceStatements = new LinkedList<Statement>();

  public boolean generateHeader(CodeGenWriter cw, CGenerator gen)
  {
    // Returning false tells the caller that no header was produced for this file.
    return false;
  }

  public boolean generateSource(CodeGenWriter cw, CGenerator gen)
  {
    for (Statement s : sourceStatements) {
      // A statement of any other kind is not dispatched, yet the newline below is still written
      // for it.
      if (s instanceof CStatement) {
        ((CStatement) s).accept(gen);
      }
      else if (s instanceof MacroDeclaration) {
        ((MacroDeclaration) s).accept(gen);
      }
      else if (s instanceof IncludeDirective) {
        ((IncludeDirective) s).accept(gen);
      }
      cw.outln("");
    }
    return true;
  }

  public String getFileName()
  {
    return fileName;
  }

  public void setFileName(final String fileName)
  {
    this.fileName = fileName;
  }

  /**
   * Return statements of .c file.
   */
  public List<Statement> getSourceStatements()
  {
    return sourceStatements;
  }

  public void setSourceStatements(final List<Statement> sourceStatements)
  {
    // The given list itself is kept, so later changes by the caller show up in isEmpty and
    // generateSource.
    this.sourceStatements = sourceStatements;
  }

  public Scope getParentScope()
  {
    return null;
  }

  public void setParentScope(final Scope peElement)
  {
    // empty
  }

  public String getIncPath()
  {
    return null;
  }

  public boolean isEmpty()
  {
    return sourceStatements.isEmpty();
  }

  public void addRoot(final CDeclaration<?> r)
  {
    // empty
  }

  public void close()
  {
    // empty
  }

  public Collection<? extends CDeclaration<?>> getRoots()
  {
    // The shared immutable empty list, so no roots can be added through it.
    return Collections.EMPTY_LIST;
  }

  public void setIgnoreRoots(final boolean b)
  {
    // empty
  }

  public boolean hasEmptyHeader()
  {
    return false;
  }

  public boolean hasEmptySource()
  {
    // Reports false even when the statement list is empty; isEmpty answers that case.
    return false;
  }
}
