/*
 * Translates one BIP atom type, whose behavior is a PetriNet model used either as a finite-state
 * machine or as a true Petri net, into a C++ class in the C model, built through the shared
 * CConstruct builder and the CmodelFactory. generateType is the entry point: it declares the
 * class, its constructor, fields for states, parameters, ports, data and clocks, and accessors,
 * then emits run() for multi-threaded code or initialize/execute/getState/setState otherwise.
 * Expressions, statements and time artefacts are delegated to the three injected generators.
 * setDebug and setForVerification must be called before generateType, and every place traversal
 * must first call initPNgeneration to reset the shared visit sets.
 */
package ujf.verimag.bip.cxxcodegen;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import ujf.verimag.bip.Core.Behaviors.Action;
import ujf.verimag.bip.Core.Behaviors.AtomType;
import ujf.verimag.bip.Core.Behaviors.Expression;
import ujf.verimag.bip.Core.Behaviors.InterfacePort;
import ujf.verimag.bip.Core.Behaviors.InterfaceVariable;
import ujf.verimag.bip.Core.Behaviors.InternalPort;
import ujf.verimag.bip.Core.Behaviors.InternalVariable;
import ujf.verimag.bip.Core.Behaviors.PetriNet;
import ujf.verimag.bip.Core.Behaviors.PortType;
import ujf.verimag.bip.Core.Behaviors.SimplePortReference;
import ujf.verimag.bip.Core.Behaviors.State;
import ujf.verimag.bip.Core.Behaviors.Transition;
import ujf.verimag.bip.Core.Behaviors.Variable;
import ujf.verimag.bip.Core.Behaviors.VariableParameter;
import ujf.verimag.bip.Core.Interactions.Interaction;
import ujf.verimag.bip.Core.Modules.Declaration;
import ujf.verimag.bip.Core.Modules.Module;
import ujf.verimag.bip.Core.Priorities.PriorityRule;
import ujf.verimag.bip.Extra.Time.Clock;
import ujf.verimag.bip.Extra.Time.ClockAction;
import ujf.verimag.bip.Extra.Time.TimeConstraint;
import ujf.verimag.bip.Extra.Time.Urgency;
import ujf.verimag.bip.cgeneration.CConstruct;
import ujf.verimag.bip.cmodel.CAssignStm;
import ujf.verimag.bip.cmodel.CBlock;
import ujf.verimag.bip.cmodel.CBlockStm;
import ujf.verimag.bip.cmodel.CCaseItem;
import ujf.verimag.bip.cmodel.CClass;
import ujf.verimag.bip.cmodel.CConstructor;
import ujf.verimag.bip.cmodel.CCreator;
import ujf.verimag.bip.cmodel.CData;
import ujf.verimag.bip.cmodel.CEnumType;
import ujf.verimag.bip.cmodel.CExpression;
import ujf.verimag.bip.cmodel.CFunction;
import ujf.verimag.bip.cmodel.CFunctionCall;
import ujf.verimag.bip.cmodel.CIfStm;
import ujf.verimag.bip.cmodel.CIndexed;
import ujf.verimag.bip.cmodel.CInitialization;
import ujf.verimag.bip.cmodel.CJump;
import ujf.verimag.bip.cmodel.CModule;
import ujf.verimag.bip.cmodel.CStm;
import ujf.verimag.bip.cmodel.CSwitchStm;
import ujf.verimag.bip.cmodel.CText;
import ujf.verimag.bip.cmodel.CTypeConvertion;
import ujf.verimag.bip.cmodel.CWhileStm;
import ujf.verimag.bip.cmodel.CmodelFactory;
import ujf.verimag.bip.cmodel.JumpType;
import ujf.verimag.bip.metamodelAPI.BipUtil;

/**
 * Specialized/particularized class to deal with atom type generation for Cxx
 * (which is a specialization of classes/functions of java acceleo for C)
 * 
 */
public class CxxAtomTypeGenerator {
	/**
	 * Builder for C-model nodes such as names, literals, ifs, assignments and calls. It is passed
	 * in by the caller and used by every generation method here.
	 */
	protected CConstruct cBuilder;
	/**
	 * EMF singleton factory, used where a raw node is needed that the builder does not assemble,
	 * such as functions, enums, switch cases and jumps.
	 */
	protected CmodelFactory cFactory = CmodelFactory.eINSTANCE;
	/**
	 * Delegate that turns BIP expressions into C expressions. generateType tells it whether the
	 * behavior is a Petri net before any expression is generated.
	 */
	private CxxExpressionGenerator expGen;
	/**
	 * Delegate that turns BIP actions into C statements; used for the initialization action and
	 * transition actions.
	 */
	private CxxStatementGenerator stmGen;
	/**
	 * Delegate for clocks, time values, time constraints and clock actions. It is only called on
	 * the single-threaded paths.
	 */
	private CxxTimeGenerator timeGen;
	/**
	 * Overwritten at the start of each generateType call and read by the constructor builder,
	 * generateSync and the step generators. When true, clocks, time constraints, priority delays
	 * and port registration in mPorts are skipped, and sync replaces rt_sync.
	 */
	private boolean generatingMultiThreadedCode = false;
	/**
	 * When true, getState/setState get real bodies that serialise the atom state, and FSM
	 * transitions into states named ERROR or PRUNE call verification hooks. Set through
	 * setForVerification.
	 */
	private boolean forVerification = false;
	
	/**
	 * When true, generateType adds BipDebugElmt as a superclass and generates the debug inspection
	 * functions.
	 */
	boolean bip_debug;
	/**
	 * Only affects classes generated after the call, since generateType reads the flag when it
	 * declares the class.
	 */
	public void setDebug(boolean debug) {
		bip_debug = debug;
	}

	/**
	 * Only stores the collaborators; nothing is generated until generateType is called.
	 */
	public CxxAtomTypeGenerator(CConstruct builder, CxxExpressionGenerator expGen,
			CxxStatementGenerator stmGen, CxxTimeGenerator timeGen) {
		this.cBuilder = builder;
		this.expGen = expGen;
		this.stmGen = stmGen;
		this.timeGen = timeGen;
	}
	
