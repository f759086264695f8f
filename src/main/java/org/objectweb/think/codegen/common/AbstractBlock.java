package org.objectweb.think.codegen.common;

import java.util.ArrayList;
import java.util.Arrays;

import org.objectweb.think.codegen.lang.c.SourceInfo;

/**
 * An ordered list of statements that is itself a statement. Adding an element does not change
 * the element's parent or scope; subclasses that own their elements do that. Two blocks are equal
 * only when they are the same object, so blocks can be found in lists and used as map keys
 * whatever they contain.
 */
public abstract class AbstractBlock<Element extends Statement>
    extends ArrayList<Element>
    implements Statement
{

  private static final long serialVersionUID = 1L;

  protected Statement parent;

  protected Scope scope;

  protected SourceInfo sourceInfo;

  public AbstractBlock () {
  }

  public AbstractBlock (Element[] elements) {
    super(Arrays.asList(elements));
  }

  public Statement getParent () {
    return parent;
  }

  public void setParent (Statement parent) {
    this.parent = parent;
  }

  public Scope getScope () {
    return scope;
  }

  public void setScope (Scope scope) {
    this.scope = scope;
  }

  public SourceInfo getSourceInfo () {
    return sourceInfo;
  }

  public void setSourceInfo (SourceInfo sourceInfo) {
    this.sourceInfo = sourceInfo;
  }

  /**
   * Replaces, through set, the first element identical to oldChild.
   */
  @SuppressWarnings("unchecked")
  public void replaceChild (Statement oldChild, Statement newChild) {
    for (int i = 0; i < size(); i++) {
      if (get(i) == oldChild) {
        set(i, (Element) newChild);
        return;
      }
    }
  }

  /**
   * A copy of the same class with its own element list, detached from any parent. With deepCopy
   * each element is replaced by its own deep copy.
   */
  @SuppressWarnings("unchecked")
  public AbstractBlock<Element> duplicate (boolean deepCopy) {
    final AbstractBlock<Element> dup = (AbstractBlock<Element>) clone();
    dup.parent = null;
    if (deepCopy) {
      for (int i = 0; i < dup.size(); i++) {
        dup.set(i, (Element) dup.get(i).duplicate(true));
      }
    }
    return dup;
  }

  @Override
  public boolean equals (Object o) {
    return this == o;
  }

  @Override
  public int hashCode () {
    return System.identityHashCode(this);
  }
}
