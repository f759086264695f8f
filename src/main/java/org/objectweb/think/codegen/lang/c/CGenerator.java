/*
 * Walks a tree of C code-model objects as a visitor and writes C source text to a CodeGenWriter.
 * Declarations are split as C syntax demands: type prefixes go to the main writer, while array
 * sizes and parameter lists go to a stacked delayed buffer that is appended after the declared
 * name. A stack of BlockInfo records tells the shared block hooks how to open, separate, indent
 * and close each kind of block. A stack of per-scope maps records which struct, union, enum and
 * typedef names were already declared or defined, so each body is printed once. Variable
 * references become access paths through structs, pointers and arrays by pushing the member onto
 * containedVarStack and visiting its container, and optional "#" line markers, include guards and
 * doc text are interleaved.
 */
package org.objectweb.think.codegen.lang.c;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.objectweb.think.codegen.common.AbstractBlock;
import org.objectweb.think.codegen.common.BuiltinScope;
import org.objectweb.think.codegen.common.EmptyLines;
import org.objectweb.think.codegen.common.Scope;
import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.common.expr.Assignment;
import org.objectweb.think.codegen.common.expr.ExpressionList;
import org.objectweb.think.codegen.common.var.Declaration;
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
import org.objectweb.think.codegen.lang.c.control.WhileDo;
import org.objectweb.think.codegen.lang.c.cpp.Directive;
import org.objectweb.think.codegen.lang.c.cpp.IfDirective;
import org.objectweb.think.codegen.lang.c.cpp.IncludeDirective;
import org.objectweb.think.codegen.lang.c.cpp.MacroDeclaration;
import org.objectweb.think.codegen.lang.c.cpp.MacroUndef;
import org.objectweb.think.codegen.lang.c.expr.AddressOf;
import org.objectweb.think.codegen.lang.c.expr.ArgumentBlock;
import org.objectweb.think.codegen.lang.c.expr.ArrayInitValue;
import org.objectweb.think.codegen.lang.c.expr.CBinaryExpression;
import org.objectweb.think.codegen.lang.c.expr.CExpression;
import org.objectweb.think.codegen.lang.c.expr.CPrimitiveConst;
import org.objectweb.think.codegen.lang.c.expr.CString;
import org.objectweb.think.codegen.lang.c.expr.CUnaryExpression;
import org.objectweb.think.codegen.lang.c.expr.CVariableExpression;
import org.objectweb.think.codegen.lang.c.expr.Cast;
import org.objectweb.think.codegen.lang.c.expr.CompoundExpression;
import org.objectweb.think.codegen.lang.c.expr.CompoundLiterals;
import org.objectweb.think.codegen.lang.c.expr.ConditionalExpr;
import org.objectweb.think.codegen.lang.c.expr.EnumC;
import org.objectweb.think.codegen.lang.c.expr.FieldAssignment;
import org.objectweb.think.codegen.lang.c.expr.FunctionCall;
import org.objectweb.think.codegen.lang.c.expr.IncDecAbstract;
import org.objectweb.think.codegen.lang.c.expr.SizeOfExpr;
import org.objectweb.think.codegen.lang.c.expr.SizeOfType;
import org.objectweb.think.codegen.lang.c.expr.SizeOfVar;
import org.objectweb.think.codegen.lang.c.expr.StringInitValue;
import org.objectweb.think.codegen.lang.c.expr.StructInitValue;
import org.objectweb.think.codegen.lang.c.expr.UnionInitValue;
import org.objectweb.think.codegen.lang.c.expr.VaArg;
import org.objectweb.think.codegen.lang.c.type.ArrayT;
import org.objectweb.think.codegen.lang.c.type.CBasicType;
import org.objectweb.think.codegen.lang.c.type.CPrimitiveType;
import org.objectweb.think.codegen.lang.c.type.CType;
import org.objectweb.think.codegen.lang.c.type.CTypeDefinition;
import org.objectweb.think.codegen.lang.c.type.EnumT;
import org.objectweb.think.codegen.lang.c.type.EnumTDeclaration;
import org.objectweb.think.codegen.lang.c.type.EnumTPredeclaration;
import org.objectweb.think.codegen.lang.c.type.FunctionT;
import org.objectweb.think.codegen.lang.c.type.IntT;
import org.objectweb.think.codegen.lang.c.type.ParameterBlock;
import org.objectweb.think.codegen.lang.c.type.PointerT;
import org.objectweb.think.codegen.lang.c.type.StructOrUnionT;
import org.objectweb.think.codegen.lang.c.type.StructOrUnionTDeclaration;
import org.objectweb.think.codegen.lang.c.type.StructT;
import org.objectweb.think.codegen.lang.c.type.StructTDeclaration;
import org.objectweb.think.codegen.lang.c.type.StructTPredeclaration;
import org.objectweb.think.codegen.lang.c.type.TypeDef;
import org.objectweb.think.codegen.lang.c.type.TypeOf;
import org.objectweb.think.codegen.lang.c.type.UnionT;
import org.objectweb.think.codegen.lang.c.type.UnionTDeclaration;
import org.objectweb.think.codegen.lang.c.type.UnionTPredeclaration;
import org.objectweb.think.codegen.lang.c.var.Array;
import org.objectweb.think.codegen.lang.c.var.CBasicVariable;
import org.objectweb.think.codegen.lang.c.var.CVariable;
import org.objectweb.think.codegen.lang.c.var.CVariableContainer;
import org.objectweb.think.codegen.lang.c.var.CVariableDeclaration;
import org.objectweb.think.codegen.lang.c.var.CVariablePredeclaration;
import org.objectweb.think.codegen.lang.c.var.FunctionBlock;
import org.objectweb.think.codegen.lang.c.var.FunctionDefinition;
import org.objectweb.think.codegen.lang.c.var.Pointer;
import org.objectweb.think.codegen.lang.c.var.Struct;
import org.objectweb.think.codegen.lang.c.var.StructOrUnion;
import org.objectweb.think.codegen.lang.c.var.Union;
import org.objectweb.think.codegen.writer.CodeGenWriter;
import org.objectweb.think.codegen.writer.OutputCodeGenWriter;
import org.objectweb.think.codegen.writer.StringBufferCodeGenWriter;

public class CGenerator extends CBasicVisitor {

   /**
    * States are ordered from Undeclared to Defined and the code compares them with compareTo, so
    * the order of the constants matters; for example, a state below BeingDefined means the body
    * has not been started.
    */
   enum TypeState {
      Undeclared, // not seen yet
      Declared, // declared using a predecl
      BeingDefined, // being defined (by a def, not a predecl)
      Defined // fully defined (by a def)
   };

   /**
    * Formatting rules for one kind of block, read by the block hooks from the top of blockInfos.
    * blockBegin and blockEnd wrap the block (null prints nothing), and blockSeparator follows each
    * element, or the last one only when finalSep is set. doReturn adds a line break after the
    * opening text and spacing line breaks after each element. indent raises the tab level inside,
    * canProtect allows include guards around elements, and bitFields maps field names to width
    * expressions.
    */
   private class BlockInfo {

      public String blockSeparator;
      public boolean doReturn;

      public String blockBegin;
      public String blockEnd;

      public boolean indent;
      public boolean finalSep;
      public Map<String, CExpression<?>> bitFields;
      public int spacing = 1;
      public boolean canProtect;

      /**
       * Same as the seven-argument form, then replaces the default of one line break per element
       * with the given spacing.
       */
      public BlockInfo(String blockSeparator, String blockBegin,
         String blockEnd, boolean indent, boolean doReturn, boolean finalSep,
         boolean canProtect, int spacing) {
         this(blockSeparator, blockBegin, blockEnd, indent, doReturn,
            finalSep, canProtect);
         this.spacing = spacing;
      }

      public BlockInfo(String blockSeparator, String blockBegin,
         String blockEnd, boolean indent, boolean doReturn, boolean finalSep,
         boolean canProtect) {
         this.blockSeparator = blockSeparator;
         this.blockBegin = blockBegin;
         this.blockEnd = blockEnd;
         this.indent = indent;
         this.doReturn = doReturn;
         this.finalSep = finalSep;
         this.canProtect = canProtect;
      }
   }

   private boolean forceCgeneration = false;

   // Getter for forceCgeneration
   public boolean getForceCgeneration() {
      return forceCgeneration;
   }

   /**
    * When set, struct and union definitions are generated again even if they
    * were already defined.
    * @param forceCgeneration
    */
   public void setForceCgeneration(boolean forceCgeneration) {
      this.forceCgeneration = forceCgeneration;
   }

   // generate protect directive
   private boolean protectDeclaration = false;

   // generate doc
   private boolean generateDoc = false;

   /**
    * One map per open C scope from type name to TypeState. The constructor pushes the file-level
    * frame, and the CBlock and FunctionBlock visits push and pop their own, so states recorded
    * inside a block are dropped when it closes.
    */
   private Stack<Map<String, TypeState>> typeStateFrames = new Stack<>();

