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
 * Visitor over the C syntax tree, with one visit overload per node class. Each overload returns R
 * and takes an extra argument of type A. Java chooses the overload from the compile-time type of
 * n. A node held in a variable of a wider type therefore does not reach its specific method when
 * visit is called directly on this interface. Every method is abstract, so an implementing class
 * must supply all of them, including the five generic node kinds below. Adding a method here stops
 * every existing implementation from compiling until it gains the matching overload. A visitor
 * that needs no result or no argument still has to pick types for R and A; with Void its methods
 * can only return null. The f0, f1 and later lines in each method's comment pair part names with
 * the grammar rule text beside them. Change them together with the node class whenever that rule
 * changes.
 */
public interface GJVisitor<R,A> {
   //
   // GJ Auto class Visitors
   //
   public R visit(NodeList n, A argu);

   /**
    * This overload is separate from the NodeList one. A visitor that walks lists must handle both
    * kinds, and a change made in one is not applied to the other.
    */
   public R visit(NodeListOptional n, A argu);

   /**
    * Optional parts have their own overload rather than sharing one with the list kinds, so how a
    * visitor treats them is set here alone.
    */
   public R visit(NodeOptional n, A argu);

   /**
    * Grouped parts have their own overload, so a visitor that only handles the list and optional
    * kinds still has to give this one a body.
    */
   public R visit(NodeSequence n, A argu);

   /**
    * Token nodes have their own overload. A visitor that cares only about the CST_ methods still
    * has to give this method and the four above it a body, because the interface supplies none.
    */
   public R visit(NodeToken n, A argu);

   //
   // User-generated visitor methods below
   //

   /**
    * f0 -> (ExternalDeclaration()) 
    */
   public R visit(CST_TranslationUnit n, A argu);

   /**
    * f0 -> FunctionDefinition() 
    * f1 -> <SEMICOLONS> 
    */
   public R visit(CST_ExternalDeclaration n, A argu);

   /**
    * f0 -> FunctionDeclarator() 
    * f1 -> (Declaration())* 
    * f2 -> CompoundStatement() 
    */
   public R visit(CST_FunctionDefinition n, A argu);

   /**
    * f0 -> AttributeSpecifierList() 
    * f1 -> DeclarationSpecifiers() 
    * f2 -> Declarator() 
    */
   public R visit(CST_FunctionDeclarator n, A argu);

   /**
    * f0 -> StructDeclaration() 
    *       | ParameterDeclaration() 
    *       | (<SEMICOLONS>)+ 
    * f1 -> <SEMICOLONS> 
    */
   public R visit(CST_Declaration n, A argu);

   /**
    * f0 -> (Declaration())+ 
    */
   public R visit(CST_DeclarationList n, A argu);

   /**
    * f0 -> AttributeSpecifierList() 
    * f1 -> (     StorageClassSpecifier() | TypeSpecifier() | TypeQualifier()     )* 
    */
   public R visit(CST_DeclarationSpecifiers n, A argu);

   /**
    * f0 -> <C_INLINE> 
    *       | <C_REGISTER> 
    *       | <C_STATIC> 
    *       | <C_AUTO> 
    *       | <C_EXTERN> 
    *       | <C_TYPEDEF> 
    */
   public R visit(CST_StorageClassSpecifier n, A argu);

   /**
    * f0 -> <C_ELLIPSIS> 
    *       | EnumSpecifier() 
    *       | StructOrUnionSpecifier() 
    *       | AttributeSpecifierList() 
    *       | (     TypeOf()     | <C_VOID>     | <C_VOLATILE>     | <C_INT>     | <C_INT32>     | <C_INT64>     | <C_SHORT>     | <C_SIGNED>     | <C_UNSIGNED>     | <C_LONG>     | <C_FLOAT>     | <C_DOUBLE>     | <C_CHAR>     | <C_BOOL>     )+ 
    *       | TypedefName() 
    */
   public R visit(CST_TypeSpecifier n, A argu);

