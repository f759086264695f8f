package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.CType;
import org.objectweb.think.codegen.lang.c.type.PointerT;
import org.objectweb.think.codegen.lang.c.var.CVariable;
import org.objectweb.think.codegen.lang.c.var.Pointer;

/**
 * Java representation for a C pointer used as an expression value.
 * This class simply embeds a pointer variable containing the appropriate type.
 */

public class PointerValue <RefTypeClass extends CType> 
	extends CVariableExpression < PointerT<RefTypeClass> > 
	implements Dereferencable<RefTypeClass> {
		
	/**
     * Construct a pointer expression containing the variable v. This v variable
     * must thus be create beforehand.
     * @param v the pointer variable
     */
    public PointerValue (Pointer<RefTypeClass> v) {
        super (v);
	}
    
    /**
     * The constructor only takes a Pointer, so the cast holds for a variable set from it.
     */
    public CVariable newDereference() {                        
        return (( Pointer<?> ) var).newDereference() ;
    }
    
    /**
     * Unchecked cast: it holds only while the pointer type's referenced type is a RefTypeClass.
     */
    @SuppressWarnings("unchecked")
	public RefTypeClass getRefType() {
    	return var.getType().getReferencedType();
    }

    public void accept(CVisitor v) { 
        v.visit(this);
    }
}
