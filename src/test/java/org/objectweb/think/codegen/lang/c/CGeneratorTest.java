/*
 * Checks that C models, whether built by hand through the type factories or parsed by
 * CodeGenCHelper, are printed by CGenerator into a StringBufferCodeGenWriter as exact C text. Most
 * tests build a StatementBlock or a single statement, let it accept a generator and compare the
 * writer's text; the private text helper does this with source line info switched off. The first
 * test also compiles its text with gcc -c in a temporary directory, so gcc must be on the path.
 * The other tests cover storage sizes, the reachability and pointer-initialisation helpers, and
 * edits made to a model after it is built.
 */
package org.objectweb.think.codegen.lang.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.objectweb.think.codegen.lang.c.control.Break;
import org.objectweb.think.codegen.lang.c.control.For;
import org.objectweb.think.codegen.lang.c.control.IfElse;
import org.objectweb.think.codegen.lang.c.control.Return;
import org.objectweb.think.codegen.lang.c.control.SwitchCase;
import org.objectweb.think.codegen.lang.c.cpp.IfDirective;
import org.objectweb.think.codegen.lang.c.cpp.MacroCall;
import org.objectweb.think.codegen.lang.c.cpp.MacroDeclaration;
import org.objectweb.think.codegen.lang.c.expr.CExpression;
import org.objectweb.think.codegen.lang.c.expr.Comparison;
import org.objectweb.think.codegen.lang.c.expr.Increment;
import org.objectweb.think.codegen.lang.c.expr.IntC;
import org.objectweb.think.codegen.lang.c.expr.LongDoubleC;
import org.objectweb.think.codegen.lang.c.type.CType;
import org.objectweb.think.codegen.lang.c.type.EnumT;
import org.objectweb.think.codegen.lang.c.type.EnumTDeclaration;
import org.objectweb.think.codegen.lang.c.type.FunctionT;
import org.objectweb.think.codegen.lang.c.type.IntT;
import org.objectweb.think.codegen.lang.c.type.LongDoubleT;
import org.objectweb.think.codegen.lang.c.type.StructT;
import org.objectweb.think.codegen.lang.c.type.UnionT;
import org.objectweb.think.codegen.lang.c.var.Array;
import org.objectweb.think.codegen.lang.c.var.CVariable;
import org.objectweb.think.codegen.lang.c.var.CVariableDeclaration;
import org.objectweb.think.codegen.lang.c.var.Function;
import org.objectweb.think.codegen.lang.c.var.FunctionBlock;
import org.objectweb.think.codegen.lang.c.var.FunctionDefinition;
import org.objectweb.think.codegen.lang.c.var.Int;
import org.objectweb.think.codegen.writer.StringBufferCodeGenWriter;

public class CGeneratorTest {

