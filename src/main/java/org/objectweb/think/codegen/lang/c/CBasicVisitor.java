/*
 * Walks a generated C syntax tree depth first: each visit method calls accept on the node's
 * children, so control comes back through the overload for each child's concrete class. Specific
 * overloads cast to more general ones and call them. Constants end in a private no-op, primitive
 * types in visit(CBasicType), and loops pass through CBlock, StatementBlock and BasicBlock to
 * reach visit(AbstractBlock). A subclass can therefore override whichever level it wants to act
 * at. visit(AbstractBlock) steps through every block and wraps each block and element in empty
 * hook methods. A use of a variable leads back to the declaration that contains it, and the shared
 * visited set stops endless descent into struct or union types that refer to themselves.
 */
package org.objectweb.think.codegen.lang.c;

import java.util.HashSet;
import java.util.Set;

import org.objectweb.think.codegen.common.AbstractBlock;
import org.objectweb.think.codegen.common.EmptyLines;
import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.common.expr.Assignment;
import org.objectweb.think.codegen.common.expr.ExpressionList;
import org.objectweb.think.codegen.common.var.VariableContainer;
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
import org.objectweb.think.codegen.lang.c.control.VoidStatement;
import org.objectweb.think.codegen.lang.c.control.WhileDo;
import org.objectweb.think.codegen.lang.c.cpp.IfDirective;
import org.objectweb.think.codegen.lang.c.cpp.IncludeDirective;
import org.objectweb.think.codegen.lang.c.cpp.MacroDeclaration;
import org.objectweb.think.codegen.lang.c.cpp.MacroUndef;
import org.objectweb.think.codegen.lang.c.expr.AddressOf;
import org.objectweb.think.codegen.lang.c.expr.ArgumentBlock;
import org.objectweb.think.codegen.lang.c.expr.ArrayInitValue;
import org.objectweb.think.codegen.lang.c.expr.ArrayValue;
import org.objectweb.think.codegen.lang.c.expr.CBasicExpression;
import org.objectweb.think.codegen.lang.c.expr.CBinaryExpression;
import org.objectweb.think.codegen.lang.c.expr.CExpression;
import org.objectweb.think.codegen.lang.c.expr.CPrimitiveConst;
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
import org.objectweb.think.codegen.lang.c.expr.IncDecAbstract;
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
import org.objectweb.think.codegen.lang.c.type.CBasicType;
import org.objectweb.think.codegen.lang.c.type.CPrimitiveType;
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
import org.objectweb.think.codegen.lang.c.var.CBasicVariable;
import org.objectweb.think.codegen.lang.c.var.CPrimitiveVar;
import org.objectweb.think.codegen.lang.c.var.CVariable;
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
 * Basic C visitor that visits all nodes contained in C "statements".
 */

public class CBasicVisitor implements CVisitor {

	/**
	 * Holds the struct or union types on the current descent path only: visitStructOrUnionT adds a
	 * type before visiting its fields and removes it afterwards. A type is therefore skipped only
	 * when it is reached again from inside itself, for example through a pointer field to its own
	 * type, and it is still visited each time it appears elsewhere. The set belongs to this
	 * visitor instance, so one instance carries it across nested visits.
	 */
	protected Set<Statement> visited = new HashSet<Statement>();

	/**
	 * Common no-op end point for statements with no children. EnumTPredeclaration,
	 * StructTPredeclaration, UnionTPredeclaration and Break are routed here, so overriding this
	 * method catches all of them, but not Continue, GotoStatement or Label, which have their own
	 * no-ops.
	 */
	public void visit(CBasicStatement x) {
		// NOP
	}

	/**
	 * Visits the declared type first, then the variable's initial value when there is a variable
	 * and it has one. A null variable or a null initial value simply ends the visit after the
	 * type.
	 */
	public <TypeClass extends CType> void visit(CVariableDeclaration<TypeClass> x) {
		x.getType().accept(this);
		// the initial value of a sharable declaration is not visited
		if (!x.isSharable()) {
			CVariable v = x.getVar();
			if (v != null) { 
				CExpression<?> initVal = x.getVar().getInitValue();
				if (initVal != null) initVal.accept(this);
			}
		}
	}

	/**
	 * Treats the definition first as a plain declaration, so its type and any initial value are
	 * visited before the body. The function block may be null, in which case only the declaration
	 * part is traversed.
	 */
	public <RetTypeClass extends CType> void visit(FunctionDefinition<RetTypeClass> x) {
		visit((CVariableDeclaration) x);
		FunctionBlock fb = x.getFuncBlock(false);
		if (fb != null) fb.accept(this);
	}

