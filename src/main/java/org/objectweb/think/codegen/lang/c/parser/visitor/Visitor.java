/*
 * Declares the callbacks for walking the C parser's concrete syntax tree, with one visit overload
 * per node class from the syntaxtree package. The overloads fall into two groups: five for the
 * generic structural nodes and tokens, and the rest for named grammar constructs such as
 * declarations, statements, expressions, attributes and assembly. Every method returns void and
 * takes only the node, so an implementation that builds output or gathers facts must keep that
 * state in its own fields and read it after the walk. Nothing here descends into children, so the
 * order of traversal is left entirely to each implementation.
 */
package org.objectweb.think.codegen.lang.c.parser.visitor;

import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_ANDExpression;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_ASM;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_ASMClobber;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_ASMClobbers;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_ASMOperand;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_ASMOperands;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_ASMStatement;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_AbstractDeclarator;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_AdditiveExpression;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_ArgumentExpressionList;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_AssignmentExpression;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_AssignmentOperator;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_AttributeSpecifier;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_AttributeSpecifierList;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_AttributeSpecifierValue;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_CastExpression;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_CompoundExpression;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_CompoundLiterals;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_CompoundStatement;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_ConditionalExpression;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_Constant;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_ConstantExpression;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_Declaration;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_DeclarationList;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_DeclarationSpecifiers;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_Declarator;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_DirectAbstractDeclarator;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_DirectDeclarator;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_DoWhileStatement;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_EnumSpecifier;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_Enumerator;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_EnumeratorList;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_EqualityExpression;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_ExclusiveORExpression;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_Expression;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_ExpressionListElem;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_ExpressionStatement;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_ExternalDeclaration;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_FieldInitializer;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_ForStatement;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_FunctionDeclarator;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_FunctionDefinition;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_IdentifierList;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_IfStatement;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_InclusiveORExpression;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_InitDeclarator;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_InitDeclaratorList;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_Initializer;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_InitializerList;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_IterationStatement;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_JumpStatement;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_LabeledStatement;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_LogicalANDExpression;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_LogicalORExpression;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_MultiplicativeExpression;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_ParameterDeclaration;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_ParameterList;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_ParameterTypeList;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_Pointer;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_PostfixExpression;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_PrimaryExpression;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_RelationalExpression;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_SelectionStatement;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_ShiftExpression;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_SpecifierQualifierList;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_Statement;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_StatementList;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_StorageClassSpecifier;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_String;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_StructDeclaration;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_StructDeclarationList;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_StructDeclarator;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_StructDeclaratorList;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_StructOrUnion;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_StructOrUnionSpecifier;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_SwitchStatement;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_TranslationUnit;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_TypeName;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_TypeOf;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_TypeQualifier;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_TypeQualifierList;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_TypeSpecifier;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_TypedefName;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_UnaryExpression;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_UnaryOperator;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.CST_WhileDoStatement;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.NodeList;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.NodeListOptional;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.NodeOptional;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.NodeSequence;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.NodeToken;

/**
 * Java chooses among these overloads at compile time from the argument's static type, not its
 * runtime class, so a caller must hold the most specific node type it wants handled or a more
 * general overload will run instead. The interface declares no default methods, so every
 * implementing class must give a body for each overload, even ones it ignores, and adding a node
 * class here breaks the compilation of every implementor until they add one too.
 */
public interface Visitor {


    /**
     * These five overloads take the generic structural node classes rather than named C
     * constructs, so a walker interested only in named constructs still has to implement them, at
     * least to decide whether to go on into their children.
     */
    public void visit(NodeList n);
    public void visit(NodeListOptional n);
    public void visit(NodeOptional n);
    public void visit(NodeSequence n);
    /**
     * Tokens get their own overload, so an implementation that needs the text of the source can
     * collect it here instead of in each construct's method.
     */
    public void visit(NodeToken n);

