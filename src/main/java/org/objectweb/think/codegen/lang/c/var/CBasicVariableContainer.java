package org.objectweb.think.codegen.lang.c.var;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.objectweb.think.codegen.lang.c.expr.CExpression;
import org.objectweb.think.codegen.lang.c.type.CType;

/**
 * A basic implementation for container variables.
 */
abstract class CBasicVariableContainer<TypeClass extends CType>
  extends CBasicVariable<TypeClass>
  implements CVariableContainer<CVariable> {	

  
  public CBasicVariableContainer(CVariableDeclaration<TypeClass> vd){
	super(vd);
  }
  
  /**
   * varMap is keyed by local name or by an explicit key, and varList keeps insertion order. When
   * keys collide, varList can hold variables that varMap no longer maps.
   */
  protected Map<String,CBasicVariable<?>> varMap = new HashMap<String,CBasicVariable<?>>();  
  protected List<CBasicVariable<?>> varList = new LinkedList<CBasicVariable<?>>();  
  
  /**
   * The list should be only for reading otherwise synchronization
   * issues will appear.
   * @return A copy of the current variables.
   */
  @Override
  public List<CVariable> getVariables(){
	@SuppressWarnings("unchecked")
	List<CVariable> res = new LinkedList<CVariable>((List)varList);
	// Returns a copy, so callers may iterate without seeing later additions; the variables
	// themselves are shared.
	return res;
  }
  
  /**
   * Returns the object corresponding to the specified name.
   * @param name String used to query the container.
   * @return the object corresponding to the specified name.
   * If no object with such a name is found <code>null</code> is returned.
   */
  @Override
  public CVariable getVariable(String name){	
	return (CVariable)varMap.get(name);
  }
  
  /**
   * Returns the contained variable which is at the specified position.
   * @param index position of the variable that is queried.
   * @return the variable which is at the specified position.
   */
  public CVariable getVariable(int index){
    return varList.get(index);
  }
  
  /**
   * Adds a variable to this object. The variable local name
   * can be different from the name indexed by the variable itself.
   * @param key name of the variable to add.
   * @param var Variable to add.
   */
  public void addVariable(String key,CBasicVariable<?> var){
    // key is used only for lookup; the variable's own local name is left as is.
    var.setVariableContainer(this);
    varMap.put(key,var);
    varList.add(var);
  }
  
  
  /**
   * Adds a variable to this object indexing it by its own name,
   * see {@link CVariable#getLocalName()}.
   * @param var Variable to add.
   */
  public void addVariable(CBasicVariable<?> var){
    var.setVariableContainer(this);
   	varMap.put(var.getLocalName(),var);
   	varList.add(var);
  }
  
  /**
   * pos must already exist in varList, or List.set throws. The entry there is overwritten, not
   * shifted.
   */
  public void addVariable(CBasicVariable<?> var,int pos){
    var.setVariableContainer(this);
    varMap.put(var.getLocalName(),var);
    varList.set(pos,var);
  }
  
  /**
   * Replaces a variable with another.
   * @param oldVar the variable to replace.
   * @param newVar the variable that will replace <code>oldVar</code>.
   * @return <code>true</code> if the variable was successfully replaced,
   *         <code>false</code> otherwise.
   */
  @Override
  public boolean replaceVariable(CVariable oldVar,CVariable newVar){
    // Types must be compatible from oldVar to newVar; otherwise nothing changes.
    if(!oldVar.getType().isCompatibleWith(newVar.getType()))
      return false;

    // newVar takes oldVar's local name so the existing map key stays valid.
    newVar.setLocalName(oldVar.getLocalName());
    
    varMap.put(oldVar.getLocalName(),(CBasicVariable<?>)newVar);
    // Inserting before oldVar and then removing it keeps oldVar's position. oldVar must be in
    // varList, since indexOf returns -1 otherwise and add throws.
    varList.add(varList.indexOf(oldVar),(CBasicVariable<?>)newVar);
    varList.remove(oldVar);
    
    oldVar.setVariableContainer(null);
    newVar.setVariableContainer(this);
    
    //TODO: replace in self-contained var list ???
    
    return true;
  }
  
  /**
   * Removes a variable from this object. 
   * @param var variable to remove.
   * @return <code>true</code> if the variable was successfully removed,
   * <code>false</code> otherwise (meaning that <code>var</code> wasn't
   * a variable of this object).
   */
  public boolean removeVariable(CVariable var){
    // The map entry is removed by local name, so that name must match the key the variable was
    // added under.
    if(!varList.remove(var)) return false;
    varMap.remove(var.getLocalName());
    var.setVariableContainer(null);
    return true;
  }
  
  /**
   * @see org.objectweb.think.codegen.lang.c.expr.Initializable#getInitValue()
   */
  @Override
  public CExpression<TypeClass> getInitValue(){
    // Recomputed by the subclass on every call.
    return calculateInitValue();
  }
  
  /**
   * Calculate an appropriate initialization value based on varMap.
   * This method must also configure the parent of the returned
   * statement if any. 
   * @return a number expression or an array init expression.
   */
  protected abstract CExpression<TypeClass> calculateInitValue();
  
  /**
   * This operation is not supported for this object. The init value 
   * of variable containers must be defined through the contained variables.
   * @throws Error.
   */
  public void setInitValue() {
    throw new Error("init value of variable containers must be defined " +
    		"through contained variables");
  }
  
}