	/**
	 * Only the type of the referenced declaration is visited; the declaration's initial value is
	 * not reached from a predeclaration.
	 */
	public <TypeClass extends CType> void visit(CVariablePredeclaration<TypeClass> x) {
		x.getDeclaration().getType().accept(this);
	}

	/**
	 * Dispatches on the enum type. visit(EnumT) below only reaches the CBasicType hook, so by
	 * default no enumerator inside the enum is visited from here.
	 */
	public void visit(EnumTDeclaration x) {
		x.getType().accept(this);
	}

	public void visit(EnumTPredeclaration x) {
		visit((CBasicStatement) x);
	}

	/**
	 * Visits the field block directly rather than the StructT itself, so the recursion guard in
	 * visitStructOrUnionT is not involved and the fields are always reached from the declaration
	 * statement.
	 */
	public void visit(StructTDeclaration x) {
		x.getType().getFieldDeclarations().accept(this);
	}

	public void visit(StructTPredeclaration x) {
		visit((CBasicStatement) x);
	}

	public void visit(UnionTDeclaration x) {
		x.getType().getFieldDeclarations().accept(this);
	}

	public void visit(UnionTPredeclaration x) {
		visit((CBasicStatement) x);
	}

	/**
	 * A typedef contributes only its referenced type; PrimitiveTypeDef below is routed here as
	 * well.
	 */
	public <TypeClass extends CType> void visit(TypeDef<TypeClass> x) {
		x.getReferencedType().accept(this);
	}

	public <TypeClass extends CType> void visit(PrimitiveTypeDef<TypeClass> x) {
		visit((TypeDef) x);
	}

	/**
	 * Common no-op end point for types. Every primitive type, VoidT, EnumT, ArrayT, FunctionT and
	 * PointerT calls this before, or instead of, visiting child types.
	 */
	public void visit(CBasicType<?> x) {
		// NOP
	}

	/**
	 * The CBasicType hook runs before the element type, so a subclass sees an outer array type
	 * before its element type.
	 */
	public <ElemTypeClass extends CType> void visit(ArrayT<ElemTypeClass> x) {
		visit((CBasicType) x);
		x.getElementType().accept(this);
	}

	public void visit(CPrimitiveType<?, ?> x) {
		visit((CBasicType) x);
	}

	public void visit(CharT x) {
		visit((CPrimitiveType) x);
	}

	public void visit(DoubleT x) {
		visit((CPrimitiveType) x);
	}

	public void visit(FloatT x) {
		visit((CPrimitiveType) x);
	}

	public void visit(IntT x) {
		visit((CPrimitiveType) x);
	}

	public void visit(LongT x) {
		visit((CPrimitiveType) x);
	}

	public void visit(LongLongT x) {
		visit((CPrimitiveType) x);
	}

	public void visit(LongDoubleT x) {
		visit((CPrimitiveType) x);
	}

	public void visit(ShortT x) {
		visit((CPrimitiveType) x);
	}

	public void visit(VoidT x) {
		visit((CBasicType) x);
	}

	public void visit(EnumT x) {
		visit((CBasicType) x);
	}

	/**
	 * Return type first, then the parameter block, which passes through visit(ParameterBlock) and
	 * the generic block walk.
	 */
	public <RetTypeClass extends CType> void visit(FunctionT<RetTypeClass> x) {
		visit((CBasicType) x);
		x.getReturnType().accept(this);
		x.getParameters().accept(this);
	}

	/**
	 * Following the referenced type is what can lead back into the struct or union that holds the
	 * pointer. visitStructOrUnionT cuts that cycle.
	 */
	public <RefTypeClass extends CType> void visit(PointerT<RefTypeClass> x) {
		visit((CBasicType) x);
		x.getReferencedType().accept(this);
	}

	public void visit(StructT x) {
		visitStructOrUnionT(x);
	}
	
	/**
	 * Shared by StructT and UnionT. It returns immediately when the type is already on the current
	 * path, which is what prevents infinite recursion. Otherwise it marks the type, then calls the
	 * visit overload chosen for the static type StructOrUnionT so subclasses can act on the type
	 * itself. Fields are visited only when the type has no declaration or its declaration's scope
	 * is not a GenFileGenerator. In the excluded case, the fields are reached when the declaration
	 * statement is visited. The type is unmarked at the end, so a later, separate occurrence is
	 * visited again.
	 */
	protected void visitStructOrUnionT(StructOrUnionT<?,?,?,?> x)
	{
		if (visited.contains(x)) return; // avoid recursion
		visited.add(x);
		visit(x);
		if ((x.getDeclaration() == null)
				|| !(x.getDeclaration().getScope() instanceof GenFileGenerator)) {
			x.getFieldDeclarations().accept(this);
		}
		visited.remove(x);
	}

