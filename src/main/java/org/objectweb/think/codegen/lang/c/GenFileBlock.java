package org.objectweb.think.codegen.lang.c;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.objectweb.think.codegen.common.Scope;
import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.lang.c.cpp.MacroDeclaration;
import org.objectweb.think.codegen.lang.c.type.CType;
import org.objectweb.think.codegen.lang.c.type.CTypeDefinition;
import org.objectweb.think.codegen.lang.c.type.EnumTDeclaration;
import org.objectweb.think.codegen.lang.c.type.EnumTPredeclaration;
import org.objectweb.think.codegen.lang.c.type.StructOrUnionT;
import org.objectweb.think.codegen.lang.c.type.StructOrUnionTDeclaration;
import org.objectweb.think.codegen.lang.c.type.StructT;
import org.objectweb.think.codegen.lang.c.type.StructTPredeclaration;
import org.objectweb.think.codegen.lang.c.type.TypeDef;
import org.objectweb.think.codegen.lang.c.type.UnionTPredeclaration;
import org.objectweb.think.codegen.lang.c.var.CVariable;
import org.objectweb.think.codegen.lang.c.var.CVariableDeclaration;
import org.objectweb.think.codegen.lang.c.var.CVariablePredeclaration;
import org.objectweb.think.codegen.lang.c.var.Function;
import org.objectweb.think.codegen.writer.CodeGenWriter;

/**
 * A generated C file. Collects declarations, splits them between the header
 * and the source file, resolves the includes they need and removes duplicate
 * symbols.
 */
public class GenFileBlock implements Scope, GenFileGenerator {
	/**
	 * Define generation place for each input statement.
	 */
	public enum Placement {
		/** Declare the symbol in the source file */
		LOCAL,
		/** Declare the symbol in the header file */
		GLOBAL,
		/** Place may be get from symbol structure */
		INFER,
	}

	private boolean ignoreRoots = true;

	private Set<GenFileGenerator> includedBySource;
	private Set<GenFileGenerator> includedByHeader;

	private String fileName;
	private String baseMacroName;
	private Map<String, CDeclaration<?>> symbols;
	private Map<CDeclaration<?>, CDeclaration<?>> subtitute;
	private List<CVariableDeclaration<?>> localVarDeclarations;
	private List<CVariableDeclaration<?>> globalVarDeclarations;
	private List<CVariablePredeclaration<?>> globalVarPredeclarations;
	private List<CVariablePredeclaration<?>> localVarPredeclarations;
	private List<CTypeDefinition<?>> localTypeDeclarations;
	private List<CTypeDefinition<?>> globalTypeDeclarations;
	private List<CTypeDefinition<?>> localTypePredeclarations;
	private List<CTypeDefinition<?>> globalTypePredeclarations;
	private List<CDeclaration<?>> inlineFuncDeclarations;
	private List<MacroDeclaration> globalMacroDeclarations;
	private List<MacroDeclaration> localMacroDeclarations;
	private String headerFileIncPath;
	/* when set, the include path of this file points at the .c file */
	boolean hasNoHeader = false;
	private boolean closed = false;
	private boolean printInfo = false;
	private boolean printError = true;
	private boolean printWarning = true;
	private boolean isEmpty = true; // true until a non-null statement is added

	private String formatMsg(String msg) {
		return "file block " + fileName + ": " + msg;
	}

	private void printInfo(String msg) {
		if (printInfo) {
			System.out.print("[codegen info]: " + formatMsg(msg));
		}
	}

	private void printError(String msg) {
		if (printError) {
			System.err.print("[codegen error]: " + formatMsg(msg));
		}
	}

	private void printlnError(String msg) {
		if (printError) {
			System.err.println("[codegen error]: " + formatMsg(msg));
		}
	}

	private void printlnInfo(String msg) {
		if (printInfo) {
			System.out.println("[codegen info]: " + formatMsg(msg));
		}
	}

