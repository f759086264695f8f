package ujf.verimag.bip.codegen;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.objectweb.think.codegen.common.AbstractBlock;
import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.common.expr.Assignment;
import org.objectweb.think.codegen.common.type.BasicType;
import org.objectweb.think.codegen.common.var.Variable;
import org.objectweb.think.codegen.common.var.VariableContainer;
import org.objectweb.think.codegen.lang.c.BasicBlock;
import org.objectweb.think.codegen.lang.c.CBlock;
import org.objectweb.think.codegen.lang.c.CGenerator;
import org.objectweb.think.codegen.lang.c.CStatement;
import org.objectweb.think.codegen.lang.c.CodeGenCHelper;
import org.objectweb.think.codegen.lang.c.StatementBlock;
import org.objectweb.think.codegen.lang.c.control.Break;
import org.objectweb.think.codegen.lang.c.control.Continue;
import org.objectweb.think.codegen.lang.c.control.DoWhile;
import org.objectweb.think.codegen.lang.c.control.For;
import org.objectweb.think.codegen.lang.c.control.IfElse;
import org.objectweb.think.codegen.lang.c.control.Return;
import org.objectweb.think.codegen.lang.c.control.SwitchCase;
import org.objectweb.think.codegen.lang.c.control.WhileDo;
import org.objectweb.think.codegen.lang.c.expr.AddressOf;
import org.objectweb.think.codegen.lang.c.expr.ArgumentBlock;
import org.objectweb.think.codegen.lang.c.expr.CBinaryExpression;
import org.objectweb.think.codegen.lang.c.expr.CExpression;
import org.objectweb.think.codegen.lang.c.expr.CPrimitiveConst;
import org.objectweb.think.codegen.lang.c.expr.CString;
import org.objectweb.think.codegen.lang.c.expr.CUnaryExpression;
import org.objectweb.think.codegen.lang.c.expr.CVariableExpression;
import org.objectweb.think.codegen.lang.c.expr.Cast;
import org.objectweb.think.codegen.lang.c.expr.CharC;
import org.objectweb.think.codegen.lang.c.expr.Decrement;
import org.objectweb.think.codegen.lang.c.expr.FloatC;
import org.objectweb.think.codegen.lang.c.expr.FunctionCall;
import org.objectweb.think.codegen.lang.c.expr.Increment;
import org.objectweb.think.codegen.lang.c.expr.IntC;
import org.objectweb.think.codegen.lang.c.expr.LongC;
import org.objectweb.think.codegen.lang.c.expr.LongLongC;
import org.objectweb.think.codegen.lang.c.expr.SizeOfType;
import org.objectweb.think.codegen.lang.c.expr.SizeOfVar;
import org.objectweb.think.codegen.lang.c.type.CType;
import org.objectweb.think.codegen.lang.c.type.CharT;
import org.objectweb.think.codegen.lang.c.type.DoubleT;
import org.objectweb.think.codegen.lang.c.type.FloatT;
import org.objectweb.think.codegen.lang.c.type.IntT;
import org.objectweb.think.codegen.lang.c.type.LongT;
import org.objectweb.think.codegen.lang.c.type.PointerT;
import org.objectweb.think.codegen.lang.c.type.ShortT;
import org.objectweb.think.codegen.lang.c.type.StructT;
import org.objectweb.think.codegen.lang.c.type.TypeDef;
import org.objectweb.think.codegen.lang.c.type.VoidT;
import org.objectweb.think.codegen.lang.c.var.Array;
import org.objectweb.think.codegen.lang.c.var.CBasicVariableDeclaration;
import org.objectweb.think.codegen.lang.c.var.CVariable;
import org.objectweb.think.codegen.lang.c.var.CVariableDeclaration;
import org.objectweb.think.codegen.lang.c.var.FunctionBlock;
import org.objectweb.think.codegen.lang.c.var.FunctionDefinition;
import org.objectweb.think.codegen.lang.c.var.Pointer;
import org.objectweb.think.codegen.lang.c.var.Struct;
import org.objectweb.think.codegen.lang.c.var.StructOrUnion;
import org.objectweb.think.codegen.writer.StringBufferCodeGenWriter;

import ujf.verimag.bip.Core.ActionLanguage.Actions.AssignmentAction;
import ujf.verimag.bip.Core.ActionLanguage.Actions.CompositeAction;
import ujf.verimag.bip.Core.ActionLanguage.Actions.OpaqueAction;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.ArrayNavigationExpression;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.BinaryExpression;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.DataReference;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.ExpressionsFactory;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.FieldNavigationExpression;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.IntegerLiteral;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.UnaryExpression;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.UnaryOperator;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.VariableReference;
import ujf.verimag.bip.Core.Behaviors.Action;
import ujf.verimag.bip.Core.Behaviors.AtomType;
import ujf.verimag.bip.Core.Behaviors.Expression;
import ujf.verimag.bip.Core.Behaviors.InternalPort;
import ujf.verimag.bip.Core.Behaviors.InternalVariable;
import ujf.verimag.bip.Core.Behaviors.OpaqueDataType;
import ujf.verimag.bip.Core.Behaviors.PetriNet;
import ujf.verimag.bip.Core.Behaviors.PortType;
import ujf.verimag.bip.Core.Behaviors.State;
import ujf.verimag.bip.Core.Behaviors.Transition;
import ujf.verimag.bip.Core.Behaviors.VariableParameter;
import ujf.verimag.bip.Core.Modules.Module;
import ujf.verimag.bip.Extra.Time.Urgency;
import ujf.verimag.bip.bip2src.Reverse;
import ujf.verimag.bip.metamodelAPI.BipCreator;
import ujf.verimag.bip.metamodelAPI.BipUtil;

/**
 * BIP exporter from the code generation AST. It builds an atom type whose
 * Petri net behavior mirrors the visited C function.
 * 
 * In addition to the AST methods inherited from the {@link CBipVisitor}, BIP
 * construction helpers are provided, especially those which allow to export
 * expressions and variables.
 */
public class C2BIPVisitor extends CBipVisitor {

	protected Logger logger = Logger.getLogger(this.getClass().getName());

	protected boolean useContextForCGeneration = true;
	protected CGenerator cGeneratorForCGeneration = new CGenerator(
			new StringBufferCodeGenWriter());
	protected String entryFunction;

	public void setContainsInteraction(
			Map<Statement, Set<InteractionPoint>> contains_interaction) {
		this.contains_interaction = contains_interaction;
	}

