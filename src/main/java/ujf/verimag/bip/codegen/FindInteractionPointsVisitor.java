/*
 * Walks a tree of C code (declarations, types, variables, expressions, statements and blocks) and
 * records, for every node that encloses at least one matched function call, the set of interaction
 * points found beneath it. Every visit that searches children starts with an empty shared set. It
 * visits its children in turn and drains what each child left in that shared set into a local set.
 * It then stores the local set in the result map and leaves it in the shared set for its parent.
 * In this class, function calls accepted by matchAnyFunctionCall are the only source of new
 * points; every other node only gathers what its children report, and
 * getStatementWithInnerInteraction gives the result after a traversal.
 */
package ujf.verimag.bip.codegen;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.objectweb.think.codegen.common.AbstractBlock;
import org.objectweb.think.codegen.common.EmptyLines;
import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.common.expr.Assignment;
import org.objectweb.think.codegen.common.expr.ExpressionList;
import org.objectweb.think.codegen.common.var.Variable;
import org.objectweb.think.codegen.common.var.VariableContainer;
import org.objectweb.think.codegen.lang.c.BasicBlock;
import org.objectweb.think.codegen.lang.c.CBasicStatement;
import org.objectweb.think.codegen.lang.c.CBlock;
import org.objectweb.think.codegen.lang.c.CDeclaration;
import org.objectweb.think.codegen.lang.c.CStatement;
import org.objectweb.think.codegen.lang.c.Comment;
import org.objectweb.think.codegen.lang.c.GenFileGenerator;
import org.objectweb.think.codegen.lang.c.StatementBlock;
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
 * Searches the C code tree for interaction points (function calls matched by the BIP visitor)
 * and records, for each statement, the interaction points it contains.
 */
public class FindInteractionPointsVisitor extends CBipVisitor {
    /**
     * Used only for the per-call INFO line in the FunctionCall visit; disableLogging switches it
     * off.
     */
    protected Logger logger = Logger.getLogger(getClass().getName());
    /**
     * Result map from a node to the points found at or beneath it. A node gets an entry only when
     * its set is non-empty. When an outer visit delegates to an inner one for the same node, both
     * put that node, and the outer put, made last with a set at least as large, wins. Nothing here
     * clears the map, so repeated traversals add to it.
     */
    protected Map<Statement, Set<InteractionPoint>> contains_interaction = new HashMap<>();

    /**
     * @return a map of the statements containing inner interaction points.
     */
    public Map<Statement, Set<InteractionPoint>> getStatementWithInnerInteraction() {
        // Returns the live map rather than a copy, so a later traversal by this visitor changes
        // what the caller holds.
        return contains_interaction;
    }

    /**
     * Rule kept by every searching visit: on return, this set holds exactly the points of the node
     * just handled, and the caller must drain it with localPropagate before visiting the next
     * child.
     */
    protected final Set<InteractionPoint> propagate_interaction = new HashSet<>(); //!< This set stores the interaction points propagated from lower levels. It is cleared when collected by the parent node

    /**
     * Checks the entry rule only when Java assertions are enabled; without them, points left by an
     * undrained child would be merged into whichever node next drains the set.
     */
    protected void pre() {
        assert propagate_interaction.isEmpty();
    }

    /**
     * @brief The localPropagate method should be called immediately after the visit of a child node
     * That way it collects the interaction points found below into the local list
     * @param local
     */
    protected void localPropagate(Set<InteractionPoint> local) {
        // Moves the points left by the child just visited into the caller's local set and empties
        // the shared set, so the next child starts clean. Example: after a matched call leaves
        // {p}, local gains p and the shared set becomes empty.
        if (!propagate_interaction.isEmpty()) {
            local.addAll(propagate_interaction);
            propagate_interaction.clear();
        }
    }

    /**
     * @brief The upPropagate sets the local interaction point list and save it globally (in propagate_interaction)
     * It should be called while returning up the tree and used for saving the propagate interaction and adding
     * the new found interaction points.
     * @param local locally found interaction points
     */
    protected void upPropagate(Set<InteractionPoint> local, Statement node) {
        // Nodes with no points get no map entry and leave the shared set empty for their parent.
        // The stored set is the caller's own local object, which no visit changes after this call.
        if (!local.isEmpty()) {
            contains_interaction.put(node, local);
            propagate_interaction.addAll(local);
        }
    }

