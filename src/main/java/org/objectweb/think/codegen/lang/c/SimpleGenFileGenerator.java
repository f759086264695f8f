package org.objectweb.think.codegen.lang.c;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.objectweb.think.codegen.common.Scope;
import org.objectweb.think.codegen.lang.c.type.CTypeDefinition;
import org.objectweb.think.codegen.lang.c.var.CVariableDeclaration;
import org.objectweb.think.codegen.lang.c.var.CVariablePredeclaration;
import org.objectweb.think.codegen.writer.CodeGenWriter;

/**
 * Basic C generation file block.
 * 
 */
public class SimpleGenFileGenerator implements GenFileGenerator {

	private boolean hasEmptySource;
	private boolean hasEmptyHeader;
	
	List<CStatement> referencingLocalStatements = new ArrayList<CStatement>();

	List<CDeclaration<?>> roots = new ArrayList<CDeclaration<?>>();

	List<CStatement> localStatements = new ArrayList<CStatement>();

	List<CStatement> globalStatements = new ArrayList<CStatement>();

	private Set<GenFileGenerator> includedFromSource = new HashSet<GenFileGenerator>();

	private Set<GenFileGenerator> includedFromHeader;

	private Set<GenFileGenerator> forcedIncludeFromSource = new HashSet<GenFileGenerator>();

	private boolean closed = false;

	private String fileName;

	private String baseMacroName;

	private List<CTypeDefinition<?>> globalTypeDefinitions;

	private List<CVariableDeclaration<?>> globalVarDeclarations;

	private String headerFileIncPath;

	private boolean reorderGlobals = true;

	public SimpleGenFileGenerator(String fileName,
			String headerFileIncPath) {
		super();
		setFileName(fileName);

		// if not empty and not already ending with a separator, add one at the end.
		if (!headerFileIncPath.equals("")
				&& !headerFileIncPath.endsWith(File.separator)) {
			headerFileIncPath = headerFileIncPath + File.separator;
		}

		this.headerFileIncPath = headerFileIncPath;

	}

	public void addLocalStatement(CStatement s) {
		if (!globalStatements.contains(s)) {
			localStatements.add(s);
		}

		if (s.getScope() == null) {
			s.setScope(this);
		}

	}

	public void addGlobalStatement(CStatement s) {
		
		globalStatements.add(s);
		localStatements.remove(s);
		s.setScope(this);
		
		if (s instanceof CVariableDeclaration) {
			roots.add((CVariableDeclaration<?>) s);
		} else if (s instanceof CVariablePredeclaration) {
			roots.add(((CVariablePredeclaration<?>) s).getDeclaration());
		}
		
		
		
	}

	public void removeStatement(CStatement s) {
		while (globalStatements.remove(s))
			;
		while (localStatements.remove(s))
			;
	}

	public void addReferencingStatement(CStatement s) {
		referencingLocalStatements.add(s);
	}

	public boolean generateHeader(CodeGenWriter cw, CGenerator gen) {
		if (!closed) {
			throw new Error("File block is not closed");
		}
		
		hasEmptyHeader = true;
		
		if (globalStatements.isEmpty() && localStatements.isEmpty()) {	
			return false;
		}
		
		hasEmptyHeader = false;

		cw.setCurrentFileBlock(this);
		gen.resetLineInfo();

		((CAndIncludeGenerator) gen).setGenerateIncludes(true);

		cw
				.outln("/* ============================================================================== ");
		cw.outln(" * Generated code of file " + fileName + ".h");
		cw.outln(" * Automatically generated using codegen, do not edit");
		cw
				.outln(" * ============================================================================== */");
		cw.outln("");
		cw.outln("// Prevent from recursive includes");
		cw.outln("#if !defined(" + baseMacroName + "_H)");
		cw.outln("#define " + baseMacroName + "_H");

		StatementBlock blk = new StatementBlock();

		if (reorderGlobals) {

			// remove type definition and variable declaration
			globalStatements.removeAll(globalTypeDefinitions);
			globalStatements.removeAll(globalVarDeclarations);

			// add type definition
			blk.addAll(globalTypeDefinitions);
			blk.accept(gen);

		}

		// add other statements
		blk.clear();
		blk.addAll(globalStatements);
		blk.accept(gen);

		if (reorderGlobals) {
			// add variable declaration
			blk.clear();
			blk.addAll(globalVarDeclarations);
			blk.accept(gen);
		}

		cw.outln("#endif");

		return true;
	}

