/*
 * Switch node holding the value switched on and an ordered Vector of CaseBlocks. Each CaseBlock is
 * a CBlock whose statements form the case body, plus a value expression and a default flag.
 * newCaseBlock appends, so case order is insertion order.
 */
package org.objectweb.think.codegen.lang.c.control;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.lang.c.CBasicStatement;
import org.objectweb.think.codegen.lang.c.CBlock;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.expr.CExpression;

public class SwitchCase extends CBasicStatement {
	Vector<CaseBlock> blocks = new Vector<CaseBlock>();

	Object id;

	public static class CaseBlock extends CBlock {

		private static final long serialVersionUID = 1L;
		private boolean isDefault;
		public CExpression<?>    value;

		public boolean isDefault() {
			return isDefault;
		}

		public void setDefault(boolean isDefault) {
			this.isDefault = isDefault;
		}

	}

	CExpression<?> switchValue;

	public SwitchCase(CExpression<?> expr) {
		super();
		this.switchValue = expr;
	}

	public CaseBlock newCaseBlock() {
		return newCaseBlock(new CaseBlock());
	}

	public CaseBlock newCaseBlock(CaseBlock caseBlock) {
		blocks.add(caseBlock);
		return caseBlock;
	}

	public void accept(CVisitor v) {
		v.visit(this);
	}

	public Vector<CaseBlock> getBlocks() {
		return blocks;
	}

	public void setBlocks(Vector<CaseBlock> blocks) {
		this.blocks = blocks;
	}

	/**
	 * Checks the switch value, then each case value, then each case body, and stops at the first
	 * identity match. Only the switch-value path goes through setSwitchValue and so updates parent
	 * links; a case value is assigned directly.
	 */
	public void replaceChild(Statement oldChild, Statement newChild) {
	  if (switchValue == oldChild) {
	    setSwitchValue((CExpression)newChild);
	    return;
	  }
	  for (CaseBlock cb : blocks) {
	    if (cb.value == oldChild) {
	      cb.value = (CExpression)newChild;
	      return;
	    } else {
	      if (cb.contains(oldChild)) {
	        cb.replaceChild(oldChild, newChild);
	        return;
        }
	    }
	  }
	 }

	/**
	 * Builds a new list on each call holding the switch value, then each case block followed by
	 * its value; two cases give five entries.
	 */
	protected Object getContainedStatements() {
		List<Statement> l = new ArrayList<Statement>();
		l.add(switchValue);
		for (CaseBlock b : blocks) {
			l.add(b);
			l.add(b.value);
		}
		return l;
	}

	/**
   * @return the switchValue
   */
  public CExpression<?> getSwitchValue() {
  	return switchValue;
  }

  /**
   * @param condExpr the new switch value
   */
  public void setSwitchValue(CExpression<?> condExpr) {
    // Clears the old value's parent before the new value is stored and adopted; condExpr must be
    // non-null because setParent is called on it.
    if(switchValue != null) {
      switchValue.setParent(null);
    }
    
    switchValue = condExpr;
    switchValue.setParent(this);
  }

}
