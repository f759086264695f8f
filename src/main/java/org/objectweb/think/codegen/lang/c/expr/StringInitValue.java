package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.CharT;
import org.objectweb.think.codegen.lang.c.var.Array;

/**
 * Java representation for a CChar array used as an expression value.
 * The characters of the string are stored as CharC elements
 * in the parent AbstractBlock.
 */

public class StringInitValue extends ArrayInitValue<CharT> {
    
    private static final long serialVersionUID = 1L;
    
    private String value;
	/**
     * Construct the initial value of the array var from the given string.
     * @param string the string value
     * @param var the char array being initialized
     */
    public StringInitValue (String string, Array<CharT> var) {
        // A null string throws a NullPointerException in the loop below, after the array is
        // already bound.
        super(var);
        this.value = string;
        //add the data
        for (char c : string.toCharArray())
            this.add(new CharC(c));
	}
    
	 /**
     * @return the string value.
     */
    public String getValue () {
        return value;
    }
    
    /**
     * Sets the string value.
     */
    public void setValue (String string) {
        this.value = string;
        clear();
        for (char c : string.toCharArray())
            this.add(new CharC(c));
    }



    public void accept (CVisitor v) {
        v.visit(this);
    }
    
}