   /**
    * f0 -> (<C_TYPE_OF> | <C_TYPEOF>)
    * f1 -> <LPAREN> 
    * f2 -> TypeName() 
    * f3 -> <RPAREN> 
    */
   public R visit(CST_TypeOf n, A argu);

   /**
    * f0 -> <C_CONST> 
    *       | <C_RESTRICT> 
    *       | <C_VOLATILE> 
    */
   public R visit(CST_TypeQualifier n, A argu);

   /**
    * f0 -> StructOrUnion() 
    * f1 -> ( (AttributeSpecifierList() Identifier() (LBrace() StructDeclarationList() RBrace())?)     | Identifier()     | LBrace() StructDeclarationList() RBrace()     )
    */
   public R visit(CST_StructOrUnionSpecifier n, A argu);

   /**
    * f0 -> <C_STRUCT> 
    *       | <C_UNION> 
    */
   public R visit(CST_StructOrUnion n, A argu);

   /**
    * f0 -> (StructDeclaration())+ 
    */
   public R visit(CST_StructDeclarationList n, A argu);

   /**
    * f0 -> InitDeclarator() [ <COMMA> InitDeclaratorList() ]
    */
   public R visit(CST_InitDeclaratorList n, A argu);

   /**
    * f0 -> Declarator() [ <ASSIGN> Initializer() ] AttributeSpecifierList() 
    */
   public R visit(CST_InitDeclarator n, A argu);

   /**
    * f0 -> SpecifierQualifierList()
    * f1 -> StructDeclaratorList() 
    */
   public R visit(CST_StructDeclaration n, A argu);

   /**
    * f0 -> TypeSpecifier() SpecifierQualifierList()
    *       | TypeQualifier() SpecifierQualifierList()
    */
   public R visit(CST_SpecifierQualifierList n, A argu);

   /**
    * f0 -> StructDeclarator() [ <COMMA> StructDeclaratorList() ]
    */
   public R visit(CST_StructDeclaratorList n, A argu);
   /**
    * f0 -> Declarator() 
    *       | [Declarator()] <COLON> ConstantExpression()
    *       | <COLON> ConstantExpression()
    */
   public R visit(CST_StructDeclarator n, A argu);

   /**
    * f0 -> AttributeSpecifierList() 
    * f1 -> <C_ENUM> 
    * f2 -> ( (AttributeSpecifierList() Identifier() (LBrace() EnumeratorList() RBrace())?)     | Identifier()     | LBrace() EnumeratorList() RBrace()     ) 
    */
   public R visit(CST_EnumSpecifier n, A argu);

   /**
    * f0 -> Enumerator() 
    * f1 -> (<COMMA> EnumeratorList())? 
    */
   public R visit(CST_EnumeratorList n, A argu);

   /**
    * f0 -> EnumerationConstant() 
    * f1 -> (     (<ASSIGN> ConstantExpression())?     | (<C_ATTRIBUTE> InitializerList())     | ""     ) 
    */
   public R visit(CST_Enumerator n, A argu);

   /**
    * f0 -> (     GnuAsmDeclaration()     | (Pointer())? DirectDeclarator()) 
    * f1 -> AttributeSpecifierList() 
    * f2 -> <COLON>f3 -> ConstantExpression()
    *       | "" 
    */
   public R visit(CST_Declarator n, A argu);

   /**
    * f0 -> (     Identifier()         ( <LPAREN> Declarator() <RPAREN> )?     | <LPAREN> Declarator() <RPAREN>     ) 
    * f1 -> (     ( TypeQualifierList() ( LBracket() AssignmentExpression() RBracket() )? )     | ( LBracket() AssignmentExpression() RBracket() )     | ( ( LParen() Declarator() RParen() )?                                                                                                                          ( (LParen() DeclarationSpecifiers() ParameterTypeList() RParen() ) | (LParen()  IdentifierList() RParen() ) )?                                  )     )* 
    */
   public R visit(CST_DirectDeclarator n, A argu);