	private void printWarning(String msg) {
		if (printWarning) {
			System.out.print("[codegen warning]: " + formatMsg(msg));
		}
	}

	private void printlnWarning(String msg) {
		if (printWarning) {
			System.out.println("[codegen warning]: " + formatMsg(msg));
		}
	}

	/**
	 * Roots are symbols that must be kept in the file. Local variables that are
	 * not roots are discarded; global variables that are not roots are
	 * discarded too unless roots are ignored.
	 */
	public Set<CDeclaration<?>> roots = new HashSet<CDeclaration<?>>();

	private int anonymousStructNum = 0;

	@Override
	public void setFileName(String fileName) {
		this.fileName = fileName;
		baseMacroName = fileName.replace('.', '_').replace(File.separatorChar,
				'_').toUpperCase();
	}

	public GenFileBlock(String fileName, String headerFileIncPath) {
		setFileName(fileName);

		includedBySource = new HashSet<GenFileGenerator>();
		includedByHeader = new HashSet<GenFileGenerator>();
		// the source file always includes its own header
		includedBySource.add(this);
		globalVarDeclarations = new LinkedList<CVariableDeclaration<?>>();
		localVarDeclarations = new LinkedList<CVariableDeclaration<?>>();
		localVarPredeclarations = new LinkedList<CVariablePredeclaration<?>>();
		globalVarPredeclarations = new LinkedList<CVariablePredeclaration<?>>();
		globalTypeDeclarations = new LinkedList<CTypeDefinition<?>>();
		globalTypePredeclarations = new LinkedList<CTypeDefinition<?>>();
		localTypeDeclarations = new LinkedList<CTypeDefinition<?>>();
		localTypePredeclarations = new LinkedList<CTypeDefinition<?>>();
		inlineFuncDeclarations = new LinkedList<CDeclaration<?>>();
		globalMacroDeclarations = new LinkedList<MacroDeclaration>();
		localMacroDeclarations = new LinkedList<MacroDeclaration>();
		symbols = new HashMap<String, CDeclaration<?>>();
		subtitute = new HashMap<CDeclaration<?>, CDeclaration<?>>();
		if (!headerFileIncPath.equals("")
				&& !headerFileIncPath.endsWith(File.separator)) {
			headerFileIncPath = headerFileIncPath + File.separator;
		}
		this.headerFileIncPath = headerFileIncPath;
	}

	/**
	 * Adds a statement in this file, placing it as inferred from the
	 * statement. A declaration already put into another file is rejected.
	 * 
	 * @param s
	 *            to be put in this file
	 */
	public void addStatement(Statement s) {
		addStatement(s, Placement.INFER);
	}

	/**
	 * Adds a statement in this file and optionally declares it as a root.
	 * 
	 * @param s
	 *            the statement to add
	 * @param addToRoot
	 *            true if the statement is a root, false otherwise
	 */
	public void addStatement(Statement s, boolean addToRoot) {
		addStatement(s, Placement.INFER);

		if (addToRoot) {
			addRoot((CDeclaration<?>) s);
		}
	}

	public void addStatements(Collection<CStatement> statements,
			boolean addToRoot) {
		for (Statement s : statements) {
			addStatement(s, Placement.INFER);

			if (addToRoot) {
				addRoot((CDeclaration<?>) s);
			}
		}
	}

	private CDeclaration<?> getSubtitute(CDeclaration<?> d) {
		CDeclaration<?> res = subtitute.get(d);
		if (res == null) {
			return d;
		} else {
			assert (res != d);
			return getSubtitute(res);
		}
	}

	private void mergeVarDecl(CVariableDeclaration<?> oldDecl,
			CVariableDeclaration<?> newDecl) {
		// if there is 2 declarations of a symbol and one is extern and the
		// other is static or pure,
		// the symbol declared will be have pure or static attribute
		if (oldDecl.hasStorageSpecifier("extern")
				&& !newDecl.hasStorageSpecifier("extern")) {
			oldDecl.removeStorageSpecifier("extern");
		}

		// merges storage specifiers
		for (String spec : newDecl.getStorageSpecifiers()) {
			if (!spec.equals("extern")) {
				oldDecl.addStorageSpecifier(spec);
			}
		}
	}

