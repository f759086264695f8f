/*
 * Models a C struct or union type. Its member declarations live in an inner block that keeps them
 * in order, together with a map of bit-field widths keyed by member name. A named type gets its
 * declaration from the subclass's newDeclaration. Every copy made through duplicate is recorded in
 * the duplicates set of the type it was copied from, and addField walks those sets transitively so
 * that all copies end up holding one field block. Field offsets and container pointers are built
 * as C expressions through this type's pointer type.
 */
package org.objectweb.think.codegen.lang.c.type;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.objectweb.think.codegen.common.AbstractBlock;
import org.objectweb.think.codegen.common.Scope;
import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.common.type.Type;
import org.objectweb.think.codegen.common.var.Variable;
import org.objectweb.think.codegen.lang.c.CDeclaration;
import org.objectweb.think.codegen.lang.c.CStatement;
import org.objectweb.think.codegen.lang.c.CVisitor;
import org.objectweb.think.codegen.lang.c.expr.CBinaryExpression;
import org.objectweb.think.codegen.lang.c.expr.CExpression;
import org.objectweb.think.codegen.lang.c.expr.IntC;
import org.objectweb.think.codegen.lang.c.expr.StructOrUnionInitValue;
import org.objectweb.think.codegen.lang.c.expr.StructOrUnionValue;
import org.objectweb.think.codegen.lang.c.var.CVariable;
import org.objectweb.think.codegen.lang.c.var.CVariableDeclaration;
import org.objectweb.think.codegen.lang.c.var.Pointer;
import org.objectweb.think.codegen.lang.c.var.StructOrUnion;