   /**
    * f0 -> (Operator() TypeQualifierList()?)+ 
    */
   public R visit(CST_Pointer n, A argu);

   /**
    * f0 -> (Constant()     | StringLiteral()     | <C_INLINE>     | <C_REGISTER>     | <C_WINLINE>     | (SpecifierQualifierList AbstractDeclarator())     | <C_IMAGINARY>     | <C_STATIC>     | <C_AUTO>     | <C_EXTERN>     | <C_TYPEDEF> )+ 
    */
   public R visit(CST_TypeQualifierList n, A argu);

   /**
    * f0 -> ParameterList() 
    * f1 -> [     <COMMA>     <C_ELLIPSIS> ] 
    */
   public R visit(CST_ParameterTypeList n, A argu);

   /**
    * f0 -> ParameterDeclaration() 
    * f1 -> (     <COMMA>     ParameterDeclaration() )*     
    */
   public R visit(CST_ParameterList n, A argu);

   /**
    * f0 -> DeclarationSpecifiers() 
    * f1 -> [     Declarator()     | AbstractDeclarator()     ] 
    */
   public R visit(CST_ParameterDeclaration n, A argu);

   /**
    * f0 -> Identifier() 
    * f1 -> (     <COMMA>      Identifier() )*     
    */
   public R visit(CST_IdentifierList n, A argu);

   /**
    * f0 -> AssignmentExpression() 
    *       | LBrace() InitializerList() RBrace() 
    *       | LBrace() InitializerList() <COMMA> RBrace() 
    *       | FieldInitializer()
    *       | ArrayInitializer()
    */
   public R visit(CST_Initializer n, A argu);

   /**
    * f0 -> DesignatedInitializer()
    *       | <C_DEFAULT>
    */
   public R visit(CST_FieldInitializer n, A argu);

   /**
    * f0 -> Initializer()
    * f1 -> [Designation()] 
    * f2 -> (<COMMA> InitializerList())? 
    */
   public R visit(CST_InitializerList n, A argu);

   /**
    * f0 -> (SpecifierQualifierList() AbstractDeclarator()) 
    */
   public R visit(CST_TypeName n, A argu);

   /**
    * f0 -> Pointer()     <LPAREN> AbstractDeclarator() <RPAREN> 
    */
   public R visit(CST_AbstractDeclarator n, A argu);

   /**
    * f0 -> (     (<LPAREN> AbstractDeclarator() <RPAREN>)
    *             ( Identifier()                          ( <LPAREN> AbstractDeclarator() <RPAREN> )?
    *             )                                       ( ( TypeQualifierList() ( LBracket() AssignmentExpression() RBracket() )? )
    *     | ( LBracket() AssignmentExpression() RBracket() )
    *     | ( ( LParen() AbstractDeclarator() RParen() )?                                                                                                                          (LParen() DeclarationSpecifiers() ParameterTypeList() RParen() | (LParen()  IdentifierList() RParen() ) )?
    *     )
    *     )* 
    */
   public R visit(CST_DirectAbstractDeclarator n, A argu);

   /**
    * f0 -> Identifier() 
    */
   public R visit(CST_TypedefName n, A argu);

   /**
    * f0 -> LabeledStatement() 
    *       | CompoundStatement()
    *       | SelectionStatement()
    *       | IterationStatement()
    *       | JumpStatement()
    */
   public R visit(CST_Statement n, A argu);

   /**
    * f0 -> Identifier() <COLON> Statement() 
    *       | <C_CASE> ConstantExpression() <COLON> Statement()
    *       | <C_CASE> ConstantExpression() <C_ELLIPSIS> 
    *            ConstantExpression() <COLON> Statement()
    *       | <C_DEFAULT> <COLON> Statement() 
    */
   public R visit(CST_LabeledStatement n, A argu);