   /**
    * Each block visit pushes its BlockInfo before visiting and pops it afterwards. The block hooks
    * peek at this stack, which throws on an empty stack, so every block kind needs its own push.
    */
   private Stack<BlockInfo> blockInfos = new Stack<>();

   /**
    * Current output. The FunctionT visit and the sized-array path of the ArrayT visit temporarily
    * swap it with delayedWriter, so nested output lands in the delayed buffer.
    */
   protected CodeGenWriter cw;

   /**
    * The top entry is the member whose access path is being printed, and a container visit checks
    * it to decide whether to print itself as part of that path. Casts and array index expressions
    * push a null entry, which stops path printing for the nested expression.
    */
   private Stack<CVariable> containedVarStack = new Stack<>();

   private boolean inTypeDef = false;

   private PointerT<?> currentFuncPtr = null;

   /**
    * Source position and output line of the last "#" marker, used to decide whether padding with
    * blank lines is enough to keep output lines aligned with source lines.
    */
   private SourceInfo lastSourceInfo;

   private int lastOutLineNum;

   private boolean outputSourceLineInfo = true;

   // Used to support simplied notation -> for struct pointer
   private boolean simplifyStructPointer = true;

   /**
    * Cleared by elements that end in a brace or are directives or comments, so
    * postVisitBlockElement adds no block separator after them. It is reset to true before and
    * after each element.
    */
   private boolean printSeparator = true;

   /**
    * Function type whose return type is being printed. A nested function type clears it, which
    * tells the outer visit not to print a parameter list.
    */
   private FunctionT<?> funcThatReturns = null;

   /**
    * True only while a function type's parameters are printed; struct and union types then print
    * just their name and never their body.
    */
   private boolean isInFuncParameterList = false;

   /**
    * True while an enum body is printed. Enum constants then get " = value" and may be wrapped in
    * include guards.
    */
   private boolean isInEnumBlock = false;
   // Block spacing
   private int spacing = 1;

   // To support gcc struct and union field initialization format
   // format is 'field: value'
   private boolean gccInitFieldFormat = false;

   // When set, types marked as hidden are not printed (used for the return
   // and parameter types of function types).
   private boolean enableHideType = false;

   // Writer to the standard output
   private static CGenerator toStdOutGenerator;
   /**
    * Both static generators are created on first use and then reused, so their type-state frames
    * persist across calls: a struct body printed once is printed by name only afterwards.
    */
   private static CGenerator toStringGenerator;

   /**
    * Creates the shared standard-output generator the first time, then visits the statement with
    * it.
    */
   public static void toStdOut(CStatement s) {
      if (toStdOutGenerator == null) {
         toStdOutGenerator = new CGenerator(OutputCodeGenWriter.stdOut);
      }
      s.accept(toStdOutGenerator);
     
   }

   /**
    * Clears the shared buffer before each statement, so the returned text holds only this
    * statement. The generator keeps its type states, so a repeated call for the same named struct
    * type may return only its name.
    */
   public static String toString(CStatement s) {
      if (toStringGenerator == null) {
         StringBufferCodeGenWriter cw = new StringBufferCodeGenWriter();
         toStringGenerator = new CGenerator(cw);
      }
      ((StringBufferCodeGenWriter) toStringGenerator.getWriter()).clear();
      s.accept(toStringGenerator);
      return ((StringBufferCodeGenWriter) toStringGenerator.getWriter())
         .toString();
   }

   /**
    * Writes the declaration's doc text verbatim, and only when doc generation is on and a doc
    * string is set.
    */
   private void generateDoc(Declaration<?> d) {
      if (!generateDoc) {
         return;
      }

      String doc = d.getDoc();
      if (doc != null) {
         cw.out(doc);
      }

   }

   /**
    * Writes a declarator name followed by its array dimensions, outermost first: an array of 2
    * arrays of 3 gives "name[2][3]", and an unsized array gives "[]" or "[size expression]". A
    * pointer wraps the name as "(* name)" and recurses on the referenced type, so a pointer to an
    * array of 4 gives "(* name)[4]".
    */
   private void innerDecl(CType t, String name) {
      if (t instanceof ArrayT) {
         CType type = t;
         while (type instanceof ArrayT) {
            ArrayT<?> arrayType = (ArrayT<?>) type;
            type = arrayType.getElementType();
         }
         cw.out(name);
         while (t instanceof ArrayT) {
            ArrayT<?> arrayElem = (ArrayT<?>) t;
            if (!arrayElem.isSizeDefined()) {
               if (arrayElem.getSizeExpr() == null) {
                  cw.out("[]");
               } else {
                  cw.out("[");
                  arrayElem.getSizeExpr().accept(this);
                  cw.out("]");
               }
            } else {
               cw.out("[" + arrayElem.getSize() + "]");
            }
            t = arrayElem.getElementType();
         }
      } else {
         if (t instanceof PointerT) {
            innerDecl(
               ((PointerT<?>) t).getReferencedType(), "(* " + name + ")");
         } else {
            cw.out(name);
         }
      }

   }

   /**
    * Always clears inTypeDef and returns false. A test written as "(d != null) &&
    * !checkInTypeDef()" therefore depends only on d, and it clears the flag whenever d is
    * non-null.
    */
   private boolean checkInTypeDef() {
      inTypeDef = false;
      return false;
   }

   /**
    * Line counting starts at 1 so that source markers and blank-line padding are computed from the
    * writer's numbering.
    */
   public CGenerator(CodeGenWriter cw) {
      this.cw = cw;
      cw.setLineNumber(1);
      // push a frame for gen file generator (not repushed for each gen file,
      // since an undefined type in a gen file is probably defined in another)
      pushDefinedTypeFrame();
   }

   public CodeGenWriter getWriter() {
      return cw;
   }

   /**
    * Only the writer and its line count change; type states and the last source marker carry over.
    * Call resetLineInfo if the next output should begin with a fresh marker.
    */
   public void setWriter(CodeGenWriter cw) {
      this.cw = cw;
      cw.setLineNumber(1);

   }

   /**
    * Forgets the last marker, so the next statement that has source info writes a new "#" marker.
    */
   public void resetLineInfo() {
      lastSourceInfo = null;
   }

   private void pushDefinedTypeFrame() {
      typeStateFrames.push(new HashMap<String, TypeState>());
   }

   private void popDefinedTypeFrame() {
      typeStateFrames.pop();
   }

   private void outSourceInfo(Statement s) {
      if (!outputSourceLineInfo) {
         return;
      }
      SourceInfo si = s.getSourceInfo();
      int currentLineNum = cw.getLineNumber();
      boolean outputSi = true;
      if (si != null) {
         if (lastSourceInfo != null
            && lastSourceInfo.fileName == si.fileName) {
            int blankLines = si.linenum - lastSourceInfo.linenum
               - (currentLineNum - lastOutLineNum);
            // A negative gap means the output is already past the source line, so a new marker is
            // written instead. lastSourceInfo is not updated after padding, so later gaps stay
            // relative to the last marker.
            if (blankLines >= 0) {
               while (blankLines > 0) {
                  cw.outln("");
                  blankLines--;
               }
               outputSi = false;
            }
         }
         if (outputSi) {
            // The marker must start on its own line.
            if (!cw.isNewline()) {
               cw.outln("");
            }
            cw.outln("# " + si.linenum + " \"" + si.fileName + "\"");
            lastOutLineNum = cw.getLineNumber();
            lastSourceInfo = si;
         }
      }
   }

   /**
    * Prints the strings separated by single spaces, with a trailing space only when printLastSpace
    * is set. For a null or empty list it prints nothing and returns false; otherwise it returns
    * true.
    */
   private boolean printStringList(List<String> list, boolean printLastSpace) {
      if (list == null) {
         return false;
      }

      int size = list.size();
      if (size == 0) {
         return false;
      }

      Iterator<String> iter = list.iterator();
      while (iter.hasNext()) {
         String s = iter.next();
         cw.out(s);
         if (iter.hasNext() || printLastSpace) {
            cw.out(" ");
         }
      }
      return true;
   }

   /**
    * Returns the variable's container, skipping unnamed struct or union members so their fields
    * are reached directly through the enclosing variable. Null means the variable is plain.
    */
   private VariableContainer<?> getContainer(CVariable var) {
      VariableContainer<?> c = var.getVariableContainer();
      while ((c != null) && (c instanceof StructOrUnion)
         && ((StructOrUnion) c).getDeclaration().isUnamedField()) {
         c = ((StructOrUnion) c).getVariableContainer();
      }
      return c;
   }

   /**
    * True when the member on top of containedVarStack lives in this container, meaning the
    * container must print itself as part of an access path. An empty stack or a null top entry
    * gives false.
    */
   @SuppressWarnings("unchecked")
   private <VarClass extends CVariable> boolean printAsContainer(
      CVariableContainer<VarClass> container) {

      if (!containedVarStack.empty()) {
         CVariable containedVar = containedVarStack.peek();
         if (containedVar == null) {
            return false;
         }

         VariableContainer<?> varContainer = getContainer(containedVar);
         if (varContainer == container) {
            return true;
         }

      }

      return false;
   }

