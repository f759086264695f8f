/*
 * Holds a C function's ordered parameter declarations and acts as their scope: every add or set
 * points the declaration's scope at this block, getParam searches it by name, and duplicate copies
 * the declarations with the variable-length flag. It is a root scope with no parent.
 */
package org.objectweb.think.codegen.lang.c.type;

import org.objectweb.think.codegen.common.AbstractBlock;
import org.objectweb.think.codegen.common.Scope;
import org.objectweb.think.codegen.lang.c.CStatement;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.var.CVariable;
import org.objectweb.think.codegen.lang.c.var.CVariableDeclaration;

public class ParameterBlock
    extends AbstractBlock<CVariableDeclaration<?>>
    implements CStatement, Scope
{
  private static final long serialVersionUID = 1L;

  /**
   * False until setVariableLength is called; duplicate carries it over in both copy modes.
   */
  private boolean isVariableLength = false;

  @Override
  public boolean add(CVariableDeclaration<?> vd)
  {
    boolean res = super.add(vd);
    vd.setScope(this);
    return res;
  }

  @Override
  public void add(int i, CVariableDeclaration<?> vd)
  {
    super.add(i, vd);
    vd.setScope(this);
  }

  @Override
  public CVariableDeclaration<?> set(int index, CVariableDeclaration<?> vd)
  {
    vd.setScope(this);
    return super.set(index, vd);
  }

  /**
   * Scans in list order; the first declaration whose name equals the argument supplies the
   * variable, and null means no match.
   */
  public CVariable getParam(String name)
  {
    for (CVariableDeclaration<?> vd : this)
      if (vd.getName().equals(name)) return vd.getVar();
    return null;
  }

  public boolean isVariableLength()
  {
    return isVariableLength;
  }

  public void setVariableLength(boolean isVariableLength)
  {
    this.isVariableLength = isVariableLength;
  }

  // implementation of CStatement interface:

  /**
   * Accepts visitor for this class.
   * 
   * @param v current visitor.
   */
  public void accept(CVisitor v)
  {
    v.visit(this);
  }

  // implementation of Scope interface:

  public Scope getParentScope()
  {
    return null;
  }

  /**
   * Ignored, since getParentScope returns null.
   */
  public void setParentScope(Scope scope)
  {
    // nop
  }

  @Override
  public AbstractBlock<CVariableDeclaration<?>> duplicate(boolean deepCopy)
  {
    ParameterBlock res = new ParameterBlock();
    // A deep copy duplicates each declaration and adds it through add, so each copy's scope
    // becomes the new block; a shallow copy shares the same declaration objects.
    if (deepCopy)
    {
      for (CVariableDeclaration<?> vd : this)
      {
        res.add((CVariableDeclaration<?>) vd.duplicate(true));
      }
    }
    else
    {
      res.addAll(this);
    }
    res.isVariableLength = isVariableLength;
    return res;
  }

}
