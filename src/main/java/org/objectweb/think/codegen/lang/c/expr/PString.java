/*
 * Holds a string as a compile-time constant under the PConst interface. Each arithmetic and
 * comparison method throws an Error, and getIntValue gives 0 whatever the string holds. Callers
 * must therefore check the constant's kind before combining or comparing it.
 */
package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.common.expr.PConst;

/**
 * String compile-time constant. Arithmetic and comparison operations
 * are not supported and throw an Error.
 *
 */
public class PString implements PConst<PString> {
    /**
     * Stored unchanged by the constructor; no method of this class reads it back.
     */
    String val;

    /**
     * Package-private, so only code in this package can create instances.
     */
    PString (String val) {
        this.val = val;
    }

    /* (non-Javadoc)
     * @see org.objectweb.think.codegen.common.expr.PConst#add(org.objectweb.think.codegen.common.expr.PConst)
     */
    public PString add(PString v) {
        throw new Error ("invalid method call");
    }

    /* (non-Javadoc)
     * @see org.objectweb.think.codegen.common.expr.PConst#mult(org.objectweb.think.codegen.common.expr.PConst)
     */
    public PString mult(PString v) {
        throw new Error ("invalid method call");
    }

    /* (non-Javadoc)
     * @see org.objectweb.think.codegen.common.expr.PConst#div(org.objectweb.think.codegen.common.expr.PConst)
     */
    public PString div(PString v) {
        throw new Error ("invalid method call");
    }

    /* (non-Javadoc)
     * @see org.objectweb.think.codegen.common.expr.PConst#sub(org.objectweb.think.codegen.common.expr.PConst)
     */
    public PString sub(PString v) {
        throw new Error ("invalid method call");
    }

    /* (non-Javadoc)
     * @see org.objectweb.think.codegen.common.expr.PConst#equals(org.objectweb.think.codegen.common.expr.PConst)
     */
    public boolean equals(PString v) {
        // Takes a PString parameter, so it overloads rather than overrides Object.equals; a call
        // with an Object argument still uses identity.
        throw new Error ("invalid method call");
    }

    /* (non-Javadoc)
     * @see org.objectweb.think.codegen.common.expr.PConst#diff(org.objectweb.think.codegen.common.expr.PConst)
     */
    public boolean diff(PString v) {
        throw new Error ("invalid method call");
    }

    /* (non-Javadoc)
     * @see org.objectweb.think.codegen.common.expr.PConst#greaterThan(org.objectweb.think.codegen.common.expr.PConst)
     */
    public boolean greaterThan(PString v) {
        throw new Error ("invalid method call");
    }

    /* (non-Javadoc)
     * @see org.objectweb.think.codegen.common.expr.PConst#lesserThan(org.objectweb.think.codegen.common.expr.PConst)
     */
    public boolean lesserThan(PString v) {
        throw new Error ("invalid method call");
    }

    /* (non-Javadoc)
     * @see org.objectweb.think.codegen.common.expr.PConst#getIntValue()
     */
    public int getIntValue() {
        // Returns 0 for every string, for example both "abc" and "42".
        return 0;
    }


}