	public boolean generateSource(CodeGenWriter cw, CGenerator gen) {

		
		if (!closed) {
			throw new Error("File block is not closed");
		}
		
		hasEmptySource = true;
				
		if (localStatements.isEmpty()) {	
			return false;
		}
		hasEmptySource = false;
		
		cw.setCurrentFileBlock(this);
		gen.resetLineInfo();
		
		((CAndIncludeGenerator) gen).setGenerateIncludes(false);

		cw
				.outln("/* ============================================================================== ");
		cw.outln(" * Generated code of file " + fileName + ".c");
		cw.outln(" * Automatically generated using codegen, do not edit");
		cw
				.outln(" * ============================================================================== */");
		cw.outln("");

		cw.outln("#define INCLUDED_FROM_" + baseMacroName + "_C 1");
		cw.outln("#include\"" + fileName + ".h\"");

		GenFileHelper
				.generateIncludes(this, forcedIncludeFromSource, cw);
		
		GenFileHelper
			.generateIncludes(this, includedFromSource, cw);

		StatementBlock blk = new StatementBlock();
		blk.addAll(localStatements);
		blk.accept(gen);

		return true;
	}

	public String getFileName() {
		return fileName;
	}

	public void close() {

		Map<String, CVariableDeclaration<?>> referencedVariables = new HashMap<String, CVariableDeclaration<?>>();
		Map<String, CTypeDefinition<?>> referencedTypes = new HashMap<String, CTypeDefinition<?>>();

		GenFileHelper.getReferencedDeclarations(
				referencingLocalStatements, referencedVariables,
				referencedTypes, false);

		GenFileHelper
				.getExternalGenFile(this, referencedTypes.values(), includedFromSource);

		GenFileHelper.getExternalGenFile(this, referencedVariables.values(),
				includedFromSource);

		referencedTypes.clear();
		referencedVariables.clear();

		Map<CStatement, Collection<CVariableDeclaration<?>>> variableDependencies = new HashMap<CStatement, Collection<CVariableDeclaration<?>>>();
		Map<CStatement, Collection<CTypeDefinition<?>>> typeDependencies = new HashMap<CStatement, Collection<CTypeDefinition<?>>>();
		GenFileHelper.getDependencies(globalStatements,
				variableDependencies, typeDependencies);

		if (reorderGlobals) {
			globalTypeDefinitions = GenFileHelper.sortTypeDefinitions(
					
					typeDependencies, globalStatements);

			globalVarDeclarations = GenFileHelper.sortVariableDeclarations(
					
					variableDependencies, globalStatements);

		}

		// check the external declaration to include
		includedFromHeader = new HashSet<GenFileGenerator>();
		GenFileHelper.getExternalGenFile(this, variableDependencies,
				includedFromHeader);

		GenFileHelper.getExternalGenFile(this, typeDependencies,
				includedFromHeader);

		includedFromSource.removeAll(includedFromHeader);

		closed = true;
	}

	public Scope getParentScope() {
		return null;
	}

	public void setParentScope(Scope scope) {
	}

	public String getIncPath() {
		return headerFileIncPath + fileName + ".h";
	}

	public boolean isEmpty() {
		if (localStatements.isEmpty() && globalStatements.isEmpty()) {
			return true;
		}

		return false;
	}

	public void setFileName(String name) {
		this.fileName = name;
		this.baseMacroName = fileName.replace('.', '_').replace(
				File.separatorChar, '_').toUpperCase();
	}

	public void addRoot(CDeclaration<?> r) {
		roots.add(r);
	}

	public Collection<? extends CDeclaration<?>> getRoots() {
		return roots;
	}

	public void setIgnoreRoots(boolean ignore) {
		// do nothing
	}

	public List<CStatement> getGlobalStatements() {
		return globalStatements;
	}

	public void forceInclude(GenFileGenerator f) {
		

		if(f!=null){
			forcedIncludeFromSource.add(f);
		}
		
	}

	public boolean isReorderGlobals() {
		return reorderGlobals;
	}

	public void setReorderGlobals(boolean reorderGlobals) {
		this.reorderGlobals = reorderGlobals;
	}

	public boolean hasEmptyHeader() {
		return hasEmptyHeader;
	}

	public boolean hasEmptySource() {
		return hasEmptySource;
	}


}