	/**
	 * Adds five public debug members: getSubElement, getSubElementsNames, getValue,
	 * getValuedElementNames and getParent. Each lookup function is a chain of nested ifs built
	 * backwards: every new test takes the chain built so far as its else branch, so the last
	 * element added is tested first and the innermost else returns NULL. The names functions fill
	 * a heap array of C strings in model order, ending with a NULL entry.
	 */
	private void generateDebugFunctions(AtomType at, CClass CXX_AtomTypeClass,
			PetriNet CXX_AtomTypeBehav, boolean isPetri) {
		// These counters size the new char*[n] arrays of the two names functions. The sizes are
		// only known after the loops, which is why each creator is built empty and gets its size
		// argument at the end.
		int nbSubElements =0, nbValuedElements=0;
		CFunction f = cFactory.createCFunction();
		CXX_AtomTypeClass.getContent().add(f);
		f.setName("getSubElement");
		f.setType("BipDebugElmt *");
		f.setVisibility("public");
		f.getArgument().add(cBuilder.createArgument("name", "char *"));
		// Initial innermost else of the getSubElement chain. Each debuggable port wraps it, so an
		// unknown name falls through to return NULL.
		CStm getVal = cBuilder.createReturn(cBuilder
				.createLiteral("NULL"));
//		get SubElement names implementation 
		CFunction namesFunc = cFactory.createCFunction();
		CXX_AtomTypeClass.getContent().add(namesFunc);
		namesFunc.setName("getSubElementsNames");
		namesFunc.setType("char **");
		namesFunc.setVisibility("public");
		// Array allocator for res, created without a size. The size literal is appended once all
		// entries have been counted.
		CCreator newExp = cFactory.createCCreator();
		newExp.setArrayAllocator(true);
		newExp.setType("char *");
		namesFunc.getContent().add(cBuilder.createData("res", "char **", null, newExp));
		namesFunc.getContent().add(cBuilder.createData("i", "int", null, cBuilder.createLiteral(0)));		
//getSubElement BIP implementation
// for ports : 
		for (InternalPort port : at.getInternalPort()) {
			// A port is listed only when its type is declared in the same module as the atom type
			// and its type name is not "Port". Ports of library or plain types are left out of the
			// sub-element list.
			boolean isDebugable = false;
			Module m = port.getType().getModule();
			if (m == at.getModule())
				isDebugable = true;
			if(port.getType().getName().equals("Port"))
				isDebugable  = false;
			if(isDebugable)
			{
				// The following corresponds to : if (!strcmp(name,pd.getName()))
				// return pd.getName();
				CFunctionCall strcmp = cBuilder.createFuncCall("strcmp");
				strcmp.getArgument().add(cBuilder.createSimpleName("name"));
				strcmp.getArgument().add(cBuilder.createLiteral("\""+ port.getName()+ "\""));
				CExpression cond = cBuilder.createOperation(strcmp, "==",
						cBuilder.createLiteral(0));
				CStm ret = cBuilder.createReturn(cBuilder
						.createSimpleName(port.getName()));
				// Wraps the previous chain. Example with ports a then b: if (strcmp(name,"b")==0)
				// return b; else if (strcmp(name,"a")==0) return a; else return NULL.
				CIfStm is = cBuilder.createIf(cond, ret, getVal);
				getVal = is;
				nbSubElements++;

				// Emits res[i] = "<port>"; i = i + 1; into getSubElementsNames, keeping the names
				// in the same order as the ports.
				CIndexed ires = cFactory.createCIndexed();
				ires.setIndex(cBuilder.createSimpleName("i"));
				ires.setPrefix( cBuilder.createSimpleName("res"));
				CAssignStm ass = cBuilder.createAssign(ires,cBuilder.createLiteral("\""+ port.getName()+ "\""));
				namesFunc.getContent().add(ass);
				ass = cBuilder.createAssign(cBuilder.createSimpleName("i"), cBuilder.createOperation(cBuilder
						.createSimpleName("i"), "+", cBuilder.createLiteral(1)));
				namesFunc.getContent().add(ass);
			}
		}
		// The finished chain is the whole body of getSubElement.
		f.getContent().add(getVal);
		// Extra slot for the NULL terminator of the names array.
		nbSubElements++;
		
		CIndexed ires = cFactory.createCIndexed();
		ires.setIndex(cBuilder.createSimpleName("i"));
		ires.setPrefix( cBuilder.createSimpleName("res"));
		// Writes the NULL terminator at the current index, so callers can walk res until NULL.
		CAssignStm ass = cBuilder.createAssign(ires, cBuilder.createLiteral("NULL"));
		namesFunc.getContent().add(ass);
		ass = cBuilder.createAssign(cBuilder.createSimpleName("i"), cBuilder.createOperation(cBuilder
				.createSimpleName("i"), "+", cBuilder.createLiteral(1)));
		// allocate size
		newExp.getArgument().add(cBuilder.createLiteral(nbSubElements));
		namesFunc.getContent().add(cBuilder.createReturn(cBuilder.createSimpleName("res")));


		// getValue
		f = cFactory.createCFunction();
		CXX_AtomTypeClass.getContent().add(f);
		f.setName("getValue");
		f.setType("char *");
		f.setVisibility("public");
		f.getArgument().add(cBuilder.createArgument("name", "char *"));

		// One heap buffer of 100 chars is declared at the top of getValue. Every variable branch
		// writes into it and returns it to the caller.
		f.getContent().add(cBuilder.createCCode(
				"char* _numericData= new char[100];"));

		namesFunc = cFactory.createCFunction();
		CXX_AtomTypeClass.getContent().add(namesFunc);
		namesFunc.setName("getValuedElementNames");
		namesFunc.setType("char **");
		namesFunc.setVisibility("public");
		newExp = cFactory.createCCreator();
		newExp.setArrayAllocator(true);
		newExp.setType("char *");
		namesFunc.getContent().add(cBuilder.createData("res", "char **", null, newExp));
		namesFunc.getContent().add(cBuilder.createData("i", "int", null, cBuilder.createLiteral(0)));

		// Fresh innermost else for the getValue chain. Later sections wrap it, so the BIP_STATE
		// test ends up deepest and is evaluated only after all named elements fail to match.
		getVal = cBuilder.createReturn(cBuilder
				.createLiteral("NULL"));


		// *************** BIP_STATE ****************//


		CFunctionCall strcmp = cBuilder.createFuncCall("strcmp");
		strcmp.getArgument().add(cBuilder.createSimpleName("name"));
		strcmp.getArgument().add(cBuilder.createLiteral("\"BIP_STATE\""));		
		CExpression cond = cBuilder.createOperation(strcmp, "==",
				cBuilder.createLiteral(0));
		CStm ret;
		// Petri nets may mark several places, so the branch is a block of ifs returning the name
		// of the first marked place in model order. An FSM instead compares BIP_STATE with each
		// enum literal and falls back to an empty string.
		if (isPetri) {
			CBlockStm block = cFactory.createCBlockStm();
			
			for (State st : CXX_AtomTypeBehav.getState()){
				cFactory.createCIfStm();
				CExpression cond2 = cBuilder
				.createStructured(cBuilder.createSimpleName(st
				.getName()), cBuilder.createFuncCall("token"));
				CStm thenC = cBuilder.createReturn(cBuilder.createLiteral("\""+st.getName()+"\""));				
				CStm s = cBuilder.createIf(cond2, thenC, null);
				block.getContent().add(s);	
			}
			ret = block;
				
		} else {
//			 if(BIP_STATE == S1)  return "S1"; else ... "S2"
			
			ret = cBuilder.createReturn(cBuilder.createLiteral("\"\""));
			// Built backwards like the other chains, so the last state is compared first. Only one
			// can equal BIP_STATE, so the order does not change the result.
			for (State s : CXX_AtomTypeBehav.getState()) {
				cFactory.createCIfStm();
				CExpression cond2 = cBuilder.createOperation(cBuilder
						.createSimpleName("BIP_STATE"), "==", cBuilder
						.createSimpleName(s.getName()));
				CStm thenC = cBuilder.createReturn(cBuilder.createLiteral("\""+s.getName()+"\""));
				CStm stt = cBuilder.createIf(cond2, thenC, ret);
				ret = stt;
			}
		}
		// "BIP_STATE" is a reserved name answered by the state branch above.
		CIfStm chain = cBuilder.createIf(cond, ret, getVal);
		getVal = chain;
		
		nbValuedElements++;
		ires = cFactory.createCIndexed();
		ires.setIndex(cBuilder.createSimpleName("i"));
		ires.setPrefix( cBuilder.createSimpleName("res"));
		ass = cBuilder.createAssign(ires, cBuilder.createLiteral("\"BIP_STATE\""));
		namesFunc.getContent().add(ass);
		ass = cBuilder.createAssign(cBuilder.createSimpleName("i"), cBuilder.createOperation(cBuilder
				.createSimpleName("i"), "+", cBuilder.createLiteral(1)));
		namesFunc.getContent().add(ass);
		
		
		// *************** Ports ****************//

// if(! strcmp(name, "port2"))
//     return port2->synced()?"true":"false"; else    
		for (InternalPort pd : at.getInternalPort()) {
			strcmp = cBuilder.createFuncCall("strcmp");
			strcmp.getArgument().add(cBuilder.createSimpleName("name"));
			strcmp.getArgument().add(cBuilder.createLiteral("\""+pd.getName()+ "\""));		
			cond = cBuilder.createOperation(strcmp, "==", cBuilder.createLiteral(0));
			ret = cBuilder.createIf(
					cBuilder.createPointed(cBuilder.createSimpleName(pd.getName()),  cBuilder.createFuncCall("synced"))
					   , cBuilder.createReturn(cBuilder.createLiteral("\"true\"")),
					   cBuilder.createReturn(cBuilder.createLiteral("\"false\""))
			);
			 chain = cBuilder.createIf(cond, ret, getVal);
			 getVal = chain;
			 nbValuedElements++;
			 
				ires = cFactory.createCIndexed();
				ires.setIndex(cBuilder.createSimpleName("i"));
				ires.setPrefix( cBuilder.createSimpleName("res"));
				ass = cBuilder.createAssign(ires, cBuilder.createLiteral("\""+pd.getName()+"\""));
				namesFunc.getContent().add(ass);
				ass = cBuilder.createAssign(cBuilder.createSimpleName("i"), cBuilder.createOperation(cBuilder
						.createSimpleName("i"), "+", cBuilder.createLiteral(1)));
				namesFunc.getContent().add(ass);
				
		}
		
		
		// *************** Places ****************//

		for (State st : CXX_AtomTypeBehav.getState()) {
			nbValuedElements++;
// The following corresponds to : if (!strcmp(name,st.getName())) return (BIP_STATE == S1)?"true":"false");
			strcmp = cBuilder.createFuncCall("strcmp");
			strcmp.getArgument().add(cBuilder.createSimpleName("name"));
			strcmp.getArgument().add(cBuilder.createLiteral("\""+st.getName()+ "\""));		
			cond = cBuilder.createOperation(strcmp, "==", cBuilder.createLiteral(0));

			if (isPetri) {
				CExpression cond2 = cBuilder.createStructured(cBuilder
						.createSimpleName(st.getName()), cBuilder
						.createFuncCall("token"));
				ret = cBuilder.createIf(cond2, 
						cBuilder.createReturn(cBuilder.createLiteral("\"true\"")),
						cBuilder.createReturn(cBuilder.createLiteral("\"false\"")));
			} else {
				CExpression cond2 = cBuilder.createOperation(
						cBuilder.createSimpleName("BIP_STATE"), "==",
						cBuilder.createSimpleName(st.getName()));					
				ret = cBuilder.createIf(cond2, 
						cBuilder.createReturn(cBuilder.createLiteral("\"true\"")),
						cBuilder.createReturn(cBuilder.createLiteral("\"false\"")));					
			}
			chain = cBuilder.createIf(cond, ret, getVal);
			getVal = chain;

			nbValuedElements++;
			
			ires = cFactory.createCIndexed();
			ires.setIndex(cBuilder.createSimpleName("i"));
			ires.setPrefix( cBuilder.createSimpleName("res"));
			ass = cBuilder.createAssign(ires, cBuilder.createLiteral("\""+st.getName()+"\""));
			namesFunc.getContent().add(ass);
			ass = cBuilder.createAssign(cBuilder.createSimpleName("i"), cBuilder.createOperation(cBuilder
					.createSimpleName("i"), "+", cBuilder.createLiteral(1)));
			namesFunc.getContent().add(ass);
				
		}

		// *************** Variables ****************//

		for (InterfaceVariable var : at.getInterfaceVariable()) {
			nbValuedElements ++;
			strcmp = cBuilder.createFuncCall("strcmp");
			strcmp.getArgument().add(cBuilder.createSimpleName("name"));
			strcmp.getArgument().add(cBuilder.createLiteral("\""+var.getName()+ "\""));		
			cond = cBuilder.createOperation(strcmp, "==", cBuilder.createLiteral(0));

			CBlockStm b = cFactory.createCBlockStm();
			// int, float, bool or application specific type
			String dataType = var.getType().getName();
			if (dataType.equals("int")) {
				CFunctionCall sprintf = cBuilder.createFuncCall("sprintf");
				sprintf.getArgument().add(cBuilder.createSimpleName("_numericData"));
				sprintf.getArgument().add(cBuilder.createLiteral("\"%d\""));
				sprintf.getArgument().add(cBuilder.createSimpleName(var.getName()));						
				b.getContent().add(sprintf);
				ret = cBuilder.createReturn(cBuilder.createSimpleName("_numericData"));
				b.getContent().add(ret);
			} else if (dataType.equals("float")) {	
				CFunctionCall sprintf = cBuilder.createFuncCall("sprintf");
				sprintf.getArgument().add(cBuilder.createSimpleName("_numericData"));
				sprintf.getArgument().add(cBuilder.createLiteral("\"%f\""));
				sprintf.getArgument().add(cBuilder.createSimpleName(var.getName()));						
				b.getContent().add(sprintf);
				ret = cBuilder.createReturn(cBuilder.createSimpleName("_numericData"));
				b.getContent().add(ret);					
			} else if (dataType.equals("bool")) {
				// Even booleans are written into the buffer rather than returned as literals, so
				// every variable branch returns the same heap buffer.
				CFunctionCall printTrue = cBuilder.createFuncCall("sprintf");
				printTrue.getArgument().add(cBuilder.createSimpleName("_numericData"));
				printTrue.getArgument().add(cBuilder.createLiteral("\"true\""));
				CFunctionCall printFalse = cBuilder.createFuncCall("sprintf");
				printFalse.getArgument().add(cBuilder.createSimpleName("_numericData"));
				printFalse.getArgument().add(cBuilder.createLiteral("\"false\""));

				CIfStm ifPrint = cBuilder.createIf(cBuilder
						.createSimpleName(var.getName()), printTrue, printFalse);
				b.getContent().add(ifPrint);
				b.getContent().add(
						cBuilder.createReturn(cBuilder.createSimpleName("_numericData")));					
			} else { // Application specific format
				// strrep_TYPENAME(TYPEVAR, _numericData);
				CFunctionCall strrep = cBuilder.createFuncCall("strrep_"+dataType);
				strrep.getArgument().add(cBuilder.createSimpleName(var.getName()));
				strrep.getArgument().add(cBuilder.createSimpleName("_numericData"));						
				b.getContent().add(strrep);					
				b.getContent().add(cBuilder.createReturn(cBuilder.createSimpleName("_numericData")));
			}
			chain = cBuilder.createIf(cond, b, getVal);
			getVal = chain;

			nbValuedElements++;
			
			ires = cFactory.createCIndexed();
			ires.setIndex(cBuilder.createSimpleName("i"));
			ires.setPrefix( cBuilder.createSimpleName("res"));
			ass = cBuilder.createAssign(ires, cBuilder.createLiteral("\""+var.getName()+"\""));
			namesFunc.getContent().add(ass);
			ass = cBuilder.createAssign(cBuilder.createSimpleName("i"), cBuilder.createOperation(cBuilder
					.createSimpleName("i"), "+", cBuilder.createLiteral(1)));
			namesFunc.getContent().add(ass);

		}
		
		// Appended after the buffer declaration, so the buffer exists before any branch writes
		// into it.
		f.getContent().add(getVal);
		
		nbValuedElements++;		
		ires = cFactory.createCIndexed();
		ires.setIndex(cBuilder.createSimpleName("i"));
		ires.setPrefix( cBuilder.createSimpleName("res"));
		ass = cBuilder.createAssign(ires, cBuilder.createLiteral("NULL"));
		namesFunc.getContent().add(ass);
		ass = cBuilder.createAssign(cBuilder.createSimpleName("i"), cBuilder.createOperation(cBuilder
				.createSimpleName("i"), "+", cBuilder.createLiteral(1)));
		// allocate size
		newExp.getArgument().add(cBuilder.createLiteral(nbValuedElements));
		namesFunc.getContent().add(cBuilder.createReturn(cBuilder.createSimpleName("res")));

		// getParentImplementation
		f = cFactory.createCFunction();
		CXX_AtomTypeClass.getContent().add(f);
		f.setName("getParent");
		f.setType("BipDebugElmt *");
		f.setVisibility("public");
		f.getContent().add(cBuilder.createCCode("return dynamic_cast<BipDebugElmt*>( mHolder);"));

	}
	