	// true: symbol was already defined, false otherwise
	private boolean addVarSymbol(CVariableDeclaration<?> vd) {
		CDeclaration<?> old = symbols.get(vd.getName());
		if (old == vd) { // has already added before
			return true;
		}
		if (old != null) {
			if (old instanceof CVariableDeclaration) {
				if (!((CType) ((CVariableDeclaration<?>) old).getType())
						.isCompatibleWith(((CDeclaration<?>) vd).getType())) {
					throw new Error(
							"cannot add twice the same variable symbol with different types: "
									+ vd.getName());
				} else if (!((CType) ((CVariableDeclaration<?>) old)
						.getType()).hasCompatibleQualifiers(((CDeclaration<?>) vd)
						.getType())) {
					throw new Error("conflicting type qualifiers: "
							+ vd.getName());
				}
				mergeVarDecl((CVariableDeclaration<?>) old, vd);
				subtitute.put(vd, old);
				return true;

			} else {
				throw new Error(
						"cannot add twice the same symbol with different kinds (type vs variable)");
			}
		} else {
			symbols.put(vd.getName(), vd);
			return false;
		}
	}

	// returns true for predeclarations, which are not added to the file
	private boolean addTypeSymbol(CTypeDefinition<?> td) {
		if ((td instanceof StructTPredeclaration)
				|| (td instanceof UnionTPredeclaration)
				|| (td instanceof EnumTPredeclaration)) {
			return true;
		} else {
			CDeclaration<?> old = symbols.get(td.getName());
			if (old == td) { // has already added before
				return false; // do put again ::td in localVar
			}
			if (old != null) {
				if (old instanceof CTypeDefinition) {
					throw new Error("cannot add twice the same type symbol: '"
							+ ((CTypeDefinition<?>) old).getName());
				} else {
					throw new Error(
							"cannot add twice the same symbol with different kinds (type vs variable)");
				}
			} else {
				symbols.put(td.getName(), td);
				return false; // do put again td in localVar
			}
		}
	}