  /** Prints a model built with the model's own factories, and the text compiles with gcc. */
  @Test
  public void printsModelAsC() throws Exception {
    // Statements print in the order they are added to this block.
    StatementBlock top = new StatementBlock();
    StructT point = new StructT("point");
    point.addField(IntT.t().newDeclaration("x"));
    point.addField(IntT.t().newDeclaration("y"));
    // setTypeDefName returns the statement that is added, which prints the whole struct body
    // between "typedef struct point" and "point_t".
    top.add(point.setTypeDefName("point_t"));
    // The expected text shows each enumerator wrapped in its own _ENUM_GUARD_
    // #ifndef/#define/#endif, with a comma after every enumerator except the last.
    top.add(new EnumT("color", new String[] {"RED", "BLUE"}).getDeclaration());
    CVariableDeclaration<IntT> counter = IntT.t().newDeclaration("counter");
    counter.getVar().setInitValue(new IntC(5));
    top.add(counter);
    // The function type takes one int parameter n; the body fetched below is filled in, so step
    // prints as a definition with a body rather than as a prototype.
    FunctionDefinition<IntT> step = IntT.t()
        .newFunctionT(new CVariableDeclaration<?>[] {IntT.t().newDeclaration("n")}).newDeclaration("step");
    top.add(step);

    FunctionBlock body = step.getFuncBlock(true);
    CVariableDeclaration<IntT> local = IntT.t().newDeclaration("i");
    body.add(local);
    // The casts to Int give access to newAssignment and newIncrement; the parameter n is looked up
    // by name in the function type's parameter list.
    Int i = (Int) local.getVar();
    Int n = (Int) step.getType().getParameters().getParam("n");
    Int c = (Int) counter.getVar();
    // Each part of the for header prints in parentheses; newIncrement(true) prints as postfix
    // "(i)++".
    For loop = new For(i.newAssignment(new IntC(0)),
        new Comparison("<", i.getExpression(), n.getExpression()), i.newIncrement(true));
    // IfBlock pairs the condition with its statements; newAssignment with "+=" prints as "(counter
    // += i)".
    IfElse ifElse = new IfElse(new IfElse.IfBlock(new Comparison("==", i.getExpression(), new IntC(2)),
        new CStatement[] {c.newAssignment("+=", i.getExpression())}));
    // The else block is taken from the IfElse itself rather than being built separately.
    ifElse.getElseBlock().add(c.newAssignment(n.getExpression()));
    loop.add(ifElse);
    body.add(loop);
    // Cases print in the order newCaseBlock is called; the case value is set through the public
    // field.
    SwitchCase sw = new SwitchCase(n.getExpression());
    SwitchCase.CaseBlock one = sw.newCaseBlock();
    one.value = new IntC(1);
    // A recursive call of step with argument 0, printed as "step(0)".
    one.add(step.getVar().newFunctionCall(new CExpression<?>[] {new IntC(0)}));
    one.add(new Break());
    SwitchCase.CaseBlock other = sw.newCaseBlock();
    // With setDefault the block prints as "default:" and no value.
    other.setDefault(true);
    other.add(new Break());
    body.add(sw);
    body.add(new Return(c.getExpression()));

    StringBufferCodeGenWriter cw = new StringBufferCodeGenWriter();
    top.accept(new CGenerator(cw));
    String text = cw.toString();
    // The expected text shows the printer's layout: two spaces of indent per level, a space before
    // the newline after each statement, a blank indented line after each case, and "; " after the
    // closing braces of the switch and the function.
    assertEquals("typedef struct point {\n"
        + "  int x; \n"
        + "  int y; \n"
        + "} point_t; \n"
        + "enum color {\n"
        + "  #ifndef _ENUM_GUARD_RED\n"
        + "  #define _ENUM_GUARD_RED\n"
        + "  RED, \n"
        + "  #endif // _ENUM_GUARD_RED\n"
        + "  #ifndef _ENUM_GUARD_BLUE\n"
        + "  #define _ENUM_GUARD_BLUE\n"
        + "  BLUE \n"
        + "  #endif // _ENUM_GUARD_BLUE\n"
        + "}; \n"
        + "int counter = 5; \n"
        + "int step(int n) {\n"
        + "  int i; \n"
        + "  for ((i = 0); (i < n); (i)++) {\n"
        + "    if ((i == 2)) {\n"
        + "      (counter += i); \n"
        + "    } else {\n"
        + "      (counter = n); \n"
        + "    } \n"
        + "  } \n"
        + "  switch (n) {\n"
        + "    case 1:\n"
        + "      step(0); \n"
        + "      break; \n"
        + "    \n"
        + "    default:\n"
        + "      break; \n"
        + "    \n"
        + "  }; \n"
        + "  return counter; \n"
        + "}; \n", text);

    // gcc -c only compiles, so the text needs no main; the object file goes into the same
    // temporary directory.
    File dir = Files.createTempDirectory("cgen").toFile();
    File src = new File(dir, "model.c");
    Files.writeString(src.toPath(), text);
    Process gcc = new ProcessBuilder("gcc", "-c", "-o", new File(dir, "model.o").getPath(), src.getPath())
        .redirectErrorStream(true).start();
    // stderr is merged into stdout and read to its end before waitFor, and that output becomes the
    // assertion message when gcc's exit code is not 0.
    String out = new String(gcc.getInputStream().readAllBytes());
    assertEquals(out, 0, gcc.waitFor());
  }