   /**
    * Generic statements have no C rendering here; reaching this visit throws an Error.
    */
   public void visit(CBasicStatement s) {

      throw new Error("cannot generate c basic statement");
   }

   

   /**
    * Emits a const variable as a preprocessor constant: any macro of the same name is first
    * undefined, then "#define NAME value" is written followed by " //". The declaration must be
    * const, have an initial value and have no asm label or attribute, otherwise an Error is
    * thrown. printSeparator is cleared so the enclosing block adds no ";".
    */
   private void generateVarDeclAsMacro(CVariableDeclaration<?> d) {
      if (d.getAsm() != null || d.getAttribute() != null
         || !((CDeclaration) d).getType().hasQualifier("const")
         || d.getVar().getInitValue() == null) {
         throw new Error("cannot generate variable declaration as macro");

      }
      printSeparator = false;
      // Undefined the macro
      cw.outln("#ifdef " + d.getName());

      cw.outln("#undef " + d.getName());
      cw.outln("#endif");
      // Output value as macro
      cw.out("#define " + d.getName() + " ");
      d.getVar().getInitValue().accept(this);
      cw.out(" //");

   }

   /**
    * Buffer receiving declarator suffixes: array sizes, parameter lists and the ")" that closes a
    * function-pointer declarator. It is null when no declaration is being printed.
    */
   CodeGenWriter delayedWriter = null;

   /**
    * Nested declarations, such as a cast type inside an array size, each get their own buffer on
    * this stack.
    */
   Stack<CodeGenWriter> delayedWritetStack = new Stack<>();

   /**
    * When set, directive lines attached to variable declarations and typedefs are written on their
    * own lines before them.
    */
   private boolean printDirectives = false;

   /**
    * The new buffer starts at the line number of the writer it follows: the previous buffer if
    * there is one, otherwise the main writer.
    */
   private void pushDelayWriter() {
      StringBufferCodeGenWriter newCw = new StringBufferCodeGenWriter();
      CodeGenWriter w = (delayedWriter == null) ? cw : delayedWriter;
      newCw.setLineNumber(w.getLineNumber());
      delayedWritetStack.push(newCw);
      delayedWriter = delayedWritetStack.peek();
   }

   /**
    * Appends the top buffer's text to the main writer, where the declared name has just been
    * written. The next buffer down then becomes current, or null when none is left.
    */
   private void consumeDelayWriter() {
      cw.out(delayedWriter.toString());
      delayedWritetStack.pop();
      if (delayedWritetStack.isEmpty()) {
         delayedWriter = null;
      } else {
         delayedWriter = delayedWritetStack.peek();
      }
   }

   /**
    * Writes the type's attribute as " __attribute__((...)) " when one is set.
    */
   private void printTypeAttributes(CType t) {
      String attribute = t.getAttribute();
      if (attribute != null) {
         cw.out(" __attribute__((" + attribute + ")) ");
      }
   }

   /**
    * Each directive string is written unchanged on its own line.
    */
   private void printDirectives(CVariableDeclaration<?> vd) {

      if (!printDirectives) {
         return;
      }

      List<String> directives = vd.getDirectiveList();
      if (directives == null) {
         return;
      }

      for (String s : directives) {
         cw.outln(s);
      }

   }

   /**
    * Decides whether an element gets an #ifndef guard. Only full type definitions (not
    * predeclarations) whose scope is a GenFileGenerator qualify, and only while protectDeclaration
    * is set; struct and union definitions also need every field type to be declared already. Enum
    * constants are guarded only inside an enum body.
    */
   private boolean doGuard(Statement s) {
      if (s instanceof CDeclaration) {
         CDeclaration<?> d = (CDeclaration<?>) s;
         if (!(d.getScope() instanceof GenFileGenerator)) {
            return false;
         }
         if (!(d instanceof CTypeDefinition)) {
            return false;
         }
         if (!protectDeclaration) {
            return false;
         }
         if (d.isPredeclaration()) {
            return false;
         }
         if ((d instanceof StructOrUnionTDeclaration)
            && !isCompleteType(d.getType(), true)) {
            return false;
         }
         return true;
      } else if (s instanceof EnumC) {
         return isInEnumBlock;
      }
      return false;
   }

   /**
    * Builds the guard macro name: a declaration named "my type" gives _DECL_GUARD_MY_TYPE, and an
    * enum constant named red gives _ENUM_GUARD_RED. Other statements give null, but doGuard never
    * accepts them.
    */
   private String getGuardName(Statement s) {
      if (s instanceof CDeclaration) {
         CDeclaration<?> d = (CDeclaration<?>) s;
         return "_DECL_GUARD_" + d.getName().replace(' ', '_').toUpperCase();
      } else if (s instanceof EnumC) {
         EnumC ec = (EnumC) s;
         return "_ENUM_GUARD_" + ec.getName().toUpperCase();
      }
      return null;
   }

   /**
    * Opens the guard with #ifndef and #define. protectEnd recomputes doGuard, so both ends agree
    * as long as the guard-related state does not change while the element is printed.
    */
   private void protectBegin(Statement s) {
      if (doGuard(s)) {
         String guardName = getGuardName(s);
         cw.outln("#ifndef " + guardName);
         cw.outln("#define " + guardName);
      }
   }

   private void protectEnd(Statement s) {
      if (doGuard(s)) {
         cw.outln("#endif // " + getGuardName(s));
      }
   }

   /**
    * Prints storage specifiers, the type prefix, the name and then the delayed declarator suffix,
    * so "int a[3]" is built as "int " + "a" + "[3]". An asm label follows the name for any type.
    * For function types the attribute comes first; for other types it follows the name, and then,
    * unless this is a predeclaration, " = " and the initial value. Unnamed fields print only the
    * type.
    */
   @SuppressWarnings("unchecked")
   public <TypeClass extends CType> void visit(
      CVariableDeclaration<TypeClass> d) {
      generateDoc(d);
      if (d.getGenerateAsMacro()) {
         generateVarDeclAsMacro(d);
         return;
      }
      outSourceInfo(d);
      CType type = ((CDeclaration<TypeClass>) d).getType();
      // The delayed buffer must exist before the type is visited, because array and function types
      // write their suffixes into it.
      pushDelayWriter();
      String attribute;
      attribute = d.getAttribute();
      if ((type instanceof FunctionT) && (attribute != null)) {
         cw.out("__attribute__((" + attribute + ")) ");
      }

      printStringList(d.getStorageSpecifiers(), true);

      type.accept(this);

      cw.out(" ");

      if (!d.isUnamedField()) {
         cw.out(d.getName());
      }

      // The suffix is appended only after the name, which gives the C declarator order.
      consumeDelayWriter();
      String asm = d.getAsm();
      if (asm != null) {
         cw.out(" __asm__ (" + asm + ")");
      }
      if (!(type instanceof FunctionT)) {
         if (attribute != null) {
            cw.out(" __attribute__ ((" + attribute + ")) ");
         }
         if (!d.isPredeclaration()) {
            CVariable var = d.getVar();
            if (var != null) {
               CExpression<?> initVal = var.getInitValue();
               if (initVal != null) {
                  cw.out(" = ");
                  initVal.accept(this);
               }
            }
         }
      }
   }

   /**
    * Prints the function header through the variable-declaration visit, then a space and the body
    * when getFuncBlock(false) returns one.
    */
   public <RetTypeClass extends CType> void visit(
      FunctionDefinition<RetTypeClass> d) {
      visit((CVariableDeclaration<?>) d);
      FunctionBlock fb = d.getFuncBlock(false);
      if (fb != null) {
         cw.out(" ");
         fb.accept(this);
      }
   }

   
   /**
    * Prints a predeclaration from its declaration's type and name, with an optional asm label but
    * no initial value or attribute. Const declarations marked for macro output are emitted as
    * macros instead.
    */
   public <TypeClass extends CType> void visit(CVariablePredeclaration<TypeClass> d) {
      if (d.getDeclaration().getGenerateAsMacro()) {
         generateVarDeclAsMacro(d.getDeclaration());
         return;
      }

      printStringList(d.getStorageSpecifiers(), true);

      CVariableDeclaration<TypeClass> vd = d.getDeclaration();
      pushDelayWriter();
      ((CDeclaration<?>) vd).getType().accept(this);
      cw.out(" ");

      outSourceInfo(d);
      cw.out(vd.getName());
      consumeDelayWriter();
      String asm = vd.getAsm();
      if (asm != null) {
         cw.out(" __asm__(");
         cw.out(asm);
         cw.out(")");
      }

   }

   

