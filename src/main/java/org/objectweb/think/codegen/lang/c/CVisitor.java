/*
 * Declares one visit overload per C code-generation node class: declarations, types, variables,
 * expressions, literals, control statements, preprocessor directives, and the blocks and lists
 * that hold them. A node's accept passes itself back, as CBlock.accept does with v.visit(this),
 * and Java picks the overload at compile time from the argument's static type. The interface
 * contains no traversal, so a walking visitor decides for itself which children to accept and in
 * what order. getReached in CodeGenCHelper drives a ReferenceTracker through this interface by
 * calling accept on declarations.
 */
package org.objectweb.think.codegen.lang.c;

import org.objectweb.think.codegen.common.EmptyLines;
import org.objectweb.think.codegen.common.expr.Assignment;
import org.objectweb.think.codegen.common.expr.ExpressionList;
import org.objectweb.think.codegen.lang.c.control.ASMStatement;
import org.objectweb.think.codegen.lang.c.control.Break;
import org.objectweb.think.codegen.lang.c.control.Continue;
import org.objectweb.think.codegen.lang.c.control.DoWhile;
import org.objectweb.think.codegen.lang.c.control.For;
import org.objectweb.think.codegen.lang.c.control.GotoStatement;
import org.objectweb.think.codegen.lang.c.control.IfElse;
import org.objectweb.think.codegen.lang.c.control.Label;
import org.objectweb.think.codegen.lang.c.control.Return;
import org.objectweb.think.codegen.lang.c.control.SwitchCase;
import org.objectweb.think.codegen.lang.c.control.WhileDo;
import org.objectweb.think.codegen.lang.c.cpp.IfDirective;
import org.objectweb.think.codegen.lang.c.cpp.IncludeDirective;
import org.objectweb.think.codegen.lang.c.cpp.MacroDeclaration;
import org.objectweb.think.codegen.lang.c.cpp.MacroUndef;
import org.objectweb.think.codegen.lang.c.expr.AddressOf;
import org.objectweb.think.codegen.lang.c.expr.ArgumentBlock;
import org.objectweb.think.codegen.lang.c.expr.ArrayInitValue;
import org.objectweb.think.codegen.lang.c.expr.ArrayValue;
import org.objectweb.think.codegen.lang.c.expr.CBinaryExpression;
import org.objectweb.think.codegen.lang.c.expr.CString;
import org.objectweb.think.codegen.lang.c.expr.CUnaryExpression;
import org.objectweb.think.codegen.lang.c.expr.CVariableExpression;
import org.objectweb.think.codegen.lang.c.expr.Cast;
import org.objectweb.think.codegen.lang.c.expr.CharC;
import org.objectweb.think.codegen.lang.c.expr.CompoundExpression;
import org.objectweb.think.codegen.lang.c.expr.CompoundLiterals;
import org.objectweb.think.codegen.lang.c.expr.ConditionalExpr;
import org.objectweb.think.codegen.lang.c.expr.Decrement;
import org.objectweb.think.codegen.lang.c.expr.DoubleC;
import org.objectweb.think.codegen.lang.c.expr.EnumC;
import org.objectweb.think.codegen.lang.c.expr.FieldAssignment;
import org.objectweb.think.codegen.lang.c.expr.FloatC;
import org.objectweb.think.codegen.lang.c.expr.FunctionCall;
import org.objectweb.think.codegen.lang.c.expr.Increment;
import org.objectweb.think.codegen.lang.c.expr.IntC;
import org.objectweb.think.codegen.lang.c.expr.LongC;
import org.objectweb.think.codegen.lang.c.expr.LongDoubleC;
import org.objectweb.think.codegen.lang.c.expr.LongLongC;
import org.objectweb.think.codegen.lang.c.expr.PointerValue;
import org.objectweb.think.codegen.lang.c.expr.ShortC;
import org.objectweb.think.codegen.lang.c.expr.SizeOfExpr;
import org.objectweb.think.codegen.lang.c.expr.SizeOfType;
import org.objectweb.think.codegen.lang.c.expr.SizeOfVar;
import org.objectweb.think.codegen.lang.c.expr.StringInitValue;
import org.objectweb.think.codegen.lang.c.expr.StringLiteral;
import org.objectweb.think.codegen.lang.c.expr.StructInitValue;
import org.objectweb.think.codegen.lang.c.expr.StructValue;
import org.objectweb.think.codegen.lang.c.expr.UnionInitValue;
import org.objectweb.think.codegen.lang.c.expr.UnionValue;
import org.objectweb.think.codegen.lang.c.expr.VaArg;
import org.objectweb.think.codegen.lang.c.type.ArrayT;
import org.objectweb.think.codegen.lang.c.type.CType;
import org.objectweb.think.codegen.lang.c.type.CharT;
import org.objectweb.think.codegen.lang.c.type.DoubleT;
import org.objectweb.think.codegen.lang.c.type.EnumT;
import org.objectweb.think.codegen.lang.c.type.EnumTDeclaration;
import org.objectweb.think.codegen.lang.c.type.EnumTPredeclaration;
import org.objectweb.think.codegen.lang.c.type.FloatT;
import org.objectweb.think.codegen.lang.c.type.FunctionT;
import org.objectweb.think.codegen.lang.c.type.IntT;
import org.objectweb.think.codegen.lang.c.type.LongDoubleT;
import org.objectweb.think.codegen.lang.c.type.LongLongT;
import org.objectweb.think.codegen.lang.c.type.LongT;
import org.objectweb.think.codegen.lang.c.type.ParameterBlock;
import org.objectweb.think.codegen.lang.c.type.PointerT;
import org.objectweb.think.codegen.lang.c.type.PrimitiveTypeDef;
import org.objectweb.think.codegen.lang.c.type.ShortT;
import org.objectweb.think.codegen.lang.c.type.StructOrUnionT;
import org.objectweb.think.codegen.lang.c.type.StructT;
import org.objectweb.think.codegen.lang.c.type.StructTDeclaration;
import org.objectweb.think.codegen.lang.c.type.StructTPredeclaration;
import org.objectweb.think.codegen.lang.c.type.TypeDef;
import org.objectweb.think.codegen.lang.c.type.TypeOf;
import org.objectweb.think.codegen.lang.c.type.UnionT;
import org.objectweb.think.codegen.lang.c.type.UnionTDeclaration;
import org.objectweb.think.codegen.lang.c.type.UnionTPredeclaration;
import org.objectweb.think.codegen.lang.c.type.VoidT;
import org.objectweb.think.codegen.lang.c.var.Array;
import org.objectweb.think.codegen.lang.c.var.CVariableDeclaration;
import org.objectweb.think.codegen.lang.c.var.CVariablePredeclaration;
import org.objectweb.think.codegen.lang.c.var.Char;
import org.objectweb.think.codegen.lang.c.var.Function;
import org.objectweb.think.codegen.lang.c.var.FunctionBlock;
import org.objectweb.think.codegen.lang.c.var.FunctionDefinition;
import org.objectweb.think.codegen.lang.c.var.Int;
import org.objectweb.think.codegen.lang.c.var.LongDouble;
import org.objectweb.think.codegen.lang.c.var.LongLong;
import org.objectweb.think.codegen.lang.c.var.Pointer;
import org.objectweb.think.codegen.lang.c.var.Struct;
import org.objectweb.think.codegen.lang.c.var.Union;

