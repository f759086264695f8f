/*
 * A C variable declaration that adds C-specific decorations (qualifiers, an attribute string, an
 * asm() specification, a directive list and a macro-generation flag) to the generic declaration
 * base class. Its getVar and newVar methods narrow the base class's results to CVariable, and the
 * init value is read through the attached variable instead of being stored here. Duplication
 * builds an empty instance with _newDecl and then fills it with _copyField.
 */
package org.objectweb.think.codegen.lang.c.var;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.think.codegen.common.var.AbstractDeclaration;
import org.objectweb.think.codegen.common.var.BasicVariableDeclaration;
import org.objectweb.think.codegen.common.var.VariableDeclaration;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.expr.CExpression;
import org.objectweb.think.codegen.lang.c.type.CType;

/**
 * A basic implementation of variable declarations for C.
 */
public class CBasicVariableDeclaration<TypeClass extends CType> 
  extends BasicVariableDeclaration<TypeClass> 
  implements CVariableDeclaration<TypeClass> {

  boolean generateAsMacro = false;
  /**
   * Stays null until setDirectiveList is called, so getDirectiveList can return null.
   */
  List<String> directiveList;
  
  String attribute;  
  private String asm;
  
  /**
   * getQualifiers hands out this list itself, so changes a caller makes to it change this
   * declaration.
   */
  private List<String> qualifiers = new ArrayList<String>();
  
  public CBasicVariableDeclaration(boolean isSharable){
    super(isSharable);
  }
  
  @SuppressWarnings("unchecked")
  @Override
  public CExpression<TypeClass> getInitValue() {
    // The init value belongs to the variable, so when getVar() returns null there is nothing to
    // read and null is returned.
    CVariable var = getVar();
    if(var != null)
    	return (CExpression<TypeClass>) (CExpression) var.getInitValue();
    return null;
  }
  
  @Override
  public CVariable newVar(){
    return (CVariable)super.newVar();
  }
  
  @Override
  public CVariable getVar() {
    return (CVariable)super.getVar();
  }

  @Override
  public CVariable getVar(boolean create) {
    return (CVariable)super.getVar(create);
  }  

  public CBasicVariableDeclaration(String name,
      TypeClass type,boolean isSharable) {    
    super(name,type,isSharable);
  }

  /**
   * Casts <code>decl</code> into a new <code>CBasicVariableDeclaration</code>.
   * @param decl declaration to cast.
   */
  @SuppressWarnings("unchecked")
  public CBasicVariableDeclaration(VariableDeclaration<TypeClass> decl) {
    // Only the name, type and sharable flag are taken from decl; its attribute, asm, qualifiers
    // and other settings are not.
    this(decl.getName(),decl.getType(),decl.isSharable());
  }
  
  /**
   * Adds this qualifier to the decorations added by this variable declaration.
   * @param qualifier C qualifier to add.
   */
  @Override
  public CVariableDeclaration<TypeClass> addQualifier(String qualifier){
    qualifiers.add(qualifier);
    return this;
  }
  
  /**
   * @return always <code>true</code>.
   */
  @Override
  public boolean isComplete(){
    return true;
  }

  @Override
  public String getAttribute() {
    return attribute;
  }

  @Override
  public void setAttribute(String attribute) {
    this.attribute = attribute;
  }

  @Override
  public void accept(CVisitor v) {
    v.visit(this);
  }

  @Override
  public String getAsm() {
    return asm;
  }
  
  @Override
  public void setAsm(String asm) {
    this.asm = asm;
  }
  
  @Override
  public CVariablePredeclaration<TypeClass> newPredeclaration() {
    return new CVariablePredeclaration<TypeClass>(this);
  }
  
  /**
   * Factory method,opertes like {@link #duplicate(boolean)},
   * for internal use.
   */
  @Override
  protected CBasicVariableDeclaration<TypeClass> _newDecl(){
    // The result has only the sharable flag set; name, type and the C decorations are filled in
    // afterwards by _copyField.
    return new CBasicVariableDeclaration<TypeClass>(isSharable);
  }
  
  @SuppressWarnings("unchecked")
  @Override
  protected void _copyField(AbstractDeclaration<TypeClass> copy,boolean deepCopy){
    // The base fields are copied first; the cast relies on copy having come from _newDecl. Only
    // attribute and asm are copied at this level, so the copy keeps its own empty qualifiers, a
    // null directive list and a false macro flag.
    super._copyField(copy,deepCopy);
    CBasicVariableDeclaration<TypeClass> dup = (CBasicVariableDeclaration<TypeClass>)copy;
    dup.attribute=attribute;
    dup.asm = asm;
  }
  
  @SuppressWarnings("unchecked")
  @Override
  public CBasicVariableDeclaration<TypeClass> duplicate(boolean deepCopy){
    return (CBasicVariableDeclaration<TypeClass>)super.duplicate(deepCopy);
  }
  
  @Override
  public List<String> getQualifiers(){
    return qualifiers;
  }

  @Override
  public TypeClass getType() {
    return super.getType();
  }

  @Override
  public boolean getGenerateAsMacro() {
    return generateAsMacro;
  }

  @Override
  public void setGenerateAsMacro(boolean generateAsMacro) {
    this.generateAsMacro = generateAsMacro;
  }
  
  @Override
  public void setUnamedField(String suffix){
    // An unnamed field is marked by a leading "!" in its name. For example, setUnamedField("3")
    // sets the name "!3", and isUnamedField then returns true for it.
    setName("!"+suffix);
  }
  
  @Override
  public boolean isUnamedField(){
    return getName().startsWith("!");
  }

  @Override
  public List<String> getDirectiveList() {
    return directiveList;
  }

  @Override
  public void setDirectiveList(List<String> directiveList) {
    this.directiveList = directiveList;
  }
}