    /**
     * A call is matched only when it has a related variable and matchAnyFunctionCall accepts it;
     * the callee expression and the arguments are searched afterwards, so nested calls count too.
     * Example: for f(g()) with both matched, g's visit records {pg} for g; draining after the
     * arguments gives f the set {pf, pg}.
     */
    @Override
    public <RetTypeClass extends CType> void visit(final FunctionCall<RetTypeClass> e) {
        pre();

        Set<InteractionPoint> local_list = new HashSet<>();
        final Variable funcVar = e.getRelatedVariable();
        // A call without a related variable is never matched itself, but its callee and arguments
        // are still searched.
        if ((funcVar != null) && (matchAnyFunctionCall(e))) {
            local_list.add(getMatchForFunctionCall(e));
        }
        // search in the arguments and the function expression
        e.getFunction().accept(this);
        localPropagate(local_list);

        e.getArguments().accept(this);
        localPropagate(local_list);

        upPropagate(local_list, e);
        // Logged for every call, including those with zero points found.
        logger.log(Level.INFO, "Found " + local_list.size() + " interactions for function call " + ((funcVar == null) ? "'no name'" : funcVar));
    }

    //! Cleans the variable when a basic statement is reached
    @Override
    public void visit(final CBasicStatement s) {
        pre();
        // Leaves the shared set empty, so a basic statement reports nothing to its parent; with
        // assertions disabled this also drops anything an earlier visit left undrained.
        propagate_interaction.clear();
    }

    /**
     * The declared type is searched first, then the initial value, but only for declarations that
     * are not sharable and whose variable exists and has an initial value. Sharable declarations
     * are searched through their type only.
     */
    @Override
    public <TypeClass extends CType> void visit(final CVariableDeclaration<TypeClass> d) {
        // search for interaction in the type and default value
        pre();

        Set<InteractionPoint> local_list = new HashSet<>();
        // Reaching the type needs the CDeclaration view; the cast assumes every
        // CVariableDeclaration is one.
        CDeclaration d_cast = (CDeclaration) d;

        d_cast.getType().accept(this);
        localPropagate(local_list);

        if (!d.isSharable()) {
            CVariable v = d.getVar();
            if (v != null) {
                // The double cast through the raw CExpression only restores the generic parameter
                // for accept; d.getVar() is the same variable v checked just above.
                CExpression<TypeClass> initVal = ((CExpression<TypeClass>) (CExpression) d.getVar().getInitValue());
                if (initVal != null) {
                    initVal.accept(this);
                    localPropagate(local_list);
                }
            }
        }
        upPropagate(local_list, d);
    }