public abstract class StructOrUnionT<TypeClass extends StructOrUnionT<TypeClass,VarClass,ValueClass,InitValueClass>,
				VarClass extends StructOrUnion<TypeClass, VarClass, ValueClass, InitValueClass>,
				ValueClass extends StructOrUnionValue<TypeClass, VarClass, ValueClass, InitValueClass>,
				InitValueClass extends StructOrUnionInitValue<TypeClass, VarClass, ValueClass, InitValueClass>> 
				extends CBasicType<TypeClass>
				implements Scope {

	/**
	 * Enclosing scope for the Scope interface; it is only stored and returned here.
	 */
	Scope parentScope;

	/**
	 * Ordered list of member declarations that is also a C statement, so a visitor can emit the
	 * body of the type from it.
	 */
	public class StructOrUnionBlock extends AbstractBlock<CVariableDeclaration<?>> implements CStatement {
		private static final long serialVersionUID = 1L;
		
		/**
		 * Bit-field width per member name; a member without a width has no entry.
		 */
		private Map<String, CExpression<?>> bitFields;
		
		public StructOrUnionBlock () {
			super ();
			bitFields = new HashMap<String, CExpression<?>>();
		}
		
		@Override
		public StructOrUnionBlock duplicate (boolean deepCopy) {
			// The declarations are copied and the bit-field widths carried over by field name.
			StructOrUnionBlock dup = new StructOrUnionBlock();
			for (CVariableDeclaration<?> fd : this) {
				dup.add(fd.duplicate(deepCopy));
			}
			dup.bitFields.putAll(bitFields);
			return dup;	
		}
		
		public void accept (CVisitor v) {
			v.visit(this);
		}
		
		public Map<String, CExpression<?>> getBitFields () {
			return bitFields;
		}
	}
	
	/**
	 * Member block; after addField it is the same object in every transitive duplicate, so a
	 * change made through one copy is seen by all of them.
	 */
	protected StructOrUnionBlock  fields = new StructOrUnionBlock();
	
	
	public  abstract StructOrUnionTDeclaration<TypeClass, VarClass, ValueClass, InitValueClass> newDeclaration ();
	
	/**
	 * The subclass builds the declaration before the user name is set on it; getName on that
	 * declaration then yields kind plus name, such as "struct foo".
	 */
	public StructOrUnionT(final String name) {
		this();
		setDeclaration(newDeclaration());
		declaration.setUserName(name);
	}
	
	public StructOrUnionT(final String name, final boolean createDeclaration) {
		this(name);
	}

	/**
	 * Each type lists itself in its own duplicates set, which is why the walk in addField skips a
	 * type found in its own set.
	 */
	protected StructOrUnionT() {
		duplicates.add((TypeClass) this);
	}
	
	/**
	 * Builds a type from the given member declarations in order, with no bit-field widths and no
	 * declaration set here.
	 */
	protected StructOrUnionT(final CVariableDeclaration<?>[] fields) {
		this();
		for (CVariableDeclaration<?> field : fields) {
			addField(field);
		}
	}
	/**
	 * Recording the copy here is what lets a later addField on this type reach it.
	 */
	@Override
	public TypeClass duplicate (boolean deepCopy) {
		TypeClass dup = super.duplicate(deepCopy);
		
		duplicates.add(dup);
		
		return dup;
	}
	
	protected Set<TypeClass> duplicates = new HashSet<TypeClass>();
	
	/**
	 * Linear search by declaration name that returns the member's position, or -1 when no member
	 * has that name.
	 */
	public int getFieldNum (final String name) {
		int size = this.fields.size();
		for (int i = 0; i < size; i++) {
			if (fields.get(i).getName().equals(name)) {
				return i;
			}
		}
		return -1;
	}
	
	
	/**
	 * Same search as getFieldNum, but returns the declaration itself, or null when no member has
	 * that name.
	 */
	public CVariableDeclaration<?> getFieldDeclaration (final String name) {
		for (CVariableDeclaration<?> fd : fields) {
			if (name.equals(fd.getName())) return fd;
		}
		return null;
	}
	
	
	public CVariableDeclaration<?> getFieldDeclaration (int i) {
		return fields.get(i);
	}
	
	/**
	 * Builds the offsetof expression: cast 0 to a pointer to this type, take the field's address
	 * through it, and cast that address to int. The dereference is handled as a StructOrUnion.
	 */
	public CExpression<IntT> getFieldOffset (String fieldName) {
		Pointer<?> addr = (Pointer<?>) newPointerT().newCast(new IntC(0L));
		CVariable f = ((StructOrUnion<?, ?, ?, ?>) addr.newDereference()).getField(fieldName);
		// Example: for member "x" of struct foo this yields (int)&((struct foo*)0)->x.
		return IntT.t().newCastExpr(f.newAddressOf());
	}
	
	public Pointer<TypeClass> getStructRef (CVariable field) {
		return getStructRef(field, field.getLocalName());
	}
	
	/**
	 * Container pointer from a member variable: the member's address cast to int, minus the
	 * member's offset, cast back to a pointer to this type. Example: a member at offset 8 whose
	 * address is 1000 gives a pointer to 992.
	 */
	public Pointer<TypeClass> getStructRef (CVariable field, String fieldName) {
		CExpression<IntT> offset = getFieldOffset(fieldName);
		CExpression<IntT> addr = new CBinaryExpression<IntT>("-",
					  IntT.t().newCastExpr(field.newAddressOf()),
					  offset);
		return (Pointer<TypeClass>) newPointerT().newCast(addr);
	}
	
	/**
	 * Same computation as the variable form, but starting from an address expression the caller
	 * already has.
	 */
	public Pointer<TypeClass> getStructRef (CExpression<?> fieldAddr, String fieldName) {
		CExpression<IntT> offset = getFieldOffset(fieldName);
		CExpression<IntT> addr = new CBinaryExpression<IntT>("-",
					  IntT.t().newCastExpr(fieldAddr),
					  offset);
		return (Pointer<TypeClass>) newPointerT().newCast(addr);
	}
	
	public StructOrUnionBlock getFieldDeclarations () {
		return fields;
	}
	
	/**
	 * Names are taken from each declaration's variable local name, in member order.
	 */
	public String[] getFieldNames () {
		String[] res = new String [fields.size()];
		Object[] vds = fields.toArray();
		for (int i = 0; i < vds.length; i++) {
			CVariableDeclaration<?> vd = (CVariableDeclaration<?>) vds[i];
			res[i] = vd.getVar().getLocalName();
		}
		return res;
	}
	
	public TypeClass addField (int pos, CVariableDeclaration<?> field) {
		return this.addField(pos, field, null);
	}
	
	public TypeClass addField (CVariableDeclaration<?> field, CExpression<?> bitField) {
		return this.addField(fields.size(), field, bitField);
	}
	
	public TypeClass addField (CVariableDeclaration<?> field) {
		return this.addField(field, null);
	}
	
	/**
	 * Every other addField overload ends here; their default position is the end of the list, and
	 * a null width records no bit-field.
	 */
	public TypeClass addField (int pos, CVariableDeclaration<?> field, CExpression<?> bitField) {
		fields.add(pos, field);
		field.setSharable(true);
		if (bitField != null) {
			fields.bitFields.put(field.getName(), bitField);
		}		
		// propagate the new field list to every transitive duplicate of this type
		List<StructOrUnionT> duplicates_tree = new ArrayList<StructOrUnionT>();
		Set<StructOrUnionT> duplicates_set = new HashSet<StructOrUnionT> ();
		
		// Breadth-first walk from this type through the duplicates sets; the set collects every
		// type reached.
		duplicates_tree.add(this);
		while (! duplicates_tree.isEmpty()) {
			StructOrUnionT dup = duplicates_tree.get(0);
			duplicates_tree.remove(0);
			duplicates_set.add(dup);
			for (Iterator iterator = dup.duplicates.iterator (); iterator.hasNext ();) {
				StructOrUnionT subdup = (StructOrUnionT)iterator.next ();
				// Skipping a type's own entry keeps the walk from putting that type back in the
				// queue.
				if (dup != subdup) {
					duplicates_tree.add(subdup);
				}
			}
		}
		// This type already holds the block. Each other type reached, even one that a deep copy
		// gave its own block, now points at this one.
		duplicates_set.remove(this);
		for (StructOrUnionT dup : duplicates_set) {
			dup.fields = fields;
		}
		return (TypeClass) this;
	}	
	
	@SuppressWarnings("unchecked")
	public CVariableDeclaration<?> removeField (String fieldName) {
		CVariableDeclaration<?> field = getFieldDeclaration(fieldName);
		if (field == null) return null;
		fields.remove(field);
		fields.bitFields.remove(field.getName());
		for (Variable v : getCreatedVars()) {
			StructOrUnion var = (StructOrUnion) v;
			CVariable f = var.getField(fieldName);
			var.removeVariable(f);
		}
		return field;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void copyFields (TypeClass copy, boolean deepCopy) {
		super.copyFields (copy, deepCopy);
		if (fields != null)
			copy.fields = deepCopy ? fields.duplicate(false) : fields;
	}

	@SuppressWarnings("unchecked")
	public void setField (final String name, final CVariableDeclaration<?> declaration) {
		for (int i = 0; i < fields.size(); i++) {
			CVariableDeclaration fd = fields.get(i);
			if (name.equals(fd.getName())) {
				fd.setType(((CDeclaration) declaration).getType());
			}
		}
	}
	
	public abstract String getKind ();
	
	@SuppressWarnings("unchecked")
	@Override
	public boolean isCompatibleWith (Type type) {
		try {
			if (type == this) return true;
			StructOrUnionT<?,?,?,?> st = (StructOrUnionT<?,?,?,?>) type;
			if (getDeclaration() != null && st.getDeclaration() != null) {
				return getDeclaration().getName().equals(st.getDeclaration ().getName());
			}
			if (fields.size() != st.fields.size()) return false;
			for (int i=0; i<fields.size(); i++) {
				CType t1 = ((CDeclaration) fields.get(i)).getType();
				CType t2 = ((CDeclaration) st.fields.get(i)).getType();
				if (!(t1.isCompatibleWith(t2))) return false;
			}
			return true;
		} catch (ClassCastException e) {
			return false;
		}	
	}

	@SuppressWarnings("unchecked")
	public void replaceChild (Statement oldChild, Statement newChild) {
		fields.replaceChild (oldChild, newChild);
	}

	public Scope getParentScope () {
		return parentScope;
	}

	public void setParentScope (Scope parentScope) {
		this.parentScope = parentScope;
	}

}
