package org.objectweb.think.codegen.lang.c;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.objectweb.think.codegen.common.Scope;
import org.objectweb.think.codegen.lang.c.type.CTypeDefinition;
import org.objectweb.think.codegen.lang.c.type.TypeDef;
import org.objectweb.think.codegen.lang.c.var.CVariableDeclaration;
import org.objectweb.think.codegen.writer.CodeGenWriter;

/**
 * Helpers to generate a file block.
 */

public class GenFileHelper {

	/**
	 * Compute which declarations belong to a given file block. <br>
	 * The computation is based on the roots of the given file blocks.
	 * 
	 * @param fileBlocks
	 */
	public static void makeRoots(Collection<GenFileGenerator> fileBlocks) {
		// Roots of all blocks are gathered so that reachability is computed once over their union.
		List<CDeclaration<?>> roots = new LinkedList<CDeclaration<?>>();

		for (GenFileGenerator fb : fileBlocks) {
			roots.addAll(fb.getRoots());
		}

		// Every reached declaration whose scope is a file block becomes a root of that block, so a
		// block also gains declarations pulled in through other blocks' roots.
		Set<CDeclaration<?>> reached = CodeGenCHelper.getReached(roots);
		for (CDeclaration<?> r : reached) {
			Scope scope = r.getScope();
			if (scope instanceof GenFileGenerator) {
				((GenFileGenerator) scope).addRoot(r);
			}
		}

		// Roots are taken into account again on every block only after propagation has finished.
		for (GenFileGenerator fb : fileBlocks) {
			fb.setIgnoreRoots(false);
		}

	}

	/**
	 * check that all declarations in a set belong to the given file block or
	 * not.
	 * 
	 * @param <DeclClass> class of declarations.
	 * @param g the file block.
	 * @param decls declarations to check.
	 * @param inc if an external declaration is detected, the external file block
	 *            is added in this set.
	 */
	public static <DeclClass extends CDeclaration<?>> void getExternalGenFile(
			GenFileGenerator g, Collection<DeclClass> decls,
			Set<GenFileGenerator> inc) {
		for (CDeclaration<?> d : decls) {
			Scope scope = d.getScope();
			// A declaration without scope counts as local to g, so it never causes an include.
			if (scope == null) {
				scope = g;
			}
			// Only other file blocks are recorded, and scopes that are not file blocks are
			// ignored.
			if (scope instanceof GenFileGenerator && scope != g) {
				inc.add((GenFileGenerator) scope);
			}
		}
	}

	/**
	 * check that all reference declarations of a statement set belong to the
	 * given file block or not.
	 * 
	 * @param dependecies
	 *            maps a statement into a list of reference declarations.
	 * @param g
	 *            the file block
	 * @param inc
	 *            if an external declaration is detected, the external file block
	 *            is added in this set.
	 * @see GenFileHelper#getReferencedDeclarations(Collection, Map, Map,
	 *      boolean)
	 * @see GenFileHelper#getDependencies(Collection, Map, Map)
	 */
	public static <DeclClass extends CDeclaration<?>> void getExternalGenFile(
			GenFileGenerator g, Map<CStatement, Collection<DeclClass>> dependecies,
			Set<GenFileGenerator> inc) {
		// The statement keys are not used; only the union of their dependencies matters.
		for (Collection<DeclClass> c : dependecies.values()) {
			getExternalGenFile(g, c, inc);

		}
	}
	
	/**
	 * Get referenced declarations from a statement.
	 * 
	 * @param statement the statement.
	 * @param referencedVariables the set of variables declaration reference in the statement.
	 * @param referencedTypes the set of types declaration reference in the statement.
	 */
	public static void getReferencedDeclarations(CStatement statement,
			Map<String, CVariableDeclaration<?>> referencedVariables,
			Map<String, CTypeDefinition<?>> referencedTypes) {
		// Duplicates are not kept, so a later declaration with the same name replaces the earlier
		// entry.
		ReferenceTracker refTracker = new ReferenceTracker(
				referencedVariables, referencedTypes, false);

		statement.accept(refTracker);
	}


	/**
	 * Get referenced declarations from a list of statements.
	 * 
	 * @param statements
	 *            the statement list.
	 * @param referencedVariables
	 *            the set of variables declaration reference in the statements.
	 * @param referencedTypes
	 *            the set of types declaration reference in the statements.
	 * @param keepDuplicate
	 *            if true, duplicate key in maps are renamed with add an unique
	 *            id.  
	 */
	public static <StatementClass extends CStatement> void getReferencedDeclarations(
			Collection<StatementClass> statements,
			Map<String, CVariableDeclaration<?>> referencedVariables,
			Map<String, CTypeDefinition<?>> referencedTypes, boolean keepDuplicate) {
		// The given maps are filled, not cleared, so entries already in them stay.
		ReferenceTracker refTracker = new ReferenceTracker(
				referencedVariables, referencedTypes, keepDuplicate);

		for (CStatement s : statements) {
			s.accept(refTracker);
		}

	}
	