	/**
	 * Preprocesses a file.
	 * 
	 * @param srcFileName
	 *            source file name
	 * @param preProcCommand
	 *            preprocessor command
	 * @param destFilePrefix
	 *            prefix of the dest file
	 * @param debugCommand
	 *            print debug information
	 * @param destFile
	 *            whether to save the pre-processed file (null for not saving)
	 * @param context
	 *            text written before the source file content
	 * @return the name of the saved file
	 */
	public static <SC extends CStatement> String preprocessesFile(
			String srcFileName, List<String> preProcCommand,
			String destFilePrefix, boolean debugCommand, File destFile,
			String context) throws Exception {

		// we first expand the file, sending contextText first

		File tmp_file = File.createTempFile("codegen-", ".c");
		// The context is written ahead of the source into one temporary file, so the preprocessor
		// sees both as a single translation unit. The temporary file is deleted once
		// CodeGenCHelper has produced its output.
		try (OutputStream fw = new FileOutputStream(tmp_file);
				InputStream in = new FileInputStream(srcFileName)) {
			if (context != null && !context.equals(""))
				fw.write(context.getBytes());

			// Transfer bytes from in to out
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) > 0) {
				fw.write(buf, 0, len);
			}
		}

		// done, run the preprocess command
		String preprocessed_file = CodeGenCHelper.preprocessesFile(
				tmp_file.getAbsolutePath(), preProcCommand, destFilePrefix,
				debugCommand, destFile);

		// clean up the temp file
		tmp_file.delete();

		return preprocessed_file;
	}

	/**
	 * With useContextForCGeneration, one generator is reused across calls, so any state it keeps
	 * carries over. A new writer each time limits the returned text to this statement, and source
	 * line info is switched off so the text can be embedded in BIP actions.
	 */
	protected String generateCodeFromCodegen(Statement s) {
		CGenerator cgen;

		if (!useContextForCGeneration) {
			cgen = new CGenerator(new StringBufferCodeGenWriter());
		} else {
			cgen = cGeneratorForCGeneration;
			cgen.setWriter(new StringBufferCodeGenWriter());
		}

		/*
		 * Disable source line info in generated code
		 */
		cgen.setForceCgeneration(true);
		cgen.setOutputSourceLineInfo(false);

		((CStatement) s).accept(cgen);

		String generated = cgen.getWriter().toString();
		return generated;
	}

	protected boolean activated = false;
	protected Module model;
	/**
	 * The initial state
	 */
	protected State init_state;
	protected PetriNet behav;
	protected AtomType ct;
	/**
	 * The current state in the PetriNet building. This state is the latest
	 * created state ( createNextState() does update this value)
	 */
	protected State current_state;
	/**
	 * The complete action building requires the current transition declaration.
	 * This variable saves a reference to the current transition building
	 * instance.
	 */
	protected Transition current_transition;
	protected StatementBlock current_block;

	public Module getModel() {
		return model;
	}
	/** This holds the declaration, i.e includes, type declaration, etc */
	protected final StatementBlock header_block = new StatementBlock();

	protected InternalPort internal_stepp;
	/** This is the port to control returns (accept function call) */
	protected InternalPort returnp;

	protected InternalVariable return_data;
	protected int state_index = 0;
	protected boolean exit = false;
	protected Integer varDeclIndex = 0;
	/**
	 * Holds the initialization of the variables. This cannot be placed in the
	 * atom initialization, since if this statement block is filled by a
	 * FunctionCallExpr for example, this might generate a transition that is
	 * not valid in a initialization statement.
	 */
	protected StatementBlock initialization_block = new StatementBlock();
	private List<Transition> breakTransitionList = null;
	private List<List<Transition>> listBreakTransitionList = new ArrayList<List<Transition>>();
	private List<Transition> continueTransitionList = null;
	private List<List<Transition>> listContinueTransitionList = new ArrayList<List<Transition>>();
	protected List<Transition> returnTransitionList = null;
	private List<List<Transition>> listReturnTransitionList = new ArrayList<List<Transition>>();
	/**
	 * When fold_code_block is true this map must be non-null, since the visit methods look
	 * statements up in it.
	 */
	protected Map<Statement, Set<InteractionPoint>> contains_interaction;

	protected final boolean fold_code_block;

	/**
	 * The AST creation does not record any containment hierachy. We need to
	 * track scope to make sure that module uses an unused variable for scope
	 * unique var.
	 */
	protected Stack<String> scope = new Stack<String>();

	/**
	 * Every scope level is followed by an underscore, so scope [main, 2] gives "main_2_" and x
	 * resolves as main_2_x. An empty scope gives "".
	 */
	protected String getScopeName() {
		String scopeName = "";
		for (String str : this.scope) {
			// Upon push, do not forget scope and add _
			scopeName += str + "_";
		}
		return scopeName;
	}

	protected boolean avoidOpaque = false;

	public void setAvoidOpaque(boolean b) {
		this.avoidOpaque = b;
	}

	protected static final Map<String, String> stdHeaderVars = new HashMap<String, String>() {
		{
			put("stdout", "stdout");
			put("stdin", "stdin");
			put("stderr", "stderr");
		};
	};

	/**
	 * Variables named here are resolved by bare name, without the scope prefix.
	 */
	protected Set<String> globalVars = new HashSet<String>();

	public C2BIPVisitor(String entryFunctionName, String topCompName,
			Module bipModule,
			Map<Statement, Set<InteractionPoint>> contains_interaction,
			boolean fold_code_block) {

		this.entryFunction = entryFunctionName;

		model = bipModule;
		behav = BipCreator.createPetriNet();
		ct = BipCreator.createAtomType(topCompName, model, behav);
		this.contains_interaction = contains_interaction;

		this.fold_code_block = fold_code_block;
	}

	/**
	 * Creates a new Visitor using an existing model, creating a new atomType.
	 * No interaction points information are known.
	 */
	public C2BIPVisitor(String entryFunctionName, String topCompName,
			Module bipModule, boolean fold_code_block) {
		this.entryFunction = entryFunctionName;

		model = bipModule;
		behav = BipCreator.createPetriNet();
		ct = BipCreator.createAtomType(topCompName, model, behav);
		this.fold_code_block = fold_code_block;
	}

	/**
	 * Creates a new Visitor with the given data attributes (type name to
	 * variable name). No interaction points information are known.
	 */
	public C2BIPVisitor(String entryFunctionName, String topCompName,
			Map<String, String> dataAttributes, Module bipModule,
			boolean fold_code_block) {
		this(entryFunctionName, topCompName, bipModule, fold_code_block);

		for (Map.Entry<String, String> ent : dataAttributes.entrySet()) {
			OpaqueDataType dt = BipCreator.createOpaqueDataType(ent.getKey(),
					model);
			BipCreator.createInternalVariable(ent.getValue(), ct, dt, false,
					true);
		}
	}

	/**
	 * Creates a new Visitor in a new package. If fold_code_block is set to
	 * true then constructs such as while-do and for loops that do not contain
	 * any Interaction Points are folded into a single action
	 * 
	 * @param contains_interaction
	 * 
	 */
	public C2BIPVisitor(String entryFunctionName, String topCompName,
			String packageName,
			Map<Statement, Set<InteractionPoint>> contains_interaction,
			boolean fold_code_block) {
		this.entryFunction = entryFunctionName;

		model = BipCreator.createPackage(packageName);
		behav = BipCreator.createPetriNet();
		ct = BipCreator.createAtomType(topCompName, model, behav);
		this.contains_interaction = contains_interaction;
		this.fold_code_block = fold_code_block;
	}

	/**
	 * Creates a new Visitor with no known interaction point (no folding of
	 * code blocks)
	 * 
	 * @param entryFunctionName
	 * @param packageName
	 */
	public C2BIPVisitor(String entryFunctionName, String topCompName,
			String packageName) {
		this(entryFunctionName, topCompName, packageName, null, false);
	}

	/**
	 * Creates a new Visitor in a new package. Code blocks without interaction
	 * points are folded.
	 * 
	 * @param contains_interaction
	 * 
	 */
	public C2BIPVisitor(String entryFunctionName, String topCompName,
			String packageName,
			Map<Statement, Set<InteractionPoint>> contains_interaction) {
		this(entryFunctionName, topCompName, packageName,
				contains_interaction, true);
	}

	/**
	 * Dummy constructor, for reparsing statement
	 */
	public C2BIPVisitor() {
		entryFunction = null;
		model = null;
		behav = null;
		ct = null;
		contains_interaction = null;
		fold_code_block = false;
	}

	/**
	 * Dummy constructor, for reparsing statement
	 */
	public C2BIPVisitor(boolean fold) {
		entryFunction = null;
		model = null;
		behav = null;
		ct = null;
		contains_interaction = null;
		fold_code_block = fold;
	}

	/**
	 * Moves the pending statements of the current block into the current
	 * transition's action, optionally closing the transition.
	 * 
	 * @param close_transition
	 */
	protected void purgeCurrentBlockToCurrentTransition(
			boolean close_transition) {
		// Flushes current_block as one opaque action on current_transition; an empty rendering
		// adds nothing. With close_transition, the transition is closed into a freshly created
		// state, which becomes current_state, and is marked EAGER.
		String generated_code = generateCodeFromCodegen(current_block);

		if (!generated_code.isEmpty()) {
			OpaqueAction oe = BipCreator.createOpaqueAction(generated_code);
			// The block is replaced before the opaque action is added because
			// addActionToCurrentTransition flushes current_block whenever it is non-empty. Keeping
			// the old block here would send that call straight back into this method, without end.
			current_block = new StatementBlock();

			addActionToCurrentTransition(oe);
		}

		/*
		 * Creation of the next state and the close transition if needed
		 */
		if (close_transition) {
			State nstate = createNextState(true);
			BipCreator.closeUnclosedTransition(current_transition, nstate);
			current_transition.setUrgency(Urgency.EAGER);
		}
	}

	/**
	 * Directly add an Action to the current transition's action.
	 * 
	 * @param action
	 */
	protected void addActionToCurrentTransition(Action action) {
		// Pending plain C statements are flushed first so they run before the new action, matching
		// their order in the source.
		if (!current_block.isEmpty()) {
			/*
			 * purges the non BIP statements
			 */
			purgeCurrentBlockToCurrentTransition(false);
		}

		Action current_action = current_transition.getAction();

		if (current_action == null) {
			CompositeAction ca = BipCreator.createCompositeAction();
			current_transition.setAction(ca);
			current_action = ca;
		}

		// Actions are appended to a CompositeAction. A transition whose action was set to a plain
		// OpaqueAction by the two-argument purge must not reach this cast.
		assert (current_action instanceof CompositeAction);

		((CompositeAction) current_action).getContent().add(action);
	}

	/**
	 * Directly add an Action to the given transition's action.
	 * 
	 * @param action
	 */
	protected void addActionToTransition(Transition trans, Action action) {
		Action current_action = trans.getAction();

		if (current_action == null) {
			CompositeAction ca = BipCreator.createCompositeAction();
			trans.setAction(ca);
			current_action = ca;
		}

		((CompositeAction) current_action).getContent().add(action);
	}

	/**
	 * Unlike the one-argument form, this replaces whatever action the transition already has with
	 * a single opaque action. It creates that action even when the generated code is empty and
	 * does not mark the transitions EAGER. The extra transitions are closed into the same new
	 * state.
	 */
	protected void purgeCurrentBlockToCurrentTransition(
			boolean close_transition, Transition[] extra_transitions) {
		String generated_code = generateCodeFromCodegen(current_block);

		OpaqueAction oe = BipCreator.createOpaqueAction(generated_code);

		current_transition.setAction(oe);
		current_block = new StatementBlock();

		/*
		 * Creation of the next state and the close transition if needed
		 */
		if (close_transition) {
			State nstate = createNextState(true);
			BipCreator.closeUnclosedTransition(current_transition, nstate);

			for (Transition t : extra_transitions) {
				BipCreator.closeUnclosedTransition(t, nstate);
			}
		}
	}

	protected void closeTransitions(List<Transition> lTrans) {
		State nstate = createNextState(true);
		for (Transition t : lTrans) {
			BipCreator.closeUnclosedTransition(t, nstate);
			t.setUrgency(Urgency.EAGER);
		}
	}

	protected State createNextState(boolean update_current_state) {
		State s = createNextState("S");
		if (update_current_state)
			current_state = s;

		return s;
	}

	/**
	 * The counter is shared by all prefixes and is incremented before use, so the first state is
	 * S1.
	 */
	protected State createNextState(String prefix) {
		state_index++;
		return BipCreator.createState(prefix + state_index, behav,
				Boolean.valueOf(false));
	}

	protected Expression translateCodegenExprToBIPExpr(CExpression cExpr) {
		Expression bipExpr = null;
		if (cExpr instanceof CPrimitiveConst) {
			CPrimitiveConst cPrimConst = (CPrimitiveConst) cExpr;
			if (cPrimConst instanceof IntC || cPrimConst instanceof LongC
					|| cPrimConst instanceof LongLongC) {
				// Is the integer a HexaDecimal integer
				String integerValStr = cPrimConst.getVal().replaceAll("[uUlL]+$", "");
				// A 0x or 0X prefix selects base 16, so 0x1F gives 31; other text is decimal, or
				// octal after a leading 0. The U/L suffix is dropped, and a value beyond int range
				// keeps its low 32 bits, as a C int would.
				if (integerValStr.toLowerCase().startsWith("0x")) {
					String hexValStr = integerValStr.substring(2);
					bipExpr = BipCreator
							.createIntegerLiteral((int) Long.parseLong(hexValStr,
									16));
				} else {
					bipExpr = BipCreator.createIntegerLiteral(Long
							.decode(integerValStr).intValue());
				}
			} else if (cPrimConst instanceof FloatC) {
				FloatC floatc = (FloatC) cPrimConst;
				bipExpr = BipCreator.createRealLiteral(floatc.getVal());
			} else
				assert (false) : "Unhandled Constant type";
		} else if (cExpr instanceof CString) {
			// Handle C-string literal
			CString str = (CString) cExpr;
			bipExpr = BipCreator.createStringLiteral("\"" + str.getString()
					+ "\"");
		} else if (cExpr instanceof Pointer) {
			Pointer p = (Pointer) cExpr;
			bipExpr = BipCreator.createUnaryExpression(
					translateCodegenExprToBIPExpr(p.getExpression()), "*");
		} else if (cExpr instanceof CVariableExpression) {
			CVariableExpression<?> cVarExpr = (CVariableExpression<?>) cExpr;
			CVariable cVar = cVarExpr.getVar();
			bipExpr = translateCodegenVarToBIPVarRefExpr(cVar, true);

		} else if (cExpr instanceof CUnaryExpression) {
			CUnaryExpression<?> unaryExpr = (CUnaryExpression<?>) cExpr;
			CExpression<?> operand = unaryExpr.getOperand();
			String operator = unaryExpr.getOperator();
			bipExpr = BipCreator.createUnaryExpression(
					translateCodegenExprToBIPExpr(operand), operator);
		} else if (cExpr instanceof CBinaryExpression) {
			CBinaryExpression<?> binaryExpr = (CBinaryExpression<?>) cExpr;
			// Create the left expression
			Expression bipLeftOperand = translateCodegenExprToBIPExpr(binaryExpr
					.getLeftOperand());
			// Create the right expression
			Expression bipRightOperand = translateCodegenExprToBIPExpr(binaryExpr
					.getRightOperand());
			// The operator
			bipExpr = BipCreator.createBinaryExpression(bipLeftOperand,
					binaryExpr.getOperatorType(), bipRightOperand);
		} else if (cExpr instanceof AddressOf) {
			// This is &Variable expression
			AddressOf<?> addRef = (AddressOf<?>) cExpr;
			CVariable cVar = addRef.getVar();
			Expression cVarRefBIP = translateCodegenVarToBIPVarRefExpr(cVar,
					false);
			bipExpr = BipCreator.createUnaryExpression(cVarRefBIP, "&");
		} else if (cExpr instanceof SizeOfVar) {
			// Handle sizeof(var) expression
			SizeOfVar sizeOfVar = (SizeOfVar) cExpr;
			CVariable cVar = sizeOfVar.getVariable();
			Expression cVarRefBIP = translateCodegenVarToBIPVarRefExpr(cVar,
					true);
			List<Expression> data = new ArrayList<Expression>();
			data.add(cVarRefBIP);
			bipExpr = BipCreator.createFunctionCallExpression("sizeof", data);
		} else if (cExpr instanceof SizeOfType) {
			// Handle sizeof(int) expression
			SizeOfType sizeOfType = (SizeOfType) cExpr;
			CType type = sizeOfType.getRelatedType();
			Expression typeExpression = null;
			/*
			 * Handle basic types
			 */
			if (type instanceof FloatT) {
				typeExpression = BipCreator.createStringLiteral("float");
			} else if (type instanceof IntT) {
				typeExpression = BipCreator.createStringLiteral("int");
			} else if (type instanceof CharT) {
				typeExpression = BipCreator.createStringLiteral("char");
			} else if (type instanceof ShortT) {
				typeExpression = BipCreator.createStringLiteral("short");
			} else if (type instanceof DoubleT) {
				typeExpression = BipCreator.createStringLiteral("double");
			} else if (type instanceof StructT) {
				typeExpression = BipCreator
						.createStringLiteral(type.getAliasName());
			} else if (type instanceof PointerT) {
				// Which kind of pointer?
				typeExpression = BipCreator.createStringLiteral("void*");
			} else if (type instanceof LongT) {
				typeExpression = BipCreator.createStringLiteral("long int");
			} else {
				assert (false) : "Unsupported type in sizeof() encountered";
			}
			List<Expression> data = new ArrayList<Expression>();
			data.add(typeExpression);
			bipExpr = BipCreator.createFunctionCallExpression("sizeof", data);
		} else if (cExpr instanceof FunctionCall) {
			FunctionCall<?> fnCall = (FunctionCall<?>) cExpr;
			// Get the Argument block
			ArgumentBlock argBlock = fnCall.getArguments();
			int size = argBlock.size();
			List<Expression> data = new ArrayList<Expression>();
			for (int i = 0; i < size; i++) {
				CExpression<?> arg = (CExpression<?>) argBlock.get(i);
				data.add(translateCodegenExprToBIPExpr(arg));
			}
			bipExpr = BipCreator
					.createFunctionCallExpression(fnCall.getRelatedVariable()
							.getLocalName(), data);
		} else if (cExpr instanceof Increment) {
			Increment<?> incr = (Increment<?>) cExpr;
			Expression bipIncrExpr = translateCodegenExprToBIPExpr(incr
					.getVarExpr());

			UnaryExpression bipUnaryExpr = BipCreator.createUnaryExpression(
					bipIncrExpr, UnaryOperator.INCREMENT);
			if (incr.isPostfixed()) {
				bipUnaryExpr.setPostfix(true);
			}
			bipExpr = bipUnaryExpr;
		} else if (cExpr instanceof Decrement) {
			Decrement<?> decr = (Decrement<?>) cExpr;
			Expression bipDecrExpr = translateCodegenExprToBIPExpr(decr
					.getVarExpr());

			UnaryExpression bipUnaryExpr = BipCreator.createUnaryExpression(
					bipDecrExpr, UnaryOperator.DECREMENT);
			if (decr.isPostfixed) {
				bipUnaryExpr.setPostfix(true);
			}
			bipExpr = bipUnaryExpr;
		} else if (cExpr instanceof Assignment) {
			// An assignment used as an expression is lowered in two parts. The assignment itself
			// is appended as an action to current_transition, and the value of the expression is a
			// fresh reference to its target. So a = (b = 3) first assigns b and then reads b. This
			// needs current_transition to be set.
			Assignment<?> assign = (Assignment<?>) cExpr;
			DataReference left_dr = (DataReference) translateCodegenExprToBIPExpr((CExpression) assign
					.getLvalue());

			assert (left_dr instanceof DataReference) : "Error: Unresolved l-value in assignment";
			Expression right_expr = translateCodegenExprToBIPExpr((CExpression) assign
					.getRvalue());

			String assignType = assign.getAssigType();

			AssignmentAction aa = BipCreator.createAssignmentAction(left_dr,
					right_expr, assignType);
			addActionToCurrentTransition(aa);
			// The l-value is translated again rather than reused, since the reference built above
			// is now held by the assignment action and a model object sits in only one containment
			// parent.
			bipExpr = translateCodegenExprToBIPExpr((CExpression) assign.getLvalue());
		} else {
			assert (false) : "Unsupported expression";
		}
		return bipExpr;
	}

	/**
	 * Translates a container chain into nested navigation. The outermost container (no parent) is
	 * looked up under its scoped name only, without the bare-name fallback used for plain
	 * variables.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Expression translateCodegenContainerToBIPFieldNavigationExpr(
			VariableContainer<?> container) {

		Expression bipExpr = null;
		VariableContainer<?> parentContainer = null;
		CVariableDeclaration<?> decl = null;
		/* Get the container and the child declared variable */
		if (container instanceof StructOrUnion) {
			parentContainer = ((StructOrUnion<?,?,?,?>) container)
					.getVariableContainer();
			decl = ((StructOrUnion<?,?,?,?>) container).getDeclaration();
		} else if (container instanceof Pointer) {
			parentContainer = ((Pointer<?>) container).getVariableContainer();
			decl = ((Pointer<?>) container).getDeclaration();
		} else if (container instanceof Array) {
			parentContainer = ((Array<?>) container).getVariableContainer();
			decl = ((Array<?>) container).getDeclaration();
		}

		if (parentContainer == null) {
			String declName;
			if (!this.scope.empty()) {
				declName = getScopeName() + decl.getName();
			} else {
				declName = decl.getName();
			}
			InternalVariable cVarBIP = BipUtil.getInternalVariable(declName,
					this.ct);
			bipExpr = BipCreator.createSimpleVariableReference(cVarBIP);
		} else if (parentContainer instanceof Pointer) {
			// A pointer level adds no navigation node; it shows up only through the on-ref flag of
			// the field below it.
			bipExpr = translateCodegenContainerToBIPFieldNavigationExpr(parentContainer);
		} else if (parentContainer instanceof Array) {
			bipExpr = translateCodegenContainerToBIPFieldNavigationExpr(parentContainer);
			DataReference arrayVarRefBip = (DataReference) translateCodegenVarToBIPVarRefExpr(
					(CVariable) parentContainer, false);
			CExpression<IntT> indexExpr = (CExpression<IntT>) ((Array) parentContainer).elementIndex
					.get(container);
			Expression indexExprBip = translateCodegenExprToBIPExpr(indexExpr);

			ArrayNavigationExpression ane = ExpressionsFactory.eINSTANCE
					.createArrayNavigationExpression();
			ane.setNavigated(arrayVarRefBip);
			ane.setIndex(indexExprBip);
			bipExpr = ane;
		} else {
			Expression navExprBIP = translateCodegenContainerToBIPFieldNavigationExpr(parentContainer);
			FieldNavigationExpression fne = BipCreator
					.createFieldNavigationExpression(decl.getName(),
							(DataReference) navExprBIP, false);

			/* If the base expression is a pointer then this field
			 * is accessed using &rarr; operator
			 */
			if(isContainerOnRef(parentContainer)) {
				// Same rule as for variables: -> when the parent container is directly a pointer.
				fne.setIsOnRef(true);
			} else {
				fne.setIsOnRef(false);
			}
			bipExpr = fne;
		}

		return bipExpr;
	}
	

	/**
	 * Determines whether a variable container field is on reference. Any
	 * Container under a pointer field is on reference
	 * @param container
	 * @return True if on reference, false otherwise.
	 */
	protected boolean isContainerOnRef(VariableContainer<?> container) {
		// Only the direct parent is examined: a struct, union or pointer whose parent is a Pointer
		// is on reference. Arrays and containers without a parent give false.
		VariableContainer<?> parentContainer = null;
		boolean isOnRef = false;
        /* This is a primitive field, get the container */
        if (container instanceof StructOrUnion) {
            parentContainer = ((StructOrUnion<?,?,?,?>) container)
                            .getVariableContainer();
        } else if (container instanceof Pointer) {
            parentContainer = ((Pointer<?>) container).getVariableContainer();
        } 
        
        if(parentContainer != null) {
        	if(parentContainer instanceof Pointer) {
        		/* Our parent container is a pointer and hence we are
        		 * one level down a pointer, so it is on ref field
        		 */
        		isOnRef = true;
        	}
        }
        return isOnRef;
	}

	/**
	 * Builds a BIP reference for a C variable by following its container chain. A plain variable
	 * is looked up first under its scoped name and then under its bare name. Outside globalVars, a
	 * name found under neither form is declared on the fly with the opaque type DUMMY_TYPE.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected Expression translateCodegenVarToBIPVarRefExpr(CVariable cVar,
			boolean isExpr) {
		Expression cVarRefBIP = null;
		VariableContainer<?> cVarContainer = cVar.getVariableContainer();
		if (cVarContainer == null) {
			// Basic variable nothing to do
			String cVarDeclName = cVar.getDeclaration().getName();
			
			String name = cVarDeclName;
			if (!this.scope.empty())
				name = getScopeName() + cVarDeclName;

			InternalVariable cVarBIP = BipUtil.getInternalVariable(name, ct);
			if (cVarBIP == null) {
				if(globalVars.contains(cVarDeclName)) {
					// Global variable. Use it
					cVarBIP = BipUtil.getInternalVariable(cVarDeclName, ct);
				} else {
					cVarBIP = BipUtil.getInternalVariable(cVarDeclName, ct);
					if(cVarBIP == null) {
						// Unknown variable: declare it with a placeholder type
						cVarBIP = BipCreator.createInternalVariable(cVarDeclName, ct, BipCreator.createOpaqueDataType("DUMMY_TYPE", ct.getModule()), false, true);
					}
				}
			}
			assert cVarBIP != null : "undefined variable \"" + cVarDeclName
					+ "\" encountered";
			cVarRefBIP = BipCreator.createSimpleVariableReference(cVarBIP);

		} else if (cVarContainer instanceof Pointer) {
			Pointer<?> p = (Pointer<?>)cVarContainer;
			Expression pRef = translateCodegenVarToBIPVarRefExpr(p, true);
			// isExpr selects the reading. True dereferences the pointer (*p) for use as a value.
			// False yields the pointer reference itself for navigation, except when the pointer
			// sits on a cast, where the dereference is kept.
			if(isExpr) {
				cVarRefBIP = BipCreator.createUnaryExpression(pRef, "*");
			} else {
				VariableContainer<?> cVarContainerP = p.getVariableContainer();
				/*
				 * (ltin_XX*) ((ltin_val_uri*) &uri.val[0])
				 * Pointer {Cast -> Pointer {valuri}}
				 */
				if(cVarContainerP instanceof Cast) {
					cVarRefBIP = BipCreator.createUnaryExpression(pRef, "*");
				} else {
					cVarRefBIP = pRef;
				}
			}
		} else if (cVarContainer instanceof Cast) {
			// A cast of an integer constant collapses to the literal, so (T*)0x10 becomes 16. A
			// cast of a char constant becomes a string literal of its value, and any other cast is
			// translated as its operand. The cast type itself is dropped.
			CExpression<?> cExp = ((Cast<?>) cVarContainer).getExpression();
			if(cExp instanceof IntC) {
				String valStr = ((IntC) cExp).getVal();
				if (valStr.startsWith("0x")) {
					String hexValStr = valStr.substring(2);
					cVarRefBIP = BipCreator.createIntegerLiteral(Integer
							.parseInt(hexValStr, 16));
				} else
					cVarRefBIP = BipCreator.createIntegerLiteral(Integer
							.parseInt(valStr));
			} else if(cExp instanceof CharC) {
				cVarRefBIP = BipCreator.createStringLiteral(((CharC) cExp).getVal());
			} else {
				cVarRefBIP = translateCodegenExprToBIPExpr(cExp);
			}
		} else if (cVarContainer instanceof Array) {
			Array<?> array = (Array<?>) cVarContainer;
			DataReference arrayVarRefBip = (DataReference) translateCodegenVarToBIPVarRefExpr(array, false);
			// The index is stored on the array, keyed by the element variable, not on the element.
			CExpression<IntT> indexExpr = array.elementIndex.get(cVar);

			Expression indexExprBip = translateCodegenExprToBIPExpr(indexExpr);
			ArrayNavigationExpression ane = ExpressionsFactory.eINSTANCE
					.createArrayNavigationExpression();
			ane.setNavigated(arrayVarRefBip);
			ane.setIndex(indexExprBip);
			cVarRefBIP = ane;
		} else if (cVarContainer instanceof Struct) {
			Expression cFieldNavExprBip = translateCodegenContainerToBIPFieldNavigationExpr(cVarContainer);
			FieldNavigationExpression fne = ExpressionsFactory.eINSTANCE
					.createFieldNavigationExpression();
			fne.setNavigated((DataReference) cFieldNavExprBip);
			fne.setFieldName(cVar.getDeclaration().getName());
			
			/* If the base expr corresponding to the container is an expression
			 * that is on reference (i.e. has a Pointer) then use &rarr; to represent
			 * a field access.
			 */
			if(isContainerOnRef(cVarContainer)) {
				// Uses -> rather than . when the struct sits directly under a pointer.
				fne.setIsOnRef(true);
			} else {
				fne.setIsOnRef(false);
			}
			cVarRefBIP = fne;
		} else {
			assert (false) : "Unsupported variable type encountered in translateCodegenVarToBIPVarRefExpr()";
		}
		return cVarRefBIP;
	}

	/**
	 * Utility method for adding an index to a variable declaration.
	 * 
	 * @return varDeclIndex
	 */
	protected String getNextVariableDeclIndex() {
		// Returns "_0", then "_1", and so on, one step per call; with the prefix whileDo this
		// yields names like whileDo_0_condition.
		@SuppressWarnings("boxing")
		String indexString = "_" + this.varDeclIndex.toString();
		this.varDeclIndex = this.varDeclIndex + 1;
		return indexString;
	}

	/**
	 * Generic while loop handling
	 */
	@SuppressWarnings("boxing")
	protected void doWhileLoop(CBinaryExpression<?> condition, CBlock cblock,
			For.ForIter foriter) {
		// Shape of the loop: the current block is closed into a head state. A transition guarded
		// by the condition (literal 1 when there is none) runs the body and the iterator and
		// returns to the head. The exit path is guarded by the negated condition, or by literal 0
		// when there is none, so a loop without a condition is left only through break.
		purgeCurrentBlockToCurrentTransition(true);
		State for_state = this.current_state;
		Expression positive_cond = null;
		if (condition != null) {
			positive_cond = this.translateCodegenExprToBIPExpr(condition);
		} else {
			positive_cond = ExpressionsFactory.eINSTANCE
					.createIntegerLiteral();
			((IntegerLiteral) positive_cond).setIValue(1);
		}
		// positive go into the block with the iterator
		this.current_transition = BipCreator.createUnclosedTransition(
				this.internal_stepp, positive_cond, this.current_state, this.ct);
		this.visit(cblock);
		if (foriter != null)
			this.visit(foriter);
		purgeCurrentBlockToCurrentTransition(false);
		BipCreator.closeUnclosedTransition(this.current_transition, for_state);
		this.current_transition.setUrgency(Urgency.EAGER);
		this.current_state = for_state;
		// negative path, creates a close transition to avoid sub-step
		Expression negative_cond = null;
		// The condition is translated a second time so the negated guard gets its own expression
		// objects.
		if (condition != null) {
			negative_cond = BipCreator.createUnaryExpression(
					translateCodegenExprToBIPExpr(condition), "!");
		} else {
			negative_cond = ExpressionsFactory.eINSTANCE
					.createIntegerLiteral();
			((IntegerLiteral) negative_cond).setIValue(0);
		}
		// handling continue and break statements
		connectContinueTransitions(for_state, (foriter == null || foriter.isEmpty()) ? null
				: generateCodeFromCodegen(foriter) + ";");
		connectBreakTransitions(for_state, negative_cond, false);
	}
		
	protected void initializeReturnLists() {
		this.returnTransitionList = new ArrayList<Transition>();
		this.listReturnTransitionList.add(this.returnTransitionList);
	}

	private void initializeBreakContinueLists() {
		this.breakTransitionList = new ArrayList<Transition>();
		this.listBreakTransitionList.add(this.breakTransitionList);

		this.continueTransitionList = new ArrayList<Transition>();
		this.listContinueTransitionList.add(this.continueTransitionList);
	}

	/**
	 * Pops the innermost list, clears it and makes the enclosing loop's list current again, so an
	 * inner loop's break or continue is not wired to an outer loop. When the stack empties, the
	 * field still refers to the cleared list.
	 */
	private void revertContinueList() {
		this.listContinueTransitionList.remove(this.listContinueTransitionList
				.size() - 1);
		this.continueTransitionList.clear();
		if (!this.listContinueTransitionList.isEmpty()) {
			this.continueTransitionList = this.listContinueTransitionList
					.get(this.listContinueTransitionList.size() - 1);
		}
	}
	
	private void revertBreakList() {
		this.listBreakTransitionList.remove(this.listBreakTransitionList.size() - 1);
		this.breakTransitionList.clear();
		if (!this.listBreakTransitionList.isEmpty()) {
			this.breakTransitionList = this.listBreakTransitionList
					.get(this.listBreakTransitionList.size() - 1);
		}
	}
	
	private void revertReturnList() {
		this.listReturnTransitionList.remove(this.listReturnTransitionList.size() - 1);
		this.returnTransitionList.clear();
		if (!this.listReturnTransitionList.isEmpty()) {
			this.returnTransitionList = this.listReturnTransitionList
					.get(this.listReturnTransitionList.size() - 1);
		}
	}

	/**
	 * This method connect the return transitions to the specific state given as
	 * parameter.
	 * 
	 * @param returnState
	 *            the return state
	 */
	protected void connectReturnTransitions(State returnState) {
		// Adding destination state to return transitions
		if (!this.returnTransitionList.isEmpty()) {
			for (Transition tr : this.returnTransitionList) {
				changeUniqueDestinationState(tr, returnState);
			}
		}
		revertReturnList();
	}

	/**
	 * Wires the exit of a loop or switch. With break transitions pending, a new exit state is
	 * created and every break is redirected into it. Outside a switch, a transition guarded by
	 * condition also leads there from targetState, and the next step starts unguarded from the
	 * exit state. Without breaks, the exit condition becomes the guard of the next unclosed
	 * transition from current_state. Both paths pop the break list.
	 */
	private void connectBreakTransitions(State targetState,
			Expression condition, boolean inSwitchSt) {
		// handling break statements
		if (!this.breakTransitionList.isEmpty()) {
			State exit_loop_state = createNextState(true);
			// add the loop end condition transition
			if(!inSwitchSt) {
				this.current_transition = BipCreator.createTransition(null,
						this.ct, this.internal_stepp, condition, targetState,
						exit_loop_state);
				this.current_transition.setUrgency(Urgency.EAGER);
			}
			// Adding destination state to break transitions
			for (Transition tr : this.breakTransitionList) {
				changeUniqueDestinationState(tr, exit_loop_state);
			}
			this.current_state = exit_loop_state;
			this.current_transition = BipCreator.createUnclosedTransition(
					this.internal_stepp, null, this.current_state, this.ct);

		} else {
			this.current_transition = BipCreator.createUnclosedTransition(
					this.internal_stepp, condition, this.current_state, this.ct);
		}
		revertBreakList();
	}

	/**
	 * Redirects every pending continue transition back to the loop head. When opElStr is given, it
	 * is appended to each of them as an opaque action, so the guard variable, or a for loop's
	 * iterator, is recomputed before the head is re-entered.
	 */
	private void connectContinueTransitions(State targetState, String opElStr) {
		// handling continue statements
		if (!this.continueTransitionList.isEmpty()) {
			for (Transition tr : this.continueTransitionList) {
				changeUniqueDestinationState(tr, targetState);
				// add the condition update into continue transitions' Actions
				if (opElStr != null) {
					OpaqueAction opElC = BipCreator
							.createOpaqueAction(opElStr);
					addActionToTransition(tr, opElC);
				}
			}
		}

		revertContinueList();
	}

	/**
	 * Keeps both sides of the link consistent: the transition leaves its old destination's
	 * incoming list before it joins the new one. A transition is expected to have at most one
	 * destination.
	 */
	private void changeUniqueDestinationState(Transition tr, State destState) {
		assert (tr.getDestination().size() <= 1);
		if (tr.getDestination().size() == 1) {
			State tmpDest = tr.getDestination().get(0);
			tmpDest.getIncoming().remove(tr);
			tr.getDestination().clear();
		}
		tr.getDestination().add(destState);
		destState.getIncoming().add(tr);

	}

	/**
	 * Transform a condition expression that involve function call to a boolean
	 * variable This variable will be used to know whether we should go for True
	 * or False
	 * 
	 * @param exp
	 *            the condition expression
	 * @return the boolean referring to this expression
	 */
	protected InternalVariable transformConditionToBoolean(
			CExpression<?> exp, String prefixName) {

		// The guard variable is assigned on the single transition that enters current_state. Its
		// value is therefore computed before the state is reached, and the outgoing guards can
		// test it. The assertion rejects a state with more than one incoming transition.
		int transListSize = this.current_state.getIncoming().size();
		assert transListSize == 1 : "Incoming transitions are more than one!";
		Transition previous_trans = this.current_state.getIncoming().get(0);

		String boolVarName = prefixName + getNextVariableDeclIndex()
				+ "_condition";

		InternalVariable boolVar = BipCreator.createInternalVariable(
				boolVarName, this.ct,
				BipCreator.createOpaqueDataType("bool", this.ct.getModule())
				, false, false);

		if(!this.scope.empty()) {
		Expression bipExpr = translateCodegenExprToBIPExpr(exp);		
		VariableReference boolVarRef = BipCreator.createSimpleVariableReference(boolVar);
		AssignmentAction aa = BipCreator.createAssignmentAction(boolVarRef
				, bipExpr);
	    addActionToTransition(previous_trans, aa);
		} else {
		String condString = generateCodeFromCodegen(exp);			
		OpaqueAction opEl = BipCreator.createOpaqueAction(boolVarName
				+ " = (" + condString + ");");
		addActionToTransition(previous_trans, opEl);
		}
		return boolVar;
	}

	/**
	 * Transform an assignment switch expression to normal assignment expression
	 * 
	 * @param exp
	 *            the condition expression
	 * @return the variable concerned by the assignment
	 */
	protected CExpression<?> transformSwitchAssignment(Assignment<?> exp) {

		
		// Emits the assignment as C text on the single transition entering current_state and
		// returns its l-value for the case comparisons.
		CExpression<?> var = (CExpression<?>) exp.getLvalue();
		int transListSize = this.current_state.getIncoming().size();
		assert transListSize == 1 : "Incoming transitions are more than one!";
		Transition previous_trans = this.current_state.getIncoming().get(0);
		
		String condString = generateCodeFromCodegen(exp);
		OpaqueAction opEl = BipCreator.createOpaqueAction(condString + ";");
		addActionToTransition(previous_trans, opEl);

		return var;
	}

	/**
	 * Builds positive && !(n1 || n2 || ...); for the third branch of a chain this is c3 && !(c1 ||
	 * c2). With no earlier conditions the result is just positive, and with a null positive only
	 * the negation remains.
	 */
	private Expression combineIfElseConditions(CBinaryExpression<?> positive,
			List<CBinaryExpression<?>> negative_conds) {
		if (negative_conds.isEmpty()) {
			assert (positive != null);
			Expression positive_expr = this
					.translateCodegenExprToBIPExpr(positive);
			return positive_expr;
		} else {
			Expression current;
			current = this.translateCodegenExprToBIPExpr(negative_conds.get(0));
			for (CBinaryExpression<?> cbe : negative_conds.subList(1,
					negative_conds.size())) {
				Expression rhs_expr = this.translateCodegenExprToBIPExpr(cbe);
				current = BipCreator.createBinaryExpression(current, "||",
						rhs_expr);
			}
			current = BipCreator.createUnaryExpression(current, "!");
			if (positive != null) {
				Expression positive_expr = this
						.translateCodegenExprToBIPExpr(positive);
				current = BipCreator.createBinaryExpression(positive_expr,
						"&&", current);
			}
			return current;
		}
	}

	@Override
	public void visit(StatementBlock b) {
		visit((BasicBlock) b);
		// Every visited statement block emits header_block, that is everything collected by
		// TypeDef visits since the last block, as one declaration of the model.
		BipCreator.createDeclaration(
				generateCodeFromCodegen(this.header_block), this.model, true);
		this.header_block.clear();
	}

	/**
	 * The current transition is recorded and later redirected to the function's final state by
	 * connectReturnTransitions. A returned value is assigned to return_data; only int and float
	 * constants and variables looked up by bare local name are accepted.
	 */
	@Override
	public void visit(Return c) {
		CExpression<?> expr = c.getReturnExpr();
		this.returnTransitionList.add(this.current_transition);

		if (expr != null) {
			// Create variable refrence
			assert (this.return_data != null);
			VariableReference return_dr = BipCreator.createSimpleVariableReference(this.return_data);
			// Create expression
			Expression return_expr;
			// Integer constants take the same path as in any other expression.
			if (expr instanceof IntC || expr instanceof LongC || expr instanceof LongLongC) {
				return_expr = translateCodegenExprToBIPExpr(expr);
			} else if (expr instanceof FloatC) {
				FloatC float_expr = (FloatC) expr;
				return_expr = BipCreator.createRealLiteral(float_expr.getVal());
			} else if (expr instanceof CVariableExpression<?>) {
				CVariableExpression<?> var_expr = (CVariableExpression<?>) expr;
				return_expr = BipCreator.createSimpleVariableReference(
						BipUtil.getInternalVariable(var_expr.getVar()
								.getLocalName(), this.ct));
			} else {
				assert (false) : "Unsupported expression in return statement";
				return_expr = null;
			}

			AssignmentAction aa = BipCreator.createAssignmentAction(return_dr,
					return_expr);
			// Add action
			purgeCurrentBlockToCurrentTransition(false);
			addActionToCurrentTransition(aa);
		}
	}

	/**
	 * The recorded transition is redirected later by the enclosing loop or switch; the list exists
	 * only between initializeBreakContinueLists and the matching revert.
	 */
	@Override
	public void visit(Break b) {
		this.breakTransitionList.add(current_transition);
	}

	@Override
	public void visit(Continue c) {
		this.continueTransitionList.add(current_transition);
	}

	@Override
	public <TypeClass extends CType> void visit(TypeDef<TypeClass> d) {
		logger.log(Level.INFO, "Adding a type definition to the header block:"
				+ generateCodeFromCodegen(d));

		this.header_block.add(d);
	}

	@Override
	public void visit(WhileDo c) {
		if (this.fold_code_block && !this.contains_interaction.containsKey(c)) {
			// folding this code block
			this.current_block.add(c);
		} else {
			// no folding of code interaction, unfold the block.
			this.initializeBreakContinueLists();
			CExpression<?> cond = c.getCondition();
			purgeCurrentBlockToCurrentTransition(true);
			// Head state of the loop. The guard variable is computed on the transition entering it
			// and recomputed on the back edge, so both the body guard and the exit guard read the
			// condition as taken just before the test.
			State while_state = this.current_state;
			
			// To handle function call!
			InternalVariable v = transformConditionToBoolean(cond,
					"whileDo");
			VariableReference vr_pos_cond = BipCreator.createSimpleVariableReference(v);
					
	        // done, add a transition with the body
			this.current_transition = BipCreator.createUnclosedTransition(
					this.internal_stepp, vr_pos_cond, this.current_state, this.ct);
			// Body statements are dispatched one by one, so nested loops and calls extend
			// current_transition and current_state as they go.
			for (int i = 0; i < c.size(); i++) {
				CStatement cSt = c.get(i);
				cSt.accept(this);
			}

			// opElStr is kept because continue transitions bypass the end of the body and need the
			// same recomputation.
			String opElStr = null;
			// before going back to the loop state, recompute the condition
			if(!this.scope.empty()) {
				// Thanks variable scoping we can have variables in condition
				Expression bipExpr = translateCodegenExprToBIPExpr(cond);
				VariableReference boolVarRef = BipCreator.createSimpleVariableReference(v);
				AssignmentAction aa = BipCreator.createAssignmentAction(boolVarRef
						, bipExpr);
			    addActionToTransition(this.current_transition, aa);
			    
			    try {
			    // If printing fails, the stack trace is printed and opElStr stays null; continue
			    // transitions then get no recomputation.
			    opElStr = this.dumpAssignmentToString(aa, " = ") + ";";
			    } catch(Exception e) {
			    	e.printStackTrace();
			    }
			} else {
					
				opElStr = v.getName() + " = (" + generateCodeFromCodegen(cond) + ");";
				OpaqueAction opEl = BipCreator.createOpaqueAction(opElStr);
				this.addActionToCurrentTransition(opEl);					
			}
			
			// closing loop transition
			BipCreator.closeUnclosedTransition(this.current_transition,
					while_state);

			this.current_transition.setUrgency(Urgency.EAGER);
			// negative path, creates a close transition to avoid sub-step
			this.current_state = while_state;
			VariableReference vr_neg_cond = BipCreator.createSimpleVariableReference(v);
			Expression negative_cond = BipCreator.createUnaryExpression(vr_neg_cond, "!");
			// handling continue and break statements
			connectContinueTransitions(while_state, opElStr);			
			connectBreakTransitions(while_state, negative_cond, false);
		}
	}

	/**
	 * Shape of the loop: the body runs unguarded from do_state into a new while_state, and the
	 * condition is computed on that body transition. A transition guarded by it returns to
	 * do_state, and the negated guard leads out. Continue transitions jump to while_state with the
	 * recomputation appended.
	 */
	@Override
	public void visit(DoWhile c) {
		if (this.fold_code_block && !this.contains_interaction.containsKey(c)) {
			// folding this code block
			this.current_block.add(c);
		} else {
			// no folding of code interaction, unfold the block.
			this.initializeBreakContinueLists();
			CExpression<?> cond = c.getCondition();

			purgeCurrentBlockToCurrentTransition(true);
			State do_state = this.current_state;
			// Only activate actions!
			this.current_transition = BipCreator.createUnclosedTransition(
					this.internal_stepp, null, this.current_state, this.ct);
			for (int i = 0; i < c.size(); i++) {
				CStatement cSt = c.get(i);
				cSt.accept(this);
			}

			// State 2
			State while_state = createNextState(true);

			// Close the do transition
			BipCreator.closeUnclosedTransition(this.current_transition,
					while_state);
			// This purge comes after the close, so pending C statements of the body still land on
			// the body transition. They then precede the guard assignment that
			// transformConditionToBoolean appends next.
			purgeCurrentBlockToCurrentTransition(false);
			// Transform the condition to boolean expression
			InternalVariable v = transformConditionToBoolean(cond, "doWhile");

			// positive path, activates actions
			VariableReference vr_pos_cond = BipCreator
					.createSimpleVariableReference(v);

			this.current_transition = BipCreator.createTransition(null,
					this.ct, this.internal_stepp, vr_pos_cond, while_state,
					do_state);
			this.current_transition.setUrgency(Urgency.EAGER);

			// Create negative condition expression
			VariableReference vr_neg_cond = BipCreator
					.createSimpleVariableReference(v);
			Expression negative_cond = BipCreator.createUnaryExpression(
					vr_neg_cond, "!");

			connectContinueTransitions(
					while_state,
					v.getName() + " = (" + generateCodeFromCodegen(cond)
							+ ");");
			// handling break statements
			connectBreakTransitions(while_state, negative_cond, false);
		}
	}

	@Override
	public void visit(For c) {
		if (this.fold_code_block && !this.contains_interaction.containsKey(c)) {
			// folding this code block
			this.current_block.add(c);
		} else {
			// no folding of code interaction, unfold the block.
			this.initializeBreakContinueLists();
			CExpression<?> cond = c.getCondition();
			// The condition, when present, must be a CBinaryExpression because doWhileLoop takes
			// that type.
			if (cond != null) {
				assert (cond instanceof CBinaryExpression) : "only binary simple expression supported";
			}
			// Initialization
			this.visit(c.getInit());
			// call to the doWhileMethod
			doWhileLoop((CBinaryExpression<?>) cond, c, c.getIter());
		}
	}

	/**
	 * Each case has a test state. From it, switch == value runs the case body and switch != value
	 * skips it, and both transitions end in one new state that becomes the next case's test state.
	 * A default case (null value) gets an unguarded body transition that is treated as a break.
	 */
	@Override
	public void visit(SwitchCase c) {
		if (this.fold_code_block && !this.contains_interaction.containsKey(c)) {
			// folding this code block
			this.current_block.add(c);
		} else {
			// no folding of code interaction, unfold the block.
			purgeCurrentBlockToCurrentTransition(true);
			// Only a break list: a continue in a switch belongs to the enclosing loop.
			this.breakTransitionList = new ArrayList<Transition>();
			this.listBreakTransitionList.add(this.breakTransitionList);

			CExpression<?> switchVar = c.getSwitchValue();
			
			// An assignment in the switch head is emitted once as C text on the incoming
			// transition. The cases then compare against its l-value, so the assignment does not
			// run once per case.
			if(switchVar instanceof Assignment) {
				switchVar = transformSwitchAssignment((Assignment) switchVar);
			}
			
			for (SwitchCase.CaseBlock cb : c.getBlocks()) {
				List<Transition> lTrans = new ArrayList<Transition>();
				State case_start_state = this.current_state;

				CExpression<?> caseValue = cb.value;

				Expression caseValueBipExpr1 = null;
				Expression caseValueBipExpr2 = null;
				BinaryExpression casePosCondition = null;
				BinaryExpression caseNegCondition = null;

				// The switch value and the case value are each translated twice, so the == and !=
				// guards do not share expression objects.
				Expression switchVarBipExpr1 = this
						.translateCodegenExprToBIPExpr(switchVar);
				Expression switchVarBipExpr2 = this
						.translateCodegenExprToBIPExpr(switchVar);

				if (caseValue != null) {
					caseValueBipExpr1 = this
							.translateCodegenExprToBIPExpr(caseValue);
					caseValueBipExpr2 = this
							.translateCodegenExprToBIPExpr(caseValue);
					casePosCondition = BipCreator.createBinaryExpression(
							switchVarBipExpr1, "==", caseValueBipExpr1);
					caseNegCondition = BipCreator.createBinaryExpression(
							switchVarBipExpr2, "!=", caseValueBipExpr2);
				}

				this.current_transition = BipCreator.createUnclosedTransition(
						this.internal_stepp, casePosCondition,
						case_start_state, this.ct);

				this.current_transition.setUrgency(Urgency.EAGER);

				cb.accept(this);

				purgeCurrentBlockToCurrentTransition(false);

				// Connect Break transitions
				if (caseValue == null) {
					this.breakTransitionList.add(this.current_transition);
				} else {
					lTrans.add(this.current_transition);
				}

				// negative path, no correspondance in transitions
				if (caseValue != null) {
					this.current_transition = BipCreator
							.createUnclosedTransition(this.internal_stepp,
									caseNegCondition, case_start_state, this.ct);
					lTrans.add(this.current_transition);
					closeTransitions(lTrans);
				}
			}
			// Without a default, no case matching leads to the new exit state as a break does.
			if (!this.breakTransitionList.isEmpty()
					&& c.getBlocks().get(c.getBlocks().size() - 1).value != null) {
				this.current_transition = BipCreator.createUnclosedTransition(
						this.internal_stepp, null, this.current_state, this.ct);
				this.current_transition.setUrgency(Urgency.EAGER);
				this.breakTransitionList.add(this.current_transition);
			}
			// No exit guard is passed for a switch. Breaks, including the default case, are
			// redirected to a new state from which the next step continues.
			connectBreakTransitions(this.current_state, null, true);
		}
		
	}

	/**
	 * Both branches start from if_start_state, guarded by the condition and by its negation, and
	 * both close into one shared new state from which an unguarded transition continues. The
	 * condition is translated twice so each guard owns its objects. The else block is read
	 * unconditionally and must be non-null.
	 */
	@Override
	public void visit(IfElse c) {
		if (this.fold_code_block && !this.contains_interaction.containsKey(c)) {
			// folding this code block
			this.current_block.add(c);
		} else {
			// no folding of code interaction, unfold the block.
			purgeCurrentBlockToCurrentTransition(true);
			State if_start_state = this.current_state;
			assert (c.getBlocks().size() == 1); // unsupporting elseif for
													// now
			IfElse.IfBlock b = c.getBlocks().get(0);
			CExpression<?> if_branch_cond_cexpr = b.getCondition();
			// Create positive branch condition
			Expression positive_branch_cond_expr = translateCodegenExprToBIPExpr(if_branch_cond_cexpr);

			List<Transition> lTrans = new ArrayList<Transition>();
			this.current_transition = BipCreator.createUnclosedTransition(
					this.internal_stepp, positive_branch_cond_expr,
					this.current_state, this.ct);

			b.block.accept(this);
			purgeCurrentBlockToCurrentTransition(false);
			lTrans.add(this.current_transition);
			// reset current state
			this.current_state = if_start_state;
			// Create negative branch condition
			Expression negative_branch_cond_expr = translateCodegenExprToBIPExpr(if_branch_cond_cexpr);
			negative_branch_cond_expr = BipCreator.createUnaryExpression(
					negative_branch_cond_expr, "!");
			// Add a negative branch
			this.current_transition = BipCreator.createUnclosedTransition(
					this.internal_stepp, negative_branch_cond_expr,
					this.current_state, this.ct);

			c.getElseBlock().accept(this);
			purgeCurrentBlockToCurrentTransition(false);
			lTrans.add(this.current_transition);
			
			closeTransitions(lTrans);
			// continue from the state after the if
			this.current_transition = BipCreator.createUnclosedTransition(
					this.internal_stepp, null, this.current_state, this.ct);
		}
	}

	/**
	 * Builds the whole atom. START is the initial state, and a startp transition from it begins
	 * the body. After the body, a returnp transition leads from the final state back to START, so
	 * the atom can serve the next call. Return statements anywhere in the body are redirected to
	 * that final state.
	 */
	@Override
	public <RetTypeClass extends CType> void visit(
			FunctionDefinition<RetTypeClass> s) {
		logger.log(Level.INFO, "Entering function, creating block");

		this.initializeReturnLists();

		RetTypeClass ret_type = s.getType().getReturnType();

		assert (ret_type instanceof BasicType<?>);
		BasicType<?> ret_btype = (BasicType<?>) ret_type;
		// type for the variable, deal with basic types, ignore Array...
		String ret_type_name;
		if (ret_btype.getSpecifiers().isEmpty()) {
			ret_type_name = ret_btype.getTypeDefinition().getName();
		} else {
			ret_type_name = ret_btype.getSpecifiers().get(0);
		}

		// now update our petri net initialization
		PortType startp_t;
		PortType internalstepp_t;
		startp_t = BipCreator.createPortType(this.ct.getName() + "_startp_t",
				this.model);
		internalstepp_t = BipCreator.createPortType(this.ct.getName()
				+ "_internal_stepp_t", this.model);

		// All control-flow transitions use this one internal port; only start, return and
		// interaction-point transitions use other ports.
		this.internal_stepp = BipCreator.createInternalPort("internalstepp",
				this.ct, internalstepp_t);

		State start_state = BipCreator.createInitialState("START", this.behav);
		this.init_state = start_state;
		InternalPort startp = BipCreator.createInternalPort("startp", this.ct,
				startp_t);

		this.current_transition = BipCreator.createUnclosedTransition(startp,
				null, start_state, this.ct);

		// create a new block and visit
		this.current_block = new StatementBlock();

		// The return type, serve as the last transition to create
		if (ret_btype instanceof VoidT) {
			// easy, simple separate control
			PortType returnp_t = BipCreator.createPortType(this.ct.getName()
					+ "_returnp_t", this.model);
			this.returnp = BipCreator.createInternalPort("returnp", this.ct,
					returnp_t);
		} else {
			// For a non-void function the result is held in return_data and attached to returnp,
			// so it is available when the return port fires.
			List<VariableParameter> data_ps = new ArrayList<VariableParameter>();
			OpaqueDataType dt = BipCreator.createOpaqueDataType(ret_type_name,
					this.model);
			data_ps.add(BipCreator.createVariableParameter("return_data", this.ct, dt));
			PortType returnp_t = BipCreator.createPortType(this.ct.getName()
					+ "_returnp_t", this.model, data_ps);

			List<InternalVariable> retp_param = new ArrayList<InternalVariable>();
			this.return_data = BipCreator.createInternalVariable("return_data",
					this.ct, dt, false, false);
			retp_param.add(this.return_data);
			this.returnp = BipCreator.createInternalPort("returnp", this.ct,
					returnp_t, retp_param);
		}

		// update declaration
		visit((CVariableDeclaration) s);

		// get block and visit!
		FunctionBlock fb = s.getFuncBlock(false);
		if (fb != null) {
			fb.accept(this);
		}
		// Closes the last body transition into a new final state. This must happen before return
		// transitions are redirected, because that state is their target.
		purgeCurrentBlockToCurrentTransition(true);

		// Handle return Transitions
		connectReturnTransitions(this.current_state);

		// now we have a complete new state. Now start a return transition
		this.current_transition = BipCreator.createTransition(null, this.ct,
				this.returnp, this.current_state, this.init_state);
		this.current_transition.setUrgency(Urgency.EAGER);

		// add the initialization statements
		String generated_code = generateCodeFromCodegen(this.initialization_block);
		OpaqueAction init_action = BipCreator
				.createOpaqueAction(generated_code);

		// Variable initialisation goes into the behaviour's initialisation action rather than onto
		// a transition; see initialization_block.
		this.behav.setInitialization(init_action);

	}

	/**
	 * A call matched as an interaction point is split into three parts: argument assignments on
	 * the current transition, a call-port transition to a waiting state, and an unclosed
	 * transition on the return port from that state. Statements after the call therefore run only
	 * once the callee has returned. Unmatched calls, and calls without a function variable, stay
	 * as C text.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void visit(FunctionCall s) {

		Variable funcVar = s.getRelatedVariable();
		if (funcVar == null) {
			logger.log(Level.INFO,
					"Function call without a var (func pointer ?). Adding to other statements: "
							+ generateCodeFromCodegen(s));
			this.current_block.add(s);
		} else {
			if (matchAnyFunctionCall(s)) {
				String funcVarName = funcVar.getLocalName();

				InternalVariable[] bip_vars;
				// pass arguments
				if (s.getArguments().size() != 0) {
					// Arguments are copied one-to-one, in order, into the callee's call variables;
					// for example, f(x, 2) assigns x and 2 to the first and second call variables.
					// Only variables and int or float constants are accepted.
					bip_vars = getMatchForFunctionCall(s)
							.getCallVariables(this.model, this.ct,
									this.ct.getName());
					assert (bip_vars.length == s.getArguments().size()) : "arguments size mismatch in functionc all ?!";
					int i = 0;
					for (CExpression<?> a : s.getArguments()) {
						assert (a instanceof CVariableExpression<?>
								|| a instanceof IntC || a instanceof FloatC) : "function call only supports variable, int or float.";
						// createAssignment
						VariableReference lhs = BipCreator
								.createSimpleVariableReference(bip_vars[i++]);
						Expression rhs = null;
						if (a instanceof CVariableExpression<?>) {
							CVariableExpression<?> var_expr = (CVariableExpression<?>) a;
							rhs = BipCreator
									.createSimpleVariableReference(BipUtil
											.getInternalVariable(var_expr
													.getVar().getLocalName(),
													this.ct));
						} else if (a instanceof IntC) {
							IntC int_expr = (IntC) a;
							rhs = BipCreator.createIntegerLiteral(Integer
									.parseInt(int_expr.getVal()));
						} else if (a instanceof FloatC) {
							FloatC float_expr = (FloatC) a;
							rhs = BipCreator.createRealLiteral(float_expr
									.getVal());
						} else {
							assert (false);
						}
						AssignmentAction aa = BipCreator
								.createAssignmentAction(lhs, rhs);
						// add it
						this.addActionToCurrentTransition(aa);
					}
				}
				// finished with arg, now fire + wait in return

				// must close the transition
				purgeCurrentBlockToCurrentTransition(true);

				InternalPort call_funcp = getMatchForFunctionCall(s)
						.getCallInternalPort(this.model, this.ct,
								this.ct.getName());
				InternalPort return_funcp = getMatchForFunctionCall(s)
						.getReturnInternalPort(this.model, this.ct,
								this.ct.getName());
				// createNextState(false) leaves current_state untouched so the call transition can
				// still start from it; current_state is moved afterwards.
				State n_state = createNextState(false);

				// issue the call
				this.current_transition = BipCreator.createTransition(null,
						this.ct, call_funcp, this.current_state, n_state);
				this.current_transition.setUrgency(Urgency.EAGER);

				this.current_state = n_state;
				// wait for return.
				this.current_transition = BipCreator.createUnclosedTransition(
						return_funcp, null, n_state, this.ct);
			} else {
				logger.log(Level.INFO,
						"Adding function to block: "
								+ generateCodeFromCodegen(s));
				this.current_block.add(s);
			}
		}

	}

	/**
	 * With folding, an assignment whose right side is an interaction point (exactly one is
	 * expected) becomes the call followed, on the return transition, by an assignment of the
	 * callee's return variable to the left side.
	 */
	@Override
	public <TypeClass extends CType> void visit(Assignment<TypeClass> e) {
		if (this.fold_code_block) {
			if (!this.contains_interaction.containsKey(e)) {
				// Add assignment
				this.current_block.add(e);
			} else {
				// Introduce Interaction
				Set<InteractionPoint> ip_set = this.contains_interaction.get(e);
				assert (ip_set.size() == 1);
				InteractionPoint ip = null;
				ip = ip_set.iterator().next();

				VariableReference left_dr = BipCreator
						.createSimpleVariableReference(BipUtil
								.getInternalVariable(e.getLvalue().getVar()
										.getLocalName(), this.ct));
				Expression right_expr = BipCreator
						.createSimpleVariableReference(ip
								.getReturnInternalVariable(this.model, this.ct,
										this.ct.getName()));

				// now, visit the right side and connect.
				AssignmentAction aa = BipCreator.createAssignmentAction(
						left_dr, right_expr);

				// visit and connect
				((CExpression) e.getRvalue()).accept(this);
				// The right side is visited before the assignment is added, so the action lands on
				// the return transition opened by the call, where the callee's result is
				// available.
				purgeCurrentBlockToCurrentTransition(false);
				addActionToCurrentTransition(aa);
			}
		} else {
			// Global assignments stay in the opaque block unless avoidOpaque is set
			if (!this.scope.empty() || avoidOpaque) {
				// Transfer the left expression into bip format
				Expression expr_left_dr = translateCodegenExprToBIPExpr((CExpression) e
						.getLvalue());
				// Without folding, assignments inside a scope, or any assignment when avoidOpaque
				// is set, become BIP assignments; top-level ones stay as C text.
				DataReference left_dr = (DataReference) expr_left_dr;
				// Generate the right side
				assert (left_dr instanceof DataReference) : "Error: Unresolved l-value in assignment";
				Expression right_expr = translateCodegenExprToBIPExpr((CExpression) e
						.getRvalue());
				String assignType = e.getAssigType();
				AssignmentAction aa = BipCreator.createAssignmentAction(
						left_dr, right_expr, assignType);
				purgeCurrentBlockToCurrentTransition(false);

				String dumpString_right_expr = null;
				String dumpString_left_dr = null;
				try {
					dumpString_right_expr = this
							.dumpExpressionToString(right_expr);
					dumpString_left_dr = this
							.dumpExpressionToString(expr_left_dr);
				} catch (Exception e1) {
					e1.printStackTrace();
				}

				// A right side that renders with sizeof is emitted as opaque text of the form
				// "left op right;" instead of as a structured assignment.
				if (dumpString_right_expr.contains("sizeof")) {
					OpaqueAction opEl = BipCreator.createOpaqueAction(dumpString_left_dr
							+ assignType + dumpString_right_expr + ";");
					addActionToCurrentTransition(opEl);
				} else {
					addActionToCurrentTransition(aa);
				}
			} else {
				this.current_block.add(e);
			}
		}
	}

	/**
	 * Each C declaration becomes an internal variable of the atom under its bare local name. Its
	 * opaque data type is named after the first type specifier, or after the typedef name when
	 * there are no specifiers, so "int x;" gives x of opaque type int. Initialisers are rejected.
	 */
	@SuppressWarnings("boxing")
	@Override
	public <TypeClass extends CType> void visit(CVariableDeclaration<TypeClass> d) {
		// Skip if it is a function definition. This is not yet supported.
		if (d instanceof FunctionDefinition<?>)
			return;
		logger.log(Level.INFO,
				"Adding variable declaration to BIP vars: "
						+ generateCodeFromCodegen(d));
		CExpression<TypeClass> initVal = (CExpression<TypeClass>) (CExpression) d.getVar().getInitValue();
		// Variable Initialization is not yet supported. Its value can be set in
		// initialization
		assert (initVal == null) : "initialization of variable at declaration not supported";

		// Which type of variable declaration is it?
		CBasicVariableDeclaration base_decl = (CBasicVariableDeclaration) d;
		CVariable cvar = base_decl.getVar();

		CType ctype = cvar.getType();
		assert (ctype instanceof BasicType<?>);
		BasicType<?> btype = (BasicType<?>) ctype;

		String type_name; // type for the variable, deal with basic types,
						  // ignore Array...
		String var_name;
		if (btype.getSpecifiers().isEmpty()) {
			type_name = btype.getTypeDefinition().getName();
		} else {
			type_name = btype.getSpecifiers().get(0);
		}

		var_name = cvar.getLocalName();
		logger.log(Level.INFO,
				"Creating data var from C data var: " + type_name + " "
						+ var_name);

		OpaqueDataType dt = BipCreator.createOpaqueDataType(type_name,
				this.model);
		@SuppressWarnings("unused")
		InternalVariable iv = BipCreator.createInternalVariable(var_name, this.ct,
				dt, false, false);
	}

	/**
	 * Inside a scope, x++ is emitted as a BIP unary action on the current transition after pending
	 * C text; at top level it stays in the C block.
	 */
	@SuppressWarnings("boxing")
	@Override
	public <TypeClass extends CType> void visit(Increment<TypeClass> e) {
		if (this.fold_code_block) {
			if (!this.contains_interaction.containsKey(e)) {
				// Add increment
				this.current_block.add(e);
			} else {
				// as long as no interaction in expression are possible...
			}
		} else {
			// Referring to scope
			if (!this.scope.empty()) {
				Expression expr = translateCodegenExprToBIPExpr(e.getVarExpr());
				UnaryExpression unary = BipCreator.createUnaryExpression(expr,
						"++");
				if (e.isPostfixed) {
					unary.setPostfix(true);
				}
				purgeCurrentBlockToCurrentTransition(false);
				addActionToCurrentTransition(unary);
			} else {
				/* Global Assignment solution */
				this.current_block.add(e);
			}
		}
	}

	/*
	 * Assume that x++ and x-- is used basis statement.
	 */
	@SuppressWarnings("boxing")
	@Override
	public <TypeClass extends CType> void visit(Decrement<TypeClass> e) {
		if (this.fold_code_block) {
			if (!this.contains_interaction.containsKey(e)) {
				// Add decrement
				this.current_block.add(e);
			} else {
				// as long as no interaction in expression are possible...
			}
		} else {
			// referring to the scope
			if (!this.scope.empty()) {
				Expression expr = translateCodegenExprToBIPExpr(e.getVarExpr());
				UnaryExpression unary = BipCreator.createUnaryExpression(expr,
						"--");

				if (e.isPostfixed) {
					unary.setPostfix(true);
				}
				purgeCurrentBlockToCurrentTransition(false);
				addActionToCurrentTransition(unary);
			} else {
				/* Global Assignment solution */
				this.current_block.add(e);
			}
		}
	}

	/**
	 * Dispatches each element of the block. Only the function named entryFunction is descended
	 * into; other function definitions are skipped. Iteration stops at the first element that is
	 * not a CStatement, and statements without a dedicated visit are appended to the current C
	 * block.
	 */
	@Override
	public void visit(AbstractBlock<?> b) {
		int size = b.size();

		for (int i = 0; i < size; i++) {
			Statement s = (Statement) b.get(i);
			if (!(s instanceof CStatement))
				return;

			if (s instanceof FunctionDefinition<?>) {
				// start at the entry point only
				if (((FunctionDefinition<?>) s).getName()
						.equals(this.entryFunction))
					((FunctionDefinition<?>) s).accept(this);
			} else
				// any of the children is a basicVariable, not its basic
				// declaration
				if (s instanceof CBasicVariableDeclaration) {
				((CBasicVariableDeclaration) s).accept(this);
			} else if (s instanceof FunctionCall<?>) {
				((FunctionCall<?>) s).accept(this);
			} else if (s instanceof Return) {
				((Return) s).accept(this);
			} else if (s instanceof For) {
				((For) s).accept(this);
			} else if (s instanceof WhileDo) {
				((WhileDo) s).accept(this);
			} else if (s instanceof DoWhile) {
				((DoWhile) s).accept(this);
			} else if (s instanceof IfElse) {
				((IfElse) s).accept(this);
			} else if (s instanceof SwitchCase) {
				((SwitchCase) s).accept(this);
			} else if (s instanceof Break) {
				((Break) s).accept(this);
			} else if (s instanceof Continue) {
				((Continue) s).accept(this);
			} else if (s instanceof TypeDef) {
				((TypeDef<?>) s).accept(this);
			} else if (s instanceof Assignment<?>) {
				((Assignment<?>) s).accept(this);
			} else if (s instanceof Increment<?>) {
				((Increment<?>) s).accept(this);
			} else if (s instanceof Decrement<?>) {
				((Decrement<?>) s).accept(this);
			} else if (s instanceof CStatement) {
				if (this.fold_code_block) {
					if (!this.contains_interaction.containsKey(s)) {
						// Add s
						this.current_block.add((CStatement) s);
					} else {
						assert (false) : "inner interaction not handled";
					}
				} else {
					logger.log(Level.INFO,
							"Adding statement to block: "
									+ generateCodeFromCodegen(s));
					this.current_block.add((CStatement) s);
				}

			} else {
				assert (false) : "unforseen case";
			}
		}
	}

	protected String dumpExpressionToString(Expression expr) throws Exception {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream outS = new PrintStream(baos);

		// first, a reverse engineering module!
		Reverse r = new Reverse(outS);
		r.decompile(expr, false);

		// save it all
		outS.close();
		return baos.toString();
	}

	protected String dumpAssignmentToString(AssignmentAction assignment,
			String assignType) throws Exception {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream outS = new PrintStream(baos);

		// first, a reverse engineering module!
		Reverse r = new Reverse(outS);
		Expression assignTarget = assignment.getAssignedTarget();
		Expression assignValue = assignment.getAssignedValue();

		// reversing the action according to the assignType
		String assignmentStr = dumpExpressionToString(assignTarget) + assignType + dumpExpressionToString(assignValue);

		outS.close();
		return assignmentStr;
	}

}
