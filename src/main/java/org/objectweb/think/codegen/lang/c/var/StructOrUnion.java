/*
 * Base for struct and union variables, holding one child variable per field declaration of their
 * type. createAllFields keeps varMap (by name) and varList (by position) in line with the type's
 * field list; it runs at construction and again whenever a lookup misses or finds a stale entry.
 * Initial values live on the field variables: setInitValue spreads an initializer over them, and
 * calculateInitValue gathers them back into one.
 */
package org.objectweb.think.codegen.lang.c.var;

import java.util.List;

import org.objectweb.think.codegen.common.expr.Expression;
import org.objectweb.think.codegen.lang.c.expr.CExpression;
import org.objectweb.think.codegen.lang.c.expr.Decrement;
import org.objectweb.think.codegen.lang.c.expr.FieldAssignment;
import org.objectweb.think.codegen.lang.c.expr.Increment;
import org.objectweb.think.codegen.lang.c.expr.StructOrUnionInitValue;
import org.objectweb.think.codegen.lang.c.expr.StructOrUnionValue;
import org.objectweb.think.codegen.lang.c.type.StructOrUnionT;

/**
 * A struct or union variable.
 */
public abstract class StructOrUnion<TypeClass extends StructOrUnionT<TypeClass,VarClass,ValueClass,InitValueClass>,
                                    VarClass extends StructOrUnion<TypeClass,VarClass,ValueClass,InitValueClass>,
                                    ValueClass extends StructOrUnionValue<TypeClass,VarClass,ValueClass,InitValueClass>,
		                            InitValueClass extends StructOrUnionInitValue<TypeClass,VarClass,ValueClass,InitValueClass>>
       extends CBasicVariableContainer<TypeClass> implements CVariable {
  /**
   * create a new StructOrUnion.
   */
  public StructOrUnion(CVariableDeclaration<TypeClass> vd) {
    super(vd);
    createAllFields();
  }

  @Override
  protected InitValueClass calculateInitValue() {
    // An initializer stored earlier, either from a whole value or from a previous build, is
    // returned as is.
    if (this.initValue != null) {
      return (InitValueClass) this.initValue;
    }
    createAllFields();
    if (varMap.size() == 0) {
      return null;
    }
    InitValueClass initValue = newInitValue();
    // For example, field a with initial value 1 and field b with none give one FieldAssignment, a
    // = 1; when no field has a value, null is returned and nothing is cached.
    for (CBasicVariable<?> var : varList) {
      CExpression<?> val = var.getInitValue();
      if (val != null) {
        initValue.add(new FieldAssignment(var, val));
      }
    }
    if (initValue.size() > 0) {
      this.initValue = initValue;
      return initValue;
    } else {
      return null;
    }
  }

  protected abstract InitValueClass newInitValue();

  private void createAllFields() {
    int size = getType().getFieldDeclarations().size();
    for (int i=0; i<size; i++) {
      CVariableDeclaration<?> vd = (CVariableDeclaration<?>) getType().getFieldDeclarations().get(i);
      CBasicVariable<?> var = varMap.get(vd.getName());
      if (var == null) {
        var  = (CBasicVariable<?>) vd.newVar();
        var.setVariableContainer(this);
        varMap.put(vd.getName(), var);
      }
      // A missing or different variable at position i is inserted there; afterwards the list must
      // hold exactly one entry per field declaration, or InternalError is thrown.
      if(varList.size() <= i) {
        varList.add(i, var);
      } else {
        CBasicVariable<?> varInList = varList.get(i);
        if (varInList != var) {
          varList.add(i, var);
        }
      }
    }
    if (varList.size() != size) {
      throw new InternalError();
    }
  }

  /**
   * Returns the list of fields.
   */
  public List<CVariable> getFields() {
    createAllFields();
    return getVariables();
  }

  /**
   * Replace the field
   */
  public void replaceField(String fieldName, CVariable newVar) {
    CVariable field = getField(fieldName);
    if (field == null) return;
    replaceVariable(field, newVar);
  }

  @Override
  public boolean removeVariable(CVariable var) {
    return super.removeVariable(var);
  }

  /**
   * Returns the field.
   */
  public CVariable getField(String fieldName) {
    return getVariable(fieldName);
  }

  /**
   * Returns the field.
   */
  public CVariable getField(int i) {
    return getVariable(i);
  }

  @Override
  public CVariable getVariable(String name) {
    CVariable var = varMap.get(name);
    if (var == null) {
      createAllFields();
      var = varMap.get(name);
    }
    if (var == null) {
      // search in nested unnamed fields.
      for (CVariable field : this.getFields()) {
        // Unnamed member fields are searched recursively and the first match in field order wins;
        // such a field must be a StructOrUnion or the cast throws ClassCastException.
        if (field.getDeclaration().isUnamedField()) {
          var = ((StructOrUnion)field).getField(name);
          if (var != null) return var;
        }
      }
      return var;
    } else {
      return var;
    }
  }
  
  private CVariable getVar(int i) {
    try {
      // An out-of-range index gives null instead of an exception, so getVariable(int) can retry
      // after a resync.
      return varList.get(i);
    } catch (IndexOutOfBoundsException e) {
      return null;
    }
  }

  public CVariable getVariable(int i) {
    CVariable var = getVar(i);
    if (var == null) {
      createAllFields();
      var = getVar(i);
    }
    // Resyncs when the variable at i is not bound to the type's i-th field declaration, compared
    // by identity.
    if (var != null &&
        var.getDeclaration() != getType().getFieldDeclaration(i)) {
      createAllFields();
      var = getVar(i);
    }
    return var;
  }
  
  public String getVariableName(CVariable element) {
    return null;
  }

  /**
   * Increment and decrement are not supported on these aggregates, so both always throw
   * UnsupportedOperationException.
   */
  public Increment<TypeClass> newIncrement(boolean post) {
    throw new UnsupportedOperationException();
  }

  public Decrement<TypeClass> newDecrement(boolean post) {
    throw new UnsupportedOperationException();
  }

  public void setInitValue(Expression<?> initValue) {
    if (initValue instanceof StructOrUnionInitValue) {
      StructOrUnionInitValue<?,?,?,?> i = (StructOrUnionInitValue<?,?,?,?>)initValue;
      // Each assignment is matched by local name to this variable's own field and stored there;
      // assignments without a value are skipped, and a valued one naming no existing field raises
      // IllegalArgumentException.
      for (FieldAssignment fieldAss : i) {
        CVariable myField = getField(fieldAss.getField().getLocalName());
        CExpression<?> fieldInitValue = fieldAss.getValue();
        if (fieldInitValue != null) {
          if (myField == null) {
            throw new IllegalArgumentException();
          }
          myField.setInitValue(fieldInitValue);
        }
      }
    } else if (initValue instanceof StructOrUnionValue) {
      // A whole value is kept as a new initializer that wraps it, which calculateInitValue then
      // returns as stored.
      this.initValue = newInitValue();
      ((StructOrUnionInitValue<TypeClass, VarClass, ValueClass, InitValueClass>)this.initValue).setStructOrUnionValue((ValueClass)initValue);
    } else if (initValue == null) {
      // ok
    } else {
      throw new IllegalArgumentException();
    }
  }


}
