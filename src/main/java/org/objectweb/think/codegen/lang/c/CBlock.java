/*
 * Keeps a list of C statements in which each statement added or replaced through these overloads
 * gets this block as both its parent and its scope before it is stored, and holds a separate block
 * of variable declarations.
 */
package org.objectweb.think.codegen.lang.c;

import java.util.Collection;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.common.var.VariableDeclaration;

public class CBlock extends StatementBlock {
	
    private static final long serialVersionUID = 1L;

    /**
     * Declarations are kept apart from the statement list, and only code in this package can reach
     * them through getVarDecl.
     */
    protected BasicBlock<VariableDeclaration<?>> varDecl = new BasicBlock<VariableDeclaration<?>>(); 
    
    BasicBlock<VariableDeclaration<?>> getVarDecl() {
    	return varDecl;
    }
    
    public boolean addAll(Collection<? extends CStatement> c) {
        for (Statement s : c) {
            s.setParent(this);
            s.setScope(this);
        }
        return super.addAll(c);
    }
    
    public boolean addAll(int index, Collection<? extends CStatement> c) {
        for (Statement s : c) {
            s.setParent(this);
            s.setScope(this);
        }
        return super.addAll(index, c);
    }
    
    public void add(int i, CStatement el) {
        el.setParent(this);
        el.setScope(this);
        super.add(i, el);
    }
    
    public boolean add(CStatement el) {
        el.setParent(this);
        el.setScope(this);
        return super.add(el);
    }

    public CStatement set(int index, CStatement element) {
        element.setParent(this);
        element.setScope(this);
        return super.set(index, element);
    }

    /**
     * Passing this with static type CBlock selects visit(CBlock) rather than
     * visit(StatementBlock).
     */
    public void accept(CVisitor v) {
    	v.visit(this);
    }

}