	/**
	 * The sections below append to one constructor, so their order fixes the order of statements
	 * in the generated constructor body. That order is: initial state, parameters, ports, data,
	 * clocks, time constraints, initialization action, then clock actions. multi chooses between
	 * the single run() loop and the initialize/execute/getState/setState family.
	 */
	public void generateType(AtomType at, CModule cmodule, boolean multi) {
		generatingMultiThreadedCode = multi;		
		//********** Atom type class declaration **********//
		PetriNet behav = (PetriNet) at.getBehavior();
		// The FSM/Petri choice is computed once and passed to every later generator, so all
		// sections use the same state encoding.
		boolean isPetri = behavIsPetri(behav);
		expGen.setIsPetriNet(isPetri);
		// The class name comes from CxxNames and the class publicly derives from Atom.
		CClass atomTypeClass = cBuilder.createClass(CxxNames.componentTypeClassName(at.getName()),
				"public", "Atom");
		cmodule.getContent().add(atomTypeClass);
		if (bip_debug){
			atomTypeClass.getSuperClasses().add("BipDebugElmt");
			generateDebugFunctions(at, atomTypeClass, (PetriNet) at.getBehavior(), isPetri);
		}
		
		//********** Atom type constructor declaration **********//
		CConstructor cons = atomTypeConstructor(at);
		atomTypeClass.getContent().add(cons);

		// Opaque statements for data declaration and initialization
		for (Declaration decl : at.getDeclaration()) {
			CText cCode = cBuilder.createCCode(decl.getOpaqueAction().getBody());
			if (! decl.isIsHeader())
				cCode.setInBodyFile(true);
			atomTypeClass.getContent().add(cCode);
		}

		//********** States **********//
		if (isPetri) {
			// In petri net, states are mapped to places						
			for (State st : behav.getState()) {
				CData d = cBuilder.createData(st.getName(), 
						"Place", "public", null); 
				atomTypeClass.getContent().add(d);
			}
		} else {
			atomTypeClass.getContent().add(cBuilder.createComment("    // States for behavior automata"));
			// In a FSM, states are numeric values
			CEnumType enumType = cFactory.createCEnumType();
			atomTypeClass.getContent().add(enumType);
			enumType.setType("STATE");
			enumType.setVisibility("public");
			for (State st : behav.getState()) {
				enumType.getEnumeration().add(cBuilder.createLiteral(st.getName()));
			}
			// State var
			atomTypeClass.getContent().add(cBuilder.createComment("    // State variable declaration"));
			atomTypeClass.getContent().add(cBuilder.createData("BIP_STATE", "STATE", "public", null));
			// Assign initial value in constructor
			State initialState = behav.getInitialState().get(0);
			CAssignStm ass = cBuilder.createAssign(cBuilder.createSimpleName("BIP_STATE"), 
					cBuilder.createSimpleName(initialState.getName()));
			cons.getContent().add(ass);
		}

		//********** Parameter fields and constructor parameters **********//
		for (VariableParameter dp : at.getVariableParameter()) {
			String name = dp.getName();
			String paramName = "BIPParam" + dp.getName();
			String typeName = dp.getType().getName();
			// Add field declaration
			CData d = cBuilder.createData(name, typeName, "public", null);
			atomTypeClass.getContent().add(d);
			// Add constructor parameter
			cons.getArgument().add(cBuilder.createArgument(paramName, typeName));
			// Add parameter initialization init
			CAssignStm ass = cBuilder.createAssign(cBuilder.createSimpleName(name), 
					cBuilder.createSimpleName(paramName));
			cons.getContent().add(ass);
		}

		//********** Port fields and constructor parameters **********//
		for (InternalPort pd : at.getInternalPort()) {
			String portName = pd.getName();
			String typeName = pd.getType().getName();
			String scopeName = pd.getType().getScope();
			// Example: type P in scope lib gives lib::P; with a null scope the bare type name is
			// used.
			String portTypeName = scopeName != null ? scopeName + "::" + typeName : typeName;
			CData d = cBuilder.createData(portName, portTypeName + "*", "private", null);
			atomTypeClass.getContent().add(d);
			CCreator portCreate = cFactory.createCCreator();
			portCreate.setType(portTypeName);
			// port's name
			portCreate.getArgument().add(cBuilder.createLiteral("\""+portName+"\""));
			// port's holder
			portCreate.getArgument().add(cBuilder.createLiteral("this"));
			// And in order all exposed variables
			for (InternalVariable v : pd.getExposedVariable())
				portCreate.getArgument().add(cBuilder.createSimpleName(v.getName()));
			CAssignStm ass = cBuilder.createAssign(cBuilder.createSimpleName(portName), portCreate);
			cons.getContent().add(ass);
			// Ports that no interface port targets are marked internal right after creation.
			if (! isExported(pd, at)) {
				CFunctionCall fc = cBuilder.createFuncCall("setInternal");
				cons.getContent().add(cBuilder.createPointed(
						cBuilder.createSimpleName(portName), fc));
			}
			// Only single-threaded code registers ports in mPorts.
			if (! generatingMultiThreadedCode) {
				CFunctionCall fc = cBuilder.createFuncCall("mPorts.add");
				fc.getArgument().add(cBuilder.createSimpleName(portName));
				cons.getContent().add(fc);
			}
		}

		//********** Data fields and constructor initialization **********//
		for (InternalVariable v : at.getInternalVariable()) {
			// Variables exposed by a port are created as "external variables"
			// in the port constructor, not here.
			if (! v.isIsExternal()) {
				String dataName = v.getName();
				String dataTypeName = v.getType().getName();
				// A constant with an initial value goes into the constructor's initializer list.
				// Other variables are assigned in the body, and variables without an initial value
				// are left uninitialised.
				CExpression initExp = expGen.generateExpr(v.getInitialValue());
				CData d = cBuilder.createData(dataName, dataTypeName, "private", null);
				atomTypeClass.getContent().add(d);
				if (initExp != null) {
					if (! v.isIsConstant()) {
						CAssignStm ass = cBuilder.createAssign(cBuilder.createSimpleName(dataName), initExp);
						cons.getContent().add(ass);
					} else {
						CInitialization init = cBuilder.createInitialization(dataName, 
								cBuilder.createInitParameter(dataName, initExp));
						cons.getInit().add(init);
					}
				}
			}
		}
		
		//********** Clock declaration and initialization **********//
		for (Clock c : at.getClock()) {
			String clockName = c.getName();
			if (! generatingMultiThreadedCode) {
				atomTypeClass.getContent().add(cBuilder.createData(clockName, "Clock*", "private", null));
				CCreator newClock = cBuilder.createCreator("Clock");
				// The quotes make the simple name print as a C string literal.
				newClock.getArgument().add(cBuilder.createSimpleName("\"" + clockName + "\""));
				newClock.getArgument().add(cBuilder.createFuncCall("clock"));
				if (c.getInitialValue() != null)
					newClock.getArgument().add(timeGen.generateTimeValue(c.getInitialValue(), c));
				CAssignStm assignClock = cBuilder.createAssign(cBuilder.createSimpleName(clockName), newClock);
				cons.getContent().add(assignClock);
				CFunctionCall addClock = cBuilder.createFuncCall("mClocks.add");
				addClock.getArgument().add(cBuilder.createLiteral(clockName));
				cons.getContent().add(addClock);
			} else {
				System.err.println("Clock " + clockName + " of " + at.getName()
						+ " not supported in the multi-thread implementation!");
			}
		}
		
		// Add time constraints declared in transitions (urgent or lazy)
		int num =0;
		if (! generatingMultiThreadedCode) {
			for (Transition t : behav.getTransition()) {
				String constraintName = "BIP_TimeConstraint" + num;
				TimeConstraint ts = t.getTimeConstraint();
				Urgency urgency = t.getUrgency();
				CFunctionCall newTimeConst = cBuilder.createFuncCall("new TimeConstraint");
				newTimeConst.getArgument().add(cBuilder.createFuncCall("*clock"));
				CAssignStm constraintAssgin = cBuilder.createAssign(cBuilder.createSimpleName(constraintName),
						newTimeConst);
				cons.getContent().add(constraintAssgin);
				// timeGen appends the set-up statements of this constraint into the constructor
				// body.
				timeGen.generateTimeConstraint(ts, cons, constraintName, urgency);
				CFunctionCall addConst = cBuilder.createFuncCall("mConstraints.add");
				addConst.getArgument().add(cBuilder.createLiteral(constraintName));
				cons.getContent().add(addConst);
				num++;
			}
		}

		//********** Data access functions declaration **********//
		for (InterfaceVariable iv : at.getInterfaceVariable()) {
			Variable v = iv.getTarget().getTargetVariable();
			String dataTypeName = iv.getType().getName();
			//public inline const <TYPEVAR> get_<NAMEVAR>(){return <DATA>;} 
			CFunction f = cFactory.createCFunction();
			atomTypeClass.getContent().add(f);
			f.setName("get_" + iv.getName());
			f.setType(dataTypeName);
			f.setQualifier("const");
			f.setSpecifier("inline");
			f.setVisibility("public");
			f.getContent().add(cBuilder.createReturn(cBuilder.createSimpleName(v.getName())));
			f.setBodyInDecl(true);
		}

		//********** Initialization action **********//
		Action inita = behav.getInitialization();
		if (inita != null) {
			CStm ca = stmGen.generateStm(inita);
			if (ca != null)
				cons.getContent().add(ca);
		}
		
		//************ Clocks actions **************//
		if (! generatingMultiThreadedCode) {
			for (ClockAction ca : behav.getClockAction()) {
				CStm clockActionsBlock = timeGen.generateClockAction(ca);
				cons.getContent().add(clockActionsBlock);
			}
		}

		// Each interface port gets an inline getter, get_<interface name>, that returns the
		// internal port it targets, typed through CxxNames.portTypeClassName.
		List<InterfacePort> ports = at.getInterfacePort();
		for (InterfacePort p : ports) {
			String portName = p.getName();
			String portDefName = p.getTarget().getTargetPort().getName();
			PortType pt = p.getType();
			String scopeName = pt.getScope();
			String typeName = scopeName != null ? scopeName + "::" + pt.getName() : pt.getName();
			CFunction f = cFactory.createCFunction();
			atomTypeClass.getContent().add(f);
			f.setName("get_" + portName);
			f.setType(CxxNames.portTypeClassName(typeName) + "*");
			f.setQualifier("const");
			f.setSpecifier("inline");
			f.setVisibility("public");
			f.getContent().add(cBuilder.createReturn(cBuilder.createSimpleName(portDefName)));
			f.setBodyInDecl(true);
		}

		// Multi-threaded atoms get a single self-driven run(). Otherwise the engine drives the
		// atom through initialize/execute, and getState/setState are added.
		if (multi) {
			//**************** Compiled run *****************//
			generateRun(at, behav, atomTypeClass, isPetri);			
		} else {

			//**************** Compiled initialize **********//
			generateInitialize(at, behav, atomTypeClass, isPetri);

			//**************** Compiled execute **********//
			generateExecute(at, behav, atomTypeClass, isPetri);
			

			//*************** Compiled get state ***********//
			CFunction get = generateGetState(at, isPetri);
			atomTypeClass.getContent().add(get);
		
			//************** Compiled set state ************//
			CFunction set = generateSetState(at, isPetri);	
			atomTypeClass.getContent().add(set);

		}

	}