	public void visit(UnionT x) {
		visitStructOrUnionT(x);
	}

	public void visit(TypeOf<?> x) {
		x.getExpr().accept(this);
	}

	/**
	 * A variable use is followed back to its container, the statement that declares it, so
	 * visiting an expression that names a variable also visits that declaration's type and initial
	 * value. This happens again on every use, because nothing records declarations already seen. A
	 * null container ends the visit, and the container must be a CStatement for the cast to
	 * succeed.
	 */
	protected void visit(CBasicVariable<?> x) {
		VariableContainer<?> container = x.getVariableContainer();
		if (container != null) ((CStatement) container).accept(this);
	}

	public <ElemTypeClass extends CType> void visit(Array<ElemTypeClass> x) {
		visit((CBasicVariable) x);
	}

	public void visit(CPrimitiveVar<?> x) {
		visit((CBasicVariable) x);
	}

	public void visit(Char x) {
		visit((CPrimitiveVar) x);
	}

	public void visit(org.objectweb.think.codegen.lang.c.var.Double x) {
		visit((CPrimitiveVar) x);
	}

	public void visit(org.objectweb.think.codegen.lang.c.var.Float x) {
		visit((CPrimitiveVar) x);
	}

	public void visit(Int x) {
		visit((CPrimitiveVar) x);
	}

	public void visit(org.objectweb.think.codegen.lang.c.var.Long x) {
		visit((CPrimitiveVar) x);
	}

	public void visit(LongLong x) {
		visit((CPrimitiveVar) x);
	}

	public void visit(LongDouble x) {
		visit((CPrimitiveVar) x);
	}

	public void visit(org.objectweb.think.codegen.lang.c.var.Short x) {
		visit((CPrimitiveVar) x);
	}

	public void visit(org.objectweb.think.codegen.lang.c.var.Void x) {
		visit((CBasicVariable) x);
	}

	public void visit(org.objectweb.think.codegen.lang.c.var.Enum x) {
		visit((CBasicVariable) x);
	}

	public <RetTypeClass extends CType> void visit(Function<RetTypeClass> x) {
		visit((CBasicVariable) x);
	}

	public <RefTypeClass extends CType> void visit(Pointer<RefTypeClass> x) {
		visit((CBasicVariable) x);
	}

	public void visit(Struct x) {
		visit((CBasicVariable) x);
	}

	public void visit(Union x) {
		visit((CBasicVariable) x);
	}

	/**
	 * No-op end point for leaf expressions. Because it is private, subclasses cannot override this
	 * level and must override the concrete constant, string or enum overloads instead.
	 */
	private <TypeClass extends CType> void visit(CBasicExpression<TypeClass> x) {
		// NOP
	}

	public <VarTypeClass extends CType> void visit(AddressOf<VarTypeClass> x) {
		x.getVar().accept(this);
	}

	/**
	 * Left-hand side before right-hand side; the same left-to-right order is kept for binary and
	 * conditional expressions below.
	 */
	public <TypeClass extends CType> void visit(Assignment<TypeClass> x) {
		x.getLvalue().accept(this);
		x.getRvalue().accept(this);
	}

	public <TypeClass extends CType> void visit(CBinaryExpression<TypeClass> x) {
		x.getLeftOperand().accept(this);
		x.getRightOperand().accept(this);
	}

	public <TypeClass extends CType> void visit(Cast<TypeClass> x) {
		x.getType().accept(this);
		x.getExpression().accept(this);
	}

	public <TypeClass extends CType> void visit(ConditionalExpr<TypeClass> x) {
		x.getCondExpr().accept(this);
		x.getIfTrueExpr().accept(this);
		x.getIfFalseExpr().accept(this);
	}

	public <TypeClass extends CPrimitiveType<TypeClass,?>> void visit(CPrimitiveConst<TypeClass> x) {
		visit((CBasicExpression) x);
	}

	public void visit(CharC x) {
		visit((CPrimitiveConst) x);
	}

	public void visit(DoubleC x) {
		visit((CPrimitiveConst) x);
	}

	public void visit(FloatC x) {
		visit((CPrimitiveConst) x);
	}

	public void visit(IntC x) {
		visit((CPrimitiveConst) x);
	}

	public void visit(LongC x) {
		visit((CPrimitiveConst) x);
	}

	public void visit(LongDoubleC x) {
		visit((CPrimitiveConst) x);
	}

	public void visit(LongLongC x) {
		visit((CPrimitiveConst) x);
	}

