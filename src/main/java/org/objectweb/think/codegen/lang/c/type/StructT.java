/*
 * C struct type. It supplies the struct declaration class, reports its kind as "struct", and sizes
 * itself as the sum of its members' storage sizes. Unnamed structs built with the no-argument
 * constructor are named from a class-wide counter.
 */
package org.objectweb.think.codegen.lang.c.type;

import org.objectweb.think.codegen.common.InstanciationError;
import org.objectweb.think.codegen.lang.c.CDeclaration;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.expr.CExpression;
import org.objectweb.think.codegen.lang.c.expr.StructInitValue;
import org.objectweb.think.codegen.lang.c.expr.StructValue;
import org.objectweb.think.codegen.lang.c.var.CVariableDeclaration;
import org.objectweb.think.codegen.lang.c.var.Struct;

public final class StructT extends StructOrUnionT<StructT, Struct, StructValue, StructInitValue> {

	/**
	 * Counter shared by all StructT instances. Each no-argument construction reads it and then
	 * increments it, giving __anonymous_struct0__, __anonymous_struct1__ and so on.
	 */
	private static int anonymousStruct = 0;
	
	public StructT(final String name) {
		super(name);
	}
	
	public StructT(final String name, final boolean createDeclaration) {
		this(name);
	}

	
	@Override
	public StructOrUnionTDeclaration newDeclaration() {
		return new StructTDeclaration(this);
	}
	
	public StructT() {
		this("__anonymous_struct"+anonymousStruct+++"__");
	}
	
	public StructT(final CVariableDeclaration<?>[] fields) {
		super(fields);
	}
	

	@Override
	public int getStorageSize() {
		// A plain sum with no padding: members of sizes 4 and 2 give 6, and a struct with no
		// members gives 0.
		int storageSize = 0;
		 for (CVariableDeclaration<?> fd : fields) {
			 storageSize += ((CDeclaration)fd).getType().getStorageSize();
		 }
		 return storageSize;
	}
	 
	@Override
	protected StructT _newType () {
		return new StructT();
	}
	
	public CExpression<StructT> defaultValue () {
		return new StructInitValue(null);	
	}
	
	public String getKind () {
		return "struct";
	}

	@Override
	public void accept(CVisitor v) {
		v.visit(this);
	}
	
	@Override
	public Struct newVar(final String name) throws InstanciationError {
		return newVar (new Struct (newDeclaration(name)));
	}
}