   /**
    * Prints a function type in declarator form: the return type goes to the current writer and the
    * parameter list to the delayed buffer, so "int f(char)" is built as "int " + "f" + "(char)". A
    * named function type prints just its name. The type's output flags can suppress the return or
    * parameter types by setting enableHideType, so that hidden types print nothing.
    */
   public <RetTypeClass extends CType> void visit(FunctionT<RetTypeClass> t) {

      if (enableHideType && t.isHidden()) {
         return;
      }

      CTypeDefinition<FunctionT<RetTypeClass>> d = t.getDeclaration();
      if ((d != null) && !checkInTypeDef()) {
         cw.out(d.getName());
         return;
      }

      visit((CBasicType<?>) t);
      // print return type and parameter types
      FunctionT<?> savedFuncThatReturns = funcThatReturns;
      funcThatReturns = t;
      enableHideType = !t.doOutputReturnType();
      t.getReturnType().accept(this);
      enableHideType = false;

      // A nested function type reached through the return type leaves funcThatReturns null after
      // printing its own parameter list; in that case no list is printed here.
      if (funcThatReturns == null) {
         // return is generated
         return;
      }

      funcThatReturns = null;

      // Parameters are written into the delayed buffer by making it the current writer.
      // delayedWriter is null meanwhile, so each parameter declaration's own pushDelayWriter
      // starts a fresh buffer numbered from that writer.
      CodeGenWriter oldcw = cw;


      cw = delayedWriter;
      delayedWriter = null;

      isInFuncParameterList = true;
      enableHideType = !t.doOutputParamTypes();
      t.getParameters().accept(this);
      isInFuncParameterList = false;
      enableHideType = false;

      delayedWriter = cw;
      cw = oldcw;

   }

   /**
    * A member variable is printed by pushing it and visiting its container, which prints the
    * container path followed by the member. A variable without a container prints its local name.
    */
   public void visit(CBasicVariable<?> v) {
      VariableContainer<?> varContainer = getContainer(v);
      if (varContainer != null) {
         containedVarStack.push(v);
         ((CStatement) varContainer).accept(this);
         containedVarStack.pop();
      } else {
         v.getLocalName();
         cw.out(v.getLocalName());
      }
   }

   public <TypeClass extends CType> void visit(
      CVariableExpression<TypeClass> e) {
      outSourceInfo(e);
      super.visit(e);
   }

   /**
    * The function expression must be a CVariableExpression, because it is cast. A function reached
    * through a container is parenthesized so the call applies to the whole access path, as in
    * "((s).fp)(x)".
    */
   public <RetTypeClass extends CType> void visit(FunctionCall<RetTypeClass> e) {
      outSourceInfo(e);
      CExpression<FunctionT<RetTypeClass>> function = e.getFunction();
      boolean paren = ((CVariableExpression<?>) function).getVar()
         .getVariableContainer() != null;
      if (paren) {
         cw.out("(");
      }
      e.getFunction().accept(this);

      if (paren) {
         cw.out(")");
      }
      e.getArguments().accept(this);
   }

   /**
    * Inside an access path, prints "(v)" and then the member name. The joiner is "->" when v's own
    * container is a Pointer and simplifyStructPointer is set, and "." otherwise.
    */
   private void visitStructOrUnion(StructOrUnion v) {
      if (printAsContainer(v)) {
         cw.out("(");
         visit(v);
         cw.out(")");
         CVariable containedVar = containedVarStack.peek();
         if ((!(getContainer(v) instanceof Pointer<?>))
            || (!simplifyStructPointer)) {
            cw.out(".");
         } else {
            cw.out("->");
         }
         cw.out(containedVar.getLocalName());
      } else {
         visit(v);
      }
   }

   public void visit(Struct v) {
      visitStructOrUnion(v);
   }

   public void visit(Union v) {
      visitStructOrUnion(v);
   }

   /**
    * True when the pointer being printed points at a struct or union (containedVar) whose field
    * sits just below it on containedVarStack. The pointer then prints bare, so the struct visit
    * can join with "->" instead of producing "(*(p)).f".
    */
   private boolean doSimplifyStrunctPointer(CVariable containedVar) {
      if (!simplifyStructPointer) {
         return false;
      }

      if (!(containedVar instanceof StructOrUnion)) {
         return false;
      }
      if (containedVarStack.size() <= 1) {
         return false;
      }
      CVariable mayBeAField = containedVarStack.get(containedVarStack.size()
         - 2);
      return ((StructOrUnion) containedVar).getFields().contains(mayBeAField);
   }

   /**
    * In an access path a pointer normally prints as "*(p)". It prints bare when the member is an
    * array that the pointer stands for, or when struct-pointer simplification applies.
    */
   @Override
   public <RefTypeClass extends CType> void visit(Pointer<RefTypeClass> v) {
      if (printAsContainer(v)) {
         CVariable containedVar = containedVarStack.peek();
         if (((containedVar instanceof Array<?>) && v
            .isPointerAsArray((Array) containedVar))
            || (doSimplifyStrunctPointer(containedVar))) {
            super.visit(v);
         } else {
            cw.out("*(");
            super.visit(v);
            cw.out(")");
         }
      } else {
         super.visit(v);
      }
   }

   /**
    * In an access path an array prints as "(a)[i]", where i is the member's position in elements
    * or, if it is not there, its expression from elementIndex. No subscript is added when the
    * member is a pointer that the array stands for. Null is pushed around the index so a container
    * visited directly in it prints itself rather than a path for the array element.
    */
   public <ElemTypeClass extends CType> void visit(Array<ElemTypeClass> v) {
      boolean b = printAsContainer(v);
      if (b) {
         cw.out("(");
      }
      super.visit(v);
      if (b) {
         cw.out(")");
         CVariable containedVar = containedVarStack.peek();
         if ((!(containedVar instanceof Pointer<?>))
            || !v
               .isArrayAsPointer((Pointer) containedVar)) {
            cw.out("[");
            int idx = v.elements.indexOf(containedVar);
            if (idx == -1) {
               CExpression<IntT> i = v.elementIndex.get(containedVar);
               containedVarStack.push(null);
               i.accept(this);
               containedVarStack.pop();
            } else {
               cw.out("" + idx);
            }
            cw.out("]");
         }
      }
   }

   /**
    * Prints the qualifiers, then either the typedef name or the type specifiers, then any
    * attribute. Hidden types print nothing while enableHideType is set.
    */
   public void visit(CBasicType<?> t) {

      if (enableHideType && t.isHidden()) {
         return;
      }

      CTypeDefinition<?> d = t.getDeclaration();
      printStringList(t.getQualifiers(), true);

      if ((d != null) && !checkInTypeDef()) {
         cw.out(d.getName());
      } else {
         printStringList(t.getSpecifiers(), false);
      }
      printTypeAttributes(t);

   }

   /**
    * A type counts as declared when it has no type definition, when it is defined by a struct,
    * union or enum declaration, or when its name has reached at least Declared in the type-state
    * frames.
    */
   private boolean isDeclaredType(CType t) {
      CTypeDefinition<?> d = t.getTypeDefinition();
      if (d == null) {
         return true;
      }

      if ((d instanceof StructTDeclaration) || (d instanceof UnionTDeclaration)
         || (d instanceof EnumTDeclaration)) {
         return true;
      }

      if (getTypeState(d.getName(), d.getScope())
         .compareTo(TypeState.Declared) >= 0) {
         return true;
      }
      return false;
   }

   /**
    * Checks whether a type refers only to types that are already declared. With checkDef set and a
    * type definition present, the definition alone decides: struct, union and enum declarations
    * pass, and other definitions need at least Declared state. Otherwise structs and unions need
    * every field type to pass, pointers and arrays defer to their target, functions need the
    * return and parameter types to pass, and anything else passes.
    */
   @SuppressWarnings("unchecked")
   private boolean isCompleteType(CType t, boolean checkDef) {
      CTypeDefinition<?> d = t.getTypeDefinition();
      if (checkDef && (d != null)) {

         if ((d instanceof StructTDeclaration)
            || (d instanceof UnionTDeclaration)
            || (d instanceof EnumTDeclaration)) {
            return true;
         }
         if (getTypeState(d.getName(), d.getScope()).compareTo(
            TypeState.Declared) >= 0) {
            return true;
         }
         return false;
      }
      if (t instanceof StructT) {
         for (CVariableDeclaration<?> fd : ((StructT) t)
            .getFieldDeclarations()) {
            if (!isCompleteType(((CDeclaration<?>) fd).getType(), true)) {
               return false;
            }
         }
         return true;
      }

      if (t instanceof UnionT) {
         for (CVariableDeclaration<?> vd : ((UnionT) t).getFieldDeclarations()) {
            if (!isCompleteType(((CDeclaration<?>) vd).getType(), true)) {
               return false;
            }
         }
         return true;
      }

      if (t instanceof PointerT) {
         return isCompleteType(((PointerT<?>) t).getReferencedType(),
            checkDef);
      }

      if (t instanceof ArrayT) {
         return isCompleteType(((ArrayT<?>) t).getElementType(), checkDef);
      }

      if (t instanceof FunctionT<?>) {
         if (!isCompleteType(((FunctionT<?>) t).getReturnType(), true)) {
            return false;
         }
         for (CVariableDeclaration<?> param : ((FunctionT<?>) t)
            .getParameters()) {
            if (!isCompleteType(((CDeclaration<?>) param).getType(), true)) {
               return false;
            }
         }
         return true;
      }

      return true;
   }

