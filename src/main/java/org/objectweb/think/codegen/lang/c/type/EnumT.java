package org.objectweb.think.codegen.lang.c.type;

import java.util.HashSet;
import java.util.Set;

import org.objectweb.think.codegen.common.AbstractBlock;
import org.objectweb.think.codegen.common.type.Type;
import org.objectweb.think.codegen.lang.c.CStatement;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.expr.CExpression;
import org.objectweb.think.codegen.lang.c.expr.EnumC;

/**
 * Enum type.
 */
public class EnumT extends CBasicType<EnumT> {

  // /////////////////////////
  // INNER CLASSES ////////////
  // /////////////////////////

  /** The possible values of the enum type. */
  public class EnumBlock extends AbstractBlock<EnumC> implements CStatement {
    private static final long serialVersionUID = 1L;

    /**
     * Accept a Visitor.
     *
     * @param v The visitor to be accepted
     */
    public void accept(final CVisitor v) {
      v.visit(this);
    }
  }

  // /////////////////////////
  // ATTRIBUTES ///////////////
  // /////////////////////////

  EnumBlock                 fields = new EnumBlock();

  /**
   *  The set of this enum type and of its duplicates.
  */
  Set<EnumT>                duplicates;
  /**
   * Copies point at the original here, so duplicates of duplicates all register in the original's
   * set.
   */
  EnumT reference = this;



  // /////////////////////////
  // CONSTRUCTORS /////////////
  // /////////////////////////

  /**
   * Create a new EnumType.
   *
   * @param name The name to use for the new variable.
   * @param values The values to use for the new enum.
   */
  public EnumT(final String name, final String[] values) {
    this(values);
    // The declaration only exists after this(values) has run, so the name can be set only
    // afterwards.
    declaration.setUserName(name);
  }

  /**
   * Create a new EnumType.
   *
   * @param values The values to use for the new enum.
   */
  public EnumT(final String[] values) {
    // The set is created before any value is added and always holds this instance.
    duplicates =  new HashSet<EnumT>();
    duplicates.add(this);
    for (String val : values) {
      // Values given by name alone get no explicit value expression.
      addVal(val, null);
    }
    setDeclaration(new EnumTDeclaration(this));
  }

  /**
   * Create a new EnumType.
   */
  public EnumT() {
    this(new String[0]);
  }

  /**
   * Create a new EnumType.
   *
   * @param name The name to use for the new variable.
   */
  public EnumT(final String name) {
    this(name, new String[0]);
  }


  /**
   * @param name name of the enum value
   * @param value Constant expression indicating the value of the enum item
   */
  public EnumC addVal(final String name, final CExpression<?> value) {
    // Names are not checked for duplicates. getValue() finds only the first match.
    EnumC v = new EnumC(this, name, value);

    fields.add(v);
    return v;
  }

  /**
   * @return Returns the fields of the enum type.
   */
  public EnumBlock getBlock() {
    return fields;
  }
  //~---------------------------------------------------~
  //~----- CType methods implemented by EnumT-----~
  //~---------------------------------------------------~

  /**
   * Retrieves the storage size of variables had this type.
   *
   * @return The storage size of variables had this type.
   */
  public int getStorageSize() {
    // TODO delegates to specific white box language
    return 4;
  }

  /** {@inheritDoc} */
  public CExpression<EnumT> defaultValue() {
    // TODO define a default value for enums
    return null;
  }

  /**
   * @param value the name of the searched field
   * @return the corresponding enum value or null if not found
   */
  public EnumC getValue(final String value) {
    // This is a linear search by name. It returns the first match, and null if nothing matches or
    // the argument is null.
    for (EnumC e : fields)
      if (e.name.equals(value))
        return e;
    return null;
  }


  @Override
  protected EnumT _newType() {
    // The new enum gets the same user name and value names, but no explicit value expressions.
    // copyFields() then replaces its fields.
    return new EnumT(declaration.getUserName(), getValues());
  }

  /**
   * @return the values of this enum.
   */
  public String[] getValues() {
    // The order follows the iteration order of the block.
    String[] res = new String[fields.size()];
    EnumC[] vals = fields.toArray(new EnumC[fields.size()]);
    for (int i = 0; i < vals.length; i++)
      res[i] = vals[i].name;
    return res;
  }

  @Override
  protected void copyFields(final EnumT copy, final boolean deepCopy) {
    super.copyFields(copy, deepCopy);
    // Fields are always deep-copied, whatever deepCopy says.
    copy.fields = (EnumBlock) fields.duplicate(true);
    // The copy joins the original's duplicate set and shares its reference, so all copies stay in
    // one set.
    reference.duplicates.add(copy);
    copy.reference = reference;
  }


  /** {@inheritDoc} */
  public boolean isCompatibleWith(final Type type) {
    // The same instance, any IntT, or a duplicate of the same enum matches. Another EnumT does not.
    if (type == this || type instanceof IntT || reference.duplicates.contains(type)) return true;
    return false;
  }

  /**
   * Accept a Visitor.
   *
   * @param v The visitor to be accepted
   */
  public void accept(final CVisitor v) {
    v.visit(this);
  }

  /** {@inheritDoc} */
  @Override
  public org.objectweb.think.codegen.lang.c.var.Enum newVar(final String name) {
    return newVar(new org.objectweb.think.codegen.lang.c.var.Enum(newDeclaration(name)));
  }
}
