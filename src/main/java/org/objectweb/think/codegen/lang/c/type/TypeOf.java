/*
 * Type taken from an expression, as with C typeof. Variable creation, default value, storage size
 * and compatibility are each answered by the expression's type at the moment of the call. After
 * setExpr, later calls follow the new expression.
 */
package org.objectweb.think.codegen.lang.c.type;

import org.objectweb.think.codegen.common.InstanciationError;
import org.objectweb.think.codegen.common.type.Type;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.expr.CExpression;
import org.objectweb.think.codegen.lang.c.var.CVariable;

public class TypeOf<RefTypeClass extends CType> extends CBasicType<TypeOf> {
	
	
	CExpression<RefTypeClass> expr;
	
	public CExpression<RefTypeClass> getExpr() {
		return expr;
	}


	public void setExpr(CExpression<RefTypeClass> expr) {
		this.expr = expr;
	}


	public TypeOf(CExpression<RefTypeClass> expr) {
		this.expr = expr;
	}


	@Override
	public CVariable newVar(String name) throws InstanciationError {
		return expr.getType().newVar(name);
	}

	@Override
	protected TypeOf<RefTypeClass> _newType() {
		// The copy holds the same expression object. A later setExpr on either one rebinds only
		// that one.
		return new TypeOf<RefTypeClass>(expr);
	}

	@Override
	public CExpression<? extends CType> defaultValue() {
		return expr.getType().defaultValue();
	}

	@Override
	public int getStorageSize() {
		return expr.getType().getStorageSize();
	}
	
	
	public  boolean isCompatibleWith(Type type) {
		return expr.getType().isCompatibleWith(type);
	}

	@Override
	public void accept(CVisitor v) {
		v.visit(this);
	}
}