	public void addStatement(Statement s, Placement where) {
		if (closed) {
			throw new Error("File block is closed");
		}

		if (s == null) {
			printlnWarning("addStatement called w/ null "
					+ "statement");
			return;
		}
		isEmpty = false;

		if (s instanceof CDeclaration) {
			CDeclaration<?> d = (CDeclaration<?>) s;
			if (d.getScope() != this && d.getScope() instanceof GenFileBlock) {
				throw new Error("declaration already put into another file");
			}
			d.setScope(this);
			if (d instanceof CVariableDeclaration) {
				CVariableDeclaration<?> vd = (CVariableDeclaration<?>) d;
				if (vd.getVar().getVariableContainer() != null) {
					return;
				}// variables held by a container are not declared at file
				// level
				if (symbols.get(vd.getName()) == vd) {
					return;
				}// the same declaration added again is declared once
				addVarSymbol(vd);
				if (where.equals(Placement.INFER)) {
					// static or extern variables have local scope, others
					// have global scope
					if (!vd.getVar().isStatic()
							&& !vd.hasStorageSpecifier("extern")) {
						where = Placement.GLOBAL;
					} else {
						where = Placement.LOCAL;
					}
				}
				if (where.equals(Placement.LOCAL)) {
					printlnInfo(": adding declaration for local variable "
							+ vd.getVar().getLocalName());
					localVarDeclarations.add(vd);
				} else {
					printlnInfo(": adding declaration for global variable "
							+ vd.getVar().getLocalName());
					globalVarDeclarations.add(vd);
				}
			} else if (d instanceof CTypeDefinition) {
				CTypeDefinition<?> td = (CTypeDefinition<?>) d;
				if (addTypeSymbol(td)) {
					return;
				}
				if (d instanceof TypeDef<?>) {
					if (where.equals(Placement.LOCAL)) {
						localTypeDeclarations
								.add((CTypeDefinition<?>) d);
						printlnInfo(": adding local typedef "
								+ ((TypeDef<?>) d).getName());
					} else {
						globalTypeDeclarations
								.add((CTypeDefinition<?>) d);
						printlnInfo(": adding global typedef "
								+ ((TypeDef<?>) d).getName());
					}
				} else if (d instanceof StructOrUnionTDeclaration) {
					if (where.equals(Placement.LOCAL)) {
						printlnInfo(": adding local "
								+ ((StructOrUnionTDeclaration<?,?,?,?>) d).getType()
										.toString());
						localTypeDeclarations
								.add((StructOrUnionTDeclaration<?,?,?,?>) s);
					} else {
						printlnInfo(": adding global "
								+ ((StructOrUnionTDeclaration<?,?,?,?>) d).getType()
										.toString());
						globalTypeDeclarations
								.add((StructOrUnionTDeclaration<?,?,?,?>) s);
					}
				} else if (d instanceof EnumTDeclaration) {
					if (where.equals(Placement.LOCAL)) {
						printlnInfo(": adding local "
								+ ((EnumTDeclaration) d).getType()
										.toString());
						localTypeDeclarations
								.add((EnumTDeclaration) s);
					} else {
						printlnInfo(": adding global "
								+ ((EnumTDeclaration) d).getType()
										.toString());
						globalTypeDeclarations
								.add((EnumTDeclaration) s);
					}
				} else if (s instanceof StructTPredeclaration) {
					if (where.equals(Placement.LOCAL)) {
						printlnInfo(": adding local "
								+ ((StructTPredeclaration) d).getType()
										.toString());
						localTypeDeclarations
								.add((StructTPredeclaration) s);
					} else {
						printlnInfo(": adding global "
								+ ((StructTPredeclaration) d).getType()
										.toString());
						globalTypeDeclarations
								.add((StructTPredeclaration) s);
					}
				} else if (s instanceof UnionTPredeclaration) {
					if (where.equals(Placement.LOCAL)) {
						printlnInfo(": adding local "
								+ ((UnionTPredeclaration) d).getType()
										.toString());
						localTypeDeclarations
								.add((UnionTPredeclaration) s);
					} else {
						printlnInfo(": adding global "
								+ ((UnionTPredeclaration) d).getType()
										.toString());
						globalTypeDeclarations
								.add((UnionTPredeclaration) s);
					}
				} else {
					printWarning("skipping following statement ");
					CGenerator.toStdOut((CStatement) s);
					printlnWarning("\n====");
				}
			}
		} else if (s instanceof MacroDeclaration) {
				MacroDeclaration md = (MacroDeclaration) s;
				if (where.equals(Placement.LOCAL)) {
					printlnInfo(": adding local macro " + md.getName());
					localMacroDeclarations.add(md);
				} else {
					printlnInfo(": adding global macro " + md.getName());
					globalMacroDeclarations.add(md);
				}
		} else if (s instanceof StatementBlock) {
			for (Statement st : (StatementBlock) s) {
				addStatement(st, where);
			}
		} else {
			printWarning("skipping following statement since "
					+ "only CDeclaration and StatementBlock are "
					+ "handled at the moment");
			CGenerator.toStdOut((CStatement) s);
			printlnWarning("\n====");
		}
	}

	private void resolveIncludes(Collection<CVariableDeclaration<?>> varDecl,
			Collection<CTypeDefinition<?>> typeDef,
			Set<GenFileGenerator> fbSet) {
		for (CVariableDeclaration<?> vd : varDecl) {
			printlnInfo("Found reference to variable " + vd.getName());
			resolveInclude(vd, fbSet);
		}

		for (CTypeDefinition<?> td : typeDef) {
			printlnInfo("Found reference to type " + td.getName());
			resolveInclude(td, fbSet);
		}
	}

