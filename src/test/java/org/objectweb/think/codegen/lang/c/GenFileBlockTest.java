package org.objectweb.think.codegen.lang.c;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.objectweb.think.codegen.lang.c.control.Return;
import org.objectweb.think.codegen.lang.c.cpp.MacroDeclaration;
import org.objectweb.think.codegen.lang.c.expr.IntC;
import org.objectweb.think.codegen.lang.c.type.IntT;
import org.objectweb.think.codegen.lang.c.type.StructT;
import org.objectweb.think.codegen.lang.c.var.CVariableDeclaration;
import org.objectweb.think.codegen.lang.c.var.FunctionDefinition;
import org.objectweb.think.codegen.lang.c.var.Int;
import org.objectweb.think.codegen.writer.StringBufferCodeGenWriter;

public class GenFileBlockTest {

  private static final String BANNER = "/* ============================================================================== \n"
      + " * Generated code of file counter.%s\n"
      + " * Automatically generated using codegen, do not edit\n"
      + " * ============================================================================== */\n";

  /**
   * Global symbols are predeclared in the header and defined in the source, a static variable and
   * a local macro stay in the source, a global macro goes to the header; a variable added twice is
   * declared once.
   */
  @Test
  public void generatesHeaderAndSource() {
    GenFileBlock file = new GenFileBlock("counter", "");
    StructT point = new StructT("point");
    point.addField(IntT.t().newDeclaration("x"));
    file.addStatement(point.setTypeDefName("point_t"));
    CVariableDeclaration<IntT> counter = IntT.t().newDeclaration("counter");
    counter.getVar().setInitValue(new IntC(5));
    file.addStatement(counter);
    file.addStatement(counter);
    CVariableDeclaration<IntT> hidden = IntT.t().newDeclaration("hidden");
    hidden.getVar().setStatic(true);
    file.addStatement(hidden, true);
    FunctionDefinition<IntT> step = IntT.t()
        .newFunctionT(new CVariableDeclaration<?>[] {IntT.t().newDeclaration("n")}).newDeclaration("step");
    Int c = (Int) counter.getVar();
    step.getFuncBlock(true).add(c.newAssignment("+=", ((Int) step.getType().getParameters().getParam("n")).getExpression()));
    step.getFuncBlock(false).add(new Return(c.getExpression()));
    file.addStatement(step);
    file.addStatement(new MacroDeclaration("MAX", "10"));
    file.addStatement(new MacroDeclaration("MIN", "0"), GenFileBlock.Placement.LOCAL);
    file.close();

    CGenerator gen = new CGenerator(new StringBufferCodeGenWriter());
    StringBufferCodeGenWriter h = new StringBufferCodeGenWriter();
    gen.setWriter(h);
    file.generateHeader(h, gen);
    StringBufferCodeGenWriter src = new StringBufferCodeGenWriter();
    gen.setWriter(src);
    file.generateSource(src, gen);

    assertEquals(String.format(BANNER, "h") + "\n"
        + "// Prevent from recursive includes\n"
        + "#if !defined(COUNTER_H)\n"
        + "#define COUNTER_H\n"
        + "// EXTERN Macro definition, so that variables are declared extern\n"
        + "// when not included from dual source file counter.c\n"
        + "#if defined(EXTERN)\n"
        + "#  undef EXTERN\n"
        + "#endif\n"
        + "#if defined(INCLUDED_FROM_COUNTER_C)\n"
        + "#  define EXTERN\n"
        + "#else\n"
        + "#  define EXTERN extern\n"
        + "#endif\n"
        + "#define MAX 10\n"
        + "\n\n// Global type declarations\n\n"
        + "typedef struct point {\n"
        + "  int x; \n"
        + "} point_t; \n"
        + "\n\n// Global variable predeclarations\n\n"
        + "EXTERN int counter; \n"
        + "EXTERN int step(int n); \n"
        + "#endif\n", h.toString());
    assertEquals(String.format(BANNER, "c") + "\n"
        + "#define INCLUDED_FROM_COUNTER_C 1\n"
        + "// Includes of referenced files\n"
        + "#include <counter.h>\n"
        + "#define MIN 0\n"
        + "\n\n// Local variable predeclarations\n\n"
        + "static int hidden; \n"
        + "\n\n// Global variable declarations\n\n"
        + "int counter = 5; \n"
        + "int step(int n) {\n"
        + "  (counter += n); \n"
        + "  return counter; \n"
        + "}; \n"
        + "\n\n// Local variable declarations\n\n"
        + "static int hidden; \n", src.toString());
  }
}
