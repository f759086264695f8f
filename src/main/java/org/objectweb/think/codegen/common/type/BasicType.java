/*
 * Adds to AbstractType a duplicate-free list of specifiers and a record of the variables made
 * through this type. Subclasses implement newVar(String) and can pass the variable they build
 * through the protected newVar(v), which records it in createdVars. copyFields extends the parent
 * copy with the specifiers; createdVars is not carried over to a duplicate.
 */
package org.objectweb.think.codegen.common.type;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.objectweb.think.codegen.common.InstanciationError;
import org.objectweb.think.codegen.common.var.Variable;

public abstract class BasicType<TypeClass extends Type>
    extends AbstractType<TypeClass>
{

  /**
   * The list of specifiers of this type.
   */
  protected List<String> specifiers;

  protected List<Variable> createdVars = new ArrayList<Variable>();

  public BasicType () {
    specifiers = new LinkedList<String>();
  }

  public TypeClass addSpecifier (final String spec) {
    // Unlike qualifiers, specifiers are kept unique.
    if (!specifiers.contains(spec)) {
      specifiers.add(spec);
    }
    return (TypeClass) this;
  }

  public TypeClass removeSpecifier (final String spec) {
    specifiers.remove(spec);
    return (TypeClass) this;
  }

  /**
   * Also looks up the specifiers of the aliased type, if any.
   */
  public boolean hasSpecifier (final String spec) {
    // An alias also reports the specifiers of the type its definition names, recursively through
    // chains of aliases. Because of this, removeSpecifier only clears the local list, and an
    // inherited specifier still answers true.
    if (declaration != null) {
      final Type t = declaration.getType();
      if (t instanceof BasicType && ((BasicType) t).hasSpecifier(spec)) {
        return true;
      }
    }
    return specifiers.contains(spec);
  }

  /* (non-Javadoc)
   * @see org.objectweb.think.codegen.common.type.Type#checkCompatibility(org.objectweb.think.codegen.common.type.Type)
   */
  public void checkCompatibility (final Type type) {
    // isCompatibleWith is left to subclasses. A failure throws Error, not an Exception, so catch
    // (Exception) blocks do not intercept it.
    if (!isCompatibleWith(type)) {
      throw new Error("type imcompatibility");
    }
  }

  protected <VarClass extends Variable> VarClass newVar (final VarClass v)
      throws InstanciationError
  {
    // Every variable passed in is kept, and nothing in this class ever removes one.
    createdVars.add(v);
    return v;
  }

  /* (non-Javadoc)
   * @see org.objectweb.think.codegen.common.type.Type#newVar(java.lang.String)
   */
  public abstract Variable newVar (String name) throws InstanciationError;

  
  protected void copyFields (final TypeClass copy , boolean deepCopy)
  {
    super.copyFields(copy,deepCopy);
    for(final String qual : specifiers) {
      ((BasicType) copy).specifiers.add(qual);
    }
  }



  public void setSpecifiers (final List<String> specifiers) {
    // Stores the given list itself, so later changes through either reference are shared.
    this.specifiers = specifiers;
  }

  /* (non-Javadoc)
   * @see org.objectweb.think.codegen.common.type.Type#getCreatedVars()
   */
  public List<Variable> getCreatedVars () {
    return createdVars;
  }


  public List<String> getSpecifiers () {
    return specifiers;
  }

}
