package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.common.expr.PConst;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.CType;
import org.objectweb.think.codegen.lang.c.type.IntT;

/**
 * Java representation of the C function va_arg .
 */ 
public class VaArg extends CBasicExpression<IntT> {
    CExpression<?> expr;
    CType type;
    String vaArgString;

    /**
     * No argument is checked, and nothing here sets parent links for expr or type.
     */
    public VaArg (String vaArgString, CExpression<?> expr, CType type) {
        this.expr = expr;
        this.type = type;
        this.vaArgString = vaArgString;
    }

    public boolean constAtCompileTime() {
        return false;
        
    }

    public PConst<?> getCompileTimeValue() {
        return null;
    }

    /**
     * Always reports int, whatever type was given for the fetched argument.
     */
    public IntT getType() {
        return IntT.t();        
    }

    /**
     * @return Returns the expr.
     */

    public CExpression<?> getExpr() {
        return expr;
    }
    
    /**
     * @param expr The expr to set.
     */
    public void setExpr(CExpression<?> expr) {
        this.expr = expr;
    }
    
    //the type of the variable to be returned
    public void setType (CType type) {
        this.type = type;
    }

    /**
     * @return Returns the vaArgString.
     */

    public String getVaArgString() {
        return vaArgString;
    }
    /**
     * @param vaArgString The vaArgString to set.
     */
    public void setVaArgString(String vaArgString) {
        this.vaArgString = vaArgString;
    }

    public void accept(CVisitor v) {
        v.visit(this);
    }
}
