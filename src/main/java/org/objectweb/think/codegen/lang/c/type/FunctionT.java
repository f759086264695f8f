package org.objectweb.think.codegen.lang.c.type;

import org.objectweb.think.codegen.common.type.Type;
import org.objectweb.think.codegen.common.var.VariableDeclaration;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.expr.CExpression;
import org.objectweb.think.codegen.lang.c.var.CVariableDeclaration;
import org.objectweb.think.codegen.lang.c.var.Function;
import org.objectweb.think.codegen.lang.c.var.FunctionDefinition;

/**
 * Function type whose return type is ReturnTypeClass and whose parameters are held in a
 * ParameterBlock.
 */
public class FunctionT<ReturnTypeClass extends CType>
    extends CBasicType<FunctionT<ReturnTypeClass>>
{
  /**
   * Both output flags start true, so by default the return type and parameter types are included
   * in the output.
   */
  private boolean outputReturnType = true;

  private boolean outputParamTypes = true;

  private ReturnTypeClass returnType;

  private ParameterBlock parameters;

  /**
   * Used only by _newType. The fields stay null until copyFields fills them from the source type.
   */
  private FunctionT()
  {
  }

  public FunctionT(ReturnTypeClass returnType, ParameterBlock blk)
  {
    this.returnType = returnType;
    parameters = blk;
  }

  public FunctionT(ReturnTypeClass returnType)
  {
    this(returnType, new ParameterBlock());
  }

  /**
   * Each declaration goes through ParameterBlock.add, so its scope becomes the new block. An empty
   * array gives an empty block.
   */
  public FunctionT(ReturnTypeClass returnType, CVariableDeclaration<?>[] params)
  {
    this.returnType = returnType;
    parameters = new ParameterBlock();
    for (CVariableDeclaration<?> vd : params)
    {
      parameters.add(vd);
    }
  }

  @Override
  public int getStorageSize()
  {
    // Fixed at 4 whatever the return and parameter types are.
    return 4;
  }

  /**
   * Function types are compatible when their return types are compatible and their parameters
   * match pairwise by position. Parameter names and the variable-length flag are not compared.
   */
  public boolean isCompatibleWith(Type type)
  {
    if (!(type instanceof FunctionT)) return false;
    FunctionT<?> funcType = (FunctionT<?>) type;

    // compares return type
    if (!returnType.isCompatibleWith(funcType.returnType)) return false;

    // compares parameters
    if (parameters.size() != funcType.parameters.size()) return false;
    // The sizes are equal at this point, so indexing params2 with i stays in range.
    Object[] params1 = parameters.toArray();
    Object[] params2 = funcType.parameters.toArray();
    for (int i = 0; i < params1.length; i++)
    {
      VariableDeclaration<?> vd1 = (VariableDeclaration<?>) params1[i];
      VariableDeclaration<?> vd2 = (VariableDeclaration<?>) params2[i];
      if (!vd1.getType().isCompatibleWith(vd2.getType())) return false;
    }
    return true;
  }

  @Override
  public void checkCompatibility(Type type)
  {
  }

  @Override
  public CExpression<FunctionT<ReturnTypeClass>> defaultValue()
  {
    return null;
  }

  @Override
  protected FunctionT<ReturnTypeClass> _newType()
  {
    return new FunctionT<ReturnTypeClass>();
  }

  @Override
  protected void copyFields(FunctionT<ReturnTypeClass> copy, boolean deepCopy)
  {
    super.copyFields(copy, deepCopy);
    // A deep copy duplicates the return type. A shallow copy shares the same return type object.
    copy.returnType = (ReturnTypeClass) (deepCopy ? returnType.duplicate(true)
        : returnType);
    // A null block is not copied, so the copy keeps the null it got from the private constructor.
    if (parameters != null) copy.parameters = deepCopy ? (ParameterBlock) parameters
        .duplicate(true) : parameters;
    copy.outputReturnType = outputReturnType;
    copy.outputParamTypes = outputParamTypes;
  }

  public ParameterBlock getParameters()
  {
    return parameters;
  }

  public ReturnTypeClass getReturnType()
  {
    return returnType;
  }

  public void setReturnType(ReturnTypeClass returnType)
  {
    this.returnType = returnType;
  }

  // methods from CStatement interface:

  /**
   * Accepts visitor for this class.
   * 
   * @param v current visitor.
   */
  public void accept(CVisitor v)
  {
    v.visit(this);
  }

  /**
   * Creates a new declaration of a variable of this type.
   * 
   * @param name variable name.
   * @return the new declaration.
   */
  public FunctionDefinition<ReturnTypeClass> newDeclaration(String name)
  {
    return new FunctionDefinition<ReturnTypeClass>(name, this);
  }

  /**
   * Creates a new variable of this type.
   * 
   * @param name variable name.
   * @return the new variable.
   */
  @SuppressWarnings("unchecked")
  public Function<ReturnTypeClass> newVar(String name)
  {
    // The variable is built around a FunctionDefinition for this type, not a plain variable
    // declaration.
    return newVar(new Function(newDeclaration(name)));
  }

  /**
   * Indicates whether the return type must be included in the output.
   * 
   * @return <code>true</code> if the return type must be included.
   */
  public boolean doOutputReturnType()
  {
    return outputReturnType;
  }

  /**
   * Determines whether the return type must be included in the output.
   * 
   * @param outputReturnType a flag indicating whether the return type must be
   *          included.
   */
  public void setOutputReturnType(boolean outputReturnType)
  {
    this.outputReturnType = outputReturnType;
  }

  /**
   * Indicates whether the parameter types must be included in the output.
   * 
   * @return <code>true</code> if the parameter types must be included.
   */
  public boolean doOutputParamTypes()
  {
    return outputParamTypes;
  }

  /**
   * Determines whether the parameter types must be included in the output.
   * 
   * @param outputParamTypes a flag indicating whether the parameter types must
   *          be included.
   */
  public void setOutputParamTypes(boolean outputParamTypes)
  {
    this.outputParamTypes = outputParamTypes;
  }

  public void setParameters(ParameterBlock parameters)
  {
    this.parameters = parameters;
  }

}
