/*
 * Conditional chain held as an ordered Vector of IfBlocks, each pairing a condition expression
 * with a CBlock, followed by one else block. Constructors that take no else block create an empty
 * one. replaceChild searches the branches in order and then falls back to the else block; id is an
 * opaque value only stored and returned.
 */
package org.objectweb.think.codegen.lang.c.control;

import java.util.Vector;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.lang.c.CBasicStatement;
import org.objectweb.think.codegen.lang.c.CBlock;
import org.objectweb.think.codegen.lang.c.CStatement;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.expr.CExpression;

public class IfElse extends CBasicStatement {
	Vector<IfBlock> blocks = new Vector<IfBlock>();

	Object id;

	public static class IfBlock {
		public IfBlock(CExpression<?> condition, CBlock block) {
			super();
			this.condition = condition;
			this.block = block;
		}

		public IfBlock(CExpression<?> condition, CStatement[] statements) {
			super();
			this.condition = condition;
			block = new CBlock();
			for (CStatement s : statements) {
				block.add(s);
			}
		}

		/**
		 * Starts with a null condition and an empty block; newIfBlock appends one of these so the
		 * caller can fill it in afterwards.
		 */
		public IfBlock() {
			super();
			this.condition = null;
			this.block = new CBlock();
		}

		public CBlock getBlock() {
			return block;
		}

		public void setBlock(CBlock block) {
			this.block = block;
		}

		public CExpression<?> getCondition() {
			return condition;
		}

		public void setCondition(CExpression<?> condition) {
			this.condition = condition;
		}

		public CExpression<?> condition;
		public CBlock         block;

	}

	CBlock elseBlock;

	public IfElse() {
		super();
		this.elseBlock = new CBlock();
	}

	public IfElse(IfBlock[] ifBlocks) {
		super();
		for (IfBlock ifb : ifBlocks) {
			blocks.add(ifb);
		}
		this.elseBlock = new CBlock();
	}

	public IfElse(IfBlock ifBlock) {
		super();
		blocks.add(ifBlock);
		this.elseBlock = new CBlock();
	}

	public IfElse(IfBlock[] ifBlocks, CBlock elseBlock) {
		super();
		for (IfBlock ifb : ifBlocks) {
			blocks.add(ifb);
		}
		this.elseBlock = elseBlock;
	}

	public IfBlock newIfBlock() {
		IfBlock b = new IfBlock();
		blocks.add(b);
		return b;
	}

	/**
	 * The index is zero-based in branch order; an index outside the Vector makes get throw
	 * ArrayIndexOutOfBoundsException.
	 */
	IfBlock getBlock(int numBlock) {
		return blocks.get(numBlock);
	}

	public void accept(CVisitor v) {
		v.visit(this);
	}

	public Vector<IfBlock> getBlocks() {
		return blocks;
	}

	public Object getId() {
		return id;
	}

	public void setId(Object id) {
		this.id = id;
	}

	public CBlock getElseBlock() {
		return elseBlock;
	}

	public void setElseBlock(CBlock elseBlock) {
		this.elseBlock = elseBlock;
	}

	/**
	 * Matches by identity and stops at the first hit, testing each branch's condition before its
	 * block. With two branches where oldChild is the second condition, branch one is checked and
	 * passed over, then that condition is swapped. When no branch matches, the request is passed
	 * to the else block.
	 */
	public void replaceChild(Statement oldChild, Statement newChild) {
	  for (IfBlock ifb : blocks) {
	    if (ifb.condition == oldChild) {
	      ifb.condition = (CExpression)newChild;
	      return;
	    } else {
	      if (ifb.block.contains(oldChild)) {
	          ifb.block.replaceChild(oldChild, newChild);
	          return;
        }
	    }
	  }
	  elseBlock.replaceChild(oldChild, newChild);
	 }

}