  /**
   * Copies of types print like their originals (bit-fields, hidden return and parameter types,
   * a typedef'd enum needing no cast), a forward union declaration keeps its name, a long double
   * default is valid C and a union's field offset can be printed.
   */
  @Test
  public void printsTypeCopiesForwardUnionsAndDefaults() throws Exception {
    StructT bits = new StructT("bits");
    // The IntC given with the field is its bit-field width, printed as "int a : 3".
    bits.addField(IntT.t().newDeclaration("a"), new IntC(3));
    StatementBlock top = new StatementBlock();
    // The copy made by duplicate(true) still prints the bit-field, and the declared variable v
    // follows the closing brace.
    top.add(bits.duplicate(true).newDeclaration("v"));
    assertEquals("struct bits {\n  int a : 3; \n} v; \n", text(top));

    IntT ret = IntT.t();
    // Hidden types, together with output of the return and parameter types turned off, leave only
    // the names; the leading spaces in " g( n)" mark where the types would have been.
    ret.setHidden(true);
    IntT param = IntT.t();
    param.setHidden(true);
    FunctionT<IntT> f = ret.newFunctionT(new CVariableDeclaration<?>[] {param.newDeclaration("n")});
    f.setOutputReturnType(false);
    f.setOutputParamTypes(false);
    assertEquals(" g( n)", text(f.duplicate(false).newDeclaration("g")));

    // Indices in the parsed block: 0 typedef color_t, 1 c, 2 d, 3 set, 4 union u. The printed
    // assignment has no cast, because color_t names the same enum as d.
    top = CodeGenCHelper.parseString("typedef enum color { RED } color_t; color_t c; enum color d;\n"
        + "void set(void) { d = (enum color) c; } union u;", null, null, false);
    assertEquals("void set(void) {\n  (d = c); \n}", text(top.get(3)));
    // The forward declaration prints as "union u", with no body.
    assertEquals("union u", text(top.get(4)));

    // Only element 1 is given a value; element 0 prints its default, "0.0l".
    CVariableDeclaration<?> a = LongDoubleT.t().newArrayT(2).newDeclaration("a");
    ((Array<?>) a.getVar()).getElement(1).setInitValue(new LongDoubleC("1.0L"));
    assertEquals("long double a[2] = {\n  0.0l, \n  1.0L \n}", text(a));

    UnionT u = new UnionT("u");
    u.addField(IntT.t().newDeclaration("a"));
    // The offset prints as a null pointer cast to a pointer to the union, with the address of the
    // field cast to int.
    assertEquals("((int) &((((union u {\n  int a; \n}*) 0))->a))", text(u.getFieldOffset("a")));
  }

  /** Storage sizes follow C: 2-byte short, 8-byte double and long long; a variable-length array has none. */
  @Test
  public void typesGiveCStorageSizes() throws Exception {
    // For struct s the expected size is 2 + 8 + 8 = 18, that is, the sum of the field sizes. Index
    // 2 is v, whose size n + 1 is not a constant.
    StatementBlock top = CodeGenCHelper.parseString(
        "struct s { short a; double b; long long c; }; int n; int v[n + 1];", null, null, false);
    assertEquals(18, ((CDeclaration<?>) top.get(0)).getType().getStorageSize());
    CType vla = ((CDeclaration<?>) top.get(2)).getType();
    // A variable-length array has no storage size, and asking for one throws an Error.
    assertThrows(Error.class, () -> vla.getStorageSize());
  }

  /**
   * A fresh writer and generator are made for each call, with source line info off so only code is
   * printed.
   */
  private static String text(CStatement s) {
    StringBufferCodeGenWriter cw = new StringBufferCodeGenWriter();
    CGenerator gen = new CGenerator(cw);
    gen.setOutputSourceLineInfo(false);
    s.accept(gen);
    return cw.toString();
  }

  /**
   * getReached follows initial values and function bodies; allocAndInit moves a variable behind
   * an allocated pointer and gives its initial values as assignments through it.
   */
  @Test
  public void helpersFollowReferencesAndInitialiseThroughPointers() throws Exception {
    // Indices in the parsed block: 0 malloc, 1 a, 2 b, 3 g, 4 fp, 5 v.
    StatementBlock top = CodeGenCHelper.parseString("void *malloc(unsigned long n); int a = 1; int b = 2;\n"
        + "int g(void) { return a; } int (*fp)(void) = g; struct s { int x; int y[2]; } v = { 1, { 2, 3 } };",
        null, null, false);
    List<CDeclaration<?>> roots = new ArrayList<CDeclaration<?>>();
    // Starting from fp, g is reached through fp's initial value and a through g's body, while b is
    // never referenced; the TreeSet sorts the names for the comparison.
    roots.add((CDeclaration<?>) top.get(4));
    Set<String> reached = new TreeSet<String>();
    for (CDeclaration<?> d : CodeGenCHelper.getReached(roots)) {
      reached.add(d.getName());
    }
    assertEquals("[a, fp, g]", reached.toString());

    Function<?> malloc = (Function<?>) ((CVariableDeclaration<?>) top.get(0)).getVar();
    List<CVariable> pointers = new ArrayList<CVariable>();
    // The lambda turns each size expression into a malloc call. allocAndInit fills pointers with
    // the new pointer variables and returns the assignments that set the initial values.
    List<CStatement> init = CodeGenCHelper.allocAndInit(List.of((CVariableDeclaration<?>) top.get(5)),
        size -> malloc.newFunctionCall(new CExpression<?>[] {size}), pointers);
    StringBufferCodeGenWriter cw = new StringBufferCodeGenWriter();
    CGenerator gen = new CGenerator(cw);
    gen.setOutputSourceLineInfo(false);
    // The pointer declaration is printed first and each assignment follows after ";" and a
    // newline, so the text ends without a semicolon.
    pointers.get(0).getDeclaration().accept(gen);
    for (CStatement st : init) {
      cw.outln(";");
      st.accept(gen);
    }
    // The nested initialiser { 2, 3 } becomes one assignment per array element, each made through
    // ptrTo_v.
    assertEquals("struct s {\n  int x; \n  int y[2]; \n}* ptrTo_v = ((struct s*) malloc(sizeof(struct s)));\n"
        + "((ptrTo_v)->x = 1);\n(((ptrTo_v)->y)[0] = 2);\n(((ptrTo_v)->y)[1] = 3)", cw.toString());
  }