    /**
     * Combines the declaration part, searched through the CVariableDeclaration visit, with the
     * body. The inner visit already puts d in the map with the declaration's points only, and the
     * put at the end replaces that with the union that includes the body. When getFuncBlock(false)
     * gives null, only the declaration part is searched.
     */
    @Override
    public <RetTypeClass extends CType> void visit(final FunctionDefinition<RetTypeClass> d) {
        pre();

        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CVariableDeclaration) d);
        localPropagate(local_list);

        FunctionBlock fb = d.getFuncBlock(false);
        if (fb != null) {
            fb.accept(this);
            localPropagate(local_list);
        }
        upPropagate(local_list, d);
    }

    @Override
    public <TypeClass extends CType> void visit(final CVariablePredeclaration<TypeClass> d) {
        pre();

        // Only the type of the referred declaration is searched; no initial value is looked at for
        // a predeclaration.
        Set<InteractionPoint> local_list = new HashSet<>();
        ((CDeclaration) d.getDeclaration()).getType().accept(this);
        localPropagate(local_list);

        upPropagate(local_list, d);
    }

    @Override
    public void visit(final EnumTDeclaration d) {
        pre();

        Set<InteractionPoint> local_list = new HashSet<>();
        // Searches the enum type being declared, through whatever visit its accept selects.
        d.getType().accept(this);
        localPropagate(local_list);

        upPropagate(local_list, d);
    }

    @Override
    public void visit(final EnumTPredeclaration d) {
        pre();

        Set<InteractionPoint> local_list = new HashSet<>();
        // Enum, struct and union predeclarations go through the basic-statement visit, which
        // clears the shared set, so they never report points and never get a map entry.
        visit((CBasicStatement) d);
        localPropagate(local_list);

        upPropagate(local_list, d);
    }

    @Override
    public void visit(final StructTDeclaration d) {
        pre();

        Set<InteractionPoint> local_list = new HashSet<>();
        // Searches the field declarations directly rather than the struct type, so the visited
        // check in visitStructOrUnionT is not applied at this level.
        d.getType().getFieldDeclarations().accept(this);
        localPropagate(local_list);

        upPropagate(local_list, d);
    }

    @Override
    public void visit(final StructTPredeclaration d) {
        pre();

        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CBasicStatement) d);
        localPropagate(local_list);

        upPropagate(local_list, d);
    }

    @Override
    public void visit(final UnionTDeclaration d) {
        pre();

        Set<InteractionPoint> local_list = new HashSet<>();
        // Same as for struct declarations: only the union's field declarations are searched.
        d.getType().getFieldDeclarations().accept(this);
        localPropagate(local_list);

        upPropagate(local_list, d);
    }

    @Override
    public void visit(final UnionTPredeclaration d) {
        pre();

        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CBasicStatement) d);
        localPropagate(local_list);

        upPropagate(local_list, d);
    }

    @Override
    public <TypeClass extends CType> void visit(final TypeDef<TypeClass> t) {
        // search for interaction in the referenced type
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();

        // The typedef itself becomes a map key, so a point reachable through the referenced type
        // is recorded for the typedef as well as for the nodes below it.
        t.getReferencedType().accept(this);
        localPropagate(local_list);

        upPropagate(local_list, t);
    }

    @Override
    public <TypeClass extends CType> void visit(final PrimitiveTypeDef<TypeClass> t) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        // Delegates to the TypeDef visit; both put t in the map, and the outer put carries the
        // same set.
        visit((TypeDef) t);
        localPropagate(local_list);

        upPropagate(local_list, t);
    }

    // ********************************************************************* CBasicType

    @Override
    public void visit(final CBasicType<?> t) {
        // basic type offers no means to search in it.
    }

    @Override
    public <ElemTypeClass extends CType> void visit(final ArrayT<ElemTypeClass> t) {
        pre();

        Set<InteractionPoint> local_list = new HashSet<>();
        // The CBasicType visit is a no-op that does not even call pre, so the element type is the
        // only part of an array type that can contribute.
        visit((CBasicType) t);
        localPropagate(local_list);

        t.getElementType().accept(this);
        localPropagate(local_list);

        upPropagate(local_list, t);
    }

    // ********************************************************************* CPrimitiveType
    @Override
    public void visit(final CPrimitiveType<?, ?> t) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        // Primitive types have nothing below them: the delegate is the no-op CBasicType visit, so
        // local stays empty and no entry is made. The CharT through ShortT visits below route
        // through here and likewise find nothing.
        visit((CBasicType) t);
        localPropagate(local_list);

        upPropagate(local_list, t);
    }

    @Override
    public void visit(final CharT t) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CPrimitiveType) t);
        localPropagate(local_list);

        upPropagate(local_list, t);
    }

    @Override
    public void visit(final DoubleT t) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CPrimitiveType) t);
        localPropagate(local_list);

        upPropagate(local_list, t);
    }

    @Override
    public void visit(final FloatT t) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CPrimitiveType) t);
        localPropagate(local_list);

        upPropagate(local_list, t);
    }

    @Override
    public void visit(final IntT t) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CPrimitiveType) t);
        localPropagate(local_list);

        upPropagate(local_list, t);
    }

    @Override
    public void visit(final LongT t) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CPrimitiveType) t);
        localPropagate(local_list);

        upPropagate(local_list, t);
    }

    @Override
    public void visit(final LongLongT t) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CPrimitiveType) t);
        localPropagate(local_list);

        upPropagate(local_list, t);
    }

    @Override
    public void visit(final LongDoubleT t) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CPrimitiveType) t);
        localPropagate(local_list);

        upPropagate(local_list, t);
    }

    @Override
    public void visit(final ShortT t) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CPrimitiveType) t);
        localPropagate(local_list);

        upPropagate(local_list, t);
    }

    @Override
    public void visit(final VoidT t) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        // Void and enum types skip the primitive layer and go straight to the no-op basic-type
        // visit, so they also report nothing.
        visit((CBasicType) t);
        localPropagate(local_list);

        upPropagate(local_list, t);
    }

    @Override
    public void visit(final EnumT t) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CBasicType) t);
        localPropagate(local_list);

        upPropagate(local_list, t);
    }

    @Override
    public <RetTypeClass extends CType> void visit(final FunctionT<RetTypeClass> t) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CBasicType) t);
        localPropagate(local_list);

        // Return type first, then the parameter block; both may lead to further types and
        // declarations.
        t.getReturnType().accept(this);
        localPropagate(local_list);

        t.getParameters().accept(this);
        localPropagate(local_list);

        upPropagate(local_list, t);
    }

    @Override
    public <RefTypeClass extends CType> void visit(final PointerT<RefTypeClass> t) {
        pre();

        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CBasicType) t);
        localPropagate(local_list);

        CType referenced = t.getReferencedType();
        // A pointer to a struct or union leads back into visitStructOrUnionT, where the visited
        // check stops a cycle through self-referencing fields.
        referenced.accept(this);
        localPropagate(local_list);

        upPropagate(local_list, t);
    }

    @Override
    public void visit(final StructT t) {
        pre();

        Set<InteractionPoint> local_list = new HashSet<>();
        // If visitStructOrUnionT returns early for a type already on the path, the shared set
        // stays empty and nothing is added here.
        visitStructOrUnionT(t);
        localPropagate(local_list);

        upPropagate(local_list, t);
    }

    @Override
    protected void visitStructOrUnionT(final StructOrUnionT<?, ?, ?, ?> t) {
        // Within this method, t is in visited only while its own fields are being searched, since
        // it is removed again before returning. Only cycles are cut: a type reached along two
        // separate branches is searched each time. The early return comes after pre and stores
        // nothing, so the outer occurrence of the type reports the fields' points.
        pre();

        Set<InteractionPoint> local_list = new HashSet<>();
        // prevent infinite recursion due to structure or union fields
        if (visited.contains(t)) {
            return;
        }
        visited.add(t);

        // Visits t through the overload chosen for its static StructOrUnionT type before the
        // fields are searched.
        visit(t);
        localPropagate(local_list);
        // skip the field declarations of types declared in a generated file
        if ((t.getDeclaration() == null) || !(t.getDeclaration().getScope() instanceof GenFileGenerator)) {
            t.getFieldDeclarations().accept(this);
            localPropagate(local_list);
        }
        visited.remove(t);
        upPropagate(local_list, t);
    }

    @Override
    public void visit(final UnionT t) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visitStructOrUnionT(t);
        localPropagate(local_list);

        upPropagate(local_list, t);
    }

    @Override
    public void visit(final TypeOf<?> t) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();

        // A typeof type wraps an expression, so a matched call written inside typeof(...) is found
        // through the type.
        t.getExpr().accept(this);
        localPropagate(local_list);

        upPropagate(local_list, t);
    }

    // ********************************************************************* CBasicVariable
    @Override
    protected void visit(final CBasicVariable<?> v) {
        // search for interaction inside the variable container, if defined
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        // A variable leads to its container, so reaching a variable from an expression also
        // searches the statement that holds it; a variable without a container reports nothing.
        // The cast assumes any container is a CStatement.
        VariableContainer<?> c = v.getVariableContainer();
        if (c != null) {
            ((CStatement) c).accept(this);
            localPropagate(local_list);
        }

        upPropagate(local_list, v);
    }

    @Override
    public <ElemTypeClass extends CType> void visit(final Array<ElemTypeClass> v) {
        pre();

        Set<InteractionPoint> local_list = new HashSet<>();
        // Array and every other variable kind below end in the CBasicVariable visit, some through
        // CPrimitiveVar, so for any variable the container is the only thing searched.
        visit((CBasicVariable) v);
        localPropagate(local_list);

        upPropagate(local_list, v);
    }

    // ********************************************************************* CPrimitiveVar
    @Override
    public void visit(final CPrimitiveVar<?> v) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CBasicVariable) v);
        localPropagate(local_list);

        upPropagate(local_list, v);
    }

    @Override
    public void visit(final Char v) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CPrimitiveVar) v);
        localPropagate(local_list);

        upPropagate(local_list, v);
    }

    @Override
    public void visit(final org.objectweb.think.codegen.lang.c.var.Double v) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CPrimitiveVar) v);
        localPropagate(local_list);

        upPropagate(local_list, v);
    }

    @Override
    public void visit(final org.objectweb.think.codegen.lang.c.var.Float v) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CPrimitiveVar) v);
        localPropagate(local_list);

        upPropagate(local_list, v);
    }

    @Override
    public void visit(final Int v) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CPrimitiveVar) v);
        localPropagate(local_list);

        upPropagate(local_list, v);
    }

    @Override
    public void visit(final org.objectweb.think.codegen.lang.c.var.Long v) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CPrimitiveVar) v);
        localPropagate(local_list);

        upPropagate(local_list, v);
    }

    @Override
    public void visit(final LongLong v) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CPrimitiveVar) v);
        localPropagate(local_list);

        upPropagate(local_list, v);
    }

    @Override
    public void visit(final LongDouble v) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CPrimitiveVar) v);
        localPropagate(local_list);

        upPropagate(local_list, v);
    }

    @Override
    public void visit(final org.objectweb.think.codegen.lang.c.var.Short v) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CPrimitiveVar) v);
        localPropagate(local_list);

        upPropagate(local_list, v);
    }

    @Override
    public void visit(final org.objectweb.think.codegen.lang.c.var.Void v) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CBasicVariable) v);
        localPropagate(local_list);

        upPropagate(local_list, v);
    }

    @Override
    public void visit(final org.objectweb.think.codegen.lang.c.var.Enum v) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CBasicVariable) v);
        localPropagate(local_list);

        upPropagate(local_list, v);
    }

    @Override
    public <RetTypeClass extends CType> void visit(final Function<RetTypeClass> v) {
        pre();

        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CBasicVariable) v);
        localPropagate(local_list);

        upPropagate(local_list, v);
    }

    @Override
    public <RefTypeClass extends CType> void visit(final Pointer<RefTypeClass> v) {
        pre();

        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CBasicVariable) v);
        localPropagate(local_list);

        upPropagate(local_list, v);
    }

    @Override
    public void visit(final Struct v) {
        pre();

        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CBasicVariable) v);
        localPropagate(local_list);

        upPropagate(local_list, v);
    }

    @Override
    public void visit(final Union v) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CBasicVariable) v);
        localPropagate(local_list);

        upPropagate(local_list, v);
    }

    // ********************************************************************* CBasicExpression
    private <TypeClass extends CType> void visit(final CBasicExpression<TypeClass> e) {
        // basic expressions offer nothing to search in
    }

    // ********************************************************************* CExpression
    @Override
    public <VarTypeClass extends CType> void visit(final AddressOf<VarTypeClass> e) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        // The operand variable is searched through its variable visit, which goes on to that
        // variable's container.
        e.getVar().accept(this);
        localPropagate(local_list);

        upPropagate(local_list, e);
    }

    @Override
    public <TypeClass extends CType> void visit(final Assignment<TypeClass> e) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        ((CExpression) e.getLvalue()).accept(this);
        localPropagate(local_list);

        ((CExpression) e.getRvalue()).accept(this);
        localPropagate(local_list);

        upPropagate(local_list, e);
    }

    @Override
    public <TypeClass extends CType> void visit(final CBinaryExpression<TypeClass> e) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        // Both operands are searched; e.g. f() + g() with both matched gives the binary node the
        // set {pf, pg}.
        e.getLeftOperand().accept(this);
        localPropagate(local_list);

        e.getRightOperand().accept(this);
        localPropagate(local_list);

        upPropagate(local_list, e);
    }

    @Override
    public <TypeClass extends CType> void visit(final Cast<TypeClass> e) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        // The target type is searched as well as the operand, so a typeof inside the cast type
        // counts.
        e.getType().accept(this);
        localPropagate(local_list);

        e.getExpression().accept(this);
        localPropagate(local_list);

        upPropagate(local_list, e);
    }

    @Override
    public <TypeClass extends CType> void visit(final ConditionalExpr<TypeClass> e) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        // All three parts are searched, although at runtime only one branch is evaluated, so the
        // set holds every point that may be reached.
        e.getCondExpr().accept(this);
        localPropagate(local_list);

        e.getIfTrueExpr().accept(this);
        localPropagate(local_list);

        e.getIfFalseExpr().accept(this);
        localPropagate(local_list);

        upPropagate(local_list, e);
    }

    // ********************************************************************* CPrimitiveConst
    @Override
    public <TypeClass extends CPrimitiveType<TypeClass, ?>> void visit(final CPrimitiveConst<TypeClass> e) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        // Constants, strings, enum constants and string literals all end in the no-op
        // CBasicExpression visit, so they never produce entries; the CharC through ShortC visits
        // below route through here.
        visit((CBasicExpression) e);
        localPropagate(local_list);
        upPropagate(local_list, e);
    }

    @Override
    public void visit(final CharC e) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CPrimitiveConst) e);
        localPropagate(local_list);
        upPropagate(local_list, e);
    }

    @Override
    public void visit(final DoubleC e) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CPrimitiveConst) e);
        localPropagate(local_list);
        upPropagate(local_list, e);
    }

    @Override
    public void visit(final FloatC e) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CPrimitiveConst) e);
        localPropagate(local_list);
        upPropagate(local_list, e);
    }

    @Override
    public void visit(final IntC e) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CPrimitiveConst) e);
        localPropagate(local_list);
        upPropagate(local_list, e);
    }

    @Override
    public void visit(final LongC e) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CPrimitiveConst) e);
        localPropagate(local_list);
        upPropagate(local_list, e);
    }

    @Override
    public void visit(final LongDoubleC e) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CPrimitiveConst) e);
        localPropagate(local_list);
        upPropagate(local_list, e);
    }

    @Override
    public void visit(final LongLongC e) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CPrimitiveConst) e);
        localPropagate(local_list);
        upPropagate(local_list, e);
    }

    @Override
    public void visit(final ShortC e) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CPrimitiveConst) e);
        localPropagate(local_list);
        upPropagate(local_list, e);
    }

    @Override
    public void visit(final CString e) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CBasicExpression) e);
        localPropagate(local_list);
        upPropagate(local_list, e);
    }

    @Override
    public void visit(final EnumC e) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CBasicExpression) e);
        localPropagate(local_list);
        upPropagate(local_list, e);
    }

    @Override
    public void visit(final StringLiteral e) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CBasicExpression) e);
        localPropagate(local_list);
        upPropagate(local_list, e);
    }

    @Override
    public void visit(final SizeOfType e) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        // The sizeof forms are searched like any other node, even though C does not evaluate a
        // sizeof operand, so calls written inside sizeof(...) are still reported.
        e.getType().accept(this);
        localPropagate(local_list);
        upPropagate(local_list, e);
    }

    @Override
    public void visit(final SizeOfVar e) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        e.getVariable().accept(this);
        localPropagate(local_list);
        upPropagate(local_list, e);
    }

    @Override
    public void visit(final SizeOfExpr e) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        e.getExpression().accept(this);
        localPropagate(local_list);
        upPropagate(local_list, e);
    }

    @Override
    public <TypeClass extends CType> void visit(final CUnaryExpression<TypeClass> e) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        e.getOperand().accept(this);
        localPropagate(local_list);
        upPropagate(local_list, e);
    }

    @Override
    public <TypeClass extends CType> void visit(final CVariableExpression<TypeClass> e) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        // PointerValue, ArrayValue, StructValue and UnionValue below reuse this visit, so each of
        // them searches only its referenced variable.
        e.getVar().accept(this);
        localPropagate(local_list);
        upPropagate(local_list, e);
    }

    @Override
    public <RefTypeClass extends CType> void visit(PointerValue<RefTypeClass> e) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CVariableExpression) e);
        localPropagate(local_list);
        upPropagate(local_list, e);
    }

    @Override
    public <ElementTypeClass extends CType> void visit(ArrayValue<ElementTypeClass> e) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CVariableExpression) e);
        localPropagate(local_list);
        upPropagate(local_list, e);
    }

    @Override
    public void visit(StructValue e) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CVariableExpression) e);
        localPropagate(local_list);
        upPropagate(local_list, e);
    }

    @Override
    public void visit(UnionValue e) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((CVariableExpression) e);
        localPropagate(local_list);
        upPropagate(local_list, e);
    }

    @Override
    public <TypeClass extends CType> void visit(CompoundLiterals<TypeClass> e) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        // The compound literal's type is searched first, then its initializer block.
        e.getType().accept(this);
        localPropagate(local_list);
        e.getInitValue().accept(this);
        localPropagate(local_list);

        upPropagate(local_list, e);
    }

    @Override
    public void visitIncDecAbstract(IncDecAbstract<?> e) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        // Decrement and Increment both delegate here, searching the expression being changed.
        e.getVarExpr().accept(this);
        localPropagate(local_list);
        upPropagate(local_list, e);
    }

    @Override
    public <TypeClass extends CType> void visit(Decrement<TypeClass> e) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visitIncDecAbstract(e);
        localPropagate(local_list);
        upPropagate(local_list, e);
    }

    @Override
    public <TypeClass extends CType> void visit(Increment<TypeClass> e) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visitIncDecAbstract(e);
        localPropagate(local_list);
        upPropagate(local_list, e);
    }

    @Override
    public void visit(Break c) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        // A break goes through the basic-statement visit and reports nothing.
        visit((CBasicStatement) c);
        localPropagate(local_list);
        upPropagate(local_list, c);
    }

    /**
     * Continue, goto and labels are empty overrides: they skip pre and leave the shared set as the
     * caller left it, which is empty under the entry rule.
     */
    @Override
    public void visit(Continue c) {
    }

    @Override
    public void visit(GotoStatement c) {
    }

    @Override
    public void visit(Label l) {
    }

    @Override
    public void visit(IfElse c) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        // Each branch contributes its condition, when it has one, and then its block, in order.
        // The else block is always visited, so the code expects getElseBlock to return a block.
        for (IfElse.IfBlock b: c.getBlocks()) {
            CExpression<?> cond = b.getCondition();
            if (cond != null) {
                cond.accept(this);
            }
            // Called even when the condition is null; the shared set is then empty and nothing is
            // added.
            localPropagate(local_list);
            b.block.accept(this);
            localPropagate(local_list);
        }
        c.getElseBlock().accept(this);
        localPropagate(local_list);
        upPropagate(local_list, c);
    }

    @Override
    public void visit(Return c) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        CExpression<?> expr = c.getReturnExpr();
        if (expr != null) {
            expr.accept(this);
        }
        // A bare return has no expression, so the drain then adds nothing.
        localPropagate(local_list);
        upPropagate(local_list, c);
    }

    @Override
    public void visit(SwitchCase c) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        // The switch value comes first, then for each case its value when present and its block;
        // the CaseBlock visit walks that block as an AbstractBlock.
        c.getSwitchValue().accept(this);
        localPropagate(local_list);
        for (SwitchCase.CaseBlock b: c.getBlocks()) {
            if (b.value != null) {
                b.value.accept(this);
                localPropagate(local_list);
            }
            b.accept(this);
            localPropagate(local_list);
        }
        upPropagate(local_list, c);
    }

    @Override
    public void visit(DoWhile c) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        // The condition is searched before the body, although a do-while runs its body first; the
        // order has no effect because all points go into one unordered set. The loop is itself a
        // CBlock, which is why the body is visited through that cast.
        CExpression<?> cond = c.getCondition();
        if (cond != null) {
            cond.accept(this);
        }
        localPropagate(local_list);
        visit((CBlock) c);
        localPropagate(local_list);

        upPropagate(local_list, c);
    }

    @Override
    public void visit(WhileDo c) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        CExpression<?> cond = c.getCondition();
        if (cond != null) {
            cond.accept(this);
        }
        localPropagate(local_list);
        visit((CBlock) c);
        localPropagate(local_list);

        upPropagate(local_list, c);
    }

    @Override
    public void visit(For c) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        // Init, condition, iteration and body in that order; getInit and getIter are accepted
        // without a null check, so they are expected to return blocks.
        c.getInit().accept(this);
        localPropagate(local_list);
        CExpression<?> cond = c.getCondition();
        if (cond != null) {
            cond.accept(this);
        }
        localPropagate(local_list);
        c.getIter().accept(this);
        localPropagate(local_list);
        visit((CBlock) c);
        localPropagate(local_list);

        upPropagate(local_list, c);
    }

    @Override
    public void visit(CBlock b) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        // CBlock, StatementBlock and BasicBlock each add a layer that puts the same block in the
        // map again with the same set, before handing down to the AbstractBlock visit that does
        // the actual walk.
        visit((StatementBlock) b);
        localPropagate(local_list);

        upPropagate(local_list, b);
    }

    @Override
    public void visit(StatementBlock b) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((BasicBlock) b);
        localPropagate(local_list);

        upPropagate(local_list, b);
    }

    @Override
    public void visit(BasicBlock<?> b) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((org.objectweb.think.codegen.common.AbstractBlock) b);
        localPropagate(local_list);

        upPropagate(local_list, b);
    }

    @Override
    public void visit(For.ForInit b) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((AbstractBlock) b);
        localPropagate(local_list);

        upPropagate(local_list, b);
    }

    @Override
    public void visit(For.ForIter b) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((AbstractBlock) b);
        localPropagate(local_list);

        upPropagate(local_list, b);
    }

    // Generic statement block
    @Override
    public void preVisitBlockElement(Statement s) {
    }

    /**
     * The four block hooks are empty here, yet the AbstractBlock walk still calls them, so an
     * override can observe every element without changing the walk.
     */
    @Override
    public void postVisitBlockElement(Statement s, boolean lastElement) {
    }

    @Override
    public void preVisitBlock(AbstractBlock<?> b) {
    }

    @Override
    public void postVisitBlock(AbstractBlock<?> b) {
    }

    /**
     * Walks the elements in index order, sends each one to the visit for its kind, and drains the
     * shared set after each. A VoidStatement is skipped with continue, which also skips
     * postVisitBlockElement for it. Any element of an unlisted kind stops the walk with an Error.
     * For an empty block the loop does not run, lastIdx is -1 and unused, and nothing is stored.
     */
    @Override
    public void visit(final AbstractBlock<?> b) {
        pre();

        Set<InteractionPoint> local_list = new HashSet<>();
        preVisitBlock(b);
        final int size = b.size();
        final int lastIdx = size - 1;
        for (int i = 0; i < size; i++) {
            // Every element is assumed to be a Statement; the cast fails otherwise.
            final Statement s = (Statement) b.get(i);
            preVisitBlockElement(s);
            if (s instanceof VoidStatement) {
                // void statements are skipped entirely
                continue;
            } else if (s instanceof CStatement) {
                ((CStatement) s).accept(this);
                localPropagate(local_list);
            } else if (s instanceof AbstractBlock) {
                visit((AbstractBlock) s);
                localPropagate(local_list);
            } else if (s instanceof Comment) {
                visit((Comment) s);
                localPropagate(local_list);
            } else if (s instanceof EmptyLines) {
                visit((EmptyLines) s);
                localPropagate(local_list);
            } else {
                // should not be reachable
                throw new Error("unexpected visitable object");
            }
            // lastElement is true only at index size - 1; if that element is a VoidStatement, no
            // call receives true.
            postVisitBlockElement(s, i == lastIdx);
        }
        postVisitBlock(b);
        upPropagate(local_list, b);
    }

    /**
     * Argument, parameter, expression-list, enum, initializer, case and function blocks all reuse
     * the AbstractBlock walk; each only adds its own map entry.
     */
    @Override
    public void visit(ArgumentBlock b) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((AbstractBlock) b);
        localPropagate(local_list);
        upPropagate(local_list, b);
    }

    @Override
    public void visit(ParameterBlock b) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((AbstractBlock) b);
        localPropagate(local_list);
        upPropagate(local_list, b);
    }

    @Override
    public void visit(ExpressionList<?> b) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((AbstractBlock) b);
        localPropagate(local_list);
        upPropagate(local_list, b);
    }

    @Override
    public void visit(StructOrUnionT.StructOrUnionBlock b) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((AbstractBlock) b);
        localPropagate(local_list);
        // Bit-field width expressions are searched besides the field declarations; the cast
        // expects the bit-field map to hold only expressions.
        for (Object bitField: b.getBitFields().values()) {
            CExpression c = (CExpression) bitField;
            c.accept(this);
            localPropagate(local_list);
        }
        upPropagate(local_list, b);
    }

    @Override
    public void visit(org.objectweb.think.codegen.lang.c.type.EnumT.EnumBlock b) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((AbstractBlock) b);
        localPropagate(local_list);
        upPropagate(local_list, b);
    }

    @Override
    public void visit(StructInitValue b) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((AbstractBlock) b);
        localPropagate(local_list);
        upPropagate(local_list, b);
    }

    @Override
    public void visit(UnionInitValue b) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((AbstractBlock) b);
        localPropagate(local_list);
        upPropagate(local_list, b);
    }

    @Override
    public void visit(ArrayInitValue<?> b) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((AbstractBlock) b);
        localPropagate(local_list);
        upPropagate(local_list, b);
    }

    @Override
    public void visit(StringInitValue b) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((AbstractBlock) b);
        localPropagate(local_list);
        upPropagate(local_list, b);
    }

    @Override
    public void visit(SwitchCase.CaseBlock b) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((AbstractBlock) b);
        localPropagate(local_list);
        upPropagate(local_list, b);
    }

    @Override
    public void visit(FunctionBlock b) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        visit((AbstractBlock) b);
        localPropagate(local_list);
        upPropagate(local_list, b);
    }

    // ********************************************************************* FieldAssignment
    @Override
    public void visit(FieldAssignment c) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        // Both the field designator and the assigned value are searched.
        c.getField().accept(this);
        localPropagate(local_list);
        c.getValue().accept(this);
        localPropagate(local_list);
        upPropagate(local_list, c);
    }

    // ********************************************************************* Other/skip
    @Override
    public void visit(MacroDeclaration m) {
    }

    /**
     * Macros, preprocessor directives, comments, empty lines and inline assembly are not searched,
     * so nothing written inside them is ever reported.
     */
    @Override
    public void visit(MacroUndef m) {
    }

    @Override
    public void visit(IfDirective d) {
    }

    @Override
    public void visit(IncludeDirective d) {
    }

    @Override
    public void visit(Comment c) {
    }

    @Override
    public void visit(EmptyLines s) {
    }

    @Override
    public void visit(ASMStatement c) {
    }

    @Override
    public <TypeClass extends CType> void visit(CompoundExpression<TypeClass> e) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        // The statement block inside the expression is walked directly as an AbstractBlock,
        // bypassing the CBlock layers.
        visit((AbstractBlock) e.getBlock());
        localPropagate(local_list);
        upPropagate(local_list, e);
    }

    @Override
    public void visit(VaArg e) {
        pre();
        Set<InteractionPoint> local_list = new HashSet<>();
        // The va_arg argument expression is searched first, then the requested type.
        e.getExpr().accept(this);
        localPropagate(local_list);
        e.getType().accept(this);
        localPropagate(local_list);
        upPropagate(local_list, e);
    }


    public void disableLogging() {
        // Logger.getLogger returns one shared logger per name, and the name here is the runtime
        // class name, so this silences every visitor of the same class, not only this instance.
        logger.setLevel(Level.OFF);
    }
};