   /**
    * f0 -> (Expression())? 
    * f1 -> <SEMICOLONS> 
    */
   public R visit(CST_ExpressionStatement n, A argu);

   /**
    * f0 -> LBrace() 
    * f1 -> (AttributeSpecifier())?
    * f2 -> (StatementList())? 
    * f3 -> RBrace() 
    */
   public R visit(CST_CompoundStatement n, A argu);

   /**
    * f0 -> (Statement())+ 
    */
   public R visit(CST_StatementList n, A argu);

   /**
    * f0 -> IfStatement()
    *       | SwitchStatement()  
    */
   public R visit(CST_SelectionStatement n, A argu);

   /**
    * f0 -> <C_IF> <LPAREN> CompoundExpression() <RPAREN> Statement()   <C_ELSE> Statement() #else 
    *       | <C_IF> <LPAREN> CompoundExpression() <RPAREN> Statement() 
    */
   public R visit(CST_IfStatement n, A argu);

   /**
    * f0 -> <C_SWITCH> <LPAREN> CompoundExpression() <RPAREN> Statement() 
    */
   public R visit(CST_SwitchStatement n, A argu);

   /**
    * f0 -> <C_WHILE> <LPAREN> CompoundExpression() <RPAREN> Statement() 
    * f1 ->     | <C_DO> Statement() <C_WHILE> <LPAREN> CompoundExpression() <RPAREN>     <SEMICOLONS>
    * f2 ->     | <C_FOR> <LPAREN> ExpressionStatement() ExpressionStatement()     
    *       (CompoundExpression())? <RPAREN> Statement()
    */
   public R visit(CST_IterationStatement n, A argu);

   /**
    * f0 -> <C_WHILE> <LPAREN> CompoundExpression() <RPAREN> Statement() 
    */
   public R visit(CST_WhileDoStatement n, A argu);

   /**
    * f0 -> <C_DO> Statement() <C_WHILE> <LPAREN> CompoundExpression() <RPAREN>
    *       <SEMICOLONS> 
    */
   public R visit(CST_DoWhileStatement n, A argu);

   /**
    * f0 -> <C_FOR> <LPAREN> ExpressionStatement() ExpressionStatement() 
    *       (CompoundExpression())? <RPAREN> Statement() 
    */
   public R visit(CST_ForStatement n, A argu);

   /**
    * f0 -> <C_GOTO> Identifier() <SEMICOLONS> 
    *       | <C_CONTINUE> <SEMICOLONS> 
    *       | <C_BREAK> <SEMICOLONS> 
    *       | <C_RETURN> 
    *       | <C_RETURN> CompoundExpression() 
    *       | (<C_ASM>) (<C_VOLATILE>)? LBrace() AsmStatement() RBrace()f1 -> <SEMICOLONS> #asmbody
    *       | (<C_ASM>) (<C_VOLATILE>)? LPAREN StringLiteral() (ASMOperand()ASMOperand()ASMClobbers()ASMClobber()(<COMMA> ASMClobber())*)?RPAREN <SEMICOLONS>
    */
   public R visit(CST_JumpStatement n, A argu);

   /**
    * f0 -> (Expression())+ 
    */
   public R visit(CST_CompoundExpression n, A argu);

   /**
    * f0 -> <COMMA> 
    * f1 -> Expression() 
    */
   public R visit(CST_ExpressionListElem n, A argu);

   /**
    * f0 -> (CastExpression() | UnaryExpression()) 
    * f1 -> (ExpressionListElem())* 
    */
   public R visit(CST_Expression n, A argu);

   /**
    * f0 -> ConditionalExpression() 
    *       | UnaryExpression() AssignmentOperator() AssignmentExpression()
    */
   public R visit(CST_AssignmentExpression n, A argu);

