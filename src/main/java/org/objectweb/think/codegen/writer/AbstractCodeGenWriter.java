/*
 * Formats generated source text line by line and passes every written piece to a subclass through
 * _out, calling _startLine as each new line begins. On the first write of a line, out adds an
 * optional line-number mark, indentation of tabs steps and the prefix. endOfLine then adds an
 * optional creator trailer, the suffix and a newline. Registered listeners run before and after
 * indentation and at each line end, and may write text themselves. Creators pushed by callers are
 * listed on each line and indexed by class name in close.
 */
package org.objectweb.think.codegen.writer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.Vector;

import org.objectweb.think.codegen.lang.c.GenFileGenerator;

public abstract class AbstractCodeGenWriter implements
    CodeGenWriter {
  
  static CodeGenWriter defaultCtx;
  static void setDefaultContext(final CodeGenWriter ctx) {
    defaultCtx = ctx;
  }
  
  boolean error = false;
    
  int currLineNum=0; 
  
  /**
   * Counts only text written through out on the current line, while currLineRealSize counts all
   * doOut text, including tabs, prefix, marks and fill.
   */
  int currLineSize; 
  int currLineRealSize;
  
  Stack<CodeGenWriterListener> listeners = new Stack<CodeGenWriterListener> ();
    
  // Maximum number of columns
  int maxCols = 1000000;
  static final String TAB = "  ";
  
  String suffix="";
  String prefix="";
  int suffixPos;
  int tabs;
  
  private Stack<Creator> creators = new Stack<Creator> ();
  private Map<String, Integer> creatorMap = new HashMap<String, Integer> ();
  int creatorSeqNum = 0;  

  /**
   * Count of popCreator calls not yet applied; pops wait for the line end, so a creator popped
   * mid-line still shows in that line's trailer.
   */
  private int nbPops;
  
  boolean outputLineNum = false;
  boolean outputCreators = true;
  boolean newline = true;
  
  /**
   * Includes text given to out, prefixes and suffixes, but not indentation, line-number marks,
   * fill, trailers or newlines.
   */
  int nbWrittenChars=0;
  public void setOptOutputLineNum(boolean value) {
    outputLineNum = value;
  }
  
  public void setLinePrefix(String str) {
    prefix = str;
  }

  public void pushListener(CodeGenWriterListener l) {
    listeners.push(l);
  }

  public void popListener() {
    listeners.pop();
  }

  
  public void setLineSuffix(String str, int sufPos) {
    suffix = str;
    suffixPos = sufPos;
  }
  
  public void unsetLinePrefix() {
    prefix = "";
  }

  public void unsetLineSuffix() {
    suffix = "";
  }

  public void error(String str) {
    outln("");
    outln("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
    outln("!!! ERROR WHILE PRODUCING");
    outln(str);
    outln("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
    
  }
  
  public void incTab() {
    tabs++;
  }
  
  public void decTab() {
    tabs--;
  }
  
  abstract protected void _startLine();
  
  private void startLine() {
    _startLine();
    currLineSize=0;
    currLineRealSize=0;
    newline = false;
    
    if (outputLineNum) 
      doOut("/* "+currLineNum+" */ ");

    // __ Writes out Tabs __
    int s=currLineSize;
    for (CodeGenWriterListener l:listeners) {
      l.beforeTab(this);
    }
    s = currLineSize - s;
    
    if (tabs == 0) { // No tab is requested 
      
    } else if (s == 0) { // No tab prefix was written ...
      for(int i=0;i<tabs;i++) doOut(TAB);
    } else { // Some tab prefix have been written try to align it...
      // With tabs 3 and a 3-character listener prefix, t = 3 - 1 - 1 = 1 and pad = 6 - 3 - 2 = 1,
      // so one tab and one space bring the line to column 6, like three plain tabs.
      final int t = tabs - (s/TAB.length()) - 1;
      final int pad = tabs *TAB.length() - s  - t*TAB.length();
      for(int i=0;i<t;i++) doOut(TAB);
      for(int i=0;i<pad;i++) doOut(" ");
    }
    for (CodeGenWriterListener l:listeners) {
      l.afterTab(this);
    }
    
    doOut(prefix); nbWrittenChars+=prefix.length();
  }
  
  abstract protected void _out(String str);
  
  
  protected void doOut(String str) {
    currLineRealSize += str.length();
    _out(str);
  }
  
  private void endOfLine() {
    // maxCols is set to 100000 while listeners write, then restored on exit, so the limit given to
    // setMaxCols does not apply here.
    final int oldMaxCols = maxCols;
    maxCols=100000;
    
    for (CodeGenWriterListener l:listeners) {
      l.endOfLine(this);
    }

    newline=true;
  
    // __ Creator output __
    if (outputCreators && creators.size()!=0) {
      this.fill(100,' ');
      doOut("/* [");
     
      Set<Creator> creatorsSet = new HashSet<Creator> ();
      creatorsSet.addAll(creators);

      Creator[] creatorArray = new Creator[creatorsSet.size()];
      creatorsSet.toArray(creatorArray);
      
      for (int i=0; i < creatorArray.length; i++) {
        Creator c = creatorArray[i];
        doOut(c.creatorNum + ":" + c.creator.getLineNumber());
        if (i<creatorArray.length-1) doOut(",");
      }
      doOut ("] */");
      while (nbPops>0) { creators.pop(); nbPops--; }
    }
    doOut(suffix); nbWrittenChars+=suffix.length();
    doOut("\n");
    maxCols=oldMaxCols;
    currLineNum++;
  }
  
  public void out(String str) {
    int l=str.length();
    // Breaks before the new text when real length plus its length would reach maxCols and the line
    // has started; the text itself is never split.
    if (currLineRealSize +l>=maxCols && !newline) {
      endOfLine();
    }
    if (newline) 
      startLine();
    
    currLineSize+=l;
    nbWrittenChars+=l;
    doOut(str);
  }
  
  public void outln(String str) {
    out(str);
    endOfLine();
  } 

  /**
   * Pads with c up to column col of the real line length; at length 37, fill(100,' ') writes 63
   * spaces, and at or past col nothing.
   */
  public void fill(int col, char c) {
    String fillStr="";
    for(int i = col-currLineRealSize;i>0;i--)
      fillStr+=c;
    doOut(fillStr);
  }
  
  public int getMaxCols() {
    return maxCols;
  }
  
  public void setMaxCols(int maxCols) {
    this.maxCols = maxCols;
  }

  public int getNbWrittenChars() {
    return nbWrittenChars;
  }

  /**
   * Creators from one class share one number, given from 0 in first-seen order; null is ignored.
   */
  public void pushCreator(StackTraceElement creator) {
    if (creator == null)
      return;
    
    Integer creatorNum = creatorMap.get(creator.getClassName());
    if (creatorNum == null) {
      creatorNum = creatorSeqNum++;
      creatorMap.put(creator.getClassName(), creatorNum);
    }
    
    creators.push(new Creator(creatorNum, creator));
    
  }
  
  public void popCreator() {
    nbPops++;
  }
  
  /**
   * Numbers run from 0 to the map size minus 1 without gaps, so each slot of v gets one class
   * name, listed in number order.
   */
  public void close(){
    Vector<String> v = new Vector<String> ();
    v.setSize(creatorMap.size());
    doOut("\n// Creator Index\n");
    for (Map.Entry<String, Integer> e : creatorMap.entrySet()) {
      v.setElementAt(e.getKey(),e.getValue());
    }
    for (int i=0; i < v.size(); i++) {
      doOut("// ["+ i + "] " + v.get(i)+"\n");
    }
  }
  
  class Creator {
    int creatorNum;
    StackTraceElement creator;
    public Creator(int creatorNum, StackTraceElement creator) {
      this.creatorNum = creatorNum;
      this.creator = creator;
    }
    public boolean equals(Object o) {
      if ((((Creator)o).creatorNum == creatorNum) 
          && (((Creator)o).creator.getLineNumber() == creator.getLineNumber()))
        return true;
      return false;
    }
    public int hashCode() {
      return creatorNum * 10000 + creator.getLineNumber();
    }
  }

  public void setOutputCreators(boolean outputCreators) {
    this.outputCreators = outputCreators;
  }
  
  public boolean getOutputCreators() {
    return outputCreators;
  }

  public int getLineNumber() {
    return currLineNum;
  }

  public void setLineNumber(int i) {
    this.currLineNum= i;    
  }

  public boolean isNewline() {
    return newline;
  }

  List<String> typeDecls = new ArrayList<String>();

  private GenFileGenerator currentFileBlock;
  
  /**
   * A name is recorded only when fb or the current file block is null.
   */
  public void setDeclaredType(final String typeName,
      final GenFileGenerator fb) {
    if (fb == null) {
      typeDecls.add(typeName);
      return;      
    }
    if (currentFileBlock == null) {
      typeDecls.add(typeName);
      return;
    }
    
  }

  /**
   * With both fb and a current file block set, any type counts as declared; otherwise names
   * recorded by setDeclaredType decide.
   */
  public boolean isDeclaredType(final String typeName, final GenFileGenerator fb) {
    if (fb == null)
      return typeDecls.contains(typeName);
    
    if (currentFileBlock == null)
      return typeDecls.contains(typeName);
    
    return true;
  }

  public GenFileGenerator getCurrentFileBlock() {
    return currentFileBlock;
  }

  public void setCurrentFileBlock(final GenFileGenerator currentFileBlock) {
    this.currentFileBlock = currentFileBlock;
  }

}