	// TODO: Remove this method and update align based on the "synchronizedWith" rel of the Atom metamodel. 
	private boolean isExported(InternalPort pd, AtomType at) {
		for (InterfacePort p : at.getInterfacePort()) {
			if (p.getTarget().getTargetPort() == pd)
				return true;
		}
		return false;
	}

	/**
	 * An FSM needs exactly one current state, so any fork or join forces the Petri encoding.
	 * Example: a transition from {A,B} to C, or two initial states, makes this return true; a
	 * behavior with single-origin, single-destination transitions and one initial state returns
	 * false.
	 */
	private boolean behavIsPetri(PetriNet behav) {
		if (behav.getInitialState().size() > 1)
			return true;
		for (Transition t : behav.getTransition()) {
			if (t.getOrigin().size() > 1 || t.getDestination().size() > 1)
				return true;
		}
		return false;
	}


	/**
	 * Rebuilds the atom state from the string produced by genGetStateMethod. Values are read
	 * through node helpers that share _saveptr as a tokenizer cursor, so the read order must match
	 * the write order: states, then ports, then data variables, each in model order. Changing one
	 * side without the other shifts every later value.
	 */
	private void genSetStateMethod(CFunction set, AtomType at, boolean isPetri) {
		// Works on a heap copy of the leaf's string, released with delete[] once every token has
		// been read.
		set.getContent().add(cBuilder.createCCode("Leaf* _l = (Leaf*)node;"));
		set.getContent().add(cBuilder.createCCode("char* _stateStr = new char[strlen(_l->getAleaf()->getVal()) + 1];"));
		set.getContent().add(cBuilder.createCCode("strcpy(_stateStr, _l->getAleaf()->getVal());"));
		set.getContent().add(cBuilder.createCCode("char* _token = NULL;"));
		set.getContent().add(cBuilder.createCCode("char* _saveptr = NULL;"));

		PetriNet behav = (PetriNet) at.getBehavior();
		// With no behavior the body ends after this preamble.
		if(behav == null)
			return ;
		List<State> stateList = behav.getState();
		CIfStm lastIfStm=null;


		if (isPetri) {
			// Every marked place is emptied first, so after the loop below only places saved as
			// "T" hold a token.
			set.getContent().add(cBuilder.createComment("// first reset the places"));	
			for (Iterator<State> it = stateList.iterator(); it.hasNext();) {
				State s = it.next();
				// petri net state s.name : Place
					CExpression getToken = cBuilder.createStructured(
							cBuilder.createSimpleName(s.getName()),
							cBuilder.createFuncCall("getToken"));
					CExpression token = cBuilder.createStructured(
							cBuilder.createSimpleName(s.getName()),
							cBuilder.createFuncCall("token"));
					CIfStm ifPlace = cBuilder.createIf(token, getToken, null);
					set.getContent().add(ifPlace);
			}
			
			for (Iterator<State> it = stateList.iterator(); it.hasNext();) {

				State s = it.next();

				// Each place reads its T or F, as genGetStateMethod writes them: the first one
				// tokenizes the state string, the others take the next token.
				set.getContent().add(cBuilder.createCCode(s == stateList.get(0)
						? "_token =  node->string2bipState(_stateStr,  _saveptr);"
						: "_token = node->string2objState(_saveptr);"));
				// !strcmp(_token, "T")
				CFunctionCall strcmp = cBuilder.createFuncCall("strcmp");
				strcmp.getArgument().add(cBuilder.createSimpleName("_token"));
				strcmp.getArgument().add(cBuilder.createLiteral("\"T\""));
				CExpression getVal = cBuilder.createOperation(null, "!", strcmp);
				// petri net state s.name.putToken();
				CExpression putToken = cBuilder.createStructured(
						cBuilder.createSimpleName(s.getName()),
						cBuilder.createFuncCall("putToken"));
				// A place gets a token only when its token is exactly "T". Any other text,
				// including "F", leaves it empty.
				CIfStm ifPlace = cBuilder.createIf(getVal, putToken, null);
				set.getContent().add(ifPlace);

			}
					
		} else {
			
			// get BIP State
			set.getContent().add(cBuilder.createCCode("_token =  node->string2bipState(_stateStr,  _saveptr);"));
			for (Iterator<State> it = stateList.iterator(); it.hasNext();) {

				State s = it.next();
				CIfStm currentIf = cFactory.createCIfStm();
				// The first if goes into the body; each later one becomes the else of the
				// previous, giving one chain in state order.
				if (lastIfStm == null) {
					set.getContent().add(currentIf);
				} else {
					lastIfStm.setElseCase(currentIf);
				}
				lastIfStm = currentIf;
				// if strcmp(token...
				CFunctionCall strcmp = cFactory.createCFunctionCall();
				strcmp.setFunctionName("strcmp");
				strcmp.getArgument().add(cBuilder.createSimpleName("_token"));
				strcmp.getArgument().add(cBuilder.createLiteral("\""+ s.getName()+ "\""));

				currentIf.setCondition(cBuilder.createOperation(null, "!",
						strcmp));
				CAssignStm stateAssign = cFactory.createCAssignStm();
				stateAssign.setTarget(cBuilder.createSimpleName("BIP_STATE"));
				stateAssign.setSource(cBuilder.createSimpleName(s.getName()));

				currentIf.setIfCase(stateAssign);

			}
		}

		// Each internal port's synced flag is restored from the next token, in the same port order
		// that getState writes.
		List<InternalPort> portDefList = at.getInternalPort();
		if(! (portDefList == null)){
			for (Iterator<InternalPort> it = portDefList.iterator(); it.hasNext();) {

				InternalPort pd = it.next();
				CFunctionCall setSync = cFactory.createCFunctionCall();
				setSync.setFunctionName(pd.getName() + "->setSynced");
				setSync.getArgument().add(cBuilder.createLiteral("node->string2bool(_saveptr)"));
				set.getContent().add(setSync);
			}
		}
		// int, float and bool are parsed by the node helpers. Any other type reads a raw token and
		// hands it to fromstrrep_<type>(&var, token), which mirrors the strrep_<type> call in
		// getState.
		List<InternalVariable> dataList = at.getInternalVariable();
		if(! (dataList == null))
		for (Iterator<InternalVariable> it = dataList.iterator(); it.hasNext();) {
			Variable d = it.next();
			// TODO deal with objects
			String dataType = d.getType().getName();
			if (dataType.equals("int")) {
				CFunctionCall getValCall = cFactory.createCFunctionCall();
				getValCall.setFunctionName("string2int");
				getValCall.getArgument().add(cBuilder.createSimpleName("_saveptr"));
				CExpression getVal = cBuilder.createPointed(
						cBuilder.createSimpleName("node"), getValCall);
				set.getContent().add(cBuilder.createAssign(cBuilder.createSimpleName(d.getName()), getVal));
			} else if (dataType.equals("float")) {
				CFunctionCall getValCall = cFactory.createCFunctionCall();
				getValCall.setFunctionName("string2float");
				getValCall.getArgument().add(cBuilder.createSimpleName("_saveptr"));
				CExpression getVal = cBuilder.createPointed(
						cBuilder.createSimpleName("node"), getValCall);
				set.getContent().add(cBuilder.createAssign(cBuilder.createSimpleName(d.getName()), getVal));
			} else if (dataType.equals("bool")) {
				CFunctionCall getValCall = cFactory.createCFunctionCall();
				getValCall.setFunctionName("string2bool");
				getValCall.getArgument().add(cBuilder.createSimpleName("_saveptr"));
				CExpression getVal = cBuilder.createPointed(
						cBuilder.createSimpleName("node"), getValCall);
				set.getContent().add(cBuilder.createAssign(cBuilder.createSimpleName(d.getName()), getVal));
			} else {	
				//Save TOKEN
				CFunctionCall getValCall = cFactory.createCFunctionCall();
				getValCall.setFunctionName("string2objState");
				getValCall.getArgument().add(cBuilder.createSimpleName("_saveptr"));
				CExpression getVal = cBuilder.createPointed(
						cBuilder.createSimpleName("node"), getValCall);
				set.getContent().add(cBuilder.createAssign(cBuilder.createSimpleName("_token"), getVal));
										
				
				CFunctionCall fromstrrep = cBuilder.createFuncCall("fromstrrep_"+dataType);
				fromstrrep.getArgument().add(cBuilder.createSimpleName("&"+d.getName()));
				fromstrrep.getArgument().add(cBuilder.createSimpleName("_token"));
				set.getContent().add(fromstrrep);		
			}
		}
		// Freed only after all tokenized reads, since the tokens are read from this copy.
		set.getContent().add(cBuilder.createCCode("delete[] _stateStr;"));

		// Guards are recomputed from the restored data for every transition in behavior order,
		// without time constraints.
		int iTrans = 0;
		for (Transition trans : behav.getTransition()) {
			
				CAssignStm ass = cBuilder.createAssign(cBuilder.createSimpleName("BIP_Guard"+iTrans), 
					generateGuardExpr(trans.getGuard()));
				set.getContent().add(ass);
				iTrans++;
		}
				
	}

	
	/**
	 * Serialises the atom into a 500-char stack buffer, which is wrapped in new Leaf(new
	 * Atomleaf(_state)). For a Petri net each place writes T or F, separated by commas; for an FSM
	 * the current state name is copied. Then each port and simple variable goes through
	 * Node::setVariableState, custom types append ",<repr>", and a final comma closes the string.
	 * Example: places P1 marked and P2 empty start the string with "T,F".
	 */
	private void genGetStateMethod(CFunction get, AtomType at, boolean isPetri) {
		get.getContent().add(
				cBuilder.createCCode("char _state[500];"));
		get.getContent().add(cBuilder.createCCode("_state[0]= '\\0';"));
		get.getContent().add(
				cBuilder.createCCode("char _numericData[100];"));
		
		PetriNet behav = (PetriNet) at.getBehavior();
		if(behav == null)
			return ;
		if (isPetri) {
			boolean first = true;
			for (Iterator<State> it = behav.getState().iterator(); it.hasNext();) {
				State s=null;
				s = it.next();

				// The comma goes before every place except the first, so n places give n flags and
				// n-1 separators.
				if (first) {
					first = false;
				} else {
					get.getContent().add(cBuilder.createCCode("strcat(_state, \",\");"));
				}

				// if token:
				// strcat(_state,"T")
				CFunctionCall strcatT = cBuilder.createFuncCall("strcat");
				strcatT.getArgument().add(cBuilder.createSimpleName("_state"));
				strcatT.getArgument().add(cBuilder.createLiteral("\"T\""));
				CFunctionCall strcatF = cBuilder.createFuncCall("strcat");
				strcatF.getArgument().add(cBuilder.createSimpleName("_state"));
				strcatF.getArgument().add(cBuilder.createLiteral("\"F\""));

				// petri net state s.name : Place
				CIfStm ifPlace = cBuilder.createIf(cBuilder
						.createStructured(cBuilder.createSimpleName(s
								.getName()), cBuilder
								.createFuncCall("token")), strcatT, strcatF);

				get.getContent().add(ifPlace);

			}
		} else {
			// The chain is linked like the one in genSetStateMethod; exactly one branch copies the
			// name of the current state.
			CIfStm lastIfStm=null;
			for (Iterator<State> it = behav.getState().iterator(); it.hasNext();) {
				State s=null;
				s = it.next();

				CIfStm currentIf = cFactory.createCIfStm();
				if (lastIfStm == null) {
					get.getContent().add(currentIf);
				} else {
					lastIfStm.setElseCase(currentIf);
				}
				lastIfStm = currentIf;
				
				currentIf.setCondition(cBuilder.createOperation(cBuilder.createSimpleName("BIP_STATE"), "==",cBuilder.createSimpleName(s.getName())));				
				
				// strcpy(_state,"s.name")
				CFunctionCall strcpy = cFactory.createCFunctionCall();
				strcpy.setFunctionName("strcpy");
				strcpy.getArgument().add(cBuilder.createSimpleName("_state"));
				strcpy.getArgument().add(cBuilder.createLiteral("\""+ s.getName()+ "\""));

				currentIf.setIfCase(strcpy);				
			}
		}
		List<InternalPort> portDefList = at.getInternalPort();
		if (!(portDefList == null)) {
			for (Iterator<InternalPort> it = portDefList.iterator(); it.hasNext();) {

				InternalPort pd = it.next();
				CFunctionCall setVarState = cBuilder.createFuncCall("setVariableState");
				setVarState.getArgument().add(cBuilder.createSimpleName("_state"));
				setVarState.getArgument().add(cBuilder.createLiteral("\""+pd.getName()+"\""));
				setVarState.getArgument().add(cBuilder.createPointed(cBuilder.createSimpleName(pd.getName()), cBuilder.createFuncCall("synced")));
			
				// ((Node*)this)->setVariableState(_state, "port", port->synced());
				CTypeConvertion NodeConv = cFactory.createCTypeConvertion();
				NodeConv.setConvertedExpression(cBuilder
						.createSimpleName("this"));
				NodeConv.setType("Node*");
				CExpression p = cBuilder.createPointed(NodeConv,setVarState);
				get.getContent().add(p);
			}
		}

		List<InternalVariable> dataList = at.getInternalVariable();
		if (!(dataList == null)) {
			for (Iterator<InternalVariable> it = dataList.iterator(); it
					.hasNext();) {

				Variable d = it.next();

				// TODO deal with objects
				String dataType = d.getType().getName();
				// Only the three built-in type names use setVariableState. Every other type is
				// rendered by strrep_<type> into the scratch buffer and appended after a comma.
				if (dataType.equals("int") || dataType.equals("float")
						|| dataType.equals("bool")) {
					CFunctionCall setVarState = cBuilder
							.createFuncCall("setVariableState");
					setVarState.getArgument().add(
							cBuilder.createSimpleName("_state"));
					setVarState.getArgument().add(
							cBuilder.createLiteral("\"" + d.getName() + "\""));
					setVarState.getArgument().add(
							cBuilder.createSimpleName(d.getName()));

					// ((Node*)this)->setVariableState(_state, "data", data);
					CTypeConvertion NodeConv = cFactory
							.createCTypeConvertion();
					NodeConv.setConvertedExpression(cBuilder
							.createSimpleName("this"));
					NodeConv.setType("Node*");
					CExpression p = cBuilder.createPointed(NodeConv,
							setVarState);
					get.getContent().add(p);
				} else {
					// Application specific format
					// strrep_TYPENAME(TYPEVAR, _numericData);
					CFunctionCall strrep = cBuilder.createFuncCall("strrep_"
							+ dataType);
					strrep.getArgument().add(
							cBuilder.createSimpleName(d.getName()));
					strrep.getArgument().add(
							cBuilder.createSimpleName("_numericData"));
					get.getContent().add(strrep);

					//	strcat(_state, ",")
					get.getContent().add(
							cBuilder.createCCode("strcat(_state, \",\");"));
					//	strcat(_state,_numericData)
					get.getContent().add(
							cBuilder.createCCode("strcat(_state, _numericData);"));
				}
			}
		}
		
		// Trailing comma after the last value.
		get.getContent().add(cBuilder.createCCode("strcat(_state, \",\");"));
		get.getContent().add(
				cBuilder.createCCode("return (new Leaf(new Atomleaf(_state)));"));

	}
	
