/*
 * Models a C++ new-expression whose type is text and whose arguments are expression nodes.
 */
package ujf.verimag.bip.cmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * new type(argument...), or new type[argument] when arrayAllocator is set.
 */
public class CCreator extends CExpression {
	protected String type;
	/**
	 * False by default, so a fresh creator stays a plain constructor call until this flag is set.
	 */
	protected boolean arrayAllocator = false;
	/**
	 * Under arrayAllocator this list carries the bracketed size instead of constructor arguments.
	 */
	protected List<CExpression> argument = new ArrayList<CExpression>();

	protected CCreator() {
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isArrayAllocator() {
		return arrayAllocator;
	}

	public void setArrayAllocator(boolean arrayAllocator) {
		this.arrayAllocator = arrayAllocator;
	}

	public List<CExpression> getArgument() {
		return argument;
	}
}