     /**
      * From here on, each overload takes one named grammar construct, declared roughly from the
      * whole translation unit down through declarations, statements and expressions, with
      * attribute and assembly constructs last.
      */
     public void visit(CST_TranslationUnit n);
     public void visit(CST_ExternalDeclaration n);
     /**
      * Function definitions and function declarators have separate overloads, so a visitor can act
      * on a function's signature apart from the definition that contains it.
      */
     public void visit(CST_FunctionDefinition n);
     public void visit(CST_FunctionDeclarator n);
     public void visit(CST_Declaration n);
     public void visit(CST_DeclarationList n);
     public void visit(CST_DeclarationSpecifiers n);
     public void visit(CST_StorageClassSpecifier n);
     /**
      * Type specifiers, the typeof construct and type qualifiers each have their own overload, so
      * a visitor that rebuilds a declared type must combine what it sees across these separate
      * calls.
      */
     public void visit(CST_TypeSpecifier n);
     public void visit(CST_TypeOf n);
     public void visit(CST_TypeQualifier n);
     /**
      * Struct and union specifiers, their declaration lists, declarators and the struct-or-union
      * keyword node are split across several overloads, so field information reaches an
      * implementation in pieces over several calls.
      */
     public void visit(CST_StructOrUnionSpecifier n);
     public void visit(CST_StructOrUnion n);
     public void visit(CST_StructDeclarationList n);
     public void visit(CST_InitDeclaratorList n);
     public void visit(CST_InitDeclarator n);
     public void visit(CST_StructDeclaration n);
     public void visit(CST_SpecifierQualifierList n);
     public void visit(CST_StructDeclaratorList n);
     public void visit(CST_StructDeclarator n);
     public void visit(CST_EnumSpecifier n);
     public void visit(CST_EnumeratorList n);
     public void visit( CST_Enumerator n);
     /**
      * Declarators and direct declarators are separate overloads, as are pointers and qualifier
      * lists, so the name and the type layers of a declarator arrive in different calls.
      */
     public void visit(CST_Declarator n);
     public void visit(CST_DirectDeclarator n);
     public void visit(CST_Pointer n);
     public void visit(CST_TypeQualifierList n);
     public void visit(CST_ParameterTypeList n);
    public void visit(CST_ParameterList n);
     public void visit(CST_ParameterDeclaration n);
     public void visit(CST_IdentifierList n);
     /**
      * Initializers, field initializers and initializer lists each have an overload, so a visitor
      * that checks or emits initial values has to handle nesting across all three.
      */
     public void visit(CST_Initializer n);
     public void visit(CST_FieldInitializer n);
     public void visit(CST_InitializerList n);
     public void visit(CST_TypeName n);
     public void visit(CST_AbstractDeclarator n);
     public void visit(CST_DirectAbstractDeclarator n);
     public void visit(CST_TypedefName n);
     /**
      * Both the general statement, selection and iteration nodes and the specific if, switch,
      * while, do-while and for nodes get overloads; which of them a walk reaches depends on the
      * node classes' own structure, so an implementor that handles both levels should check that
      * it does not act twice on one statement.
      */
     public void visit(CST_Statement n);
     public void visit(CST_LabeledStatement n);
     public void visit(CST_ExpressionStatement n);
     public void visit(CST_CompoundStatement n);
     public void visit(CST_StatementList n);
     public void visit(CST_SelectionStatement n);
     public void visit(CST_IfStatement n);
     public void visit(CST_SwitchStatement n);
     public void visit(CST_IterationStatement n);
     public void visit(CST_WhileDoStatement n);
     public void visit(CST_DoWhileStatement n);
     public void visit(CST_ForStatement n);
     public void visit(CST_JumpStatement n);
     /**
      * Compound expressions, expression list elements and plain expressions get separate
      * overloads, so code that treats every expression the same way must cover all three.
      */
     public void visit(CST_CompoundExpression n);
     public void visit(CST_ExpressionListElem n);
     public void visit(CST_Expression n);
     public void visit(CST_AssignmentExpression n);
     public void visit(CST_AssignmentOperator n);
     /**
      * The conditional and constant expression overloads sit above the binary operator chain that
      * follows.
      */
     public void visit(CST_ConditionalExpression n);
     public void visit(CST_ConstantExpression n);
     /**
      * The binary expression overloads from here down to multiplicative are declared in the order
      * of C's operator precedence, loosest-binding first, so a visitor that emits parentheses or
      * evaluates values can rely on that layering when it pairs these methods.
      */
     public void visit(CST_LogicalORExpression n);
     public void visit(CST_LogicalANDExpression n);
     public void visit(CST_InclusiveORExpression n);
     public void visit(CST_ExclusiveORExpression n);
     public void visit(CST_ANDExpression n);
     public void visit(CST_EqualityExpression n);
     public void visit(CST_RelationalExpression n);
     public void visit(CST_ShiftExpression n);
     public void visit(CST_AdditiveExpression n);
     public void visit(CST_MultiplicativeExpression n);
     /**
      * Cast, unary, postfix and primary expressions continue the chain toward the tightest
      * binding, with separate overloads for the unary operator and for compound literals.
      */
     public void visit(CST_CastExpression n);
     public void visit(CST_UnaryExpression n);
     public void visit(CST_UnaryOperator n);
     public void visit(CST_PostfixExpression n);
     public void visit(CST_CompoundLiterals n);
     public void visit(CST_PrimaryExpression n);
     /**
      * Argument expression lists get their own overload apart from postfix expressions, so a
      * visitor that inspects calls sees the callee and its arguments in separate calls.
      */
     public void visit(CST_ArgumentExpressionList n);
     /**
      * String and constant literals have their own overloads, so a visitor can handle literal
      * values without going through primary expressions.
      */
     public void visit(CST_String n);
     public void visit(CST_Constant n);
     /**
      * Attribute specifiers, their values and their lists get three overloads, so a visitor that
      * reads attributes must follow all three to see a complete specifier.
      */
     public void visit(CST_AttributeSpecifier n);
     public void visit(CST_AttributeSpecifierValue n);
     public void visit(CST_AttributeSpecifierList n);
     /**
      * Assembly constructs come last, with separate overloads for the statement, its operand
      * lists, single operands, clobber lists and single clobbers, so a visitor that copies
      * assembly through must handle each of these pieces.
      */
     public void visit(CST_ASM n);
     public void visit(CST_ASMStatement n);
     public void visit(CST_ASMOperands n);
     public void visit(CST_ASMClobbers n);
     public void visit(CST_ASMClobber n);
     public void visit(CST_ASMOperand n);
}