   public void visit(StructT t) {
      visitStructOrUnionT(t);
   }

   /**
    * Prints a struct or union type reference, plus its body the first time a named type is met
    * outside a parameter list. BeingDefined is set before the fields are printed, so a field that
    * refers back to the type prints only the name. If a field type is not declared yet, only the
    * name is printed and the state becomes Declared, so a later visit tries the body again. With
    * forceCgeneration, a body already started or printed is printed again.
    */
   protected void visitStructOrUnionT(StructOrUnionT<?, ?, ?, ?> t) {

      if (enableHideType && t.isHidden()) {
         return;
      }

      outSourceInfo(t);
      CTypeDefinition<?> d = t.getDeclaration();
      // Types declared through a typedef print only the typedef name.
      if ((d instanceof TypeDef<?>) && !checkInTypeDef()) {
         cw.out(d.getName());
         return;
      }
      printStringList(t.getQualifiers(), true);
      // Anonymous types print their kind keyword followed directly by the body.
      if (d == null) {
         cw.out(t.getKind());
         t.getFieldDeclarations().accept(this);
      } else {
         String name = d.getName();
         cw.out(name);

         if (!isInFuncParameterList
            && (getTypeState(name, d.getScope()).compareTo(
               TypeState.BeingDefined) < 0)) {
            setTypeState(name, TypeState.BeingDefined);
            if (isCompleteType(t, false)) {
               t.getFieldDeclarations().accept(this);
               String attribute = t.getAttribute();
               if (attribute != null) {
                  cw.out(" __attribute__((" + attribute + ")) ");
               }
               setTypeState(name, TypeState.Defined);
            } else {
               setTypeState(name, TypeState.Declared);
            }
         } else if (!isInFuncParameterList && forceCgeneration) {
            t.getFieldDeclarations().accept(this);
            String attribute = t.getAttribute();
            if (attribute != null) {
               cw.out(" __attribute__((" + attribute + ")) ");
            }
         }
      }
   }

   /**
    * Names from a gen-file or builtin scope other than the file block being written count as
    * Defined. Otherwise the frames are searched from the bottom of the stack, since Stack iterates
    * oldest first, so an outer frame's entry wins over an inner one. An unknown name is
    * Undeclared.
    */
   private TypeState getTypeState(String typeName, Scope scope) {
      // types on builtin or gen file generators  other than the current file
      // generator are always defined
      if ((scope != null)
         && ((scope instanceof GenFileGenerator) || (scope instanceof BuiltinScope))
         && (cw.getCurrentFileBlock() != scope)) {
         return TypeState.Defined;
      }

      TypeState state = null;
      for (Map<String, TypeState> typeStateFrame : typeStateFrames) {
         state = typeStateFrame.get(typeName);
         if (state != null) {
            break;
         }
      }

      if (state == null) {
         return TypeState.Undeclared;
      }

      return state;
   }

   /**
    * Records the state in the innermost frame only, so it is lost when that block's frame is
    * popped.
    */
   private void setTypeState(String typeName, TypeState state) {
      typeStateFrames.peek().put(typeName, state);
   }

   /**
    * A named array type prints its name and attribute. Otherwise the size suffix ("[]", "[n]" or
    * "[expr]") goes to the delayed buffer and then the element type is visited, so for an array of
    * 2 arrays of 3 ints the suffixes build up as "[2][3]" and the prefix is "int". A size
    * expression is written into the buffer by making it the current writer during its visit.
    * delayedWriter must be non-null here, as set up by pushDelayWriter.
    */
   @SuppressWarnings("unchecked")
   public <ElemTypeClass extends CType> void visit(ArrayT<ElemTypeClass> t) {

      if (enableHideType && t.isHidden()) {
         return;
      }

      outSourceInfo(t);
      CTypeDefinition<?> d = t.getDeclaration();
      if (checkInTypeDef() || (d == null)) {
         if (!t.isSizeDefined()) {
            if (t.getSizeExpr() == null) {
               delayedWriter.out("[]");
            } else {
               delayedWriter.out("[");
               CodeGenWriter oldcw = cw;
               cw = delayedWriter;
               delayedWriter = null;
               t.getSizeExpr().accept(this);
               delayedWriter = cw;
               cw = oldcw;
               delayedWriter.out("]");
            }
         } else {
            delayedWriter.out("[" + t.getSize() + "]");
         }
         t.getElementType().accept(this);
      } else {
         cw.out(d.getName());

         String attribute = t.getAttribute();
         if (attribute != null) {
            cw.out(" __attribute__((" + attribute + ")) ");
         }

      }
   }

   public void visit(UnionT t) {
      visitStructOrUnionT(t);
   }

   /**
    * Prints the enum name and, unless that name is already Defined, marks it Defined and prints
    * the body. Marking comes first, so the body appears once per scope.
    */
   public void visit(EnumT t) {

      if (enableHideType && t.isHidden()) {
         return;
      }

      outSourceInfo(t);
      CTypeDefinition<?> d = t.getDeclaration();
      cw.out(d.getName());
      if (!TypeState.Defined.equals(getTypeState(d.getName(), d.getScope()))) {
         setTypeState(d.getName(), TypeState.Defined);
         cw.out(" ");
         t.getBlock().accept(this);
      }

   }

   /**
    * Prints blockBegin, plus a line break when doReturn is set, then raises the indentation.
    */
   public void preVisitBlock(AbstractBlock<?> b) {
      BlockInfo bi = blockInfos.peek();
      if (bi.blockBegin != null) {
         cw.out(bi.blockBegin);
         if (bi.doReturn) {
            cw.outln("");
         }
      }
      if (bi.indent) {
         cw.incTab();
      }
   }

   /**
    * Lowers the indentation before the closing text, so it lines up with the opening line.
    */
   public void postVisitBlock(AbstractBlock<?> b) {
      BlockInfo bi = blockInfos.peek();
      if (bi.indent) {
         cw.decTab();
      }
      if (bi.blockEnd != null) {
         cw.out(blockInfos.peek().blockEnd);
      }
   }

   /**
    * Opens an include guard when the block allows it, and resets printSeparator so the element can
    * clear it. Any directive lines attached to a declaration or typedef are written here.
    */
   public void preVisitBlockElement(Statement s) {
      BlockInfo bi = blockInfos.peek();
      if (bi.canProtect) {
         protectBegin(s);
      }

      printSeparator = true;

      if (s instanceof CVariableDeclaration) {
         printDirectives((CVariableDeclaration<?>) s);
      } else if (s instanceof TypeDef) {
         printDirectives(((TypeDef<?>) s).getVariableDeclaration());
      }
   }

   /**
    * Appends a bit-field width " : n" for struct fields listed in bitFields; elements are cast to
    * variable declarations here, so such blocks may hold only those. Then it adds the separator,
    * unless the element is last without finalSep or cleared printSeparator, then spacing line
    * breaks when doReturn is set, and finally closes the guard. A struct field x of width 3 thus
    * ends as "int x : 3;" on its own line.
    */
   public void postVisitBlockElement(Statement s, boolean lastElement) {

      BlockInfo bi = blockInfos.peek();

      if (bi.bitFields != null) {
         CExpression<?> bitField = bi.bitFields.get(
            ((CVariableDeclaration<?>) s).getName());
         if (bitField != null) {
            cw.out(" : ");
            bitField.accept(this);
         }
      }
      if (!lastElement || bi.finalSep) {
         if (printSeparator) {
            cw.out(bi.blockSeparator);
         }
      }
      if (bi.doReturn) {
         for (int i = 0; i < bi.spacing; ++i) {
            cw.outln(" ");
         }
      }

      printSeparator = true;

      if (bi.canProtect) {
         protectEnd(s);
      }
   }

   /**
    * A basic block ends with its own text, so no separator follows it.
    */
   @Override
   public void visit(BasicBlock<?> b) {
      super.visit(b);
      printSeparator = false;
   }

   /**
    * Arguments print as "(a, b)" without line breaks.
    */
   @Override
   public void visit(ArgumentBlock b) {
      blockInfos.push(new BlockInfo(", ", "(", ")", false, false, false, false));
      super.visit(b);
      blockInfos.pop();
   }

   /**
    * An empty list prints "(void)" when fixed-length and "()" when variable-length. A non-empty
    * variable-length list closes with ", ...)".
    */
   @Override
   public void visit(ParameterBlock b) {
      if (b.isEmpty()) {
         if (b.isVariableLength()) {
            cw.out("()");
         } else {
            cw.out("(void)");
         }
         return;
      }
      String begin = "(";
      if (b.isVariableLength()) {
         blockInfos.push(new BlockInfo(", ", begin, ", ...)", false, false,
            false, false));
      } else {
         blockInfos.push(new BlockInfo(", ", begin, ")", false, false, false,
            false));
      }
      super.visit(b);
      blockInfos.pop();
   }