	private void trackRef(List<? extends CStatement> statements,
			ReferenceTracker refTracker) {
		for (CStatement s : statements) {
			s.accept(refTracker);
		}
	}

	private List<CStatement> headerStatementsToTrack = new LinkedList<CStatement>();

	private void resolveIncludesHeader() {
		ReferenceTracker refTracker = new ReferenceTracker();
		while (!headerStatementsToTrack.isEmpty()) {
			trackRef(headerStatementsToTrack, refTracker);
			headerStatementsToTrack.clear();
			resolveIncludes(refTracker.referencedVariables.values(),
					refTracker.referencedTypes.values(), includedByHeader);
		}
	}

	private void resolveIncludesSource() {
		Map<String, CVariableDeclaration<?>> referencedVariables = new HashMap<String, CVariableDeclaration<?>>();
		Map<String, CTypeDefinition<?>> referencedTypes = new HashMap<String, CTypeDefinition<?>>();
		ReferenceTracker refTracker = new ReferenceTracker(
				referencedVariables, referencedTypes, false);

		trackRef(globalVarDeclarations, refTracker);
		trackRef(localVarDeclarations, refTracker);
		trackRef(localTypeDeclarations, refTracker);

		resolveIncludes(referencedVariables.values(),
				referencedTypes.values(), includedBySource);

		// we know that we have resolved all includes of the header
		// so if we find the same file just in the includedByHeader
		// we can remove an useless include of the C file
		includedBySource.removeAll(includedByHeader);
	}

	private void renameType(CTypeDefinition d) {
		if (d.getScope() != this) {
			return;
		}
		d.setUserName(d.getUserName() + "__" + baseMacroName);
		if (d instanceof TypeDef<?>) {
			TypeDef<?> td = (TypeDef<?>) d;
			if (td.getReferencedType() instanceof StructOrUnionT) {
				StructOrUnionTDeclaration sorud = (StructOrUnionTDeclaration) ((StructOrUnionT<?,?,?,?>) td
						.getReferencedType()).getDeclaration();
				if (sorud != null) {
					sorud.setUserName(sorud.getUserName() + "__"
							+ baseMacroName);
				}
			}
		}
	}

	private void resolveInclude(CDeclaration<?> d, Set<GenFileGenerator> inc) {
		d = getSubtitute(d);
		Scope scope = d.getScope();
		if (scope == null && d instanceof StructOrUnionTDeclaration<?,?,?,?>) {
			scope = this;
		}
		if (!(scope instanceof GenFileGenerator)) {
			if (d.getScope() != null) {
				printlnInfo("Found reference to not file scope symbol "
						+ d.getName());
			}
			return;
		}
		if (scope != this) {
			printlnInfo("Found reference to external symbol " + d.getName());
			inc.add((GenFileGenerator) scope);
		} else {
			/* local symbol referenced from the header: rename and make global */
			if (inc == includedByHeader) {
				if (d.getScope() == null) {
					/* must be a type */
					renameType((CTypeDefinition) d);
				} else {
					/* internal symbol */
					/* search in local definitions */
					if (localTypeDeclarations.contains(d)) {
						/*
						 * if local type, rename and put to global definitions
						 */
						renameType((CTypeDefinition) d);
						localTypeDeclarations.remove(d);
						globalTypeDeclarations.add((CTypeDefinition<?>) d);
						// add new typedef to ref tracking
						addGlobTypeToInspect((CTypeDefinition<?>) d);
					} else if (localVarDeclarations.contains(d)) {
						/* rename if local */
						CVariableDeclaration<?> vd = (CVariableDeclaration<?>) d;
						if (!vd.hasStorageSpecifier("extern")) {
							vd.setName(vd.getName() + "__" + baseMacroName);
						}
						localVarDeclarations.remove(vd);
						if (!addGlobVarToInspect(vd)) {
							globalVarDeclarations.add(vd);
						}
					}
				}
			}
			printlnInfo("Skip reference to local symbol " + d.getName());
		}
	}

