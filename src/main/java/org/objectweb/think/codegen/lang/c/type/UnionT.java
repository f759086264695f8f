/*
 * C union type. It supplies the union declaration class, reports its kind as "union", and sizes
 * itself as its largest member's storage size. Unlike StructT, the no-argument constructor sets no
 * declaration or name.
 */
package org.objectweb.think.codegen.lang.c.type;

import org.objectweb.think.codegen.common.InstanciationError;
import org.objectweb.think.codegen.lang.c.CDeclaration;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.expr.CExpression;
import org.objectweb.think.codegen.lang.c.expr.UnionInitValue;
import org.objectweb.think.codegen.lang.c.expr.UnionValue;
import org.objectweb.think.codegen.lang.c.var.CVariableDeclaration;
import org.objectweb.think.codegen.lang.c.var.Union;

public class UnionT extends StructOrUnionT <UnionT, Union, UnionValue, UnionInitValue> {
		
	public UnionT(final String name) {
		super(name);
	}
	
	public UnionT(final String name, final boolean createDeclaration) {
		this(name);
	}

	
	@Override
	public StructOrUnionTDeclaration newDeclaration() {
		return new UnionTDeclaration(this);
	}
	
	public UnionT() {
	}
	
	@Override
	public int getStorageSize() {
		// A maximum rather than a sum: members of sizes 4 and 2 give 4, and a union with no
		// members gives 0.
		int storageSize = 0;
		for (CVariableDeclaration<?> fd : fields) {
			int fieldSize = ((CDeclaration)fd).getType().getStorageSize();
			if (storageSize < fieldSize) storageSize = fieldSize;
		}
		return storageSize;
	}
	 
	@Override
	protected UnionT _newType () {
		return new UnionT();
	}
	
	public CExpression<UnionT> defaultValue () {
		return new UnionInitValue(null);	
	}
	
	public String getKind () {
		return "union";
	}

	@Override
	public void accept(CVisitor v) {
		v.visit(this);
	}
	
	@Override
	public Union newVar(final String name) throws InstanciationError {
		return newVar (new Union (newDeclaration(name)));
	}
}