   /**
    * Struct and union bodies use braces and one field per line, put ";" after every field
    * including the last, and pass the block's bit-field widths to postVisitBlockElement.
    */
   public void visit(org.objectweb.think.codegen.lang.c.type.StructOrUnionT.StructOrUnionBlock b) {
      cw.out(" ");
      BlockInfo bi = new BlockInfo(";", "{", "}", true, true, true, false);
      bi.bitFields = b.getBitFields();
      blockInfos.push(bi);
      visit((AbstractBlock<?>) b);
      blockInfos.pop();
   }

   /**
    * Enum bodies separate constants with "," and have no trailing comma. isInEnumBlock is set for
    * the duration, so constants print their values and may be guarded.
    */
   public void visit(EnumT.EnumBlock b) {
      isInEnumBlock = true;
      blockInfos.push(new BlockInfo(",", "{", "}", true, true, false, true));
      visit((AbstractBlock<?>) b);
      blockInfos.pop();
      isInEnumBlock = false;
   }

   /**
    * Statement lists have no braces or indentation; each statement ends with ";" and a line break.
    */
   @Override
   public void visit(StatementBlock b) {
      blockInfos.push(new BlockInfo(";", null, null, false, true, true, true));
      visit((AbstractBlock<?>) b);
      blockInfos.pop();
   }

   /**
    * A braced block gets its own type-state frame and uses the configured spacing between
    * statements.
    */
   @Override
   public void visit(CBlock b) {
      pushDefinedTypeFrame();
      blockInfos.push(new BlockInfo(";", "{", "}", true, true, true, true, spacing));
      visit((AbstractBlock<?>) b);
      popDefinedTypeFrame();
      blockInfos.pop();
   }

   /**
    * Uses the same braces, frame and spacing as CBlock, but never generates guards inside a
    * function body.
    */
   @Override
   public void visit(FunctionBlock b) {
      pushDefinedTypeFrame();
      blockInfos.push(new BlockInfo(";", "{", "}", true, true, true, false,
         spacing));
      visit((AbstractBlock<?>) b);
      popDefinedTypeFrame();
      blockInfos.pop();

   }

   /**
    * Prints "default:" or "case value:", then the statements indented on the following lines; an
    * empty case prints only its label.
    */
   @Override
   public void visit(SwitchCase.CaseBlock b) {
      outSourceInfo(b);
      if (b.isDefault()) {
         cw.out("default:");
      } else {
         cw.out("case ");
         b.value.accept(this);
         cw.out(":");
      }
      if (!b.isEmpty()) {
         blockInfos.push(new BlockInfo(";", "", "", true, true, true, false));
         visit((AbstractBlock<?>) b);
         blockInfos.pop();
      }
   }

   /**
    * The for-loop init and iteration parts are comma-separated expressions on one line.
    */
   @Override
   public void visit(For.ForInit b) {
      blockInfos.push(
         new BlockInfo(",", null, null, false, false, false, false));
      visit((AbstractBlock<?>) b);
      blockInfos.pop();
   }

   @Override
   public void visit(For.ForIter b) {
      blockInfos.push(
         new BlockInfo(",", null, null, false, false, false, false));
      visit((AbstractBlock<?>) b);
      blockInfos.pop();
   }

   /**
    * A whole struct value, when given, is printed instead of a brace list of field initializers.
    */
   @Override
   public void visit(StructInitValue b) {
      if (b.getStructOrUnionValue() != null) {
         b.getStructOrUnionValue().accept(this);
      } else {
         blockInfos
            .push(new BlockInfo(",", "{", "}", true, true, false, false));
         visit((AbstractBlock<?>) b);
         blockInfos.pop();
      }
   }

   @Override
   public void visit(UnionInitValue b) {
      if (b.getStructOrUnionValue() != null) {
         b.getStructOrUnionValue().accept(this);
      } else {
         blockInfos
            .push(new BlockInfo(",", "{", "}", true, true, false, false));
         visit((AbstractBlock<?>) b);
         blockInfos.pop();
      }
   }

   /**
    * Array initializers are brace lists with one element per line and no trailing comma.
    */
   @Override
   public void visit(ArrayInitValue<?> b) {
      blockInfos.push(new BlockInfo(",", "{", "}", true, true, false, false));
      visit((AbstractBlock<?>) b);
      blockInfos.pop();
   }

   /**
    * Wraps the stored value in double quotes as it is; no escaping is done here.
    */
   public void visit(StringInitValue b) {
      cw.out("\"" + b.getValue() + "\"");
   }

   /**
    * The private visit(CExpression) writes the "__extension__ " prefix when needed, and the value
    * is printed through string concatenation.
    */
   @Override
   public <TypeClass extends CPrimitiveType<TypeClass, ?>> void visit(
      CPrimitiveConst<TypeClass> e) {

      visit((CExpression<?>) e);

      cw.out(e.getVal() + "");
   }

   /**
    * Unicode strings get the L prefix, as in L"abc"; the text is written without escaping.
    */
   @Override
   public void visit(CString e) {
      outSourceInfo(e);
      visit((CExpression<?>) e);
      String lString = "";
      if (e.isUnicode()) {
         lString = "L";
      }
      cw.out(lString + "\"" + e.getString() + "\"");
   }

   /**
    * Inside an enum body the constant prints as "name = value". isInEnumBlock is cleared while the
    * value is printed, so an enum constant used in the value prints only its name.
    */
   @Override
   public void visit(EnumC e) {
      visit((CExpression<?>) e);
      outSourceInfo(e);
      cw.out(e.name);
      if (isInEnumBlock) {
         CExpression<?> val = e.getValue();
         if (val != null) {
            cw.out(" = ");
            isInEnumBlock = false;
            val.accept(this);
            isInEnumBlock = true;
         }
      }

   }

   /**
    * Every binary expression is parenthesized, as in "(a + (b * c))", so the output keeps the
    * model's nesting whatever the C operator precedence.
    */
   @Override
   public <TypeClass extends CType> void visit(CBinaryExpression<TypeClass> e) {
      visit((CExpression<TypeClass>) e);
      boolean addPars = true;
      if (addPars) {
         cw.out("(");
      }
      e.getLeftOperand().accept(this);
      outSourceInfo(e);
      cw.out(" " + e.getOperatorType() + " ");
      e.getRightOperand().accept(this);
      if (addPars) {
         cw.out(")");
      }

   }

   /**
    * The loop body goes through the CBlock visit, so it gets braces and its own type-state frame.
    */
   @Override
   public void visit(WhileDo c) {
      outSourceInfo(c);
      cw.out("while (");
      c.getCondition().accept(this);
      cw.out(") ");
      visit((CBlock) c);
   }

   @Override
   public void visit(DoWhile c) {
      outSourceInfo(c);
      cw.out("do ");
      visit((CBlock) c);
      cw.out(" while (");
      c.getCondition().accept(this);
      cw.out(")");
   }

   /**
    * Writes one colon section of an asm statement: " : " followed by comma-separated operands of
    * the form "[name] constraint (expr)". The three lists are read in parallel up to the size of
    * the constraint list, so the name and operand lists must be at least as long; a null name
    * leaves out the bracketed part.
    */
   private void generateASMOperands(
      CodeGenWriter cw,
      List<CExpression<?>> operandNames,
      List<String> opStr,
      List<CExpression<?>> operands) {
      cw.out(" : ");
      int size = opStr.size();
      if (size == 0) {
         return;
      }
      for (int i = 0; i < size; ++i) {
         CExpression<?> opName = operandNames.get(i);
         if (opName != null) {
            outSourceInfo(opName);
            cw.out("[");
            opName.accept(this);
            cw.out("] ");
         }
         outSourceInfo(operands.get(i));
         cw.out(opStr.get(i) + " (");
         operands.get(i).accept(this);
         cw.out(")");
         if (i < size - 1) {
            cw.out(", ");
         }
      }
   }

   /**
    * Writes only the colon sections that are needed: outputs when there are any outputs, inputs or
    * clobbers, inputs when there are inputs or clobbers, and clobbers when there are some. With
    * only one clobber the result is "__asm__ (expr :  :  : clobber)".
    */
   @Override
   public void visit(ASMStatement c) {

      outSourceInfo(c);
      cw.out("__asm__ ");

      if (c.isVolatile()) {
         cw.out(" __volatile__ ");
      }
      cw.out("(" + c.getExpr());
      List<String> clobbers = c.getClobbers();
      List<String> outOpStr = c.getOutOperandStr();
      List<String> inOpStr = c.getInOperandStr();
      if (outOpStr.size() > 0 || inOpStr.size() > 0 || clobbers.size() > 0) {
         generateASMOperands(
            cw, c.getOutOperandNames(), outOpStr, c.getOutOperands());
      }

      if (inOpStr.size() > 0 || clobbers.size() > 0) {
         generateASMOperands(
            cw, c.getInOperandNames(), inOpStr, c.getInOperands());
      }

      if (clobbers.size() > 0) {
         cw.out(" : ");
         for (int i = 0; i < clobbers.size(); ++i) {
            if (i > 0) {
               cw.out(", ");
            }
            cw.out(clobbers.get(i));
         }
      }

      cw.out(")");

   }