	private void generateIncludes(Set<GenFileGenerator> inc, CodeGenWriter cw) {
		if (inc.size() == 0) {
			return;
		}
		cw.outln("// Includes of referenced files");
		if (inc.remove(this)) {
			// own header comes first
			cw.outln("#include <" + this.getIncPath() + ">");
		}
		for (GenFileGenerator fb : inc) {
			cw.outln("#include <" + fb.getIncPath() + ">");
		}
	}

	private <Element extends CStatement> void generateStatements(
			List<Element> statements, String header, CodeGenWriter cw,
			CGenerator gen) {
		if (statements.size() > 0) {
			cw.outln("");
			cw.outln("");
			cw.outln("// " + header);
			cw.outln("");
			StatementBlock statBlk = new StatementBlock();
			statBlk.addAll(statements);
			statBlk.accept(gen);
		}
	}

	@Override
	public boolean generateHeader(CodeGenWriter cw, CGenerator gen) {
		if (!closed) {
			throw new Error("File block is not closed");
		}
		cw.setCurrentFileBlock(this);
		gen.resetLineInfo();
		cw.outln("/* ============================================================================== ");
		cw.outln(" * Generated code of file " + fileName + ".h");
		cw.outln(" * Automatically generated using codegen, do not edit");
		cw.outln(" * ============================================================================== */");
		cw.outln("");
		cw.outln("// Prevent from recursive includes");
		cw.outln("#if !defined(" + baseMacroName + "_H)");
		cw.outln("#define " + baseMacroName + "_H");

		/*
		 * EXTERN macro definition, so that variables are declared extern
		 * except when included from the dual source file
		 */
		if (globalVarPredeclarations.size() != 0) {
			cw.outln("// EXTERN Macro definition, so that variables are"
					+ " declared extern");
			cw.outln("// when not included from dual source file " + fileName
					+ ".c");
			cw.outln("#if defined(EXTERN)");
			cw.outln("#  undef EXTERN");
			cw.outln("#endif");
			cw.outln("#if defined(INCLUDED_FROM_" + baseMacroName + "_C)");
			cw.outln("#  define EXTERN");
			cw.outln("#else");
			cw.outln("#  define EXTERN extern");
			cw.outln("#endif");
		}

		// Be sure that the types used in prototypes are declared
		generateStatements(globalTypePredeclarations,
				"Local type predeclarations", cw, gen);

		generateIncludes(includedByHeader, cw);
		for (MacroDeclaration m : globalMacroDeclarations) { m.accept(gen); cw.outln(""); }

		// Declare global symbols
		generateStatements(globalTypeDeclarations, "Global type declarations",
				cw, gen);

		generateStatements(globalVarPredeclarations,
				"Global variable predeclarations", cw, gen);
		generateStatements(inlineFuncDeclarations,
				"Inline function declarations", cw, gen);

		cw.outln("#endif");
		return true;
	}

	@Override
	public String getIncPath() {
		if (hasNoHeader) {
			return headerFileIncPath + fileName + ".c";
		} else {
			return headerFileIncPath + fileName + ".h";
		}
	}

	@Override
	public boolean generateSource(CodeGenWriter cw, CGenerator gen) {
		if (!closed) {
			throw new Error("File block is not closed");
		}
		cw.setCurrentFileBlock(this);
		gen.resetLineInfo();
		cw.outln("/* ============================================================================== ");
		cw.outln(" * Generated code of file " + fileName + ".c");
		cw.outln(" * Automatically generated using codegen, do not edit");
		cw.outln(" * ============================================================================== */");

		cw.outln("");
		cw.outln("#define INCLUDED_FROM_" + baseMacroName + "_C 1");

		generateIncludes(includedBySource, cw);
		for (MacroDeclaration m : localMacroDeclarations) { m.accept(gen); cw.outln(""); }

		generateStatements(localTypePredeclarations,
				"Local types predeclarations", cw, gen);
		generateStatements(localTypeDeclarations, "Local types declarations",
				cw, gen);
		generateStatements(localVarPredeclarations,
				"Local variable predeclarations", cw, gen);
		generateStatements(globalVarDeclarations,
				"Global variable declarations", cw, gen);
		generateStatements(localVarDeclarations,
				"Local variable declarations", cw, gen);
		return true;
	}