	public void visit(ShortC x) {
		visit((CPrimitiveConst) x);
	}

	public void visit(CString x) {
		visit((CBasicExpression) x);
	}

	public void visit(EnumC x) {
		visit((CBasicExpression) x);
	}

	public void visit(StringLiteral x) {
		visit((CBasicExpression) x);
	}

	/**
	 * The callee expression is visited before the argument block, which is walked as an ordinary
	 * block.
	 */
	public <RetTypeClass extends CType> void visit(FunctionCall<RetTypeClass> x) {
		x.getFunction().accept(this);
		x.getArguments().accept(this);
	}

	public void visit(SizeOfType x) {
		x.getType().accept(this);
	}

	public void visit(SizeOfVar x) {
		x.getVariable().accept(this);
	}

	public void visit(SizeOfExpr x) {
		x.getExpression().accept(this);
	}

	public <TypeClass extends CType> void visit(CUnaryExpression<TypeClass> x) {
		x.getOperand().accept(this);
	}

	public <TypeClass extends CType> void visit(CVariableExpression<TypeClass> x) {
		x.getVar().accept(this);
	}

	public <RefTypeClass extends CType> void visit(PointerValue<RefTypeClass> x) {
		visit((CVariableExpression) x);
	}

	public <ElementTypeClass extends CType> void visit(ArrayValue<ElementTypeClass> x) {
		visit((CVariableExpression) x);
	}

	public void visit(StructValue x) {
		visit((CVariableExpression) x);
	}

	public void visit(UnionValue x) {
		visit((CVariableExpression) x);
	}

	/**
	 * The literal's type is visited before its initializer block.
	 */
	public <TypeClass extends CType> void visit(CompoundLiterals<TypeClass> x) {
		x.getType().accept(this);
		x.getInitValue().accept(this);

	}

	/**
	 * Increment and decrement share this path and visit only the operand expression.
	 */
	public void visitIncDecAbstract(	IncDecAbstract<?> x) {
		x.getVarExpr().accept(this);
	}

	public <TypeClass extends CType> void visit(Decrement<TypeClass> x) {
		visitIncDecAbstract(x);
	}

	public <TypeClass extends CType> void visit(Increment<TypeClass> x) {
		visitIncDecAbstract(x);
	}

	public void visit(Break x) {
		visit((CBasicStatement) x);
	}

	public void visit(Continue x) {
		// NOP
	}

	public void visit(GotoStatement x) {
		// NOP
	}

	public void visit(Label x) {
		// NOP
	}

	/**
	 * Visits each if and else-if branch in order, condition then block. A branch with a null
	 * condition goes straight to its block. The else block is visited unconditionally after all
	 * branches, so getElseBlock must not return null.
	 */
	public void visit(IfElse x) {
		for (IfElse.IfBlock ifBlock : x.getBlocks()) {
			CExpression<?> cond = ifBlock.getCondition();
			if (cond != null) {
				cond.accept(this);
			}
			ifBlock.block.accept(this);
		}
		x.getElseBlock().accept(this);
	}

	public void visit(Return x) {
		CExpression<?> expr = x.getReturnExpr();
		if (expr != null) expr.accept(this);
	}

	/**
	 * The switch value comes first. A case block whose value is null, such as one with no case
	 * label expression, goes straight to its statements; otherwise the case value is visited
	 * before them.
	 */
	public void visit(SwitchCase x) {
		x.getSwitchValue().accept(this);
		for (SwitchCase.CaseBlock caseBlock : x.getBlocks()) {
			if (caseBlock.value != null) {
				caseBlock.value.accept(this);
			}
			caseBlock.accept(this);
		}
	}

	/**
	 * The condition is visited before the body even though a do-while executes its body first.
	 * This is traversal order only, not evaluation order.
	 */
	public void visit(DoWhile x) {
		CExpression<?> cond = x.getCondition();
		if (cond != null) {
			cond.accept(this);
		}
		visit((CBlock) x);
	}

	public void visit(WhileDo x) {
		CExpression<?> cond = x.getCondition();
		if (cond != null) {
			cond.accept(this);
		}
		visit((CBlock) x);
	}

	/**
	 * Order is init block, condition (when present), iteration block, then the loop body through
	 * the CBlock chain.
	 */
	public void visit(For x) {
		x.getInit().accept(this);
		CExpression<?> cond = x.getCondition();
		if (cond != null) {
			cond.accept(this);
		}
		x.getIter().accept(this);
		visit((CBlock) x);
	}

	public void visit(CBlock x) {
		visit((StatementBlock) x);
	}

	public void visit(StatementBlock x) {
		visit((BasicBlock) x);
	}