   /**
    * Assignments print as "(lvalue op rvalue)"; the lvalue must be a CVariableExpression because
    * it is cast.
    */
   @Override
   public <TypeClass extends CType> void visit(Assignment<TypeClass> e) {
      visit((CExpression<?>) e);
      outSourceInfo(e);
      cw.out("(");
      ((CVariableExpression<?>) e.getLvalue()).accept(this);
      cw.out(" " + e.getAssigType() + " ");
      ((CExpression<?>) e.getRvalue()).accept(this);
      cw.out(")");
   }

   /**
    * Missing parts leave empty slots, so a bare loop prints "for (; ; ) {...}". printSeparator is
    * cleared because the body ends with a brace.
    */
   @Override
   public void visit(For c) {
      cw.out("for (");
      if (c.getInit() != null) {
         c.getInit().accept(this);
      }
      cw.out("; ");
      if (c.getCondition() != null) {
         c.getCondition().accept(this);
      }

      cw.out("; ");
      if (c.getIter() != null) {
         c.getIter().accept(this);
      }

      cw.out(") ");
      visit((CBlock) c);

      printSeparator = false;
   }

   /**
    * Postfix forms print as "(x)++" and prefix forms as "++(x)".
    */
   public void visitIncDecAbstract(IncDecAbstract<?> e) {
      visit(e);
      if (e.isPostfixed()) {
         cw.out("(");
         e.getVarExpr().accept(this);
         cw.out(")");
         outSourceInfo(e);
         cw.out(e.getOperandStr());
      } else {
         outSourceInfo(e);
         cw.out(e.getOperandStr());
         cw.out("(");

         e.getVarExpr().accept(this);
         cw.out(")");
      }
   }

   /**
    * Shared expression prefix: writes "__extension__ " for expressions that carry the extension
    * keyword.
    */
   private void visit(CExpression<?> e) {
      if (e.hasExtKeyword()) {
         cw.out("__extension__ ");
      }
   }

   /**
    * Prints a cast as "((type) expr)" only when the target type is not compatible with the
    * expression's type. The type goes through a delayed buffer, so function-pointer and array
    * types form a complete declarator without a name. The expression is visited with null on
    * containedVarStack, so a container in it prints itself and not an access path.
    */
   @Override
   public <TypeClass extends CType> void visit(Cast<TypeClass> e) {
      outSourceInfo(e);
      visit((CExpression<?>) e);
      boolean needCast = !e.getToType().isCompatibleWith(
         e.getExpression().getType());
      if (needCast) {
         cw.out("((");
         pushDelayWriter();

         e.getType().accept(this);
         consumeDelayWriter();

         cw.out(") ");
      }
      containedVarStack.push(null);
      e.getExpression().accept(this);
      containedVarStack.pop();
      if (needCast) {
         cw.out(")");
      }
   }

   /**
    * Prints the variable as "&(var)".
    */
   @Override
   public <VarTypeClass extends CType> void visit(AddressOf<VarTypeClass> e) {
      outSourceInfo(e);
      visit((CExpression<PointerT<VarTypeClass>>) e);
      cw.out("&(");
      e.getVar().accept(this);
      cw.out(")");
   }

   

   /**
    * Prints "typedef " and the wrapped variable declaration, then marks the name Defined in the
    * innermost frame. inTypeDef is set only around the declaration visit, and the first
    * checkInTypeDef call clears it.
    */
   @Override
   public <TypeClass extends CType> void visit(TypeDef<TypeClass> d) {
      outSourceInfo(d);
      cw.out("typedef ");
      inTypeDef = true;
      d.getVariableDeclaration().accept(this);
      inTypeDef = false;
      setTypeState(d.getName(), TypeState.Defined);
   }

   /**
    * Expression lists print as "(a, b)".
    */
   @Override
   public void visit(ExpressionList<?> b) {
      blockInfos.push(
         new BlockInfo(", ", "(", ")", true, false, false, false));
      super.visit(b);
      blockInfos.pop();
   }

   /**
    * Prints a GNU statement expression "({ ... })" with ";" after each statement, including the
    * last.
    */
   @Override
   public <TypeClass extends CType> void visit(
      CompoundExpression<TypeClass> e) {
      outSourceInfo(e);
      visit((CExpression<?>) e);
      cw.out("(");
      blockInfos.push(new BlockInfo(";", "{", "}", true, true, true, false));
      visit((AbstractBlock<?>) e.getBlock());
      blockInfos.pop();
      cw.out(")");
   }

   /**
    * Prints "((c) ? (t) : (f))", parenthesizing each operand.
    */
   @Override
   public <TypeClass extends CType> void visit(ConditionalExpr<TypeClass> e) {
      visit((CExpression<?>) e);
      cw.out("((");
      e.getCondExpr().accept(this);
      outSourceInfo(e);
      cw.out(") ? (");
      e.getIfTrueExpr().accept(this);
      cw.out(") : (");
      e.getIfFalseExpr().accept(this);
      cw.out("))");
   }

   /**
    * Prints the operator followed by the parenthesized operand, as in "-(x)".
    */
   @Override
   public <TypeClass extends CType> void visit(CUnaryExpression<TypeClass> e) {
      visit((CExpression<?>) e);
      outSourceInfo(e);
      cw.out(e.getOperator() + "(");
      e.getOperand().accept(this);
      cw.out(")");
   }

   /**
    * Prints "name(expr, type)"; the type goes through a delayed buffer, so its declarator suffixes
    * follow its prefix.
    */
   @Override
   public void visit(VaArg e) {
      visit((CExpression<?>) e);
      outSourceInfo(e);
      cw.out(e.getVaArgString() + "(");
      e.getExpr().accept(this);
      cw.out(", ");
      pushDelayWriter();
      e.getType().accept(this);
      consumeDelayWriter();
      cw.out(")");
   }

   /**
    * Named pointer types print their name. For an unnamed pointer to an unnamed function or array
    * type, the declarator is split: "(" and "*" go to the current writer after the target's
    * prefix, and ")" goes to the delayed buffer before the target's suffix. A declaration f of a
    * pointer to a function from int to int thus prints "int(* f)(int)". Other pointers print the
    * target followed by "*".
    */
   public <RefTypeClass extends CType> void visit(PointerT<RefTypeClass> t) {

      if (enableHideType && t.isHidden()) {
         return;
      }

      CTypeDefinition<PointerT<RefTypeClass>> d = t.getDeclaration();
      if ((d != null) && !checkInTypeDef()) {
         cw.out(d.getName());
      } else {
         RefTypeClass refT = t.getReferencedType();
         CDeclaration<?> refd = refT.getDeclaration();
         if ((refd == null)
            && ((refT instanceof FunctionT<?>) || (refT instanceof ArrayT<?>))) {
            delayedWriter.out(")");
            refT.accept(this);
            cw.out("(");
            printTypeAttributes(refT);

            cw.out("*");
         } else {
            refT.accept(this);
            cw.out("*");
         }
      }

      // Pointer qualifiers follow the star, as in "char* const".
      if (t.getQualifiers().size() != 0) {
         cw.out(" ");
         printStringList(t.getQualifiers(), false);
      }
      printTypeAttributes(t);

   }

   public void visit(StructTDeclaration d) {
      visitStructOrUnionTDeclaration(d);
   }

   /**
    * Prints the declared name and, unless it is already Defined, its field list and attribute.
    * BeingDefined is set during the fields, so a field referring back to the type prints only the
    * name.
    */
   private void visitStructOrUnionTDeclaration(StructOrUnionTDeclaration<?, ?, ?, ?> d) {
      generateDoc(d);
      String name = d.getName();
      outSourceInfo(d);
      cw.out(name);
      if (!getTypeState(name, d.getScope()).equals(TypeState.Defined)) {
         setTypeState(name, TypeState.BeingDefined);
         d.getType().getFieldDeclarations().accept(this);
         printTypeAttributes(d.getType());
         setTypeState(name, TypeState.Defined);
      }

   }

   /**
    * Prints the name and raises an Undeclared name to Declared; it never lowers a state that was
    * already reached.
    */
   public void visit(StructTPredeclaration d) {
      generateDoc(d);
      outSourceInfo(d);
      cw.out(d.getName());
      if (TypeState.Undeclared.equals(
         getTypeState(d.getName(), d.getScope()))) {

         setTypeState(d.getName(), TypeState.Declared);

      }
   }

   public void visit(UnionTDeclaration d) {
      visitStructOrUnionTDeclaration(d);
   }

   /**
    * Same as the struct predeclaration, but no source marker is written.
    */
   public void visit(UnionTPredeclaration d) {
      generateDoc(d);
      cw.out(d.getName());
      if (getTypeState(d.getName(), d.getScope()).equals(
         TypeState.Undeclared)) {
         setTypeState(d.getName(), TypeState.Declared);
      }

   }

   
   /**
    * Prints the enum body only the first time in scope, marking the name Defined before visiting
    * the body.
    */
   public void visit(EnumTDeclaration d) {
      generateDoc(d);
      cw.out(d.getName() + " ");
      if (!TypeState.Defined.equals(
         getTypeState(d.getName(), d.getScope()))) {
         setTypeState(d.getName(), TypeState.Defined);
         d.getType().getBlock().accept(this);
      }

   }

   