/**
 * All methods share the name visit, so adding a node class needs a new overload here and in every
 * implementation. If an overload is removed, calls whose argument matches a supertype compile
 * against that supertype's overload instead, for example visit(StatementBlock) for a CBlock.
 */
public interface CVisitor {

	// Declarations
	<TypeClass extends CType> void visit (CVariableDeclaration<TypeClass> dv);
	<RetTypeClass extends CType> void visit (FunctionDefinition<RetTypeClass> fd);
	<TypeClass extends CType> void visit (CVariablePredeclaration<TypeClass> fpd);
	/**
	 * Enum, struct and union declarations and predeclarations are separate classes, so each one
	 * gets its own overload and a visitor handles them separately.
	 */
	void visit(EnumTDeclaration ed);
	void visit(EnumTPredeclaration epd);
	void visit(StructTDeclaration sd);
	void visit(StructTPredeclaration spd);
	void visit(UnionTDeclaration ud);
	void visit(UnionTPredeclaration upd);
	<TypeClass extends CType> void visit (TypeDef<TypeClass> td);
	<TypeClass extends CType> void visit (PrimitiveTypeDef<TypeClass> td);
	
	// CTypeVisitor
	<ElemTypeClass extends CType> void visit(ArrayT<ElemTypeClass> arrayType);
	/**
	 * Primitive type overloads take no type parameter, while the array, function and pointer type
	 * overloads are generic over the C type they carry.
	 */
	void visit(CharT charType);
	void visit(DoubleT doubleType);
	void visit(FloatT floatType);
	void visit(IntT intType);
	void visit(LongT longType);
	void visit(LongLongT longLongType);
	void visit(LongDoubleT longDoubleType);
    void visit(ShortT shortType);
    void visit(VoidT voidType);
    void visit(EnumT enumType);
    <RetTypeClass extends CType> void visit(FunctionT<RetTypeClass> functType);
    <RefTypeClass extends CType> void visit(PointerT<RefTypeClass> ptrType);
    /**
     * StructT and UnionT each have their own overload, and the block nested in StructOrUnionT is
     * visited through a separate overload further below.
     */
    void visit(StructT structType);
    void visit(UnionT unionType);
    /**
     * TypeOf is taken with a wildcard, so an implementation cannot name its type argument.
     */
    void visit (TypeOf<?> tof);
    
