package org.objectweb.think.codegen.writer;

import org.objectweb.think.codegen.lang.c.GenFileGenerator;

public interface CodeGenWriter {
  
  public void setOptOutputLineNum(boolean value);

  public void setLinePrefix(String str);
  
  public void pushListener(CodeGenWriterListener l);

  public void popListener();
    
  public void setLineSuffix(String str, int sufPos);

  public void unsetLinePrefix();

  public void unsetLineSuffix();

  /**
   * Simple method to call after half writing 
   * of hard to debug code :-)
   * Prints the str on a line "guarded" with %%%%
   */
  public void error(String str);

  public void incTab();
  public void decTab();
  public String toString(); 
  
  public void setMaxCols(int maxCols);
  public int getMaxCols();
  /**
   * Writes str, then ends the line even when str is empty.
   */
  public void outln(String str);
  public void setOutputCreators(boolean outputCreators);
  public boolean getOutputCreators();
  /**
   * Pads with c up to column col, counting everything already on the line.
   */
  public void fill(int col, char c);
  /**
   * Starts a new line when needed and wraps at getMaxCols().
   */
  public void out(String s);
  public void clear();
  
  /**
   * Returns the number of written characters.
   */
  public int getNbWrittenChars();
  // Creator related methods
  public void pushCreator(StackTraceElement creator);
  /**
   * Takes effect when the current line ends.
   */
  public void popCreator();
  /**
   * Appends an index of creator numbers to class names.
   */
  public void close();

  
  public int getLineNumber();
  public void setLineNumber(int lineNumber);
  public boolean isNewline();
  
  /** Indicates whether a type is declared in the file.
      It is based on the "assumption" that if one type is 
      declared in a file then all adtdecles are declared
  */
  public boolean isDeclaredType(final String typeName, final GenFileGenerator fb);
  public void setDeclaredType(final String typeName, final GenFileGenerator fb);
  public GenFileGenerator getCurrentFileBlock();
  public void setCurrentFileBlock(final GenFileGenerator currentFileBlock);



}
