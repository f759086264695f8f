/*
 * GCC statement-expression node wrapping a StatementBlock. Its type comes from the block's last
 * statement. It never reports a compile-time constant or value.
 */
package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.common.expr.PConst;
import org.objectweb.think.codegen.common.type.TypedStatement;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.StatementBlock;
import org.objectweb.think.codegen.lang.c.type.CType;
import org.objectweb.think.codegen.lang.c.type.VoidT;

/**
 * GCC compound expression.
 */
public class CompoundExpression<TypeClass extends CType>
  extends CBasicExpression<TypeClass> 
{

  StatementBlock block;
  
  public CompoundExpression(StatementBlock blk) {
    // Stored as given with no parent link set; getType dereferences it, so a null block fails
    // there.
    block = blk;
  }
  

  public boolean constAtCompileTime() {
    return false;
  }

  public PConst<?> getCompileTimeValue() {
    return null;
  }

  public TypeClass getType() {
    // An empty block yields void; otherwise a last statement that is a TypedStatement, for example
    // one of type IntT, gives that type, and any other last statement gives void.
    if (block.size()==0) {
      // The cast is unchecked, so a caller's TypeClass that disagrees with the actual type fails
      // later at its use site.
      return (TypeClass) VoidT.t();
    }
    Statement last = block.get(block.size()-1);
    if (last instanceof TypedStatement) {
      return (TypeClass) ((TypedStatement)last).getType();
    } else {
      return (TypeClass) VoidT.t();
    }
  }
  

  public StatementBlock getBlock() {
    return block;
  }

  public void accept(CVisitor v) {
    v.visit(this);
  }
}