    // CVariableVisitor
    <ElemTypeClass extends CType> void visit (Array<ElemTypeClass> arr);
    /**
     * Double, Float, Long, Short, Void and Enum are written fully qualified because their simple
     * names would otherwise resolve to the java.lang classes of the same names.
     */
    void visit (Char charVar);
    void visit (org.objectweb.think.codegen.lang.c.var.Double doubleVar);
    void visit (org.objectweb.think.codegen.lang.c.var.Float floatVar);
    void visit (Int intVar);
    void visit (org.objectweb.think.codegen.lang.c.var.Long longVar);
    void visit (LongLong longLongVar);
    void visit (LongDouble longDoubleVar);
    void visit (org.objectweb.think.codegen.lang.c.var.Short shortVar);
    void visit (org.objectweb.think.codegen.lang.c.var.Void voidVar);
    void visit (org.objectweb.think.codegen.lang.c.var.Enum enumVar);
    <RetTypeClass extends CType> void visit(Function<RetTypeClass> functVar);
    <RefTypeClass extends CType> void visit (Pointer<RefTypeClass> p);
    void visit(Struct structVar);
    void visit(Union unionVar) ;

    // CExprVisitor
    <TypeClass extends CType> void visit(CVariableExpression<TypeClass> varExpr);
    <VarTypeClass extends CType> void visit(AddressOf<VarTypeClass> addre);
    <TypeClass extends CType> void visit(Assignment<TypeClass> assExp);
    <TypeClass extends CType> void visit(CBinaryExpression<TypeClass> binOp);
    <TypeClass extends CType> void visit(CUnaryExpression<TypeClass> unOp);
    <TypeClass extends CType> void visit(Cast<TypeClass> tc);
    <TypeClass extends CType> void visit(ConditionalExpr<TypeClass> condExp);
    <RetTypeClass extends CType> void visit(FunctionCall<RetTypeClass> functCall);
    <TypeClass extends CType> void visit(Decrement<TypeClass> dec);
    <TypeClass extends CType> void visit(Increment<TypeClass> incr);
    <RefTypeClass extends CType> void visit(PointerValue<RefTypeClass> ptrValue);
    <ElementTypeClass extends CType> void visit(ArrayValue<ElementTypeClass> arrayValue);
    <TypeClass extends CType> void visit(CompoundExpression<TypeClass> ce);
    <TypeClass extends CType> void visit(CompoundLiterals<TypeClass> le);
    
