/*
 * A C statement that is also a declaration, narrowing its type to a CType and reporting
 * completeness.
 */
package org.objectweb.think.codegen.lang.c;

import org.objectweb.think.codegen.common.var.Declaration;
import org.objectweb.think.codegen.lang.c.type.CType;

public interface CDeclaration<TypeClass extends CType> extends
        Declaration<TypeClass>, CStatement {

	@Override
    public TypeClass getType();
	
	public boolean isComplete();
	
}
