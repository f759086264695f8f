/*
 * Prints each piece of formatted text straight to a PrintStream, with no per-line buffer, so clear
 * has nothing to discard. Two shared instances print to standard output and standard error.
 */
package org.objectweb.think.codegen.writer;

import java.io.PrintStream;

public class OutputCodeGenWriter extends AbstractCodeGenWriter {
  PrintStream out ;
  
  public static OutputCodeGenWriter stdOut = new OutputCodeGenWriter(System.out);
  public static OutputCodeGenWriter stdErr = new OutputCodeGenWriter(System.err);

  public OutputCodeGenWriter(PrintStream out) {
    this.out = out;
    setMaxCols(1000000);
  }
  
  protected void _startLine() {
  }

  protected void _out(String str) {
    out.print(str);
  }

  public void clear() {
  }

  public PrintStream getOut() {
    return out;
  }

  public void setOut(PrintStream out) {
    this.out = out;
  }

}
