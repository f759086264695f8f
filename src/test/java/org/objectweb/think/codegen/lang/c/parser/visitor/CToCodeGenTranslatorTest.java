/*
 * Checks the C parser and its translation into the codegen model through CodeGenCHelper. A program
 * is preprocessed by gcc and parsed, its own top-level statements are printed back with
 * CGenerator, and then both the source and the printed version are compiled and run and must print
 * the same text. The other tests check that parsed declarations can serve as context for a later
 * parse, that a syntax error reports its position, and that a source found through a class loader
 * in a folder whose name holds a space is parsed. gcc must be available, and every file lives in
 * the TemporaryFolder.
 */
package org.objectweb.think.codegen.lang.c.parser.visitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.objectweb.think.codegen.lang.c.CDeclaration;
import org.objectweb.think.codegen.lang.c.CGenerator;
import org.objectweb.think.codegen.lang.c.CStatement;
import org.objectweb.think.codegen.lang.c.CodeGenCHelper;
import org.objectweb.think.codegen.lang.c.StatementBlock;
import org.objectweb.think.codegen.lang.c.control.For;
import org.objectweb.think.codegen.lang.c.control.IfElse;
import org.objectweb.think.codegen.lang.c.expr.FunctionCall;
import org.objectweb.think.codegen.lang.c.expr.IntC;
import org.objectweb.think.codegen.lang.c.parser.ParseException;
import org.objectweb.think.codegen.lang.c.type.ArrayT;
import org.objectweb.think.codegen.lang.c.type.CType;
import org.objectweb.think.codegen.lang.c.type.StructT;
import org.objectweb.think.codegen.lang.c.type.TypeDef;
import org.objectweb.think.codegen.lang.c.var.CBasicVariableDeclaration;
import org.objectweb.think.codegen.lang.c.var.FunctionDefinition;
import org.objectweb.think.codegen.writer.StringBufferCodeGenWriter;

public class CToCodeGenTranslatorTest {

  /**
   * JUnit gives each test a new folder and deletes it after the test.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * The \\n in this text block becomes \n in the C source. The output depends on the control flow:
   * the quantities 4 and 7 make total 11 and "bolt" prints "out:"; the while loop stops at
   * squares[3] = 9 with i = 3; level_of(4) is MID, so the goto skips "skipped".
   */
  private static final String PROGRAM = """
      #include <stdio.h>
      #include <string.h>
      typedef struct item { char name[8]; int qty; } item_t;
      enum level { LOW, MID = 5, HIGH };
      typedef struct { int lo, hi; } range_t;
      static item_t stock[3] = { { "nut", 4 }, { "bolt", 0 }, { "gear", 7 } };
      int total;

      static int level_of(int qty) {
        switch (qty) {
        case 0: return LOW;
        case 4: case 7: return MID;
        default: return HIGH;
        }
      }

      static void fill(int *dst, int n) {
        int i = 0;
        do { dst[i] = i * i; } while (++i < n);
      }

      int main(void) {
        int squares[4], i, *p = squares;
        char buf[16];
        static int (*levels[1])(int) = { level_of };
        range_t r = { LOW, HIGH };
        int pair[2] = { r.hi, levels[0](4) };
        fill(squares, 4);
        for (i = 0; i < 3; i++) {
          if (stock[i].qty > 0) total += stock[i].qty; else printf("out: %s\\n", stock[i].name);
        }
        i = 0;
        while (*p < 9) { p++; i++; }
        strcpy(buf, stock[2].name);
        printf("%d %d %s %u %d\\n", total, i, buf, (unsigned) sizeof(item_t), (int) (char) 300);
        if (level_of(stock[0].qty) == MID) goto done;
        printf("skipped\\n");
      done:
        printf("%d %d %d %d\\n", level_of(0), level_of(9), pair[0], pair[1]);
        return 0;
      }
      """;