	// TODO option for getstate / setstate
	private CFunction generateGetState(AtomType at, boolean isPetri) {
		// Node * getState()
		CFunction get = cFactory.createCFunction();
		get.setVisibility("public");

		get.setName("getState");
		get.setType("Node *");

		if (forVerification) {
			genGetStateMethod(get, at, isPetri);		
		}else  {
			get.getContent().add(cBuilder.createReturn(cBuilder.createLiteral("NULL")));
			get.setBodyInDecl(true);
		}
		return get;
	}
	
	/**
	 * Without forVerification, setState has an empty inline body.
	 */
	private CFunction generateSetState(AtomType at, boolean isPetri) {
		// void setState(Node * node)
		CFunction set = cFactory.createCFunction();
		set.setVisibility("public");

		set.setName("setState");
		set.setType("void");
		set.getArgument().add(
				cBuilder.createArgument("node", "Node *"));
		if (forVerification) {
			genSetStateMethod(set, at, isPetri);		
		} else {
			set.setBodyInDecl(true);
		}
		return set;
	}

	
	/**
	 * Returns the index, in the behavior's transition list, of the first outgoing transition of s
	 * triggered by pd, or -1 when none is. The index names the BIP_Guard field used in a priority
	 * condition.
	 */
	private int getIndexOfTransition(PetriNet behavior, State s, InternalPort pd) {
		int retIndex =-1;
		for (Transition trans : s.getOutgoing()){
			SimplePortReference portExp=trans.getTrigger();

			if (portExp.getTargetPort() == pd)  {
				retIndex = behavior.getTransition().indexOf(trans);
				break;
			}
				
			else System.err.println("Port expression with priority Not yet implemented"); 
		
		}
		return retIndex;
		
	}
	
	/**
	 * Builds the "sync" call over the outgoing transitions of a state, adding to
	 * the given block the guard assignments, time constraints and priority dominations.
	 * @param at the atom type
	 * @param behav the behavior of the atom type
	 * @param b the block receiving the generated statements
	 * @param s the state whose outgoing transitions are synchronized
	 * @return a C function call
	 */
	private CFunctionCall generateSync(AtomType at, PetriNet behav, CBlock b, State s) {	
		// Returns the call sync(n, port1, guard1, ...), or rt_sync in single-threaded code, and
		// appends to b, in this order: the guard assignments, the time-constraint updates, the
		// copies of port constraints and the priority dominations. The guards are assigned first
		// so the domination tests read fresh values. Example: a state whose outgoing transitions
		// have indices 0 and 3 on ports p and q gives rt_sync(2, p, BIP_Guard0, q, BIP_Guard3).
		CFunctionCall sync;
		if (generatingMultiThreadedCode) {
			sync = cBuilder.createFuncCall("sync");
		} else {
			sync = cBuilder.createFuncCall("rt_sync");
		}
		// get outgoing transitions
		List<Transition> dests = s.getOutgoing();
		sync.getArgument().add(cBuilder.createLiteral(dests.size()));
		// get all priority rules holding between these destinations if any 
		List<PriorityRule> prios = statePriority(at, dests);
		// now handle priorities and parameter indexing
		for (Transition trans : dests)  {
			// expr format is as follow : EXP1+EXP2+..+EXPn&(VAR target_index)
			//pour chaque port de interaction portref elements et chaque sous element de sync
			assert(trans.getTrigger().getTargetPort() instanceof InternalPort);
			TimeConstraint timeConstraint = trans.getTimeConstraint();
			// Uses the global index rather than the position among outgoing transitions, so the
			// name matches the BIP_Guard field declared for the class.
			int iTrans = behav.getTransition().indexOf(trans);
			trans.getTrigger();

			CExpression guardExpr = generateGuardExpr(trans.getGuard(), trans.getTimeConstraint());
			CAssignStm assGuard = cBuilder.createAssign(
					cBuilder.createSimpleName("BIP_Guard" + iTrans), guardExpr);
			b.getContent().add(assGuard);

			if (timeConstraint != null) {		
				if (! generatingMultiThreadedCode) {
					// Every transition's constraint object is created and set up in the
					// constructor. Here, only constraints that BipUtil.isConstant rejects are
					// regenerated into the step, so they follow the current data.
					if (! BipUtil.isConstant(timeConstraint)) {
						String constraintName = "BIP_TimeConstraint" + iTrans;
						timeGen.generateTimeConstraint(timeConstraint, b, constraintName, 
								trans.getUrgency());
					}
				} else {
					System.err.println("Time constraint of a transition in " + at.getName() 
							+ " not supported in the multi-thread implementation!");
				}
			}
			// When the guard holds, the port takes the constraint of its transition's constraint
			// object before rt_sync is called.
			if (! generatingMultiThreadedCode) {
				//					 if(BIP_Guard0)
				//						 pd->constraint = BIPconst0->constraint;	
				String portName = ((trans.getTrigger().getTargetPort()).getName());
				b.getContent().add(
						cBuilder.createIf(cBuilder.createSimpleName("BIP_Guard" + iTrans),
								cBuilder.createAssign(
										cBuilder.createOperation(cBuilder.createSimpleName(portName), 
												"->", cBuilder.createFuncCall("constraint")),
										cBuilder.createOperation(
												cBuilder.createSimpleName("BIP_TimeConstraint" + iTrans), "->", 
												cBuilder.createFuncCall("constraint"))),
								null));			
			}
		}
		// For each rule where both ports trigger transitions from s, emits: if ([rule guard &&]
		// BIP_Guard<low> && BIP_Guard<high>) high->dominate(*low[, delay]). The delay is only
		// passed in single-threaded code.
		if (prios != null) {
			for (PriorityRule p : prios) {
	
				// Assumes both sides are Interactions whose first port is a SimplePortReference to
				// an InternalPort. Any other shape throws ClassCastException or
				// IndexOutOfBoundsException.
				Interaction lowerInter = (Interaction) p.getLower();
				Interaction greaterInter = (Interaction) p.getGreater();
				// TODO ERREUR
				InternalPort lpd =(InternalPort) ((SimplePortReference) lowerInter.getPort().get(0))
					.getTargetPort();
				InternalPort hpd = (InternalPort) ((SimplePortReference) greaterInter.getPort().get(0))
				.getTargetPort();
	
				//ERROR WHEN LINK TO SUPERPORT!!!
				int indexLow = getIndexOfTransition(behav, s, lpd);
				int indexHigh = getIndexOfTransition(behav, s, hpd);
				
				// Guard condition
				CExpression prioGuard = null;
				if (p.getGuard() != null)
					prioGuard = expGen.generateExpr(p.getGuard());
				CExpression dominationCondition = cBuilder.createOperation(cBuilder
						.createSimpleName("BIP_Guard" + indexLow), "&&", cBuilder
						.createSimpleName("BIP_Guard" + indexHigh));
				if (prioGuard != null) {
					dominationCondition = cBuilder.createOperation(prioGuard, "&&",
							dominationCondition);
				}
				// Domination
				CFunctionCall dominateCall = cBuilder.createFuncCall(hpd.getName()
						+ "->" + "dominate");
				dominateCall.getArgument().add(cBuilder.createLiteral("*" + lpd.getName()));
				// Delay
				if (p.getDelay() != null) {
					if (! generatingMultiThreadedCode) {
						dominateCall.getArgument().add(timeGen.generateTimeValue(p.getDelay()));
					} else {
						System.err.println("Delay of priority " + p.getName() + " in " 
								+ at.getName() + " not supported in the multi-thread implementation!");
					}
				}
	
				b.getContent().add(cBuilder.createIf(dominationCondition, dominateCall,
					null));
			}
		}
//		 sync algorithm will :
		for (Transition trans : dests)  {
			int iTrans = behav.getTransition().indexOf(trans);
			sync.getArgument().add(generatePortExpr(trans.getTrigger()));
			sync.getArgument().add(cBuilder.createSimpleName("BIP_Guard"+iTrans));
		}
		return sync;
	}

	
	/**
	 * Keeps the atom's priority rules whose lower and greater ports both trigger some transition
	 * in dests. It returns null instead of an empty list when none qualify.
	 */
	private List<PriorityRule> statePriority(AtomType at, List<Transition> dests) {
		List<PriorityRule> l = null;
		for (PriorityRule p : at.getPriorityRule()) {
			
			Interaction lowerInter = (Interaction) p.getLower();
			Interaction greaterInter = (Interaction) p.getGreater();
			InternalPort lpd =(InternalPort) ((SimplePortReference) lowerInter.getPort().get(0))
				.getTargetPort();
			InternalPort hpd = (InternalPort) ((SimplePortReference) greaterInter.getPort().get(0))
			.getTargetPort();
			
			// check whether the priority is being taken in the state
			// if both ports are outgoing ports from the state only 
			// then apply priorities

			boolean lfound = false;
			boolean hfound = false;
			for (Transition t : dests) {
				// Once a flag is set it stays true for the remaining transitions.
				if (lfound || isInPortExp(lpd, t.getTrigger()))
					lfound = true;
				if (hfound || isInPortExp(hpd, t.getTrigger()))
					hfound = true;
			}
			if (lfound && hfound) {
				if (l == null)
					l = new ArrayList<PriorityRule>();
				l.add(p);				
			}
		}
		return l;
	}

