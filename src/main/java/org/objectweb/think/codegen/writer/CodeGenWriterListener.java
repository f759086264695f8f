package org.objectweb.think.codegen.writer;

/**
 * This listener is notified by the CodeGenWriter
 * at the start and end of each written line.
 */

public interface CodeGenWriterListener {

  public void endOfLine(CodeGenWriter wr);
  /**
   * Text written here through out() counts toward the indentation width.
   */
  public void beforeTab(CodeGenWriter wr);
  public void afterTab(CodeGenWriter wr);
}