  /**
   * Edits of a built model print as edited: a replaced switch or case value, the operand of an
   * increment replaced through its parent, a statement set into a block takes the block as scope.
   */
  @Test
  public void printsEditedModel() {
    Int n = (Int) IntT.t().newDeclaration("n").getVar();
    Int m = (Int) IntT.t().newDeclaration("m").getVar();
    SwitchCase sw = new SwitchCase(n.getExpression());
    SwitchCase.CaseBlock one = sw.newCaseBlock();
    one.value = new IntC(1);
    one.add(new Break());
    // When the case's value node is passed to the switch's replaceChild, the case value is
    // replaced, which is why it prints "case 2".
    sw.replaceChild(one.value, new IntC(2));
    // Replacing the switch value itself changes the printed "switch (n)" to "switch (m)".
    sw.replaceChild(sw.getSwitchValue(), m.getExpression());
    Increment<IntT> inc = new Increment<IntT>(n);
    // The increment's variable expression asks its parent to replace it, so the increment prints
    // as "(m)++".
    inc.getVarExpr().getParent().replaceChild(inc.getVarExpr(), m.getExpression());
    StringBufferCodeGenWriter cw = new StringBufferCodeGenWriter();
    CGenerator gen = new CGenerator(cw);
    sw.accept(gen);
    cw.outln(";");
    inc.accept(gen);
    assertEquals("switch (m) {\n  case 2:\n    break; \n  \n};\n(m)++", cw.toString());

    CVariableDeclaration<IntT> x = IntT.t().newDeclaration("x");
    // x is first added to another block; set then puts it in place of the Break, and the assertion
    // below checks that x's scope becomes the new block.
    new CBlock().add(x);
    CBlock block = new CBlock();
    block.add(new Break());
    block.set(0, x);
    assertSame(block, x.getScope());
  }

  /**
   * An enum predeclared after its definition is not defined again by a later use, and a macro
   * declared without parameters is called by its name, a conditional directive prints its clauses.
   */
  @Test
  public void printsEnumAndMacroOnce() {
    StatementBlock top = new StatementBlock();
    EnumT color = new EnumT("color", new String[] {"RED"});
    top.add(color.getDeclaration());
    // The predeclaration placed after the definition prints as "enum color;", and the later
    // declaration of c prints only "enum color c" with no body.
    top.add(((EnumTDeclaration) color.getDeclaration()).getPredeclaration());
    top.add(color.newDeclaration("c"));
    StringBufferCodeGenWriter cw = new StringBufferCodeGenWriter();
    CGenerator gen = new CGenerator(cw);
    gen.setOutputSourceLineInfo(false);
    top.accept(gen);
    // A macro declared without parameters is called by its bare name; generate writes straight to
    // the writer without going through the visitor.
    new MacroCall(new MacroDeclaration("LIMIT", "10")).generate(cw);
    IfDirective d = new IfDirective();
    // addClause with a condition prints "#if A", and addClause with none prints "#else"; clause
    // statements are indented and have no semicolon.
    d.addClause("A").add(IntT.t().newDeclaration("x"));
    d.addClause().add(IntT.t().newDeclaration("y"));
    // The empty outln ends the "LIMIT" line before the directive starts.
    cw.outln("");
    d.generate(cw);
    assertEquals("enum color {\n"
        + "  #ifndef _ENUM_GUARD_RED\n"
        + "  #define _ENUM_GUARD_RED\n"
        + "  RED \n"
        + "  #endif // _ENUM_GUARD_RED\n"
        + "}; \n"
        + "enum color; \n"
        + "enum color c; \n"
        + "LIMIT\n#if A\n  int x\n#else\n  int y\n#endif\n", cw.toString());
  }
}
