package org.objectweb.think.codegen.lang.c.var;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.objectweb.think.codegen.common.expr.Expression;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.expr.ArrayInitValue;
import org.objectweb.think.codegen.lang.c.expr.ArrayValue;
import org.objectweb.think.codegen.lang.c.expr.CExpression;
import org.objectweb.think.codegen.lang.c.expr.CString;
import org.objectweb.think.codegen.lang.c.expr.Dereferencable;
import org.objectweb.think.codegen.lang.c.type.ArrayT;
import org.objectweb.think.codegen.lang.c.type.CType;
import org.objectweb.think.codegen.lang.c.type.CharT;
import org.objectweb.think.codegen.lang.c.type.IntT;

/**
 * An array variable.
 * An array variable is a container of individual element variables.
 * Individual elements can be dynamically added to an array by calling
 * {@link Array#getElement(CExpression)} with the index expression of
 * the element.
 */
public final class Array<ElementTypeClass extends CType> 
  extends CBasicVariableContainer<ArrayT<ElementTypeClass>> 
  implements Dereferencable<ElementTypeClass>{
  
  /**
   * Extra slots added to the element vector when an unsized array grows. It is also the initial
   * slot count of an unsized array.
   */
  static int ALLOC_SIZE=100;

  /**
   * Logical length: the declared size for a sized array, otherwise one past the highest index
   * requested so far (0 while empty).
   */
  int arraySize;

  public  Vector<CBasicVariable<ElementTypeClass>> elements;  
  public  Map<CBasicVariable<ElementTypeClass>,CExpression<IntT>> elementIndex;
  
  // reference to this variable seen as a pointer (used in pointer arithmetic) 
  public Set<Pointer<ElementTypeClass>> asPointerVars = new HashSet<Pointer<ElementTypeClass>>();
  
  /**
   * Constructs a new array variable. The name of the array variable must be 
   * set before any call to an element getter method.This is due to the fact 
   * that the names of the array elements is prefixed by the name of their 
   * corresponding array variable.
   * @param vd the declaration of this array variable
   */
  public Array(CVariableDeclaration<ArrayT<ElementTypeClass>> vd){
    super(vd);
    arraySize=vd.getType().isSizeDefined()?vd.getType().getSize():0;
    elements = new Vector<CBasicVariable<ElementTypeClass>>();
    // The vector size is capacity, not length, and slots past arraySize stay null. For example, an
    // unsized array starts with 100 null slots and arraySize 0.
    elements.setSize(vd.getType().isSizeDefined()?vd.getType().getSize():ALLOC_SIZE);
    elementIndex=new HashMap<CBasicVariable<ElementTypeClass>,CExpression<IntT>>();
  }
  
  private void resize(int newSize){
    // Arrays only grow. Growing a sized array past its declared length throws.
    if(arraySize < newSize){
      if(getType().isSizeDefined())
        throw new ArrayIndexOutOfBoundsException();
      arraySize = newSize;
      // Keeps at least one spare slot past arraySize. For example, index 100 on a fresh unsized
      // array sets arraySize to 101 and the vector to 201 slots.
      if(elements.size() <= arraySize) 
        elements.setSize(arraySize+ALLOC_SIZE);
    }
  }  
  
  /**
   * @param element the element whose we queried its index
   * @return the index of <code>element</code> in the current array.
   */
  public int getIndex(CVariable element){
    return elements.indexOf(element);
  }
  
  
  /**
   * Returns an array element as an opened dynamic array.
   * @param index expression which will be used to retrieve the element at
   * runtime. 
   * @return the new element of the array. 
   */
  @SuppressWarnings("unchecked")
  public CVariable getElement(CExpression<IntT> index){
    // Each call creates a new element bound to the runtime index expression, and it is not placed
    // in elements.
    CBasicVariable<ElementTypeClass> element = (CBasicVariable<ElementTypeClass>)getType().getElementType().newVar("");
    elementIndex.put(element, index);
    // Keyed by the index text. A second call with equal text replaces the map entry, but both
    // elements stay in varList.
    addVariable(index.toString(),element);
    return element;    
  }
  
  /**
   * Returns an array element given its index.
   * @param index the index of the element to retrieve.
   * @return the element variable at this index.
   */
  public CVariable getElement(int index){
    return getElement(index,false);
  }
  
  /**
   * Returns an array element given its index.
   * @param index the index of the element to retrieve.
   * @param createElement not used.
   * @return the element variable at this index.
   */
  @SuppressWarnings("unchecked")
  public CVariable getElement(int index, boolean createElement){
    // Grows an unsized array to cover index. For a sized array, an index at or past the declared
    // size throws ArrayIndexOutOfBoundsException from resize.
    resize(index+1);
    if(index >= arraySize)
      throw new IndexOutOfBoundsException("array index out of bound: "+index+" >= "+arraySize);
    CBasicVariable<ElementTypeClass> var = elements.get(index);
    // Elements are created lazily and cached, so the same index always returns the same variable.
    if(var == null){
      var=(CBasicVariable<ElementTypeClass>)getType().getElementType().newVar("");
      var.setVariableContainer(this);
      elements.setElementAt(var, index);      
      addVariable(var);
    }
    return var;    
  }
  
  /**
   * Returns the elements of the array.
   * @return an array whose elements can be <code>null</code>: those elements
   * haven't been defined yet by {@link #getElement(int)}.
   */
  public CVariable[] getElements(){
    // Copies the whole vector, spare capacity included. The result is longer than arraySize and
    // its trailing entries are null.
    return elements.toArray(new CVariable[elements.size()]);
  }
  
  /**
   * Returns a new element appended at the end of the array.
   * @return the newly created array element.
   */
  public CVariable newElement(){
    // Appends at position arraySize; on a sized array that is already full this throws.
    resize(arraySize+1);
    return getElement(arraySize-1);
  }
  
  @SuppressWarnings("unchecked")
  @Override
  protected CExpression<ArrayT<ElementTypeClass>> calculateInitValue(){
    ArrayInitValue<ElementTypeClass> initValue;

    // An explicitly set or previously computed value is returned unchanged.
    if(this.initValue != null)
      return (CExpression<ArrayT<ElementTypeClass>>)this.initValue;
    
    // A container with no contained variables has no initializer.
    if(varMap.size()==0)
      return null;
    
    initValue = new ArrayInitValue<ElementTypeClass>(this);
    
    Vector<CExpression<ElementTypeClass>> iVals = new Vector<CExpression<ElementTypeClass>>();
    // One slot per logical element; slots whose element has no init value stay null.
    iVals.setSize(arraySize);
    
    for(CBasicVariable<?> var:varList){
      int index = elements.indexOf(var);
      // Elements added through getElement(CExpression) are not in elements and are skipped.
      if(index == -1) continue;
      
      CExpression<ElementTypeClass> initVal = (CExpression<ElementTypeClass>)var.getInitValue();
      iVals.setElementAt(initVal,index);
    }

    boolean hasInitValue=false;
    for(CExpression<ElementTypeClass> iVal:iVals){
      // Gaps take the element type's default so positions keep their order. For example, an init
      // value only at index 2 of a 4-element array gives default, default, value, default.
      if(iVal == null){
        /* this element has no initialization value */
        initValue.add((CExpression<ElementTypeClass>) getType().getElementType().defaultValue());
      }else{
        hasInitValue=true;
        initValue.add(iVal);
      }
    }   
    
    // If no element carries an init value, null is stored, so the next call recomputes.
    if(!hasInitValue)
      initValue=null;
    
    this.initValue=initValue;
    return initValue;
  }
  
  /**
   * Calls <code>v.visit(this)</code>.
   */
  @Override
  public void accept(CVisitor v) {
    v.visit(this);
  }
  
  /**
   * The returned name is the index of the element in this array.
   * @return only numbers.
   */
  public String getVariableName(CBasicVariable<ElementTypeClass> element){
    return ""+elements.indexOf(element);
  }
  
  
  /**
   * Returns a reference to this array variable seen as a pointer. 
   * Analyzes that consider an array as a pointer to the 
   * first element of the array will consider the array to be used in a 
   * pointer arithmetic style if a code generator calls
   * <code>asPointer()</code>.
   * @return a pointer whose value is the address
   * of the first element of this array variable.
   */
  @SuppressWarnings("unchecked")
  public Pointer<ElementTypeClass> asPointer(){
    // Each call returns a new pointer variable. All of them are recorded so isArrayAsPointer can
    // recognise them.
    Pointer<ElementTypeClass> res =
      (Pointer<ElementTypeClass>)(Pointer)getType().getElementType().newPointerT().newVar("");
    res.setVariableContainer(this);
    asPointerVars.add(res);
    return res;
  }
  
  /**
   * Returns whether or not the specified pointer originates from 
   * {@link #asPointer()}.
   * @return <code>true</code> if the specified pointer originates from 
   * {@link #asPointer()}.
   */
  public boolean isArrayAsPointer(Pointer<ElementTypeClass> pointer){
    return asPointerVars.contains(pointer);
  }
  
  /**
   * If <code>initValue</code> is <code>null</code> then it is ignored.</br>
   * If <code>initValue</code> is an {@link ArrayInitValue} then every 
   * element of the array is initialized by one of the contents of this 
   * <code>ArrayInitValue</code>.<br/>
   * Otherwise <code>initValue</code> is applied to every element of the array.
   * @param initValue <p>The new initValue expression.
   * </p>
   *  
   * @throws IllegalArgumentException if <code>initValue</code> 
   * is neither <code>null</code> nor of the array element type.
   */
  @Override
  public void setInitValue(Expression<?> initValue){
    // A string literal on a char array is first converted to a per-character array initializer,
    // then handled by the branch below.
    if (initValue instanceof CString &&
        getType().getElementType() instanceof CharT) {
      initValue = ((CString) initValue).toArrayInitValue((Array<CharT>) (Array) this);
    }
    if (initValue instanceof ArrayInitValue) {
      // The array-level value is kept as given, and each entry is also pushed into the element at
      // the same index. On an unsized array this grows it to the initializer's length.
      this.initValue = (CExpression<ArrayT<ElementTypeClass>>) initValue;
      ArrayInitValue<?> i = (ArrayInitValue<?>) initValue;
      int idx = 0;
      for (CExpression<?> elInitValue : i) {
        getElement(idx).setInitValue(elInitValue);
        idx++;
      }
    } else if (initValue != null
        && initValue.getType().isCompatibleWith(getType().getElementType())) {
      // A single value of the element type is set on each of the getSize() elements.
      for (int idx = 0; idx < getType().getSize(); idx++) {
        getElement(idx).setInitValue(initValue);
      }
    }else if(initValue != null)
      throw new IllegalArgumentException();
  }
  
  /**
   * Shortcut for <code>asPointer().newDereference()</code>.
   */
  @Override
  public CVariable newDereference() {
    // Creates a fresh asPointer variable on every call, so each dereference also adds to
    // asPointerVars.
    return asPointer().newDereference();
  }

  @Override
  public ElementTypeClass getRefType() {
    return getType().getElementType();
  }

  /**
   * @return An ArrayValue expression containing this Array's address.
   */
  @Override
  public CExpression<ArrayT<ElementTypeClass>> getExpression() {
    return new ArrayValue<ElementTypeClass>(this);
  }
  

}
