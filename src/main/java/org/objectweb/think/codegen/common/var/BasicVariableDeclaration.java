/*
 * Declaration holding a name, a type and the variables declared with it, in one of two modes. A
 * non-sharable declaration holds at most one variable, created lazily by getVar. A sharable one
 * holds any number, and its getVar returns null. When mainDeclaration is set, this declaration is
 * a predeclaration: addVar, getVar, newVar, getType and getName forward to the main declaration.
 * setName, setType and getVars still use the local fields.
 */
package org.objectweb.think.codegen.common.var;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.common.type.Type;

public class BasicVariableDeclaration<TypeClass extends Type>
    extends AbstractDeclaration<TypeClass>
    implements VariableDeclaration<TypeClass>
{

  /**
   * In non-sharable mode this holds at most one element.
   */
  protected List<Variable> vars = new ArrayList<Variable>();

  protected TypeClass type;
  protected String name;

  protected boolean isSharable = false;

  protected VariableDeclaration<TypeClass> mainDeclaration;

  private String doc;

  @Override
protected BasicVariableDeclaration<TypeClass> _newDecl() {
		return new BasicVariableDeclaration<TypeClass>();
	}

	@Override
	protected void _copyField(AbstractDeclaration<TypeClass> copy,
			boolean deepCopy) {
		// Only type and name are copied. vars, sharability, mainDeclaration, doc and storage
		// specifiers keep their defaults in the duplicate.
		BasicVariableDeclaration<TypeClass> dup = (BasicVariableDeclaration<TypeClass>) copy;
		if (deepCopy) {
			dup.type = (TypeClass) type.duplicate(deepCopy);
		} else {
			dup.type = type;
		}
		dup.name = name;
	}
	
	@Override
	public BasicVariableDeclaration<TypeClass> duplicate(boolean deepCopy) {
		return (BasicVariableDeclaration<TypeClass>) super.duplicate(deepCopy);
	}
	
  /**
   * this(isSharable) must run first, so the flag is set before the name and type.
   */
  protected BasicVariableDeclaration(String name,TypeClass type,boolean isSharable)
  {
    this(isSharable);
		this.type = type;
    this.name = name;
  }
 
  protected BasicVariableDeclaration()
  {
  }
  
  protected BasicVariableDeclaration (boolean isSharable) {
    this.isSharable = isSharable;
  }

  /* (non-Javadoc)
   * @see org.objectweb.think.codegen.common.var.VariableDeclaration#addVar(org.objectweb.think.codegen.common.var.Variable)
   */
  public void addVar (Variable var) {
    // A forwarded variable is stored only in the main declaration's list, not in this one.
    if (mainDeclaration != null) {
      mainDeclaration.addVar(var);
    } else {
	    if (isSharable) {
	      vars.add(var);
	    } else {
	      // A second variable on a non-sharable declaration is rejected.
	      if (!vars.isEmpty()) {
	        throw new UnsupportedOperationException();
	      }
	      vars.add(var);
	    }
    }
  }

  /* (non-Javadoc)
   * @see org.objectweb.think.codegen.common.var.VariableDeclaration#getVar()
   */
  public Variable getVar () {
    if (mainDeclaration != null) {
      return mainDeclaration.getVar();
    } else {
	    if (!isSharable) {
	      if (vars.isEmpty()) {
	        // Lazy creation: newVar attaches the new variable through setDeclaration and addVar,
	        // so the next call finds it in vars.
	        return newVar();
	      }
	      return vars.get(0);
	    } else {
	      // A sharable declaration has no single variable to return.
	      return null;
	    }
    }
  }

  /* (non-Javadoc)
   * @see org.objectweb.think.codegen.common.var.VariableDeclaration#getVar(boolean)
   */
  public Variable getVar (boolean create) {
    // On a sharable declaration with create true, each call makes another variable. On a
    // non-sharable declaration, getVar already creates one when none exists.
    Variable var = getVar();
    if (var == null && create) {
      return newVar();
    }
    return var;
  }

  /* (non-Javadoc)
   * @see org.objectweb.think.codegen.common.var.VariableDeclaration#newVar()
   */
  public Variable newVar () {
    if (mainDeclaration != null) {
      return mainDeclaration.newVar();
    } else {
	    // For example, on an empty non-sharable declaration the first call builds a variable and
	    // vars grows to size 1; a second call throws here.
	    if (!isSharable && !vars.isEmpty()) {
	      throw new UnsupportedOperationException();
	    }
	    // The type builds the variable, and setDeclaration then registers it here through addVar.
	    Variable var = type.newVar(name);
	    var.setDeclaration(this);
	    return var;
    }
  }

  /* (non-Javadoc)
   * @see org.objectweb.think.codegen.common.var.VariableDeclaration#getType()
   */
  public TypeClass getType () {
    if (mainDeclaration != null) {
      return mainDeclaration.getType();
    } else {
      return type;
    }
  }

  /* (non-Javadoc)
   * @see org.objectweb.think.codegen.common.var.VariableDeclaration#getName()
   */
  public String getName () {
    if (mainDeclaration != null) {
      return mainDeclaration.getName();
    } else {
      return name;
    }
  }

  /* (non-Javadoc)
   * @see org.objectweb.think.codegen.common.Statement#replaceChild(org.objectweb.think.codegen.common.Statement, org.objectweb.think.codegen.common.Statement)
   */
  public void replaceChild (Statement oldChild, Statement newChild) {
    // The type is the only child replaced here; any other oldChild is ignored.
    if (type == oldChild) {
      type = (TypeClass) newChild;
    }
  }

  /* (non-Javadoc)
   * @see org.objectweb.think.codegen.common.var.VariableDeclaration#setName(java.lang.String)
   */
  public void setName (String name) {
    // This writes the local name even while forwarding, and in that state getName still returns
    // the main declaration's name.
    this.name = name;
  }

  /* (non-Javadoc)
   * @see org.objectweb.think.codegen.common.var.VariableDeclaration#isSharable()
   */
  public boolean isSharable () {
    return isSharable;
  }

  /* (non-Javadoc)
   * @see org.objectweb.think.codegen.common.var.VariableDeclaration#setSharable(boolean)
   */
  public void setSharable (boolean isSharable) {
    this.isSharable = isSharable;
  }

  /* (non-Javadoc)
   * @see org.objectweb.think.codegen.common.var.VariableDeclaration#setType(org.objectweb.think.codegen.common.type.Type)
   */
  public void setType (TypeClass type) {
    this.type = type;
  }

  /* (non-Javadoc)
   * @see org.objectweb.think.codegen.common.var.VariableDeclaration#isPredeclaration()
   */
  public boolean isPredeclaration () {
    // Being a predeclaration depends only on having a main declaration.
    if (mainDeclaration != null)  return true;
    return false;
  }

  /* (non-Javadoc)
   * @see org.objectweb.think.codegen.common.var.VariableDeclaration#getMainDeclaration()
   */
  public VariableDeclaration<TypeClass> getMainDeclaration () {
    return mainDeclaration;
  }

  /* (non-Javadoc)
   * @see org.objectweb.think.codegen.common.var.VariableDeclaration#setMainDeclaration(org.objectweb.think.codegen.common.var.VariableDeclaration)
   */
  public void setMainDeclaration (VariableDeclaration<TypeClass> mainDeclaration) {
    this.mainDeclaration = mainDeclaration;
  }


  /* (non-Javadoc)
   * @see org.objectweb.think.codegen.common.var.VariableDeclaration#getVars()
   */
  public List<Variable> getVars () {
    // Holds only the variables added while no main declaration was set.
    return vars;
  }

  /**
 * @return the doc
 */
public String getDoc() {
	return doc;
}

/**
 * @param doc the doc to set
 */
public void setDoc(String doc) {
	this.doc = doc;
}

  
}
