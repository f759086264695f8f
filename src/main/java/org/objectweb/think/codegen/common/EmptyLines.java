package org.objectweb.think.codegen.common;

/**
 * Blank lines kept from the source between two statements.
 */
public class EmptyLines extends BasicStatement {

  private int numlines;

  public EmptyLines (int numlines) {
    this.numlines = numlines;
  }

  public int getNumlines () {
    return numlines;
  }

  /**
   * Blank lines have no children.
   */
  public void replaceChild (Statement oldChild, Statement newChild) {
  }
}
