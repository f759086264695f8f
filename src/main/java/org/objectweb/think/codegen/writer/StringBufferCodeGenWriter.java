/*
 * Collects formatted text in memory: the line being written stays in curLine and is appended to sb
 * when the next line starts, so toString joins both. clear replaces both buffers, and
 * getCurrentStringBuffer returns only the unfinished line, its newline included after outln.
 */
package org.objectweb.think.codegen.writer;

public class StringBufferCodeGenWriter extends AbstractCodeGenWriter {
  StringBuffer curLine;
  StringBuffer sb ;

    
  public StringBufferCodeGenWriter() {
    super();
    sb=new StringBuffer();
    curLine = new StringBuffer();
  }
  public StringBufferCodeGenWriter(StringBuffer sb) {
    super();
    this.sb=sb;
    curLine = new StringBuffer();
  }
  
  public StringBuffer getCurrentStringBuffer() {
    return curLine;
  }
  
  protected void _startLine() {
    sb.append(curLine);
    curLine = new StringBuffer();
  }

  protected void _out(String str) {
    curLine.append(str);
  }
  
  public String toString() {
    return sb.toString()+ (curLine == null ? "" : curLine.toString());
  }

  public void clear() {
    sb=new StringBuffer();
    curLine = new StringBuffer();
  }

}