    // CLiterals
    void visit(CharC cValue);
    /**
     * The constant, sizeof, struct and union value, va_arg and string literal overloads take no
     * type parameter.
     */
    void visit(DoubleC cValue);
    void visit(FloatC cValue);
    void visit(IntC cValue);
    void visit(LongC cValue);
    void visit(LongLongC cValue);
    void visit(LongDoubleC cValue);
    void visit(ShortC cValue);
    void visit(CString cValue);
    void visit(EnumC cValue);
    /**
     * sizeof has three node classes; SizeOfType wraps a C type, as allocAndInit in CodeGenCHelper
     * builds one from a declaration's type.
     */
    void visit(SizeOfType sot);
    void visit(SizeOfVar sov);
    void visit(SizeOfExpr soe);
    void visit(StructValue sv);
    void visit(UnionValue uv);
    void visit(VaArg vaArg);
    void visit(StringLiteral stringLiteral);
    
    // CControlVisitor
    void visit(Break bs);
    /**
     * Control statements, starting from Break above; each class has its own overload.
     */
    void visit(IfElse ie);
    void visit(Return rs);
    /**
     * A SwitchCase and its nested CaseBlock have separate overloads, so reaching a case means a
     * second visit call.
     */
    void visit(SwitchCase sc);
    void visit(DoWhile dos);
    void visit(WhileDo wis);
    /**
     * A For and its nested ForInit and ForIter lists also have separate overloads, listed further
     * below.
     */
    void visit(For fs);
    void visit(ASMStatement as);
    void visit(Label labeledStatement);
    void visit(GotoStatement goToStatement);
    void visit(Continue continueStatement) ;
    
    // Others
    void visit(FieldAssignment fa);
    /**
     * FieldAssignment and StringInitValue do not fit the groups above and are grouped here.
     */
    void visit(StringInitValue si);

    // C PreProcessor visitor
	void visit(MacroDeclaration objectLikeMacro);
	/**
	 * Preprocessor directives; IncludeDirective has its overload near the end.
	 */
	void visit(MacroUndef undefineStatement);
	void visit(IfDirective ifBlock);

    // Basic Blocks
    void visit(CBasicStatement cStmtBlock);
    /**
     * CBlock, StatementBlock and BasicBlock<?> have separate overloads. Because the choice follows
     * the static type, the same CBlock object reaches visit(StatementBlock) when it is passed
     * through a StatementBlock reference, but reaches visit(CBlock) through its own accept.
     */
    void visit(CBlock cBlock);
    void visit(StatementBlock sb);
    void visit(BasicBlock<?> tl);
    void visit(ArgumentBlock argBlock);
    void visit(ParameterBlock paramBlock);
    /**
     * ExpressionList, like Assignment and EmptyLines, comes from the common package but is visited
     * here alongside the C nodes.
     */
    void visit(ExpressionList<?> tailedList);
    
    // Structured types blocks;
    void visit(StructOrUnionT.StructOrUnionBlock sub);
    /**
     * The member block nested in EnumT is visited apart from EnumT itself.
     */
    void visit(EnumT.EnumBlock eb);
    
    // for lists
    void visit(For.ForInit fi);
    void visit(For.ForIter fi);
    void visit(SwitchCase.CaseBlock cb);
    
    /**
     * Struct, union and array initialiser values each have their own overload.
     */
    void visit(StructInitValue siv);
    void visit(UnionInitValue uiv);

    void visit(ArrayInitValue<?> aiv);
    
	void visit(FunctionBlock fb);
	
    void visit(IncludeDirective id);
    
    /**
     * Runs of empty lines are nodes of their own, so a visitor sees them too.
     */
    void visit(EmptyLines el);

	
}