	public boolean isHasNoHeader() {
		return hasNoHeader;
	}

	public void setHasNoHeader(boolean hasNoHeader) {
		this.hasNoHeader = hasNoHeader;
	}

	/**
	 * re-orders a list of type definitions so each statement only depends on
	 * definitions or predefinitions declared in statements appearing before it
	 * in the list.
	 * 
	 * @param initialList :
	 *            original list of unordered type definitions (won't be modified
	 *            by this method)
	 * @param resList :
	 *            ordered type definitions, can be already filled on entry
	 * @param td :
	 *            the current element of initialList on which the method is
	 *            called
	 * @param structOrUnionList :
	 *            list that accumulate the declaration of structs and unions
	 *            that will be appended at the end
	 * @param stack :
	 *            stack of dependent typedefs currently treated by re-order
	 *            function (for cyclic dependencies detections)
	 */
	private void reorderTypeDeclarations(List<CTypeDefinition<?>> initialList,
			List<CTypeDefinition<?>> resList, CTypeDefinition<?> td,
			List<CTypeDefinition<?>> structOrUnionList,
			Stack<CTypeDefinition<?>> stack) {
		if (stack.contains(td)) {
			/*
			 * It's time to stop recursive if we find a typedef cyclic
			 * dependence.
			 */
			return;
		}
		// do not reorder types that are not in the initial list
		if (!initialList.contains(td)) {
			return;
		}
		if (resList.contains(td) || structOrUnionList.contains(td)) {
			return;
		}
		stack.push(td);

		ReferenceTracker refTracker = new ReferenceTracker();
		td.accept(refTracker);
		for (CTypeDefinition<?> depTd : refTracker.getReferencedTypes()
				.values()) {
			if (depTd == td) {
				// do not consider current typedefs within its reference list
				continue;
			}
			reorderTypeDeclarations(initialList, resList, depTd,
					structOrUnionList, stack);
		}

		if (td instanceof TypeDef<?>) {
			resList.add(td);
		} else if (td instanceof StructOrUnionTDeclaration) {
			structOrUnionList.add(td);
			resList.add(0, ((StructOrUnionTDeclaration<?,?,?,?>) td)
					.getPredeclaration());
		} else if ((td instanceof StructTPredeclaration)
				|| (td instanceof UnionTPredeclaration)) {
			// gen predeclaration right now
			resList.add(0, td);
		} else if (td instanceof EnumTPredeclaration
				|| td instanceof EnumTDeclaration) {
			// gen predeclaration right now
			resList.add(0, td);
		}

		stack.pop();
	}

	private List<CTypeDefinition<?>> reorderTypeDeclarations(
			List<CTypeDefinition<?>> list) {
		List<CTypeDefinition<?>> resList = new LinkedList<CTypeDefinition<?>>();
		List<CTypeDefinition<?>> structOrUnionList = new LinkedList<CTypeDefinition<?>>();
		Stack<CTypeDefinition<?>> stack = new Stack<CTypeDefinition<?>>();
		for (CTypeDefinition<?> td : list) {
			reorderTypeDeclarations(list, resList, td, structOrUnionList, stack);
		}
		resList.addAll(structOrUnionList);
		return resList;
	}