   public void visit(EnumTPredeclaration d) {
      generateDoc(d);
      cw.out(d.getName());
      if (TypeState.Undeclared.equals(
         getTypeState(d.getName(), d.getScope()))) {
         setTypeState(d.getName(), TypeState.Declared);
      }
   }

   /**
    * Writes a designated initializer ".f = v", or "f: v" when the GCC field format is on.
    */
   @Override
   public void visit(FieldAssignment c) {
      if (gccInitFieldFormat) {
         cw.out(c.getField().getLocalName() + ": ");
      } else {
         cw.out("." + c.getField().getLocalName() + " = ");
      }
      c.getValue().accept(this);
   }

   /**
    * Prints the condition and block pairs in order as "if (c1) {...} else if (c2) {...}", finding
    * the last pair by reference. The else block is printed only when it has statements, and
    * printSeparator is cleared because the statement ends with a brace.
    */
   public void visit(IfElse c) {
      outSourceInfo(c);
      cw.out("if (");
      for (IfElse.IfBlock b : c.getBlocks()) {
         b.condition.accept(this);
         cw.out(") ");
         b.block.accept(this);
         if (b != c.getBlocks().lastElement()) {
            cw.out(" else if (");
         }
      }
      CBlock b = c.getElseBlock();
      if ((b != null) && (b.size() > 0)) {
         cw.out(" else ");
         b.accept(this);
      }
      printSeparator = false;
   }

   /**
    * Case blocks are indented one level inside the braces, each followed by a line break.
    */
   public void visit(SwitchCase c) {
      outSourceInfo(c);
      cw.out("switch (");
      c.getSwitchValue().accept(this);
      cw.outln(") {");

      cw.incTab();
      for (SwitchCase.CaseBlock b : c.getBlocks()) {
         visit(b);
         cw.outln("");
      }
      cw.decTab();
      cw.out("}");

   }

   public void visit(Label l) {
      cw.out(l.getLabel() + ": ");
   }

   public void visit(GotoStatement c) {
      cw.out("goto " + c.getLabel().getLabel());
   }

   public void visit(Break c) {
      cw.out("break");
   }

   public void visit(Continue c) {
      cw.out("continue");
   }

   /**
    * Without an expression this prints "return " with a trailing space.
    */
   public void visit(Return c) {
      outSourceInfo(c);
      cw.out("return ");

      CExpression<?> retExpr = c.getReturnExpr();

      if (retExpr != null) {
         retExpr.accept(this);
      }
   }

   /**
    * The sizeof forms wrap a type, a variable or an expression in "sizeof(...)".
    */
   public void visit(SizeOfType e) {
      visit((CExpression<?>) e);
      outSourceInfo(e);

      cw.out("sizeof(");
      e.getRelatedType().accept(this);
      cw.out(")");

   }

   public void visit(SizeOfVar e) {
      visit((CExpression<?>) e);
      outSourceInfo(e);

      cw.out("sizeof(");
      e.getVariable().accept(this);
      cw.out(")");
   }

   public void visit(SizeOfExpr e) {
      visit((CExpression<?>) e);
      outSourceInfo(e);

      cw.out("sizeof(");
      e.getExpression().accept(this);
      cw.out(")");
   }

   /**
    * Builds the macro header: no parameter list when params is null, "()" for an empty list,
    * otherwise "(a, b) ". For example, NAME with params x and y and value v gives "define NAME(x,
    * y)  v". The macro is a writer listener while it prints, beginOfDecl is set only while the
    * header is written, and the body elements follow separated by spaces.
    */
   public void visit(MacroDeclaration m) {
      cw.pushListener(m);
      StringBuffer def = new StringBuffer("define " + m.name);
      if (m.params != null) {
         if (m.params.size() != 0) {
            def.append("(");
            Iterator<String> iter = m.params.iterator();
            while (iter.hasNext()) {
               String param = iter.next();
               def.append(param + (iter.hasNext() ? ", " : ") "));
            }
         } else {
            def.append("()");
         }
      }

      def.append(" ");
      if (m.value != null) {
         def.append(m.value);
      }

      m.beginOfDecl = true;

      cw.out(def.toString());

      m.beginOfDecl = false;

      blockInfos.push(
         new BlockInfo(" ", null, null, false, false, false, false));
      visit((AbstractBlock<?>) m);
      blockInfos.pop();
      cw.popListener();
      printSeparator = false;
   }

   

   

   /**
    * The directive writes itself, and no separator follows it.
    */
   public void visit(MacroUndef m) {
      m.generate(cw);
      printSeparator = false;
   }

   

   /**
    * The directive writes itself, and no separator follows it.
    */
   public void visit(IncludeDirective d) {
      d.generate(cw);
      printSeparator = false;
   }

   

   /**
    * Visits each directive or C statement in a clause and ends the line after every item; items of
    * any other type produce only the line break.
    */
   @SuppressWarnings("unchecked")
   private void visit(Object[] s) {
      for (Object item : s) {
         if (item instanceof Directive) {
            Directive d = (Directive) item;
            d.accept(this);
         } else if (item instanceof CStatement) {
            CStatement d = (CStatement) item;
            d.accept(this);
         }
         cw.outln("");
      }
   }

   

   

   /**
    * Writes #if, #elif, #else and #endif from parallel lists, where clause i holds the items for
    * condition i; at least one condition is required. printSharp is set only while each directive
    * line is written, and clause contents are indented one level.
    */
   public void visit(IfDirective d) {
      cw.pushListener(d);
      Object[] conds = d.conditions.toArray();
      Object[] cls = d.clauses.toArray();

      // if
      d.printSharp = true;
      cw.outln("if " + conds[0]);
      d.printSharp = false;

      cw.incTab();
      visit(((List<?>) cls[0]).toArray());
      cw.decTab();
      // else ifs
      for (int i = 1; i < conds.length; i++) {
         d.printSharp = true;
         cw.outln("elif " + conds[i]);
         d.printSharp = false;

         cw.incTab();
         visit(((List<?>) cls[i]).toArray());
         cw.decTab();
      }
      // else
      if (d.elseClause != null) {
         d.printSharp = true;
         cw.outln("else");
         d.printSharp = false;

         cw.incTab();
         visit(d.elseClause.toArray());
         cw.decTab();
      }
      // endif
      d.printSharp = true;
      cw.outln("endif");
      d.printSharp = false;

      cw.popListener();
      printSeparator = false;
   }

   /**
    * A multi-line comment is framed by a "// " line and a " //" line, with each text line prefixed
    * by "// ". A single-line comment prints only its first entry.
    */
   public void visit(Comment c) {
      if (c.isMultiLine()) {
         cw.outln("// ");
         for (String comment : c.comments) {
            cw.outln("// " + comment);
         }
         cw.outln(" //");
      } else {
         cw.out("// " + c.comments.get(0));
      }
      printSeparator = false;
   }

   /**
    * Writes one line fewer than requested, because the enclosing block's line break after the
    * element adds the last one; a count of 0 or 1 writes nothing here.
    */
   public void visit(EmptyLines s) {
      for (int i = 0; i < s.getNumlines() - 1; i++) {
         cw.outln("");
      }
      printSeparator = false;
   }

   public boolean isOutputSourceLineInfo() {
      return outputSourceLineInfo;
   }

   public void setOutputSourceLineInfo(boolean outputSourceLineInfo) {
      this.outputSourceLineInfo = outputSourceLineInfo;
   }

   public int getSpacing() {
      return spacing;
   }

   /**
    * Affects only CBlock and FunctionBlock visits that start afterwards.
    */
   public void setSpacing(int spacing) {
      this.spacing = spacing;
   }

   public boolean isGccInitFieldFormat() {
      return gccInitFieldFormat;
   }

   public void setGccInitFieldFormat(boolean gccInitFieldFormat) {
      this.gccInitFieldFormat = gccInitFieldFormat;
   }

   @Override
   public <TypeClass extends CType> void visit(CompoundLiterals<TypeClass> e) {
      cw.out("(");
      e.getType().accept(this);
      cw.out(") ");
      e.getInitValue().accept(this);

   }

   @Override
   public void visit(TypeOf<?> t) {
      cw.out("typeof(");
      t.getExpr().accept(this);
      cw.out(")");
   }

   // Getter for generateDoc
   public boolean isGenerateDoc() {
      return generateDoc;
   }

   // Setter for generateDoc
   public void setGenerateDoc(boolean generateDoc) {
      this.generateDoc = generateDoc;
   }

   // Getter for protectDeclarations
   public boolean isProtectDeclaration() {
      return protectDeclaration;
   }

   // Setter for protectDeclarations
   public void setProtectDeclarations(boolean protectDeclaration) {
      this.protectDeclaration = protectDeclaration;
   }
}