  /** gcc output of a C file is parsed, printed back, and the printed program behaves the same. */
  @Test
  public void preprocessedProgramPrintsBackToEquivalentC() throws Exception {
    final File src = tmp.newFile("prog.c");
    Files.write(src.toPath(), PROGRAM.getBytes(StandardCharsets.UTF_8));
    // gcc is given as the preprocessor command; the result also holds statements that come from
    // the included headers.
    final StatementBlock top = CodeGenCHelper.preprocAndParse(src.getPath(),
        new ArrayList<String>(Arrays.asList("gcc")), "cparser", null, null, false, false, true, null);

    final StringBufferCodeGenWriter cw = new StringBufferCodeGenWriter();
    final CGenerator gen = new CGenerator(cw);
    // The includes are written again by hand because statements from the headers are not printed.
    cw.outln("#include <stdio.h>");
    cw.outln("#include <string.h>");
    FunctionDefinition<?> main = null;
    TypeDef<?> range = null;
    for (final CStatement s : top) {
      // Only statements whose source info names prog.c are printed, each one followed by ";". main
      // and range_t are kept for the checks below.
      if (s.getSourceInfo() != null && s.getSourceInfo().fileName.equals(src.getPath())) {
        s.accept(gen);
        cw.outln(";");
        if (s instanceof FunctionDefinition && ((FunctionDefinition<?>) s).getName().equals("main")) {
          main = (FunctionDefinition<?>) s;
        } else if (s instanceof TypeDef && ((TypeDef<?>) s).getName().equals("range_t")) {
          range = (TypeDef<?>) s;
        }
      }
    }
    // the line markers give the place in prog.c
    assertEquals(22, main.getSourceInfo().linenum);
    // calls are made through the function variable, as the BIP visitors expect
    final FunctionCall<?> call = (FunctionCall<?>) main.getFuncBlock(false).get(7);
    // Index 7 is the fill call because the declarations before it split into separate statements:
    // squares, i, p, buf, levels, r and pair at indices 0 to 6.
    assertEquals("fill", call.getRelatedVariable().getLocalName());
    // a loop holds the statements of its body itself; its init and increment have their place too
    final For loop = (For) main.getFuncBlock(false).get(8);
    assertTrue(loop.get(0) instanceof IfElse);
    assertEquals(29, loop.getInit().get(0).getSourceInfo().linenum);
    assertEquals(29, loop.getIter().get(0).getSourceInfo().linenum);
    // a literal array size is kept as an expression too; an anonymous struct is named by the model
    final ArrayT<?> squares = (ArrayT<?>) ((CDeclaration<?>) main.getFuncBlock(false).get(0)).getType();
    // The literal 4 in squares[4] is kept as an IntC size expression.
    assertEquals("4", ((IntC) squares.getSizeExpr()).getVal());
    // range_t's untagged struct is given a generated name that starts with __anonymous_struct.
    assertTrue(((CType) range.getVariableDeclaration().getType()).getDeclaration().getUserName()
        .startsWith("__anonymous_struct"));

    final File gen1 = tmp.newFile("gen.c");
    Files.write(gen1.toPath(), cw.toString().getBytes(StandardCharsets.UTF_8));
    // The two programs must produce the same standard output.
    assertEquals(run(src), run(gen1));
  }

  /** Compiles and runs a C file; returns what it printed. */
  private String run(final File c) throws Exception {
    final File exe = new File(tmp.getRoot(), c.getName() + ".exe");
    // gcc's merged output serves as the failure message if compilation fails.
    final Process cc = new ProcessBuilder("gcc", "-o", exe.getPath(), c.getPath())
        .redirectErrorStream(true).start();
    final String diag = new String(cc.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    assertEquals(diag, 0, cc.waitFor());
    final Process p = new ProcessBuilder(exe.getPath()).start();
    final String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    // The program itself must exit with code 0, and only its standard output is returned.
    assertEquals(0, p.waitFor());
    return out;
  }

  /** Directives are skipped, and the declarations found serve as context of a later parse. */
  @Test
  public void parseStringGivesDeclarationsUsableAsContext() throws Exception {
    // The #define lines, including the one continued with a backslash, leave no statements, so
    // only the typedef and PRIVATE remain.
    final StatementBlock context = CodeGenCHelper.parseString(
        "#define METH(x,y) x##__##y\n#define TWO \\\n 2\ntypedef struct {\n int max;\n } private_t;\n"
            + "private_t PRIVATE;\n", null, null, false);
    assertEquals(2, context.size());
    final TypeDef<?> td = (TypeDef<?>) context.get(0);
    assertEquals("private_t", td.getName());
    assertTrue(td.getVariableDeclaration().getType() instanceof StructT);
    assertEquals("PRIVATE", ((CBasicVariableDeclaration<?>) context.get(1)).getName());

    // The context is passed with a double cast to Collection<CStatement>; private_t and PRIVATE
    // are resolved from it, and the body prints as "&(PRIVATE)" and "(p)->max".
    final StatementBlock b = CodeGenCHelper.parseString("int get(void) { private_t *p = &PRIVATE; return p->max; }",
        (Collection<CStatement>) (Collection<?>) context, null, false);
    final StringBufferCodeGenWriter cw = new StringBufferCodeGenWriter();
    final CGenerator gen = new CGenerator(cw);
    gen.setOutputSourceLineInfo(false);
    b.get(0).accept(gen);
    assertEquals("int get(void) {\n  private_t* p = &(PRIVATE); \n  return (p)->max; \n}", cw.toString().trim());
  }

  @Test
  public void syntaxErrorGivesItsLine() throws Exception {
    try {
      CodeGenCHelper.parseString("int f(void) {\n  int x = 1\n  return x;\n}\n", null, null, false);
      fail();
    } catch (ParseException e) {
      assertTrue(e.getMessage(), e.getMessage().contains("line 3, column 3"));
    }
  }

  /** A source that a class loader finds in a folder whose name holds a space is preprocessed and parsed. */
  @Test
  public void parsesSourceFoundByClassLoaderInFolderWithSpace() throws Exception {
    final File dir = tmp.newFolder("c sources");
    Files.write(new File(dir, "unit.c").toPath(), "int unit = 1;\n".getBytes(StandardCharsets.UTF_8));
    // With a null parent, the loader finds the source only in this folder.
    try (URLClassLoader loader = new URLClassLoader(new URL[] {dir.toURI().toURL()}, null)) {
      final StatementBlock top = CodeGenCHelper.preprocAndParseUsingClassLoader("unit.c", loader,
          new ArrayList<String>(Arrays.asList("gcc")), "cparser", null, null, false, false, true, null);
      // The declaration of unit is expected as the last statement of the result.
      assertEquals("unit", ((CDeclaration<?>) top.get(top.size() - 1)).getName());
    }
  }
}