	/**
	 * Compares port identity, not names.
	 */
	private boolean isInPortExp(InternalPort port,
			SimplePortReference trigger) {

			if (trigger.getTargetPort() == port )
				return true;
		return false;
	}
	/*************** Generation of initialize method **********/
	private void generateInitialize(AtomType at, PetriNet behav, CClass atomTypeClass, boolean isPetri) {
		CFunction f = cFactory.createCFunction();
		atomTypeClass.getContent().add(f);
		f.setType("void");
		f.setName("initialize");
		f.setVisibility("public");
		for (int j = 0; j < behav.getTransition().size(); j++) {
			CAssignStm stm = cBuilder.createAssign(
					cBuilder.createSimpleName("BIP_Guard" + j), cBuilder
							.createLiteral("false"));
			f.getContent().add(stm);
		}
		if (isPetri) {
			// put tokens in the initial places
			for (State s : behav.getInitialState()) {
					CFunctionCall getP = cBuilder.createFuncCall("putToken");
					f.getContent().add(
							cBuilder.createStructured(
									cBuilder.createSimpleName(s.getName()),
									getP));
			}
			// generate sync and exec
			CFunctionCall exec = cBuilder.createFuncCall("execute");
			exec.getArgument().add(cBuilder.createFuncCall("prepareNextStep"));
			f.getContent().add(exec);
			
			// Port* prepareNextStep()
			f = cFactory.createCFunction();
			atomTypeClass.getContent().add(f);
			f.setType("Port*");
			f.setName("prepareNextStep");
			f.setVisibility("private");
			// bool port1_guard = false;
			for (InternalPort pd : at.getInternalPort()) {
				CData guard = cBuilder.createData(pd.getName() + "_guard", "bool", null,
						cBuilder.createLiteral("false"));
				f.getContent().add(guard);
			}
			// Resets the visit sets shared with chooseNextState; without this the sets would be
			// null or keep places from an earlier traversal.
			initPNgeneration();
			for (State s = chooseNextState(behav); s != null; s = chooseNextState(behav)) {
				CExpression token = tokenState(s);
				CBlockStm b = cFactory.createCBlockStm();
				CIfStm ifState = cBuilder.createIf(token, b, null);
				f.getContent().add(ifState);
				for (Transition t : s.getOutgoing()) {
					int iTrans = behav.getTransition().indexOf(t);
					// A join transition is emitted only under the first of its origin places
					// visited, so its guard is folded into the port guard once.
					if (!computedTrans.contains(t)) {
						CStm stm = generatePortExpAssign(t.getTrigger(), iTrans, t.getGuard());
						// a join is only evaluated if the other origin places hold a token
						if (t.getOrigin().size() > 1) {
							CExpression cond = null;
							for (State s2 : t.getOrigin()) {
								if (s2 != s) {
									if (cond == null)
										cond = tokenState(s2);
									else
										cond = cBuilder.createOperation(cond, "&&", tokenState(s2));
								}
							}
							stm = cBuilder.createIf(cond, stm, null);
						}
						b.getContent().add(stm);
						computedTrans.add(t);
					}
				}
			}
			// The _guard_prio copies let the priority rules lower a port while still reading the
			// raw _guard values of the other ports.
			for (InternalPort pd : at.getInternalPort()) {
				CData guardprio = cBuilder.createData(pd.getName() + "_guard_prio", "bool", null,
						cBuilder.createSimpleName(pd.getName() + "_guard"));
				f.getContent().add(guardprio);
			}
			List<PriorityRule> prios = at.getPriorityRule();
			if (prios != null) {
				for (PriorityRule p : prios) {
					// port1_guard_prio = port1_guard_prio && !(port2_guard [&& guard])
					Interaction lowerInter = (Interaction) p.getLower();
					Interaction greaterInter = (Interaction) p.getGreater();
					InternalPort lpd = (InternalPort) ((SimplePortReference) lowerInter
							.getPort().get(0)).getTargetPort();
					InternalPort hpd = (InternalPort) ((SimplePortReference) greaterInter
							.getPort().get(0)).getTargetPort();
					String lp_guard = lpd.getName() + "_guard";
					String hp_guard = hpd.getName() + "_guard";
					String lp_guard_prio = lp_guard + "_prio";
					CExpression hPrioritary = null;
					// Example: rule low a, high b with no guard gives a_guard_prio = a_guard_prio
					// && !(b_guard). Rules apply in model order, and each reads the raw guard of
					// its high port, so the lowering does not cascade through other _prio values.
					if (p.getGuard() == null) {
						hPrioritary = cBuilder.createSimpleName(hp_guard);
					} else {
						hPrioritary = cBuilder.createOperation(
								cBuilder.createSimpleName(hp_guard), "&&", expGen.generateExpr(p.getGuard()));
					}
					CAssignStm assPrio = cBuilder.createAssign(
							cBuilder.createSimpleName(lp_guard_prio),
							cBuilder.createOperation(cBuilder.createSimpleName(lp_guard_prio), "&&",
									cBuilder.createOperation(null, "!", hPrioritary)));
					f.getContent().add(assPrio);
				}
			}
			// return sync(port1, port1_guard_prio, port2, port2_guard_prio)
			CFunctionCall sync = cBuilder.createFuncCall("sync");
			sync.getArgument().add(cBuilder.createLiteral(at.getInternalPort().size()));
			for (InternalPort pd : at.getInternalPort()) {
				sync.getArgument().add(cBuilder.createSimpleName(pd.getName()));
				sync.getArgument().add(
						cBuilder.createSimpleName(pd.getName() + "_guard_prio"));
			}
			f.getContent().add(cBuilder.createReturn(sync));
		} else {		
			// Variable for the enabled port
			CData choice = cBuilder.createData("choice", "Port*", null, cBuilder
					.createLiteral("NULL"));
			f.getContent().add(choice);
			// Switch statement for states of the FSM 
			CSwitchStm swtStm = cBuilder.createSwitch("BIP_STATE");
			f.getContent().add(swtStm);
			for (State s : behav.getState()) {
				CCaseItem ci = cFactory.createCCaseItem();
				swtStm.getCaseAction().add(ci);
				ci.setCaseValue(s.getName());
				CAssignStm ass = cBuilder.createAssign(
							cBuilder.createSimpleName("choice"),
							generateSync(at, behav, ci, s));
				ci.getContent().add(ass);
				// Execute and break for each state
				CFunctionCall execute = cBuilder.createFuncCall("execute");
				execute.getArgument().add(cBuilder.createSimpleName("choice"));
				CIfStm ifStm = cBuilder.createIf(cBuilder
						.createSimpleName("choice"), execute, null);
					ci.getContent().add(ifStm);
				CJump breakJump = cFactory.createCJump();
				breakJump.setType(JumpType.CBREAK_LITERAL);
				ci.getContent().add(breakJump);
			}
		}
	}


	/** Generates a boolean expression for a transition/clock action guard.
	 * Needed because there might be several guards:
	 * <ul>
	 *   <li>guard provided in the model for this transition
	 *   <li>an optional guard generated for some priorities (at least one is dominated) 
	 *   <li>an optional guard derived from a time constraint (not provided) 
	 * </ul>
	 * @param providedExpression a BIP guard expression or null if there is no provided guard (=> true)
	 * @param timeConstraint a BIP time constraint or null if there is no time constraint (=> true)
	 * @return a boolean C expression
	 */
	private CExpression generateGuardExpr(Expression providedExpression,
			TimeConstraint timeConstraint) {
		CExpression ret = null;
		if (providedExpression != null) {
			CExpression providedCExpression = expGen.generateExpr(providedExpression);
			ret = providedCExpression;
		}
		if (ret == null) {
			ret = cBuilder.createLiteral("true");
		}
		return ret;		
	}

	/** Generates a boolean expression for a transition guard ignoring time constraint
	 * 
	 * @see generateGuardExpr
	 */
	private CExpression generateGuardExpr(Expression expr) {
		return generateGuardExpr(expr, null);
	}

	/**
	 * A port reference becomes the bare name of the port field, which is a Port* in the generated
	 * class.
	 */
	private CExpression generatePortExpr(SimplePortReference portRef)  {
		return cBuilder.createSimpleName(portRef.getTargetPort().getName());
	}
	
	
	/**
	 * Emits { BIP_Guard<i> = guard; port_guard = port_guard || BIP_Guard<i>; }. Example: two
	 * transitions on p with guards x>0 and y>0 make p_guard true when either holds.
	 */
	private CStm generatePortExpAssign(SimplePortReference trigger, int iTrans, Expression guard) {
		
		CBlockStm b = cFactory.createCBlockStm();
		// The assert is only checked when assertions are enabled; the cast below throws if the
		// target is not an InternalPort.
		assert trigger.getTargetPort() instanceof InternalPort ;
		InternalPort pd = (InternalPort) trigger.getTargetPort();
		// BIP_Guard0 = cxx_expr(grdGuard)
		CAssignStm assGuard = cBuilder.createAssign(
				cBuilder.createSimpleName("BIP_Guard"+iTrans), 
				generateGuardExpr(guard));
		b.getContent().add(assGuard);		
		// TODO handle guard as a function in the model
        // port1_guard = port1_guard || BIP_Guard0
		CAssignStm ass = cBuilder.createAssign(cBuilder.createSimpleName(pd.getName()+"_guard"), 
				cBuilder.createOperation(cBuilder.createSimpleName(pd.getName()+"_guard"), "||", 
						cBuilder.createSimpleName("BIP_Guard"+iTrans)));
		b.getContent().add(ass);

		return b;		
	}