	/**
	 * Compute, for each statement in the statement list, which declarations are referenced in the statement.
	 * 
	 * @param statements the statement list.
	 * @param variableDependencies for each statement associate the set of required variable declaration
	 * @param typeDependencies for each statement associate the set of required type declaration
	 */
	public static <StatementClass extends CStatement> void getDependencies(
			Collection<StatementClass> statements,
			Map<StatementClass, Collection<CVariableDeclaration<?>>> variableDependencies,
			Map<StatementClass, Collection<CTypeDefinition<?>>> typeDependencies) {

		for (StatementClass s : statements) {
			// A fresh tracker per statement keeps each statement's dependencies separate.
			ReferenceTracker refTracker = new ReferenceTracker();
			s.accept(refTracker);
			// The stored collections are the values views of each tracker's own map.
			variableDependencies.put(s, refTracker.getReferencedVariables()
					.values());
			typeDependencies.put(s, refTracker.getReferencedTypes().values());

		}
		
	}
	
	
	/**
	 * Depth-first post-order: a type's typedef dependencies are appended before the type itself,
	 * giving definition order.
	 */
	private static void sortTypeDefinitions(List<CTypeDefinition<?>> list,
			Set<CTypeDefinition<?>> handled,
			Map<CStatement, Collection<CTypeDefinition<?>>> typeDependencies,
			CStatement s,
			Collection<CStatement> onlyInclude) {
		// Skips non-types, types outside onlyInclude and types already placed; the handled check
		// also ends recursion on cycles.
		if(!(s instanceof CTypeDefinition<?>)) {
			return;	
		} else if (!onlyInclude.contains(s)) {
			return;
		} else if (handled.contains(s)) {
			return;
		}

		CTypeDefinition<?> td = (CTypeDefinition<?>) s;
		// Marked before recursing, so in a cycle the type entered first is appended last.
		handled.add(td);

		
		// A type with no entry in the map has no dependencies to place first.
		Collection<CTypeDefinition<?>> deps = typeDependencies.get(s);
		if (deps != null) {
			for (CTypeDefinition<?> dep : deps) {
				// Only typedef dependencies affect the order; other type definitions are not followed.
				if (!(dep instanceof TypeDef))
					continue;

				sortTypeDefinitions(list, handled, typeDependencies, dep,
						onlyInclude);
			}
		}

		list.add(td);
	}

	/**
	 * Sort a list of type definition.
	 * 
	 * @param typeDependencies
	 *            a statement maps to the list of there type declaration
	 *            dependencies.
	 * @param onlyInclude
	 *            only consider dependencies to the type defined in this list
	 *            (statements which are in there dependencies but not in this
	 *            list are ignored)
	 * @see GenFileHelper#getDependencies(Collection, Map, Map)
	 * 
	 * 
	 */
	public static List<CTypeDefinition<?>> sortTypeDefinitions(
			Map<CStatement, Collection<CTypeDefinition<?>>> typeDependencies,
			Collection<CStatement> onlyInclude
			) {
		List<CTypeDefinition<?>> res = new ArrayList<CTypeDefinition<?>>();
		Set<CTypeDefinition<?>> handled = new HashSet<CTypeDefinition<?>>();
		// Among types with no dependency between them, the order follows the map's key iteration
		// order.
		for (CStatement s : typeDependencies.keySet()) {
			sortTypeDefinitions(res, handled,
					typeDependencies, s,onlyInclude);
		}
		return res;
	}
	
	private static void sortVariableDeclarations(
			List<CVariableDeclaration<?>> list,
			Set<CVariableDeclaration<?>> handled,
			Map<CStatement, Collection<CVariableDeclaration<?>>> varDependencies,
			CStatement s, 
			Collection<CStatement> onlyInclude) {
		
		if(!(s instanceof CVariableDeclaration<?>)) {
			return;	
		} else if (!onlyInclude.contains(s)) {
			return;
			
		} else if (handled.contains(s)) {
			return;
		}

		CVariableDeclaration<?> vd = (CVariableDeclaration<?>) s;
		handled.add(vd);

		// A variable with no entry in the map has no dependencies to place first.
		Collection<CVariableDeclaration<?>> deps = varDependencies.get(s);
		if (deps != null) {
			for (CVariableDeclaration<?> dep : deps) {

				sortVariableDeclarations(list, handled, varDependencies, dep,onlyInclude);
			}
		}

		list.add(vd);
	}