   /**
    * f0 -> <ASSIGN> 
    *       | <STAR_ASSIGN> 
    *       | <SLASH_ASSIGN> 
    *       | <MOD_ASSIGN> 
    *       | <PLUS_ASSIGN> 
    *       | <MINUS_ASSIGN> 
    *       | <SHL_ASSIGN> 
    *       | <SHR_ASSIGN> 
    *       | <BIT_AND_ASSIGN> 
    *       | <EXC_OR_ASSIGN> 
    *       | <BIT_OR_ASSIGN> 
    */
   public R visit(CST_AssignmentOperator n, A argu);

   /**
    * f0 -> LogicalORExpression() 
    * f1 -> [<QUESTION> Expression() <COLON> ConditionalExpression()]
    */
   public R visit(CST_ConditionalExpression n, A argu);

   /**
    * f0 -> ConditionalExpression() 
    */
   public R visit(CST_ConstantExpression n, A argu);

   /**
    * f0 -> LogicalANDExpression() 
    *       | LogicalORExpression() <LOGICAL_OR> LogicalANDExpression() 
    */
   public R visit(CST_LogicalORExpression n, A argu);

   /**
    * f0 -> InclusiveORExpression() 
    *       | LogicalANDExpression() <LOGICAL_AND> InclusiveORExpression()
    */
   public R visit(CST_LogicalANDExpression n, A argu);

   /**
    * f0 -> ExclusiveORExpression() 
    *       | InclusiveORExpression() <BIT_OR> ExclusiveORExpression()
    */
   public R visit(CST_InclusiveORExpression n, A argu);

   /**
    * f0 -> ANDExpression() 
    *       | ExclusiveORExpression() <EXC_OR> ANDExpression() 
    */
   public R visit(CST_ExclusiveORExpression n, A argu);

   /**
    * f0 -> EqualityExpression() 
    *       | ANDExpression() <BIT_AND> EqualityExpression() 
    */
   public R visit(CST_ANDExpression n, A argu);

   /**
    * f0 -> RelationalExpression() 
    *       | EqualityExpression() (<EQUAL> | <NON_EQUAL>) RelationalExpression() 
    */
   public R visit(CST_EqualityExpression n, A argu);

   /**
    * f0 -> ShiftExpression() 
    *       | RelationalExpression() (<LT> | <GT> | <LTE> | <GTE>) ShiftExpression()
    */
   public R visit(CST_RelationalExpression n, A argu);
   
   /**
    * f0 -> AdditiveExpression() 
    *       | ShiftExpression() (<SHL> | <SHR>) AdditiveExpression() 
    */
   public R visit(CST_ShiftExpression n, A argu);

   /**
    * f0 -> MultiplicativeExpression() 
    *       | AdditiveExpression() (<PLUS> | <MINUS>) MultiplicativeExpression()
    */
   public R visit(CST_AdditiveExpression n, A argu);

   /**
    * f0 -> CastExpression() 
    *       | MultiplicativeExpression()
    *          (<STAR> | <SLASH> | <MOD>) CastExpression()
    */
   public R visit(CST_MultiplicativeExpression n, A argu);

   /**
    * f0 -> UnaryExpression() 
    *       | <LPAREN> TypeName() <RPAREN> CastExpression()
    */
   public R visit(CST_CastExpression n, A argu);

   /**
    * f0 -> PostfixExpression() 
    *       | (<INCR> | <DECR>) UnaryExpression() 
    *       | (UnaryOperator()) CastExpression()
    *       | <C_OFFSETOF> <LPAREN> TypeName() <COMMA> ConstantExpression() <RPAREN>
    *       | <C_SIZEOF> <LPAREN> (UnaryExpression() | TypeName()) <RPAREN> 
    */
   public R visit(CST_UnaryExpression n, A argu);

   /**
    * f0 -> <BIT_AND>
    *       | <STAR>
    *       | <PLUS>
    *       | <MINUS> 
    *       | <NON>
    *       | <LOGICAL_NOT> 
    */
   public R visit(CST_UnaryOperator n, A argu);

