package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.ShortT;

/**
 * Java representation of the C type short int .
 * 
 */
public class ShortC extends CPrimitiveConst <ShortT> {
         
    /**
     * Builds a short constant for the integer value val.
     * @param val
     */
    public ShortC (int val) {
        // The int is written in decimal with no range check against short and no suffix. 70000
        // stays "70000" and -5 becomes "-5".
        this (ShortT.t(), new Integer(val).toString());
    }
       
    /**
     * Builds a short constant for the string value val.
     * The string is not verified!
     * @param val
     */
    public ShortC (String val) {
        // The text is passed through unchanged. The caller must supply a valid C short literal.
        this (ShortT.t(), val);        
    }
       
    /**
     * Builds a short representing the string val.
     * The string is not verified!
     * @param val
     * @param t
     */
    public ShortC (ShortT t, String val) {
        super (t, val);        
    }
       
    /**
     * Builds a short constant for the integer value val.
     * @param val
     * @param t
     */
    public ShortC (ShortT t, int val) {
        super (t, new Integer(val).toString());        
    }
   
   public void accept (CVisitor v) {
        v.visit(this);
    }
}