	/**
	 * Sort a list of variable declaration.
	 * 
	 * @param varDependencies
	 *            a statement maps to the list of there variable declaration
	 *            dependencies.
	 * @param onlyInclude
	 *            only consider dependencies to the variable defined in this list
	 *            (statements which are in there dependencies but not in this
	 *            list are ignored)
	 * @see GenFileHelper#getDependencies(Collection, Map, Map)
	 * 
	 * 
	 */
	public static List<CVariableDeclaration<?>> sortVariableDeclarations(
			Map<CStatement, Collection<CVariableDeclaration<?>>> varDependencies,
			Collection<CStatement> onlyInclude
	) {
		List<CVariableDeclaration<?>> res = new ArrayList<CVariableDeclaration<?>>();
		Set<CVariableDeclaration<?>> handled = new HashSet<CVariableDeclaration<?>>();
		for (CStatement s : varDependencies.keySet()) {
			sortVariableDeclarations(res, handled,
					varDependencies, s,onlyInclude);
		}
		return res;
	}

	
	/**
	 * The closure of statements is used to determine what declaration belongs or from another file block.
	 * @param <StatementClass>
	 * @param statements initial statements
	 * @param fg used a file block
	 * @param stopOn declarations at which the closure stops
	 * @return closure of statements.
	 */
	public static <StatementClass extends CStatement> Set<CStatement> getClosure(
			Collection<StatementClass> statements, GenFileGenerator fg,Collection<CStatement> stopOn) {
		// The shared immutable empty set is returned for empty input, so callers must not add to
		// the result.
		if(statements.isEmpty()) {return Collections.EMPTY_SET;}
		Set<CStatement> res = new HashSet<CStatement>();
		
		getClosure(statements,fg,res,stopOn);

		return res;
	}
	

	private static <StatementClass extends CStatement> void getClosure(
			Collection<StatementClass> statements, GenFileGenerator fg,
			Set<CStatement> res,Collection<CStatement> stopOn) {

		if (statements.isEmpty()) {
			return;
		}

		Map<String, CVariableDeclaration<?>> referencedVariables = new HashMap<String, CVariableDeclaration<?>>();
		Map<String, CTypeDefinition<?>> referencedTypes = new HashMap<String, CTypeDefinition<?>>();

		// Duplicates are kept so that distinct declarations sharing a name each keep an entry
		// instead of overwriting one another.
		getReferencedDeclarations(statements, referencedVariables,
				referencedTypes, true);

		for (Iterator<Map.Entry<String, CVariableDeclaration<?>>> iter = referencedVariables
				.entrySet().iterator(); iter.hasNext();) {
			Map.Entry<String, CVariableDeclaration<?>> element = iter.next();
			CVariableDeclaration<?> vd = element.getValue();
			// Drops declarations of other blocks, ones already collected and stop points; this is
			// also what ends recursion on cycles.
			if ((vd.getScope() != fg)||res.contains(vd)||stopOn.contains(vd)) {
				iter.remove();
			}
		}
		
		for (Iterator<Map.Entry<String, CTypeDefinition<?>>> iter = referencedTypes
				.entrySet().iterator(); iter.hasNext();) {
			Map.Entry<String, CTypeDefinition<?>> element = iter.next();
			CTypeDefinition<?> td = element.getValue();			
			if ((td.getScope() != fg)||res.contains(td)||stopOn.contains(td)) {
				iter.remove();
			}
		}
		
		// Added before recursing so that the nested calls find them in res and do not visit them
		// again.
		res.addAll(referencedTypes.values());
		res.addAll(referencedVariables.values());

		// Recurses only on newly found declarations, since what they reference in this block also
		// belongs to the closure.
		getClosure(referencedTypes.values(), fg, res, stopOn);
		getClosure(referencedVariables.values(), fg, res, stopOn);

	}

	/**
	 * Generate include statements.
	 * 
	 * @param g
	 *            the current file block.
	 * @param inc
	 *            a set of external file.
	 * @param cw
	 *            the code generator writer
	 */
	public static void generateIncludes(GenFileGenerator g,
			Set<GenFileGenerator> inc, CodeGenWriter cw) {
		if (inc.size() == 0) {
			return;
		}
		
		// The block's own header is written first; removing it from inc, which also changes the
		// caller's set, prevents a second include.
		if(inc.remove(g)) {
			//always generate an include to its own header
			cw.outln("#include <" + g.getIncPath() + ">");
		}
		
		for (GenFileGenerator fb : inc) {
			cw.outln("#include <" + fb.getIncPath() + ">");
		}
	}

}