	public void visit(BasicBlock<?> x) {
		visit((AbstractBlock) x);
	}

	public void visit(For.ForInit x) {
		visit((AbstractBlock) x);
	}

	public void visit(For.ForIter x) {
		visit((AbstractBlock) x);
	}

	public void preVisitBlockElement(Statement x) {
	}

	public void postVisitBlockElement(Statement x, boolean lastElement) {
	}

	public void preVisitBlock(AbstractBlock<?> x) {
	}

	public void postVisitBlock(AbstractBlock<?> x) {
	}

	/**
	 * Calls preVisitBlock, then for each element calls preVisitBlockElement, dispatches, and calls
	 * postVisitBlockElement, then calls postVisitBlock. For an empty block size is 0 and lastIdx
	 * is -1, so only the two block hooks run. For three elements lastIdx is 2, and the lastElement
	 * flag is true only at i = 2.
	 */
	public void visit(AbstractBlock<?> x) {
		preVisitBlock(x);
		final int size = x.size();
		final int lastIdx = size - 1;
		for (int i = 0; i < size; i++) {
			Statement st = (Statement) x.get(i);
			preVisitBlockElement(st);
			// The continue skips postVisitBlockElement as well, so a VoidStatement gets a pre-hook
			// without a post-hook. If the last element is a VoidStatement, no post-hook ever
			// receives lastElement true.
			if (st instanceof VoidStatement) continue; // filler statement
			// The CStatement test comes first, so an element that is both a statement and a block
			// goes through its own accept and its specific overload. Only other blocks are walked
			// directly here. Anything not matched by the four tests raises an Error.
			if (st instanceof CStatement) {
				((CStatement) st).accept(this);
			} else if (st instanceof AbstractBlock) {// block nested within a block
				visit((AbstractBlock) st);
			} else if (st instanceof Comment) {
				visit((Comment) st);
			} else if (st instanceof EmptyLines) {
				visit((EmptyLines) st);
			} else {
				throw new Error("unexpected visitable object");
			}
			postVisitBlockElement(st, i == lastIdx);
		}
		postVisitBlock(x);
	}


	public void visit(ArgumentBlock x) {
		visit((AbstractBlock) x);

	}

	public void visit(ParameterBlock x) {
		visit((AbstractBlock) x);

	}

	public void visit(ExpressionList<?> x) {
		visit((AbstractBlock) x);
	}

	/**
	 * Field declarations are walked first, then every bit-field width expression stored in the
	 * block's bit-field map, each of which must be a CExpression for the cast to succeed.
	 */
	public void visit(StructOrUnionT.StructOrUnionBlock x) {
		visit((AbstractBlock) x);
		for (Object bitField : x.getBitFields().values()) {
			((CExpression) bitField).accept(this);
		}
	}

	public void visit(EnumT.EnumBlock x) {
		visit((AbstractBlock) x);
	}

	public void visit(StructInitValue x) {
		visit((AbstractBlock) x);
	}

	public void visit(UnionInitValue x) {
		visit((AbstractBlock) x);
	}

	public void visit(ArrayInitValue<?> x) {
		visit((AbstractBlock) x);
	}

	public void visit(StringInitValue x) {
		visit((AbstractBlock) x);
	}

	public void visit(SwitchCase.CaseBlock x) {
		visit((AbstractBlock) x);
	}

	public void visit(FunctionBlock x) {
		visit((AbstractBlock) x);
	}

	public void visit(FieldAssignment c) {
		c.getField().accept(this);
		c.getValue().accept(this);
	}

	/**
	 * Preprocessor directives, comments, blank lines and inline assembly are leaves; the default
	 * traversal visits none of their contents.
	 */
	public void visit(MacroDeclaration m) {
		// NOP
	}

	public void visit(MacroUndef m) {
		// NOP
	}

	public void visit(IfDirective d) {
		// NOP
	}

	public void visit(IncludeDirective d) {
		// NOP
	}

	public void visit(Comment c) {
		// NOP
	}

	public void visit(EmptyLines s) {
		// NOP
	}

	public void visit(ASMStatement c) {
		// NOP
	}

	/**
	 * The inner block is handed to the generic block walk directly, so any overload specific to
	 * that block's own class is bypassed.
	 */
	public <TypeClass extends CType> void visit(CompoundExpression<TypeClass> x) {
		visit((AbstractBlock) x.getBlock());
	}

	/**
	 * The argument expression is visited before the requested type.
	 */
	public void visit(VaArg vaArg) {
		vaArg.getExpr().accept(this);
		vaArg.getType().accept(this);
	}
}
