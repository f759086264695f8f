package org.objectweb.think.codegen.lang.c.expr;

import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.type.LongLongT;

/**
 * Java representation of the C type long long constant, represented in a string.
 */
public class LongLongC extends CPrimitiveConst<LongLongT> {
	
	public LongLongC (String val) {	
		// Appends the C long long suffix to the text as given, so "42" becomes "42LL".
		super(LongLongT.t(), val + "LL");
	}
	
	
	public LongLongC (LongLongT t, String val) {		
		// An unsigned type adds a U before the suffix, so "42" becomes "42ULL".
		super (t, val + (t.hasSpecifier("unsigned")? "U" : "") + "LL");
	}
	
	public void accept (CVisitor v) {
		v.visit(this);
	}
}
