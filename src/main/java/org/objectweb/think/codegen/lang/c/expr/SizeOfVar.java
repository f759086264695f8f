/*
 * Models sizeof applied to a variable. The variable's type is passed to SizeOfType as the related
 * type, and the variable itself is kept and exposed both as a generic Variable and as a CVariable.
 */
package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.common.RequireDeclaration;
import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.common.var.Variable;
import org.objectweb.think.codegen.common.var.VariableRelated;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.var.CBasicVariable;
import org.objectweb.think.codegen.lang.c.var.CVariable;

/**
 * Java representation of the C sizeof_var function. 
 * This object always return the type IntT. 
 */
public class SizeOfVar extends SizeOfType implements VariableRelated, RequireDeclaration {
    CVariable variable;
    
    public SizeOfVar (CVariable v) {
        // The related type is taken once here; setVariable later leaves it as it was.
        super(v.getType());
        this.variable = v;
    }    
    
    public Variable getRelatedVariable() {
        return variable;
    }
    
    public void accept (CVisitor v) {
        v.visit(this);
    }
    
    /**
     * @return Returns the variable.
     */
    
    public CVariable getVariable() {
        return variable;
    }
    /**
     * @param variable The variable to set.
     */
    public void setVariable(CBasicVariable<?> variable) {
        // Clears the old variable's parent before adopting the new one; a null argument throws
        // NullPointerException.
        if ( this.variable != null ) {
            this.variable.setParent(null);
        }
        variable.setParent(this);
        this.variable = variable;
    }
    
    public void replaceChild (Statement oldChild, Statement newChild) {
        // Only the identical variable object is swapped, and newChild must be a CBasicVariable or
        // the cast throws.
        if ( oldChild == variable) {
            setVariable((CBasicVariable<?>) newChild);
        }
    }
}
