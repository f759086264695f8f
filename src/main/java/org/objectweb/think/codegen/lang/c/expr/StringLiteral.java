package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.CharT;
import org.objectweb.think.codegen.lang.c.type.PointerT;

/**
 * Java representation of the C string. 
 * This object always return the type Pointer of char.
 */
public class StringLiteral extends CBasicExpression<PointerT<CharT>> {
    
    String val;
    /**
     * One pointer-to-char type object is shared by every literal. A change to it affects them all.
     */
    static PointerT<CharT> type = CharT.t().newPointerT();
    
    public StringLiteral (String val) {        
        this.val = val;
    }
    
//  All str is const
    public boolean constAtCompileTime() {
        return true;
    }

    public PointerT<CharT> getType() {      
        return type;
    }

//	No expression inside
	public Object getContainedStatements() {
		return null;
	}

	public void accept (CVisitor v) {
        v.visit(this);
    }

}
