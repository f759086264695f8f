package org.objectweb.think.codegen.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.objectweb.think.codegen.common.expr.Assignment;
import org.objectweb.think.codegen.lang.c.CBlock;
import org.objectweb.think.codegen.lang.c.CGenerator;
import org.objectweb.think.codegen.lang.c.CStatement;
import org.objectweb.think.codegen.lang.c.control.Break;
import org.objectweb.think.codegen.lang.c.control.IfElse;
import org.objectweb.think.codegen.lang.c.control.Return;
import org.objectweb.think.codegen.lang.c.expr.IntC;
import org.objectweb.think.codegen.lang.c.type.IntT;
import org.objectweb.think.codegen.lang.c.var.FunctionDefinition;
import org.objectweb.think.codegen.lang.c.var.Int;
import org.objectweb.think.codegen.writer.StringBufferCodeGenWriter;

public class AbstractBlockTest {

  /** Blocks are found by identity: an equal but distinct empty block in the first branch is left alone. */
  @Test
  public void replaceChildReplacesTheIdenticalStatement() {
    CBlock first = new CBlock();
    CBlock second = new CBlock();
    IfElse ifElse = new IfElse(new IfElse.IfBlock[] {
        new IfElse.IfBlock(new IntC(1), new CStatement[] {first}),
        new IfElse.IfBlock(new IntC(2), new CStatement[] {second})});
    Break brk = new Break();
    ifElse.replaceChild(second, brk);
    assertSame(first, ifElse.getBlocks().get(0).getBlock().get(0));
    CBlock target = ifElse.getBlocks().get(1).getBlock();
    assertSame(brk, target.get(0));
    assertSame(target, brk.getParent());
  }

  /** A deep copy of a function has a body of its own, down to the statements' operators. */
  @Test
  public void deepDuplicateCopiesTheBody() {
    FunctionDefinition<IntT> f = IntT.t().newFunctionT().newDeclaration("f");
    Int g = (Int) IntT.t().newDeclaration("g").getVar();
    f.getFuncBlock(true).add(g.newAssignment("+=", new IntC(1)));
    FunctionDefinition<IntT> copy = f.duplicate(true);
    ((Assignment<?>) copy.getFuncBlock(false).get(0)).setAssigType("-=");
    copy.getFuncBlock(false).add(new Return(new IntC(0)));
    assertEquals("int f(void) {\n  (g += 1); \n}", print(f));
    assertEquals("int f(void) {\n  (g -= 1); \n  return 0; \n}", print(copy));
  }

  private static String print(CStatement s) {
    StringBufferCodeGenWriter cw = new StringBufferCodeGenWriter();
    s.accept(new CGenerator(cw));
    return cw.toString();
  }
}