	/**
	 * Builds (port == ch) && BIP_Guard<i>, which selects the transition whose port sync chose and
	 * whose guard held when sync was evaluated.
	 */
	private CExpression generateBoolPortExpr(SimplePortReference trigger, int iTrans, String localCh) {
		CExpression exp = cBuilder.createOperation(
				cBuilder.createSimpleName(trigger.getTargetPort().getName()), "==", 
				cBuilder.createSimpleName(localCh));
		exp = cBuilder.createOperation(exp, "&&", cBuilder.createSimpleName("BIP_Guard"+iTrans));
		return exp;
	}
	
	
	/**
	 * Emits if (port == ch && BIP_Guard<i>) { action; getToken on each origin; putToken on each
	 * destination; [ch = prepareNextStep();] continue; }. The action runs before the marking
	 * changes. The continue restarts the enclosing loop, so at most one transition fires per pass,
	 * and the place tests start again from the top.
	 */
	private CStm PNTransition(Transition trans, int iTrans, String localCh, boolean multi) {
		
		CBlockStm transBlock = cFactory.createCBlockStm();
		CIfStm ifStm = cBuilder.createIf(generateBoolPortExpr(trans.getTrigger(), iTrans, localCh), transBlock, null);
		Action a = trans.getAction();
		if (a != null) {
			CStm ca = stmGen.generateStm(a);
			if (ca != null) 
				transBlock.getContent().add(ca);
		}
		// for each state in trans pre
		for (State s : trans.getOrigin()) {
			// state.getToken();						
			CFunctionCall  getP = cBuilder.createFuncCall("getToken");
			transBlock.getContent().add(
					cBuilder.createStructured(
							cBuilder.createSimpleName(s.getName()),
							getP));
		}
		for (State s : trans.getDestination()) {
			// state.putToken();						
			CFunctionCall  getP = cBuilder.createFuncCall("putToken");
			transBlock.getContent().add(
					cBuilder.createStructured(
							cBuilder.createSimpleName(s.getName()),
							getP));
		}
		// Single-threaded execute asks for the next choice right away. In run(), ch is recomputed
		// by sync at the top of the next iteration.
		if (! multi) {
			CAssignStm ass = cBuilder.createAssign(
					cBuilder.createSimpleName(localCh), 
					cBuilder.createFuncCall("prepareNextStep"));
			transBlock.getContent().add(ass);
		}
		// continue
		CJump jmp = cFactory.createCJump();
		jmp.setType(JumpType.CCONTINUE_LITERAL);
		transBlock.getContent().add(jmp);
		return ifStm;
	}

	/**
	 * Outgoing-count threshold used by chooseNextState; reset to zero by initPNgeneration.
	 */
	int maxNuberOfOutgoingTransition =0;
	
	/**
	 * Places already visited and transitions already emitted during one traversal. Shared by
	 * chooseNextState and the three place loops, and recreated by initPNgeneration.
	 */
	Set computedStates = null;
	Set computedTrans = null;

	/* TODO: probleme: il faudrait pas faire le proochain etat a un endroifaudrait pas faire le proochain etat a 
	 * 		  un endroit et ensuite generer les transitions
	 * 		  faire une fonction qui modifie computedStates!!
	 * 
	 */
	
	private void initPNgeneration() {
		maxNuberOfOutgoingTransition =0;
		computedStates = new HashSet();
		computedTrans = new HashSet();
	}
		
	/**
	 * Returns the next unvisited place, preferring the last one whose outgoing count reaches the
	 * running threshold, and marks it visited; null ends the walk. Trace for A(2 outgoing), B(1),
	 * C(2) starting at threshold 0: the first call returns C, the second A, the third finds none
	 * at threshold 2 and returns the fallback B, lowering the threshold to 1, and the fourth
	 * returns null.
	 */
	private State chooseNextState(PetriNet behav) {
		State fallback = null;
		State s = null;
		int max = 0;
		for (State st : behav.getState()) {
			if (!computedStates.contains(st)) {
				int nbOut = st.getOutgoing().size();
				if (maxNuberOfOutgoingTransition <= nbOut) {
					s = st;
					maxNuberOfOutgoingTransition = nbOut;
				} else
					if (max <= nbOut) {
						fallback = st;
						max = nbOut;
					}
			}
		}
		if (s == null) {
			s = fallback;
			maxNuberOfOutgoingTransition = max;
		}
		if (s != null) {
			computedStates.add(s);
		}
		return s;
	}

	/**
	 * Builds <place>.token(), the test for whether a place is marked.
	 */
	private CExpression tokenState(State s) {
		CExpression token = cBuilder.createStructured(
				cBuilder.createSimpleName(s.getName()),
				cBuilder.createFuncCall("token"));
		return token;
	}

	
	// TODO better ordering of transitions based on priorities? 
	private void generatePNExecutionStep(AtomType at, PetriNet behav, 
			CWhileStm whileStm, String localCh) {
				
		// TODO trees? mind the join 
		//	    (a place can have several outgoing transitions)
		//		(a transition can have several refinements)			


		initPNgeneration();

		for (State s = chooseNextState(behav); s != null; s = chooseNextState(behav)) {
		// For each state
			CExpression token = tokenState(s);
			CBlockStm b = cFactory.createCBlockStm();
			CIfStm ifState = cBuilder.createIf(token,b, null);
			// if (state.token())
			whileStm.getContent().add(ifState);
			
			// for each trans:0..|deltaState|
			for (Transition t : s.getOutgoing()) {
				int iTrans = behav.getTransition().indexOf(t);
				for (Transition t2 : s.getOutgoing()) {
					if (t == t2)
						continue;
					sameTrigger(t.getTrigger(),  t2.getTrigger());
				}
				if (!computedTrans.contains(t)) {
					CStm stm = PNTransition(t, iTrans, localCh, false);
				
					// if the join of the transition is > 1
					if (t.getOrigin().size() > 1) {
						CExpression cond = null;
						for (State s2 : t.getOrigin()) {
							if (s2 != s) {
								if (cond == null)
									cond = tokenState(s2);
								else 
									cond = cBuilder.createOperation(cond, "&&", tokenState(s2));
							}	
						}
						// The guard is added to the join test as well as to the port comparison
						// inside PNTransition.
						cond = cBuilder.createOperation(cond, "&&", cBuilder
								.createSimpleName("BIP_Guard" + iTrans));
						stm = cBuilder.createIf(cond,stm, null);
						//	  	synced && other non empty places)
						
					}
					b.getContent().add(stm);
					computedTrans.add(t);
				}
			}
		}
	}

	/**
	 * Compares target port identity of two triggers.
	 */
	private boolean sameTrigger(SimplePortReference trigger,
			SimplePortReference trigger2) {

		if (trigger.getTargetPort() == trigger2.getTargetPort())
			return true;
		else return false;
	}
	
	
	// TODO refactor with run
	private void generateExecutionStep(AtomType at, PetriNet behav,
			CWhileStm whileStm, String localCh) {
		CSwitchStm swtStm = cBuilder.createSwitch("BIP_STATE");
		whileStm.getContent().add(swtStm);
		for (State s : behav.getState()) {
			CCaseItem ci = cFactory.createCCaseItem();
			swtStm.getCaseAction().add(ci);
			ci.setCaseValue(s.getName());
			CIfStm LastIf = null;
			List<Transition> dests = s.getOutgoing();
			for (Transition trans : dests) {
				// generate transition block
				CBlockStm transBlock = cFactory.createCBlockStm();
				int iTrans = behav.getTransition().indexOf(trans);
				CExpression exp= generateBoolPortExpr(trans.getTrigger(), iTrans, localCh);
				// 				if (port1 == ch
				//								&& BIP_Guard0)					
				// generate if statement 
				CIfStm ifStm = cBuilder.createIf(exp, transBlock, null);	

				// Set State
				// BIP_STATE = destSt.getName()
				State destSt = trans.getDestination().get(0);
				CAssignStm ass = cBuilder.createAssign(
						cBuilder.createSimpleName("BIP_STATE"), 
						cBuilder.createSimpleName(destSt.getName()));
				// The hooks are called before BIP_STATE changes and only when the destination is
				// named exactly ERROR or PRUNE.
				if (forVerification) {
					if (destSt.getName().equals("ERROR")) {
						CFunctionCall setErr = cBuilder.createFuncCall("BIP_ReachErrorState");
						transBlock.getContent().add(setErr);
					} else if (destSt.getName().equals("PRUNE")) {
						CFunctionCall setPrune = cBuilder.createFuncCall("BIP_ReachPruneState");
						transBlock.getContent().add(setPrune);
					}
				}
				transBlock.getContent().add(ass);
				
				// generate clock actions (reset clocks)
				if (! generatingMultiThreadedCode) {
					for (ClockAction clockAction : trans.getClockAction()) {
						transBlock.getContent().add(timeGen.generateClockAction(clockAction));		
					}
				}
				
				// generate action ,reset... 
				Action a = trans.getAction();
				if (a != null) {
					CStm ca = stmGen.generateStm(a);
					if (ca != null) {
						transBlock.getContent().add(ca);
					}
				}	
				//! DO ASSIGNMENT AFTER ACTION
				// port1_sync(port2, port2_guard, port3, port3_guard)
				// destSt and not s: to deal with committed states.
				ass = cBuilder.createAssign(cBuilder.createSimpleName(localCh), 
						generateSync(at, behav, transBlock, destSt));
				transBlock.getContent().add(ass);					
				
				if (LastIf == null) 
					ci.getContent().add(ifStm);
				else 
					LastIf.setElseCase(ifStm);

				LastIf = ifStm;
			}
			CJump j = cFactory.createCJump();
			j.setType(JumpType.CBREAK_LITERAL);
			ci.getContent().add(j);
		}
	}
	
	/*************** Generation of execute method **********/

	private void generateExecute(AtomType at, PetriNet behav, CClass atomTypeClass, boolean isPetri) {
		// void execute(Port* choice)
		CFunction f = cFactory.createCFunction();
		atomTypeClass.getContent().add(f);
		f.setType("void");
		f.setName("execute");
		f.setVisibility("public");
		String argType="Port*";
		String localCh="ch";
		f.getArgument().add(cBuilder.createArgument("choice", argType));		
//		Port* ch = choice;
		CData choice = cBuilder.createData(localCh, argType, null, cBuilder.createSimpleName("choice"));
		f.getContent().add(choice);
		// Declare time constraints if any for the used variables
		int i = 0;
		for (Transition t : behav.getTransition()) {
			TimeConstraint ts = t.getTimeConstraint();
			// declare BIP_Guard variables
			// "boolean BIP_GuardN"
			CData transGuard = cBuilder.createData("BIP_Guard" + i, "bool", "private", null);
			atomTypeClass.getContent().add(transGuard);
			// "TimeConstraint* BIP_TimeConstraintN
			if ( ! generatingMultiThreadedCode) {
				CData constraint = cBuilder.createData("BIP_TimeConstraint" + i,
						"TimeConstraint*", "private", null);
				atomTypeClass.getContent().add(constraint);
			}
			i++;
		}
		// While statement for 
		CWhileStm whileStm = cFactory.createCWhileStm();
		f.getContent().add(whileStm);
		//  choice != null
		whileStm.setCondition(cBuilder.createSimpleName(localCh));
		// TODO skip n blocks

		if (isPetri) {
			generatePNExecutionStep(at, behav, whileStm, localCh);
		} else {
			generateExecutionStep(at, behav, whileStm, localCh);
		}	
	}

