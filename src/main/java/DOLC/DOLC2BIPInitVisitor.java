/*
 * Turns the body of a C entry function into the initialization action of a BIP atom.
 * visit(AbstractBlock) scans a statement block and skips statements from header files. When it
 * meets the function whose name equals the entry function, it sets activated and visits that
 * function. visit(FunctionDefinition) opens a fresh current_block and visits the function body, so
 * each body statement is either dispatched to its own visit or appended to that block. The
 * collected code is then wrapped with process pointer setup and processInitialBlockCode. Both name
 * setters must be called before the function is visited, because their values are written into the
 * generated text.
 */
package DOLC;

import java.util.logging.Level;

import org.objectweb.think.codegen.common.AbstractBlock;
import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.common.expr.Assignment;
import org.objectweb.think.codegen.lang.c.CStatement;
import org.objectweb.think.codegen.lang.c.StatementBlock;
import org.objectweb.think.codegen.lang.c.control.For;
import org.objectweb.think.codegen.lang.c.control.IfElse;
import org.objectweb.think.codegen.lang.c.control.Return;
import org.objectweb.think.codegen.lang.c.control.WhileDo;
import org.objectweb.think.codegen.lang.c.expr.FunctionCall;
import org.objectweb.think.codegen.lang.c.type.CType;
import org.objectweb.think.codegen.lang.c.type.StructTPredeclaration;
import org.objectweb.think.codegen.lang.c.type.TypeDef;
import org.objectweb.think.codegen.lang.c.var.CBasicVariableDeclaration;
import org.objectweb.think.codegen.lang.c.var.FunctionBlock;
import org.objectweb.think.codegen.lang.c.var.FunctionDefinition;

import ujf.verimag.bip.Core.ActionLanguage.Actions.OpaqueAction;
import ujf.verimag.bip.Core.Behaviors.AtomType;
import ujf.verimag.bip.Core.Behaviors.PetriNet;
import ujf.verimag.bip.Core.Modules.Module;
import ujf.verimag.bip.metamodelAPI.BipCreator;

public class DOLC2BIPInitVisitor extends DOLC2BIPVisitor {
	
	public DOLC2BIPInitVisitor(String entryFunctionName, Module module, AtomType atype, 
			PetriNet petriNet, boolean nofold){
		super(entryFunctionName, module, atype, petriNet, nofold);
		
	}
	
	/**
	 * Names the local-state instance whose address is stored in the process's local field.
	 */
	public void setProcessLocalStateInstanceName(String name){
		processLocalStateInstanceName = name;
	}
	
	/**
	 * Names the process instance that p is made to point at.
	 */
	public void setProcessInstanceName(String name){
		processInstanceName = name;
	}
	/** overrides visit of AbstractBlock */ 
	public void visit(AbstractBlock<?> b) {

		int size = b.size();
		for (int i = 0; i < size; i++) {
			Statement s = b.get(i);
			// Statements that come from header files are passed over.
			if (isStmtInHeaderFile(s)) continue;
			// A statement that is not a C statement ends the scan of the whole block, not just
			// that statement.
			if (!(s instanceof CStatement)) return;
			if ((s instanceof FunctionDefinition)){
				// Only the entry function is visited. Other function definitions are ignored.
				if (((FunctionDefinition)s).getName().equals(entryFunction)){
					activated = true;
					// call visit(FunctionDefinition)
					((FunctionDefinition)s).accept(this);
				}
			}
			else {   
				// activated is set before the entry function is visited, so statements in its body
				// pass this test. Statements met before the entry function are dropped.
				if (activated){
					// Kinds with their own visit overload are dispatched first. The final
					// CStatement branch catches every remaining C statement, so it must stay last.
					if (s instanceof CBasicVariableDeclaration){
						((CBasicVariableDeclaration) s).accept(this);
					}else if (s instanceof FunctionCall){
						((FunctionCall) s).accept(this);
					}else if (s instanceof Return){
						((Return) s).accept(this);
					}else if (s instanceof For){
						((For) s).accept(this);
					}else if (s instanceof WhileDo){
						((WhileDo) s).accept(this);
					}else if (s instanceof IfElse){
						((IfElse) s).accept(this);
					}else if (s instanceof TypeDef){
						((TypeDef) s).accept(this);
					}else if (s instanceof Assignment){
						((Assignment) s).accept(this);
					}else if (s instanceof StructTPredeclaration){
						// struct predeclarations are skipped
					}else if (s instanceof CStatement){
					// With folding on, a statement is appended only if contains_interaction has no
					// entry for it.
					if (fold_code_block){
						if (!contains_interaction.containsKey(s)){
							logger.log(Level.INFO, "Adding statement to block: " + generateCodeFromCodegen(s));
							current_block.add((CStatement)s);
							}
						else{
							assert false: "inner interaction not handled";
						}
					}else {
						logger.log(Level.INFO, "Adding statement to block: " + generateCodeFromCodegen(s));
						current_block.add((CStatement)s);
					}
					}else {
						assert false:"unforseen case";
					}
				}
			}
		}
	}

	//visit FunctionDefinition statements
	public <RetTypeClass extends CType> void visit(
			FunctionDefinition<RetTypeClass> s) {
		logger.log(Level.INFO, "Entering function ("+s.getName()+"), creating initialization block");
		/* Create Initialization Block */
		// generate local and process pointer initializers
		current_block = new StatementBlock();
		// A null function block leaves the initialization block empty.
		FunctionBlock fb = s.getFuncBlock(false);
		if (fb != null){
	 		fb.accept(this);
		}
		// The pointer assignments come first, then the collected statements, then
		// processInitialBlockCode. For example, names P and L give "P.local = &L;" followed by "p
		// = &P;".
		String generated_code = "\n" + processInstanceName+ ".local = &"+ processLocalStateInstanceName + ";\n";
		generated_code += "p = &" + processInstanceName + ";\n\n";
		// The block is kept in initialization_block as well as turned into text.
		initialization_block = current_block;
		generated_code += generateCodeFromCodegen(initialization_block);
		generated_code += processInitialBlockCode;
		// The whole text becomes one opaque action, set as the behavior's initialization.
		OpaqueAction init_action = BipCreator.createOpaqueAction(generated_code);
		behav.setInitialization(init_action);
	}
}