   /**
    * f0 -> (     <LPAREN> TypeName() <RPAREN> LBrace() InitializerList() RBrace()     |  <LPAREN> TypeName() <RPAREN> LBrace() InitializerList()  <COMMA> RBrace()     | LBrace() InitializerList() RBrace() | LBrace() InitializerList()  <COMMA> RBrace()) 
    * f1 -> ( <LBracket> AssignmentExpression() <RBracket>     | <DOT> Identifier()     | <ARROW> Identifier()     | <INCR>     | <DECR> )* 
    */
   public R visit(CST_PostfixExpression n, A argu);

   /**
    * f0 -> CompoundLiterals()
    */
   public R visit(CST_CompoundLiterals n, A argu);
   
   /**
    * f0 -> Identifier() ( LPAREN ArgumentExpressionList() RPAREN )?
    *       | Constant() 
    *       | ( LPAREN CompoundExpression() RPAREN )
    *       | <C_VA_ARG> LPAREN ( <C_ELLIPSIS> | AssignmentExpression() ) TypeName() RPAREN
    *       | (StringLiteral())+
    */
   public R visit(CST_PrimaryExpression n, A argu);

   /**
    * f0 -> AssignmentExpression() 
    * f1 -> (<COMMA> AssignmentExpression())* 
    */
   public R visit(CST_ArgumentExpressionList n, A argu);

   /**
    * f0 -> <STRING_LITERAL> 
    */
   public R visit(CST_String n, A argu);

   /**
    * f0 -> <INTEGER_LITERAL>
    *       | <FLOATING_POINT_LITERAL> 
    *       | <WIDE_CHARACTER_LITERAL>
    *       | <CHARACTER_LITERAL> 
    */
   public R visit(CST_Constant n, A argu);

   /**
    * f0 -> (<C_ATTRIBUTE> LPAREN)+ 
    * f1 -> ValueList() 
    * f2 -> (RPAREN)+ 
    */
   public R visit(CST_AttributeSpecifier n, A argu);

   /**
    * f0 -> ConstantExpression() 
    */
   public R visit(CST_AttributeSpecifierValue n, A argu);

   /**
    * f0 -> (<C_ATTRIBUTE>
    *               LPAREN)+ 
    *               LPAREN 
    *               AttributeSpecifierValue() 
    *               (<COMMA> 
    *               AttributeSpecifierValue())* 
    *               RPAREN 
    *               (RPAREN)+ 
    */
   public R visit(CST_AttributeSpecifierList n, A argu);

   /**
    * f0 -> <C_ASM> <VOLATILE> 
    *               <LPAREN>
    *               @StringLiteral 
    *               @Expression
    *               <COMMA><COMMA><COLON><COMMA>
    *               <RPAREN> 
    * #simple asm (deprecated)
    */

   public R visit(CST_ASM n, A argu);

   /**
    * f0-> <C_ASM> 
    * f1-> [@<C_VOLATILE>] 
    * f2-> <LPAREN> 
    * f3-> @String:StringLiteral 
    * f4-> [@ASMOperands] 
    * f5-> [@ASMOperands] 
    * f6-> [@ASMClobbers] 
    * f7-> <RPAREN> 
    */
   public R visit(CST_ASMStatement n, A argu);

   /**
    * f0-> @ASMOperand 
    * f1-> (<COMMA> @ASMOperand)* 
    */
   public R visit(CST_ASMOperands n, A argu);

   /**
    * f0-> @ASMClobber 
    * f1-> (<COMMA> @ASMClobber)* 
    */
   public R visit(CST_ASMClobbers n, A argu);

   /**
    * f0-> @String:StringLiteral 
    */

   public R visit(CST_ASMClobber n, A argu);

   /**
    * f0-> [Constant()] 
    * f1-> @String:StringLiteral 
    * f2-> <LPAREN> 
    * f3-> Expression 
    * f4-> <RPAREN> 
    */
   public R visit(CST_ASMOperand n, A argu);

}