	// return true if the declaration must be removed from the global
	// declarations
	private boolean addGlobVarToInspect(CVariableDeclaration<?> vd) {
		boolean remove = false;
		if (!ignoreRoots && !roots.contains(vd)) {
			printlnInfo("discarding declaration of unreachable global variable "
					+ vd.getName());
			return true;
		}
		CVariable var = vd.getVar();
		if ((var instanceof Function) && ((Function) var).isInline()) {
			remove = true;
			/* Inline functions must be put in source and header */
			inlineFuncDeclarations.add(vd);
			CVariablePredeclaration<?> preDecl = vd.newPredeclaration();
			globalVarPredeclarations.add(preDecl);
			// other types predeclarations could have been newly generated
			headerStatementsToTrack.add(vd);

		} else {
			/* remove all static storage specifiers before declaring */
			if (vd.hasStorageSpecifier("static")) {
				vd.removeStorageSpecifier("static");
			}

			CVariablePredeclaration<?> preDecl = vd.newPredeclaration();
			if (vd.hasStorageSpecifier("extern")) {
				remove = true;
			} else { // non-extern variables get the EXTERN macro
				preDecl.addStorageSpecifier("EXTERN");
			}
			globalVarPredeclarations.add(preDecl);
			// other types predeclarations could have been newly generated
			headerStatementsToTrack.add(preDecl);
		}
		return remove;
	}

	private void addGlobTypeToInspect(CTypeDefinition<?> td) {
		headerStatementsToTrack.add(td);
	}

	@Override
	public void close() {
		closed = true;
		Iterator<CVariableDeclaration<?>> iter = globalVarDeclarations
				.iterator();
		while (iter.hasNext()) {
			CVariableDeclaration<?> d = iter.next();
			if (addGlobVarToInspect(d)) {
				iter.remove();
			}
		}

		for (CTypeDefinition<?> td : globalTypeDeclarations) {
			addGlobTypeToInspect(td);
		}

		resolveIncludesHeader();

		globalVarDeclarations.removeAll(inlineFuncDeclarations);

		resolveIncludesSource();

		for (Iterator<CVariableDeclaration<?>> it = localVarDeclarations
				.iterator(); it.hasNext();) {
			CVariableDeclaration<?> d = it.next();
			// symbols could have been put in roots set before
			if (!roots.contains(d)) {
				printlnInfo("discarding declaration of unreachable local variable "
						+ d.getName());
				it.remove();
				continue;
			}
			CVariable var = d.getVar();
			CType t = var.getType();
			boolean isAnonymousStruct = false;
			if (t instanceof StructT) {
				if ((((StructT) t).getDeclaration() == null)
						|| (((StructT) t).getDeclaration().getName() == null)) {
					isAnonymousStruct = true;
				}
			}
			localVarPredeclarations.add(((CVariableDeclaration<?>) getSubtitute(
					d)).newPredeclaration());
			if (d.hasStorageSpecifier("extern")) { // the variable is now
													// declared in an included
													// file
				it.remove();
				continue;
			}
		}
		globalTypeDeclarations = reorderTypeDeclarations(globalTypeDeclarations);
		localTypeDeclarations = reorderTypeDeclarations(localTypeDeclarations);
	}

	public boolean isPrintInfo() {
		return printInfo;
	}

	public void setPrintInfo(boolean printInfo) {
		this.printInfo = printInfo;
	}

	@Override
	public Scope getParentScope() {
		return null;
	}

	@Override
	public void setParentScope(Scope scope) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getFileName() {
		return fileName;
	}

	@Override
	public Set<CDeclaration<?>> getRoots() {
		return roots;
	}

	@Override
	public void addRoot(CDeclaration<?> d) {
		roots.add(d);
	}

	public boolean isIgnoreRoots() {
		return ignoreRoots;
	}

	@Override
	public void setIgnoreRoots(boolean ignoreRoots) {
		this.ignoreRoots = ignoreRoots;
	}

	@Override
	public boolean isEmpty() {
		return isEmpty;
	}

	public boolean isReachable(CVariableDeclaration vd) {
		return roots.contains(vd);
	}

	@Override
	public boolean hasEmptyHeader() {
		return false;
	}

	@Override
	public boolean hasEmptySource() {
		return false;
	}
}