	/**
	 * Builds run() for multi-threaded code: initial tokens for a Petri net, local ch = NULL, one
	 * BIP_Guard field per transition, and a while (1) loop with the step body.
	 */
	private void generateRun(AtomType at, PetriNet behav, CClass atomTypeClass, boolean isPetri) {
//		void Component_C::run()
		CFunction f = cFactory.createCFunction();
		atomTypeClass.getContent().add(f);
		f.setType("void");
		f.setName("run");
		f.setVisibility("public");
		if (isPetri) {
			// put tokens in the initial places
			for (State s : behav.getInitialState()) {
					CFunctionCall getP = cBuilder.createFuncCall("putToken");
					f.getContent().add(
							cBuilder.createStructured(
									cBuilder.createSimpleName(s.getName()),
									getP));
			}
		}
//		Port* ch = NULL;
		String argType="Port*";
		String localCh="ch";
		CData choice = cBuilder.createData(localCh, argType, null, cBuilder.createLiteral("NULL"));
		f.getContent().add(choice);
		// Declare the guard variables of the transitions
		for (int i = 0; i < behav.getTransition().size(); i++) {
			// declare BIP_Guard variables
			// "boolean BIP_GuardN"
			CData transGuard = cBuilder.createData("BIP_Guard" + i, "bool", "private", null);
			atomTypeClass.getContent().add(transGuard);
		}
//		while (true)
		CWhileStm whileStm = cFactory.createCWhileStm();
		f.getContent().add(whileStm);
		// The loop literal is 1, so run() never returns.
		whileStm.setCondition(cBuilder.createLiteral(1));
		// TODO skip n blocks
		if (isPetri) {
			generatePNRunStep(at, behav, whileStm, localCh);
		} else {
			generateRunStep(at, behav, whileStm, localCh);
		}	
	}

	// TODO generate port guards once time constraints and data access are clear/refactored
	private void generatePNRunStep(AtomType at, PetriNet behav, CWhileStm whileStm, String localCh) {
		// bool port1_guard = false;
		for (InternalPort pd : at.getInternalPort()) {
			CData portGuard = cBuilder
					.createData(pd.getName() + "_guard", "bool", null, cBuilder
							.createLiteral("false"));
			whileStm.getContent().add(portGuard);
		}
		// for each transition that is enabled
		// BIP_GuardN = Guard;
		int iTrans = 0;
		for (Transition t : behav.getTransition()) {
			// generateGuardExpr never returns null, so the token tests are always conjoined to it.
			// Example: t0 from A and B with guard x>0 gives if (x>0 && A.token() && B.token()).
			CExpression transCond = generateGuardExpr(t.getGuard());
			for (State s : t.getOrigin()) {
				// && (state.token()...)
				CExpression stateCond = cBuilder.createStructured(cBuilder
						.createSimpleName(s.getName()), cBuilder
						.createFuncCall("token"));
				if (transCond == null)
					transCond = stateCond;
				else
					transCond = cBuilder.createOperation(transCond, "&&", stateCond);
			}
			// if (cond) {...}
			CBlockStm transValidation = cFactory.createCBlockStm();
			CIfStm ifTrans = cBuilder.createIf(transCond, transValidation, null);
			whileStm.getContent().add(ifTrans);
			// BIP_Guard<n> = Guard; // for generation of sync
			CAssignStm ass = cBuilder.createAssign(
					cBuilder.createSimpleName("BIP_Guard" + iTrans), 
					generateGuardExpr(t.getGuard()));
			transValidation.getContent().add(ass);
			assert t.getTrigger().getTargetPort() instanceof InternalPort;
			InternalPort pd = (InternalPort) t.getTrigger().getTargetPort();
			// portN_guard = portN_guard|BIP_GuardN;
			ass = cBuilder.createAssign(
					cBuilder.createSimpleName(pd.getName() + "_guard"), 
					cBuilder.createOperation(cBuilder.createSimpleName(pd.getName() + "_guard"), "||", 
							cBuilder.createSimpleName("BIP_Guard" + iTrans)));
			transValidation.getContent().add(ass);
			// TODO guard functions
			iTrans++;
		}

		for (InternalPort pd : at.getInternalPort()) {
			CData guardprio = cBuilder
					.createData(pd.getName() + "_guard_prio", "bool", null, 
							cBuilder.createSimpleName(pd.getName() + "_guard"));
			whileStm.getContent().add(guardprio);
		}
		List<PriorityRule> prios = at.getPriorityRule();
		if (prios != null) {
			for (PriorityRule p : prios) {
				// if (Interaction_low is not in (failed list)) then
				// port1_guard = port1_guard && !port2_guard
				// TODO: if interaction in names
				// port1_guard = port1_guard && (!port_2_guard || !guard2)
				Interaction lowerInter = (Interaction) p.getLower();
				Interaction greaterInter = (Interaction) p.getGreater();
				InternalPort lpd = (InternalPort) ((SimplePortReference) lowerInter
						.getPort().get(0)).getTargetPort();
				InternalPort hpd = (InternalPort) ((SimplePortReference) greaterInter
						.getPort().get(0)).getTargetPort();
				String lp_guard = lpd.getName() + "_guard";
				String hp_guard = hpd.getName() + "_guard";
				String lp_guard_prio = lp_guard + "_prio";
				CExpression hPrioritary =null;
				if (p.getGuard() == null) {
					hPrioritary =  cBuilder.createSimpleName(hp_guard);
				} else{
					 hPrioritary =  cBuilder.createOperation(
						cBuilder.createSimpleName(hp_guard), "&&", expGen.generateExpr(p.getGuard()));
				}
				CAssignStm assPrio = cBuilder.createAssign(
						cBuilder.createSimpleName(lp_guard_prio), 
						cBuilder.createOperation(cBuilder.createSimpleName(lp_guard_prio), "&&", 
								cBuilder.createOperation(null, "!", hPrioritary)));
				whileStm.getContent().add(assPrio);
			}
		}

		// sync(port1, port1_guard_prio, port2, port2_guard_prio)
		CFunctionCall sync = cBuilder.createFuncCall("sync");
		// TODO ajout transition, BIP_Guard
		sync.getArgument().add(cBuilder.createLiteral(at.getInternalPort().size()));
		for (InternalPort pd : at.getInternalPort()) {
			sync.getArgument().add(cBuilder.createSimpleName(pd.getName()));
			sync.getArgument().add(
					cBuilder.createSimpleName(pd.getName() + "_guard_prio"));
		}
		// ch=sync(...)
		whileStm.getContent().add( 
				cBuilder.createAssign(cBuilder.createSimpleName(localCh), sync));		
		// The place walk reuses the shared sets, so they are reset after the transition loop above
		// and before any place is chosen.
		initPNgeneration();
		for (State s = chooseNextState(behav); s != null; s = chooseNextState(behav)) {
			// For each state
			CExpression token = tokenState(s);
			CBlockStm b = cFactory.createCBlockStm();
			CIfStm ifState = cBuilder.createIf(token,b, null);
			// if (state.token())
			whileStm.getContent().add(ifState);
			// for each trans:0..|deltaState|
			for (Transition t : s.getOutgoing()) {
				iTrans = behav.getTransition().indexOf(t);
				for (Transition t2 : s.getOutgoing()) {
					if (t == t2)
						continue;				
					sameTrigger(t.getTrigger(),  t2.getTrigger());
				}
				if (!computedTrans.contains(t)) {
					// Passing true omits prepareNextStep, so the continue goes straight back to
					// the loop head, where sync runs again.
					CStm stm = PNTransition(t, iTrans, localCh, true);
					
					// if the join of the transition has other states 
					// than the state --> join
					//	  Generates an if with the guard condition 
					if (t.getOrigin().size() > 1) {
						CExpression cond = null;
						for (State s2 : t.getOrigin()) {
							if (s2 != s) {	
								if (cond == null)
									cond = tokenState(s2);
								else 
									cond = cBuilder.createOperation(cond, "&&", tokenState(s2));
							}	
						}
						cond = cBuilder.createOperation(cond, "&&", cBuilder
								.createSimpleName("BIP_Guard" + iTrans));
						stm = cBuilder.createIf(cond,stm, null);
					}
					b.getContent().add(stm);
					computedTrans.add(t);
				}
			}
		}
		
	}
	
	
	// TODO refactor with generateExecutionStep
	private void generateRunStep(AtomType at, PetriNet behav,CWhileStm whileStm, String localCh) {
		CSwitchStm swtStm = cBuilder.createSwitch("BIP_STATE");
		whileStm.getContent().add(swtStm);
		for (State s : behav.getState()) {
			CCaseItem ci = cFactory.createCCaseItem();
			swtStm.getCaseAction().add(ci);
			ci.setCaseValue(s.getName());
			CIfStm LastIf = null;
			CIfStm firstIfStm=null;
			List<Transition> dests = s.getOutgoing();
			for (Transition trans : dests) {
				// generate transition block
				CBlockStm transBlock = cFactory.createCBlockStm();
				int iTrans = behav.getTransition().indexOf(trans);
				CExpression exp= generateBoolPortExpr(trans.getTrigger(), iTrans, localCh);
				// 				if (port1 == ch
				//								&& BIP_Guard0)					
				// generate if statement 
				CIfStm ifStm = cBuilder.createIf(exp, transBlock, null);	
				
				// Set State
				// BIP_STATE = destSt.getName()
				State destSt = trans.getDestination().get(0);
				CAssignStm ass = cBuilder.createAssign(
						cBuilder.createSimpleName("BIP_STATE"), 
						cBuilder.createSimpleName(destSt.getName()));
				transBlock.getContent().add(ass);
				
				// generate action ,reset... 
				Action a = trans.getAction();
				if (a != null) {
					CStm ca = stmGen.generateStm(a);
					if (ca != null) {
						transBlock.getContent().add(ca);
					}
				}	

				// The head of the chain is kept aside and appended only after the sync assignment,
				// so sync runs before any transition test.
				if (LastIf == null) 
					firstIfStm = ifStm;
				else 
					LastIf.setElseCase(ifStm);

				LastIf = ifStm;
			}

			// port1_sync(port2, port2_guard, port3, port3_guard)
			//	      ch=port1_sync(...)
			CAssignStm ass = cBuilder.createAssign(cBuilder.createSimpleName(localCh), 
					generateSync(at, behav, ci, s));
			ci.getContent().add(ass);

			// put the if statement generated
			if(!(firstIfStm ==null))ci.getContent().add(firstIfStm);

			CJump j = cFactory.createCJump();
			j.setType(JumpType.CBREAK_LITERAL);
			ci.getContent().add(j);
		}
	}

	// TODO this is independent from the PN
	private CConstructor atomTypeConstructor(AtomType at) {
		CConstructor cons = cFactory.createCConstructor();
		cons.setBodyInDecl(false);
		String name = "name";
		String holder = "holder";
		String clock= "logicalClock";
		cons.getArgument().add(cBuilder.createArgument(name, "const char*"));
		cons.getArgument().add(cBuilder.createArgument(holder, "Compound*"));
		if (!generatingMultiThreadedCode)
			cons.getArgument().add(cBuilder.createArgument(clock, "const LogicalClock*"));
		cons.setVisibility("public");
		CInitialization init = cFactory.createCInitialization();
		cons.getInit().add(init);
		init.setField("Atom");
		init.getParameter().add(cBuilder.createInitParameter(null, cBuilder.createSimpleName(name)));
		init.getParameter().add(cBuilder.createInitParameter(null, cBuilder.createSimpleName(holder)));
		if (!generatingMultiThreadedCode)
			init.getParameter().add(cBuilder.createInitParameter(null, cBuilder.createSimpleName(clock)));
		return cons;
	}

	/**
	 * Must be called before generateType; the flag is read while getState, setState and the FSM
	 * execute step are built.
	 */
	public void setForVerification(boolean forVerification) {
		this.forVerification = forVerification;
	}

}
