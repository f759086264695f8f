/*
 * Translates the C code of one DOL process into a BIP atom. Parsed C statements are walked block
 * by block. Code that reaches DOLC_read, DOLC_write, DOLC_detach, or a function containing an
 * interaction point becomes states and transitions in the atom's Petri net. Everything else is
 * kept as C text, either in the current statement block or in three growing strings
 * (atomOpaqueHeaderCode, atomOpaqueFuncHeaderDeclaration, atomOpaqueSourceCode).
 * createOpaqueHeaders turns those strings into atom declarations. The call visitor looks up the
 * bip_* variables and the DOLC_*_call/_return ports by name, so
 * createDOLReadWritePortDefFromProcXml must create them before the entry function is visited. The
 * static fields are shared by every visitor instance, so includes and transition-name counters
 * carry over from one process to the next.
 */
package DOLC;

import IxbeDex.Port;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import org.objectweb.think.codegen.common.AbstractBlock;
import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.common.expr.Assignment;
import org.objectweb.think.codegen.common.type.BasicType;
import org.objectweb.think.codegen.common.var.VariableContainer;
import org.objectweb.think.codegen.lang.c.BasicBlock;
import org.objectweb.think.codegen.lang.c.CBlock;
import org.objectweb.think.codegen.lang.c.CDeclaration;
import org.objectweb.think.codegen.lang.c.CGenerator;
import org.objectweb.think.codegen.lang.c.CStatement;
import org.objectweb.think.codegen.lang.c.SourceInfo;
import org.objectweb.think.codegen.lang.c.StatementBlock;
import org.objectweb.think.codegen.lang.c.control.Break;
import org.objectweb.think.codegen.lang.c.control.Continue;
import org.objectweb.think.codegen.lang.c.control.DoWhile;
import org.objectweb.think.codegen.lang.c.control.For;
import org.objectweb.think.codegen.lang.c.control.IfElse;
import org.objectweb.think.codegen.lang.c.control.Return;
import org.objectweb.think.codegen.lang.c.control.SwitchCase;
import org.objectweb.think.codegen.lang.c.control.WhileDo;
import org.objectweb.think.codegen.lang.c.expr.ArgumentBlock;
import org.objectweb.think.codegen.lang.c.expr.ArrayInitValue;
import org.objectweb.think.codegen.lang.c.expr.ArrayValue;
import org.objectweb.think.codegen.lang.c.expr.CBinaryExpression;
import org.objectweb.think.codegen.lang.c.expr.CExpression;
import org.objectweb.think.codegen.lang.c.expr.CString;
import org.objectweb.think.codegen.lang.c.expr.CUnaryExpression;
import org.objectweb.think.codegen.lang.c.expr.CVariableExpression;
import org.objectweb.think.codegen.lang.c.expr.Cast;
import org.objectweb.think.codegen.lang.c.expr.CharC;
import org.objectweb.think.codegen.lang.c.expr.Decrement;
import org.objectweb.think.codegen.lang.c.expr.EnumC;
import org.objectweb.think.codegen.lang.c.expr.FieldAssignment;
import org.objectweb.think.codegen.lang.c.expr.FloatC;
import org.objectweb.think.codegen.lang.c.expr.FunctionCall;
import org.objectweb.think.codegen.lang.c.expr.Increment;
import org.objectweb.think.codegen.lang.c.expr.IntC;
import org.objectweb.think.codegen.lang.c.expr.PointerValue;
import org.objectweb.think.codegen.lang.c.expr.ShortC;
import org.objectweb.think.codegen.lang.c.expr.StructInitValue;
import org.objectweb.think.codegen.lang.c.type.ArrayT;
import org.objectweb.think.codegen.lang.c.type.CType;
import org.objectweb.think.codegen.lang.c.type.CharT;
import org.objectweb.think.codegen.lang.c.type.DoubleT;
import org.objectweb.think.codegen.lang.c.type.EnumT;
import org.objectweb.think.codegen.lang.c.type.EnumTDeclaration;
import org.objectweb.think.codegen.lang.c.type.FloatT;
import org.objectweb.think.codegen.lang.c.type.IntT;
import org.objectweb.think.codegen.lang.c.type.LongT;
import org.objectweb.think.codegen.lang.c.type.PointerT;
import org.objectweb.think.codegen.lang.c.type.ShortT;
import org.objectweb.think.codegen.lang.c.type.StructT;
import org.objectweb.think.codegen.lang.c.type.StructTDeclaration;
import org.objectweb.think.codegen.lang.c.type.StructTPredeclaration;
import org.objectweb.think.codegen.lang.c.type.TypeDef;
import org.objectweb.think.codegen.lang.c.type.VoidT;
import org.objectweb.think.codegen.lang.c.var.Array;
import org.objectweb.think.codegen.lang.c.var.CBasicVariableDeclaration;
import org.objectweb.think.codegen.lang.c.var.CVariable;
import org.objectweb.think.codegen.lang.c.var.CVariableDeclaration;
import org.objectweb.think.codegen.lang.c.var.FunctionBlock;
import org.objectweb.think.codegen.lang.c.var.FunctionDefinition;
import org.objectweb.think.codegen.lang.c.var.Pointer;
import org.objectweb.think.codegen.writer.StringBufferCodeGenWriter;

import ujf.verimag.bip.Core.ActionLanguage.Actions.AssignmentAction;
import ujf.verimag.bip.Core.ActionLanguage.Actions.OpaqueAction;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.DataReference;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.VariableReference;
import ujf.verimag.bip.Core.Behaviors.AtomType;
import ujf.verimag.bip.Core.Behaviors.Expression;
import ujf.verimag.bip.Core.Behaviors.InterfacePort;
import ujf.verimag.bip.Core.Behaviors.InternalPort;
import ujf.verimag.bip.Core.Behaviors.InternalVariable;
import ujf.verimag.bip.Core.Behaviors.OpaqueDataType;
import ujf.verimag.bip.Core.Behaviors.PetriNet;
import ujf.verimag.bip.Core.Behaviors.PortType;
import ujf.verimag.bip.Core.Behaviors.State;
import ujf.verimag.bip.Core.Behaviors.Transition;
import ujf.verimag.bip.Core.Behaviors.Variable;
import ujf.verimag.bip.Core.Behaviors.VariableParameter;
import ujf.verimag.bip.Core.Modules.Module;
import ujf.verimag.bip.Extra.Time.Urgency;
import ujf.verimag.bip.codegen.C2BIPUtil;
import ujf.verimag.bip.codegen.C2BIPVisitor;
import ujf.verimag.bip.codegen.InteractionPoint;
import ujf.verimag.bip.metamodelAPI.BipCreator;
import ujf.verimag.bip.metamodelAPI.BipUtil;

public class DOLC2BIPVisitor extends C2BIPVisitor {

    CGenerator tempCGen = new CGenerator(new StringBufferCodeGenWriter());
    /**
     * Library module searched for the port types ProcessOutPort, ProcessInPort and returnPort. It
     * is also the second place searched for a data type before a new opaque type is created in the
     * model.
     */
    protected Module libModel;
    /**
     * Full C text of the typedef for the _dolc_local_states struct, followed by ";\n". It is set
     * only when visit(TypeDef) meets that typedef.
     */
    private String processLocalStateStructDef;
    /**
     * Typedef name of the local-state struct. createPredefinedAtomicVariables uses it to declare
     * the state instance, so that typedef must be visited before that method runs.
     */
    private String processLocalStateStructTypeDefName;
    /**
     * Initializers of variables declared while no transition is open. Each new initializer is
     * prepended, so globals a then b give "b = ...;" before "a = ...;".
     */
    protected String processInitialBlockCode = "";
    protected String processLocalStateInstanceName;
    protected String processInstanceName;
    /**
     * Static counter appended to the names trans, transA, transB and transC. Because it is shared
     * by all visitors, transition names stay distinct across every atom built in one run.
     */
    private static int suffix = 0; /* to create unique names */
    /**
     * Left-hand side of an assignment whose right side holds an interaction point. It is set only
     * while that right side is visited, so a DOLC_write call inside it can copy bip_return into
     * the assigned variable; otherwise it is null.
     */
    private Expression returnVariable = null;
    /**
     * Header C text for the atom: typedefs, struct and enum definitions, #defines and instance
     * declarations. It starts as "\n" and is appended to throughout the visit.
     */
    protected String atomOpaqueHeaderCode = "\n";
    /**
     * Source C text: bodies of functions that are not flattened, plus #include lines for .c files.
     * It stays at its initial "\n" until something is appended, which createOpaqueHeaders tests
     * for.
     */
    protected String atomOpaqueSourceCode = "\n";
    /**
     * Function prototypes and struct-variable typedefs. createOpaqueHeaders places them after
     * atomOpaqueHeaderCode, so they can refer to types defined there.
     */
    protected String atomOpaqueFuncHeaderDeclaration = "\n";
    /**
     * Becomes true once a call named createPort has been visited as an ordinary call.
     */
    protected boolean createPortMacroInvoked = false;
    /**
     * DOL process whose in and out port lists drive port generation. Every generated call and
     * return internal port is appended to its datachannel_ports.
     */
    protected IxbeDex.Process dolProcess;
    /**
     * Second arguments of the createPort calls seen so far. It is created lazily in
     * visit(FunctionCall) and matched by substring against process port names in
     * getPortDefinitionsAndGuardsFromCreatePortMacro.
     */
    protected List<String> createPortMacroBaseName = null;
    /**
     * Base name of the C source being translated; isStmtInSrc prefixes it with "src/". It is
     * static, so the latest constructor that sets it decides for every instance.
     */
    protected static String visitedSrcFileBaseName = null;
    /**
     * Maps a callee parameter variable to the Cast of the pointer argument passed for it by
     * expandFunctionCall. This lets a DOLC call inside an inlined function recover the port
     * literal that reached it through that parameter.
     */
    protected Map<CVariable, CExpression> varConstValueMap = new HashMap<CVariable, CExpression>();
    /**
     * Paths of .h files to include in the model header. The list is shared by all visitors and
     * stays null until the first header is met.
     */
    protected static List<String> modelOpaqueHeaderIncludes = null;
    /**
     * Keyed by the last path segment. A file is recorded only the first time a name is seen,
     * across all visitors, so "a/x.h" and "b/x.h" yield one include, for the path met first.
     */
    protected static Map<String, String> includeFileMap = new HashMap<String, String>();

    public void setLibModel(Module libModel) {
        this.libModel = libModel;
    }

    public void setDolProcess(IxbeDex.Process dolProcess) {
        this.dolProcess = dolProcess;
    }

    /**
     * Builds a fresh system module and atom. The instance names get a leading underscore:
     * topCompName "gen" gives "_gen_state_" and "_gen_process_".
     */
    public DOLC2BIPVisitor(String entryFunctionName, String topCompName, String systemName, String srcFileName) {
        super(entryFunctionName, topCompName, systemName);
        this.model = BipCreator.createSystem(systemName);
        this.ct = BipCreator.createAtomType(topCompName, model, behav);
        visitedSrcFileBaseName = srcFileName;
        processLocalStateInstanceName = "_" + topCompName + "_state_";
        processInstanceName = "_" + topCompName + "_process_";
    }

    /**
     * Works inside an existing module and passes false to the parent constructor. Here the names
     * have no leading underscore: "gen" gives "gen_state_" and "gen_process_".
     */
    public DOLC2BIPVisitor(String entryFunctionName, String topCompName, Module bipModule, String srcFileName) {
        super(entryFunctionName, topCompName, bipModule, false);

        visitedSrcFileBaseName = srcFileName;
        processLocalStateInstanceName = topCompName + "_state_";
        processInstanceName = topCompName + "_process_";
    }

    /**
     * Creates a visitor working on an existing module, atom and behavior.
     */
    public DOLC2BIPVisitor(String entryFunctionName, Module bipModule, AtomType atom, PetriNet behavior,
                           boolean fold) {
        // Takes the module, atom and behavior as given. It sets neither the instance names nor
        // visitedSrcFileBaseName, so those keep whatever values they already hold.
        super(fold);
        this.entryFunction = entryFunctionName;
        this.model = bipModule;
        this.ct = atom;
        this.behav = behavior;
    }

    public AtomType getAtom() {
        return ct;
    }

    public String getProcessLocalStateInstanceName() {
        return processLocalStateInstanceName;
    }

    public String getProcessInstanceName() {
        return processInstanceName;
    }

    /**
     * Turns the accumulated strings into the atom's opaque declarations and should run after the
     * whole visit. The first declaration joins header code with prototypes, in that order, and is
     * created with the flag true.
     */
    protected void createOpaqueHeaders() {
        OpaqueAction action = BipCreator
                .createOpaqueAction(atomOpaqueHeaderCode + "\n" + atomOpaqueFuncHeaderDeclaration);
        BipCreator.createDeclaration(action, ct, true);

        // A separate declaration with the flag false is created for the source code only when
        // something was appended to it.
        if (atomOpaqueSourceCode != "\n") {
            OpaqueAction source_action = BipCreator.createOpaqueAction(atomOpaqueSourceCode);
            BipCreator.createDeclaration(source_action, ct, false);
        }
    }

    /**
     * Appends declarations of the DOLCProcess instance and the local-state instance to the header
     * code. For example "DOLCProcess _gen_process_;" and "<StateTypedef> _gen_state_;". The struct
     * typedefs they need are written earlier by visit(TypeDef).
     */
    protected void createPredefinedAtomicVariables() {
        String processDecl = "DOLCProcess " + processInstanceName + ";";
        String stateDecl = processLocalStateStructTypeDefName + " " + processLocalStateInstanceName + ";";

        atomOpaqueHeaderCode += processDecl + "\n" + stateDecl + "\n";
    }

    /***
     * Adds the prototype of the function to the opaque header declarations.
     */
    @SuppressWarnings("rawtypes")
    protected void createFunctionDefinitionOpaqueFuncHeaderDeclaration(FunctionDefinition<?> s) {
        // Functions whose names end in _init or _fire get no prototype, because their code becomes
        // transitions instead of opaque C.
        if (s.getName().endsWith("_init") || s.getName().endsWith("_fire"))
            return;
        // Removing static and extern changes the definition's own specifier list, so later code
        // generation of this definition also lacks them.
        s.getStorageSpecifiers().remove("static");
        s.getStorageSpecifiers().remove("extern");
        // The body is detached so the generator prints only the signature, then restored at the
        // end. Without the restore, later visits would see the function as a forward declaration.
        // The contains test keeps each prototype text only once.
        FunctionBlock fb = s.getFuncBlock(false);
        s.setFuncBlock(null);
        String fnDefStr = generateCodeFromCodegen(s);
        if (!atomOpaqueFuncHeaderDeclaration.contains(fnDefStr))
            atomOpaqueFuncHeaderDeclaration += (fnDefStr) + ";\n";
        s.setFuncBlock(fb);
    }

    @SuppressWarnings("rawtypes")
    protected void createFunctionDefinitionOpaqueSourceCode(FunctionDefinition<?> s) {
        /* process init/fire functions not included */
        if (s.getName().endsWith("_init") || s.getName().endsWith("_fire"))
            return;
        // Like the prototype path, this drops static from the definition itself. It leaves extern
        // in place.
        s.getStorageSpecifiers().remove("static");
        String funcName = s.getName();
        // Qualifies the function name with the atom name only while the text is generated; the
        // original name is restored at the end. Atom "gen" and function "f" give a definition
        // named "gen::f".
        s.setName(ct.getName() + "::" + s.getName());

        ((CType) s.getType().getReturnType()).getDeclaration();
        String returnTypePrefix = "";

        String fnDefStr = generateCodeFromCodegen(s);
        // Deduplicates by text. A definition already present anywhere in the source string, for
        // example from an earlier extern match, is not appended twice.
        if (!atomOpaqueSourceCode.contains(fnDefStr))
            atomOpaqueSourceCode += returnTypePrefix + (fnDefStr) + ";\n";
        s.setName(funcName);
    }

    /**
     * Decides by file extension only. A statement with no source info counts as not coming from a
     * header.
     */
    protected static boolean isStmtInHeaderFile(Statement s) {
        SourceInfo srcInfo = s.getSourceInfo();
        if (srcInfo == null)
            return false;
        String fileName = srcInfo.fileName;
        if (fileName.endsWith(".h"))
            return true;

        return false;
    }

    /**
     * A plain prefix test on the recorded file name. Only paths that begin with "src/" followed by
     * the base name pass, and a statement without source info never passes.
     */
    protected boolean isStmtInSrc(Statement s) {
        SourceInfo srcInfo = s.getSourceInfo();
        if (srcInfo == null)
            return false;
		// hack to find code from the source file and omit other files
        String fileName = srcInfo.fileName;
        // The path must be "src/" followed by the base name, so base "gen." does not match
        // "src/mygen.c".
        if (fileName.startsWith("src/" + visitedSrcFileBaseName))
            return true;

        return false;
    }

    /**
     * Accepts any statement whose file lies under "src/". visit(AbstractBlock) uses it to decide
     * whether a skipped statement's file still needs an include.
     */
    protected boolean isStmtContainerFileInSrc(Statement s) {
        SourceInfo srcInfo = s.getSourceInfo();
        if (srcInfo == null)
            return false;
		// hack to find code from the source file and omit other files
        String fileName = srcInfo.fileName;
        if (fileName.startsWith("src/"))
            return true;

        return false;
    }

    /*
     * This method will generate opaque includes for each unique src file the statement comes from.
     */
    protected void includeStmtHeaderInBipOpaqueHeader(Statement s) {
        // Records the statement's file once per base name. A ".c" file becomes an #include in the
        // atom's source code, and a ".h" file joins modelOpaqueHeaderIncludes. For example
        // "src/lib/fifo.c" gives key "fifo.c" and the line #include "src/lib/fifo.c". Files with
        // other extensions are only remembered in the map.
        SourceInfo srcInfo = s.getSourceInfo();
        if (srcInfo == null)
            return;
        String srcFileName = srcInfo.fileName;
        String[] tokens = srcFileName.split("/");
        int tokenCount = tokens.length;
        String key = tokens[tokenCount - 1];
        if (includeFileMap.get(key) == null) {
            includeFileMap.put(key, srcFileName);
            if (key.endsWith(".c")) {
                atomOpaqueSourceCode += "#include \"" + srcFileName + "\"\n";
                System.out.println("[INFO]:: file " + srcFileName + " is included");
            } else if (key.endsWith(".h")) {
                if (modelOpaqueHeaderIncludes == null)
                    modelOpaqueHeaderIncludes = new LinkedList<String>();
                modelOpaqueHeaderIncludes.add(srcFileName);
            }
        }
    }

    /**
     * Returns null when no header was ever recorded. Otherwise it returns a commented block with
     * one #include line per header, in the order they were met, and logs each to standard output.
     */
    public static String getHeaderIncludeString() {
        String includeHeaderString = "\n  /*** Include header files ***/\n";
        if (modelOpaqueHeaderIncludes == null)
            return null;
        for (String includeFile : modelOpaqueHeaderIncludes) {
            includeHeaderString += ("  #include \"" + includeFile + "\"\n");
            System.out.println("[INFO]:: file " + includeFile + " is included");
        }
        return includeHeaderString;
    }

    /**
     * This creates new internal variable OR retrieves an existing variable if one exists
     */
    public Variable generateDOLReadWriteCallParameterVariableDeclaration(String varName, String typeName) {
        Variable var = BipUtil.getInternalVariable(varName, ct);

        if (var == null) {
            OpaqueDataType dataT = BipUtil.getDataType(typeName, model);
            if (dataT == null) {
                dataT = BipUtil.getDataType(typeName, libModel);
            }
            if (dataT == null) {
                dataT = BipCreator.createOpaqueDataType(typeName, model);
            }
            var = BipCreator.createInternalVariable(varName, ct, dataT, false, false);
        }
        return var;
    }

    /*
     * This function will generate a call port and corresponding parameter list. When a new port is created, it is
     * added to the datachannel_ports list.
     */
    public void generateDOLReadWriteCallPort(String fCallName, String portName) {
        PortType callPortType = null;
        if (fCallName.equals("DOLC_write"))
            callPortType = BipUtil.getPortType("ProcessOutPort", libModel);
        else if (fCallName.equals("DOLC_read"))
            callPortType = BipUtil.getPortType("ProcessInPort", libModel);

        List<InternalVariable> portParams = new ArrayList<InternalVariable>();
        InternalVariable sizeVar = BipUtil.getInternalVariable("bip_size", ct);
        portParams.add(sizeVar);
        InternalVariable addressVar = BipUtil.getInternalVariable("bip_address", ct);
        portParams.add(addressVar);
        InternalVariable validVar = BipUtil.getInternalVariable("bip_valid", ct);
        portParams.add(validVar);

        if (fCallName.equals("DOLC_write")) {
            InternalVariable returnVar = BipUtil.getInternalVariable("bip_return", ct);
            portParams.add(returnVar);
        }

        InternalPort innP = BipCreator.createInternalPort(portName + "_call", ct, callPortType,
                portParams);
        InterfacePort infP = BipCreator.createInterfacePort(portName + "_call", ct, callPortType);

        BipCreator.connectInterfacePort(infP, innP);

        dolProcess.datachannel_ports.add(innP);
    }

    /*
     * This function will generate a return port.
     */
    public void generateDOLReadWriteReturnPort(String fCallName) {
        // A single parameterless return port per call kind, named from fCallName, for example
        // "DOLC_read_return". All ports of that direction share it.
        PortType returnPortType = null;
        returnPortType = BipUtil.getPortType("returnPort", libModel);

        InternalPort innP = BipCreator.createInternalPort(fCallName + "_return", ct, returnPortType);

        dolProcess.datachannel_ports.add(innP);
    }

    /*
     * This function is used in visit for TypeDef to identify the user-defined local structure.
     */
    @SuppressWarnings({"rawtypes"})
    private boolean IsLocalStateTypeDef(TypeDef<?> typeDef) {
        CVariableDeclaration<?> varDecl = typeDef.getVariableDeclaration();
        CType varType = ((CDeclaration) varDecl).getType();

        if (varType instanceof StructT) {
            String structName = varType.getDeclaration().getUserName();
            if (structName.equals("_dolc_local_states"))
                return true;
        }

        return false;
    }

    /*
     * Creates the read/write call parameter variables and the call/return ports of the ports listed in the
     * process XML.
     */
    public void createDOLReadWritePortDefFromProcXml() {
        // The four port variables are created first, because generateDOLReadWriteCallPort fetches
        // them by name and would otherwise bind null parameters.
        generateDOLReadWriteCallParameterVariableDeclaration("bip_address", "voidPtr2");
        generateDOLReadWriteCallParameterVariableDeclaration("bip_size", "int");
        generateDOLReadWriteCallParameterVariableDeclaration("bip_valid", "bool");
        generateDOLReadWriteCallParameterVariableDeclaration("bip_return", "int");

        List<Port> inPorts = dolProcess.getInPorts();
        List<Port> outPorts = dolProcess.getOutPorts();

        // In ports "a" and "b" with out port "c" produce DOLC_read_a_call, DOLC_read_b_call and
        // DOLC_write_c_call. The DOLC_read_return and DOLC_write_return ports follow below.
        for (Port inport : inPorts) {
            String portName = "DOLC_read_" + inport.getName();
            generateDOLReadWriteCallPort("DOLC_read", portName);
        }

        for (Port outport : outPorts) {
            String portName = "DOLC_write_" + outport.getName();
            generateDOLReadWriteCallPort("DOLC_write", portName);
        }

        // A return port is made for a direction only when the process has at least one port in it.
        if (inPorts.size() > 0)
            generateDOLReadWriteReturnPort("DOLC_read");
        if (outPorts.size() > 0)
            generateDOLReadWriteReturnPort("DOLC_write");
    }

    /*
     * This function is called once visit for FunctionCall detects a DOLC_read or DOLC_write call.
     */
    protected void getPortDefinitionsAndGuardsFromCreatePortMacro(String type, InternalVariable stringVar,
                                                                  List<InternalPort> pdList, List<Expression> guardList) {
        // For each process port of the requested direction whose name contains a createPort base
        // name, this adds its call port to pdList and a guard to guardList at the same index. The
        // guard is !strcmp(stringVar, "name"). With base "out", port "out_1" gets a guard that
        // holds when the runtime string equals "out_1". createPortMacroBaseName must be non-null
        // here, since existsIn iterates it.
        if (type.equals("DOLC_read")) {
            for (Port in : dolProcess.getInPorts()) {
                String inPortName = in.getName();
                if (existsIn(inPortName, createPortMacroBaseName) != null) {
                    InternalPort pd = BipUtil
                            .getInternalPort(type + "_" + inPortName + "_call", ct);
                    // The port exists whenever createDOLReadWritePortDefFromProcXml ran for this
                    // process. With assertions disabled, a missing port would be added as null.
                    assert pd != null : "ERROR :: unforseen case";

                    pdList.add(pd);
                    Expression var = BipCreator.createSimpleVariableReference(stringVar);
                    Expression strLiteral = BipCreator.createStringLiteral("\"" + inPortName + "\"");
                    List<Expression> data = new ArrayList<Expression>();
                    data.add(var);
                    data.add(strLiteral);
                    Expression strcmpFn = BipCreator.createFunctionCallExpression("strcmp", data);
                    Expression guard = BipCreator.createUnaryExpression(strcmpFn, "!");
                    guardList.add(guard);
                }
            }
        } else if (type.equals("DOLC_write")) {
            for (Port out : dolProcess.getOutPorts()) {
                String outPortName = out.getName();
                if (existsIn(outPortName, createPortMacroBaseName) != null) {
                    InternalPort pd = BipUtil
                            .getInternalPort(type + "_" + outPortName + "_call", ct);
                    assert pd != null : "ERROR :: unforseen case";

                    pdList.add(pd);
                    Expression var = BipCreator.createSimpleVariableReference(stringVar);
                    Expression strLiteral = BipCreator.createStringLiteral("\"" + outPortName + "\"");
                    List<Expression> data = new ArrayList<Expression>();
                    data.add(var);
                    data.add(strLiteral);
                    Expression strcmpFn = BipCreator.createFunctionCallExpression("strcmp", data);
                    Expression guard = BipCreator.createUnaryExpression(strcmpFn, "!");
                    guardList.add(guard);
                }
            }
        }
    }

    /* This function returns the first string of strList that is a substring of the
     * parameter str, or null if there is none.
     */
    private String existsIn(String str, List<String> strList) {
        // Returns the first list entry that occurs inside str, in list order. For list ["in",
        // "in_x"] and str "in_x_2" it returns "in". An empty list gives null.
        Iterator iterator = strList.iterator();
        String s;

        while (iterator.hasNext()) {
            s = (String) iterator.next();
            if (str.contains(s))
                return s;
        }
        return null;
    }

    /**
     * This function is to check if port name referenced is a variable or actual string
     */
    protected boolean isDOLReadWriteWithVarPort(CExpression<?> arg) {
        // Expects the port argument to be a PointerValue over a Pointer. The pointer's container
        // is a Cast for a literal argument. When there is no Cast, the pointer is an inlined
        // parameter and varConstValueMap supplies the Cast recorded by expandFunctionCall. An
        // ArrayValue means the name lives in a char array variable (true); an integer or string
        // literal means a fixed port (false). Any other shape is logged and treated as fixed.
        boolean isVarPort = false;
        CExpression<?> portArgExpr = null;
        PointerValue<?> portArg = (PointerValue<?>) arg;
        Pointer<?> ptr = (Pointer<?>) portArg.getVar();
        Cast<?> cast = (Cast<?>) ptr.getVariableContainer();
        if (cast != null)
            portArgExpr = cast.getExpression();
        else
            portArgExpr = varConstValueMap.get(ptr);

        if (portArgExpr instanceof ArrayValue)
            isVarPort = true;
        else if (portArgExpr instanceof IntC)
            isVarPort = false;
        else if (portArgExpr instanceof CString)
            isVarPort = false;
        else
            logger.log(Level.INFO, "Unhandled port reference in DOLC Read/Write call");

        return isVarPort;
    }

    @SuppressWarnings("rawtypes")
    protected FunctionDefinition<?> getFnDefFromFnCall(FunctionCall<?> fnCall) {
        // Resolves the callee through the call's function variable. A predeclaration is replaced
        // by its main declaration so the body, if any, is reachable.
        CVariableExpression<?> fn = (CVariableExpression<?>) fnCall.getFunction();
        CVariableDeclaration<? extends CType> fnDef = fn.getVar().getDeclaration();
        if (fnDef.isPredeclaration())
            fnDef = (CVariableDeclaration) fnDef.getMainDeclaration();
        return (FunctionDefinition<?>) fnDef;
    }

    protected boolean fnCallContainsInteractionPoint(FunctionCall<?> fnCall) {
        FunctionDefinition<?> fnDef = getFnDefFromFnCall(fnCall);
        return fnDefContainsInteractionPoint(fnDef);
    }

    protected boolean fnDefContainsInteractionPoint(FunctionDefinition<?> fnDef) {
        // A definition already present in contains_interaction counts at once. A definition
        // without a body is logged and counts as free of interaction points. Otherwise its body is
        // scanned.
        if (contains_interaction.containsKey(fnDef))
            return true;
        FunctionBlock fb = fnDef.getFuncBlock(false);
        if (fb == null) {
            logger.log(Level.INFO, "definition of routine " + fnDef.getName() + " not found");
            return false;
        }
        return stmtBlockContainsInteractionPoint(fb);
    }

    protected boolean fnBodyDefined(FunctionDefinition<?> fnDef) {
        if (fnDef.getMainDeclaration() != null)
            return true;
        else
            return false;
    }

    protected boolean fnForwardDeclaration(FunctionDefinition<?> fnDef) {
        // A definition counts as a forward declaration exactly when it has no body block.
        if (fnDef.getFuncBlock(false) == null)
            return true;
        return false;
    }

    protected boolean stmtBlockContainsInteractionPoint(AbstractBlock<?> block) {
        // Scans only the top-level statements of the block and stops at the first one that reports
        // an interaction point. Nested blocks are handled by the per-statement recursion.
        boolean contains = false;
        int size = block.size();
        int i = 0;
        Statement s;
        while (!contains && i < size) {
            s = block.get(i);
            contains = stmtContainsInteractionPoint(s);
            i++;
        }
        return contains;
    }

    @SuppressWarnings("rawtypes")
    protected boolean stmtContainsInteractionPoint(Statement s) {
        // An if/else checks only its first condition block and then its else block. Loops are
        // scanned as blocks of statements. A call is followed into the callee's definition. Any
        // other statement counts only when it is a key of contains_interaction.
        boolean contains = false;
        if (s instanceof IfElse) {
            CBlock ifBlock = ((IfElse) s).getBlocks().get(0).block;
            CBlock elseBlock = ((IfElse) s).getElseBlock();
            contains = stmtBlockContainsInteractionPoint(ifBlock);
            if (!contains) {
                contains = stmtBlockContainsInteractionPoint(elseBlock);
            }
        } else if (s instanceof For) {
            For f = (For) s;
            contains = stmtBlockContainsInteractionPoint(f);
        } else if (s instanceof WhileDo) {
            WhileDo wd = (WhileDo) s;
            contains = stmtBlockContainsInteractionPoint(wd);
        } else if (s instanceof DoWhile) {
            DoWhile dw = (DoWhile) s;
            contains = stmtBlockContainsInteractionPoint(dw);
        } else if (s instanceof FunctionCall) {
            contains = fnCallContainsInteractionPoint((FunctionCall<?>) s);
        } else {
            contains = contains_interaction.containsKey(s);
        }
        return contains;
    }

    @SuppressWarnings("rawtypes")
    protected void expandFunctionCall(FunctionCall<?> fnCall) {
        super.initializeReturnLists();

        // retrieve func definition
        FunctionDefinition<?> fnDef = getFnDefFromFnCall(fnCall);

        //
        // as the block should be folded in the flow (the number of return statements
        // is unknown), we are going to add internal transitions
        //
        purgeCurrentBlockToCurrentTransition(true);

        // generate a new transition.
        // The exit transition of the corresponding semantic function will produce
        // return values
        current_transition = BipCreator.createUnclosedTransition(internal_stepp, null, current_state, ct);

        // declare the parameters
        for (CVariableDeclaration<?> var : fnDef.getType().getParameters()) {
            visit(var);
        }

        {
            // Arguments are matched to parameters by position, so argIndex walks the argument
            // block in step with the parameter list.
            int argIndex = 0;
            String argAssignString = "";
            ArgumentBlock argBlock = fnCall.getArguments();
            for (CVariableDeclaration<?> var : fnDef.getType().getParameters()) {
                CExpression<?> arg = argBlock.get(argIndex);
                argIndex++;

                CVariable cvar = ((CBasicVariableDeclaration) var).getVar();
                if (!(cvar instanceof Array)) {

                    // A scalar parameter gets "<scope>a = <arg>;". For an array parameter b, the
                    // else branch emits "memcpy(<scope>b, <arg>, sizeof(<scope>b));", since C
                    // arrays cannot be assigned.
                    argAssignString += getScopeName() + cvar.getLocalName() + " = " + generateCodeFromCodegen(arg) + ";\n";

                } else {
                    argAssignString += "memcpy( " + getScopeName() + cvar.getLocalName() + ", "
                            + generateCodeFromCodegen(arg) + ", " + "sizeof(" + getScopeName() + cvar.getLocalName()
                            + ")" + ");";
                }
                // Records the Cast behind a pointer argument, such as a port-name literal, under
                // the parameter variable. A DOLC call inside the callee that uses that parameter
                // can then resolve the literal.
                if (arg instanceof PointerValue) {
                    PointerValue<?> pArg = (PointerValue<?>) arg;
                    Pointer<?> ptr = (Pointer<?>) pArg.getVar();
                    Cast<?> cast = (Cast<?>) ptr.getVariableContainer();
                    varConstValueMap.put(cvar, cast);
                }
            }
            // All argument assignments go into one opaque action on the new transition, ahead of
            // any action the body adds.
            OpaqueAction argAssignAction = BipCreator.createOpaqueAction(argAssignString);
            addActionToCurrentTransition(argAssignAction);
            FunctionBlock fb = fnDef.getFuncBlock(false);
            fb.accept(this);
        }

        //
        // purge the content of the function to the last produced transition
        //
        purgeCurrentBlockToCurrentTransition(true);

        // Return transitions collected while visiting the callee body are connected to the state
        // reached at its end.
        super.connectReturnTransitions(current_state);

        // create a new transition for other statements
        current_transition = BipCreator.createUnclosedTransition(internal_stepp, null, current_state, ct);
    }

    /**
     * Joins the specifiers in reverse list order, separated by spaces. ["int", "unsigned"] gives
     * "unsigned int", and an empty list gives null.
     */
    private String getSpecifiers(List<String> specArray) {
        assert specArray != null;
        String specStr = null;
        for (int i = specArray.size() - 1; i >= 0; i--) {
            String spec = specArray.get(i);
            if (specStr == null)
                specStr = spec;
            else {
                specStr += " " + spec;
            }
        }
        return specStr;
    }

    /**
     * Ignores the typeName passed in. It appends an unterminated "typedef <specifiers>" to the
     * header, which the caller completes with the name and ";". The returned name replaces spaces
     * with underscores and appends the next declaration index, for example "unsigned_long<n>".
     */
    private String setTypeSpecifiersName(List<String> specArray, String typeName) {
        typeName = getSpecifiers(specArray);
        atomOpaqueHeaderCode += ("typedef " + typeName);
        typeName = typeName.replace(" ", "_");
        typeName = typeName + this.getNextVariableDeclIndex();
        return typeName;
    }

    @SuppressWarnings("rawtypes")
    private String createPointerTypeDefName(PointerT<?> pType, String ptrStr, String suffix, String arraySuffix,
                                            boolean isPointerToArray) {
        CType refType = pType.getReferencedType();
        String typeName = null;
        String typedefName = null;
        String pointer2ArraySuffix = "";
        // When reached as part of a pointer-to-array chain, an opening parenthesis goes into
        // ptrStr and pointer2ArraySuffix closes it after the name.
        if (isPointerToArray) {
            ptrStr = "(" + ptrStr;
            pointer2ArraySuffix += ")";
        }
        ptrStr = "*" + ptrStr;
        suffix = suffix + "_Ptr";
        if (refType instanceof PointerT) {
            typedefName = createPointerTypeDefName((PointerT<?>) refType, ptrStr, suffix, arraySuffix, isPointerToArray);
        } else if (refType instanceof ArrayT) {
            // A pointer to an array hands its stars to createArrayTypeDefName as ptrSuffix with
            // isPointerToArray set. For int (*p)[4] this yields "typedef int(* int<n>)[4];", and
            // the "_Ptr" suffix is not used.
            typedefName = createArrayTypeDefName((ArrayT<?>) refType, "", "", ptrStr, true);
        } else if (refType instanceof StructT) {
            // The alias keeps "struct " for the typedef body, but it is removed from the new name.
            // "struct node*" becomes "typedef struct node* node_Ptr<n>;".
            typeName = ((StructT) refType).getAliasName();
            atomOpaqueHeaderCode += ("typedef " + typeName + ptrStr + " ");
            typeName = typeName.replace("struct ", "");
            typedefName = typeName + suffix + this.getNextVariableDeclIndex();
            atomOpaqueHeaderCode += (typedefName + pointer2ArraySuffix + arraySuffix + ";\n");
        } else if (refType instanceof CharT) {
            CharT charType = (CharT) refType;
            List<String> specArray = charType.getSpecifiers();
            // Without explicit specifiers the type definition's name is used. Otherwise the
            // qualifiers are appended to the specifiers and the joined text is used, with spaces
            // turned into underscores in the typedef name, as in unsigned_char_Ptr<n>.
            if (specArray.isEmpty()) {
                typeName = charType.getTypeDefinition().getName();
            } else {
                specArray.addAll(charType.getQualifiers());
                typeName = getSpecifiers(specArray);
            }
            atomOpaqueHeaderCode += ("typedef " + typeName + ptrStr + " ");
            typedefName = typeName.replace(" ", "_") + suffix + this.getNextVariableDeclIndex();
            atomOpaqueHeaderCode += (typedefName + pointer2ArraySuffix + arraySuffix + ";\n");
        } else if (refType instanceof IntT) {
            IntT intType = (IntT) refType;
            List<String> specArray = intType.getSpecifiers();
            if (specArray.isEmpty()) {
                typeName = intType.getTypeDefinition().getName();
            } else {
                specArray.addAll(intType.getQualifiers());
                typeName = getSpecifiers(specArray);
            }
            atomOpaqueHeaderCode += ("typedef " + typeName + ptrStr + " ");
            typedefName = typeName.replace(" ", "_") + suffix + this.getNextVariableDeclIndex();
            atomOpaqueHeaderCode += (typedefName + pointer2ArraySuffix + arraySuffix + ";\n");
        } else if (refType instanceof ShortT) {
            ShortT shortType = (ShortT) refType;
            List<String> specArray = shortType.getSpecifiers();
            if (specArray.isEmpty()) {
                typeName = shortType.getTypeDefinition().getName();
            } else {
                specArray.addAll(shortType.getQualifiers());
                typeName = getSpecifiers(specArray);
            }
            atomOpaqueHeaderCode += ("typedef " + typeName + ptrStr + " ");
            typedefName = typeName.replace(" ", "_") + suffix + this.getNextVariableDeclIndex();
            atomOpaqueHeaderCode += (typedefName + pointer2ArraySuffix + arraySuffix + ";\n");
        } else if (refType instanceof FloatT) {
            FloatT floatType = (FloatT) refType;
            List<String> specArray = floatType.getSpecifiers();
            if (specArray.isEmpty()) {
                typeName = floatType.getTypeDefinition().getName();
            } else {
                specArray.addAll(floatType.getQualifiers());
                typeName = getSpecifiers(specArray);
            }
            atomOpaqueHeaderCode += ("typedef " + typeName + ptrStr + " ");
            typedefName = typeName.replace(" ", "_") + suffix + this.getNextVariableDeclIndex();
            atomOpaqueHeaderCode += (typedefName + pointer2ArraySuffix + arraySuffix + ";\n");
        } else if (refType instanceof VoidT) {
            VoidT voidType = (VoidT) refType;
            List<String> specArray = voidType.getSpecifiers();
            if (specArray.isEmpty()) {
                typeName = voidType.getTypeDefinition().getName();
            } else {
                specArray.addAll(voidType.getQualifiers());
                typeName = getSpecifiers(specArray);
            }
            atomOpaqueHeaderCode += ("typedef " + typeName + ptrStr + " ");
            typedefName = typeName.replace(" ", "_") + suffix + this.getNextVariableDeclIndex();
            atomOpaqueHeaderCode += (typedefName + pointer2ArraySuffix + arraySuffix + ";\n");
        } else {
            // Any other referenced type reaches this assertion. With assertions disabled, nothing
            // is emitted and null is returned.
            assert (false) : "Unhandled pointer type declaration";
        }

        return typedefName;
    }

    @SuppressWarnings("rawtypes")
    private String createArrayTypeDefName(ArrayT<?> aType, String arrayStr, String suffix, String ptrSuffix,
                                          boolean isPointerToArray) {
        String arraySize = null;
        if (aType.getSizeExpr() instanceof IntC) {
            IntC arraySizeExpr = (IntC) aType.getSizeExpr();
            arraySize = arraySizeExpr.getVal();
        } else if (aType.getSizeExpr() instanceof CBinaryExpression) {
            arraySize = generateCodeFromCodegen(aType.getSizeExpr());
        } else {
            // Only integer literals and binary expressions are accepted as array sizes.
            assert (false) : "Unhandled array size expression";
        }

        Object elementType = aType.getElementType();
        String typeName = null;
        String typedefName = null;
        String pointer2ArraySuffix = "";
        arrayStr += "[" + arraySize + "]";

        if (elementType instanceof ArrayT) {
            typedefName = createArrayTypeDefName((ArrayT<?>) elementType, arrayStr, suffix, ptrSuffix, isPointerToArray);
        } else if (elementType instanceof PointerT) {
            // For an array of pointers, the brackets are passed as arraySuffix so they follow the
            // name. char* a[4] becomes "typedef char* char_Ptr<n>[4];".
            typedefName = createPointerTypeDefName((PointerT<?>) elementType, ptrSuffix, suffix, arrayStr,
                    isPointerToArray);
        } else if (elementType instanceof StructT) {
            if (isPointerToArray) {
                ptrSuffix = "(" + ptrSuffix;
                pointer2ArraySuffix += ")";
            }
            typeName = ((StructT) elementType).getAliasName();
            atomOpaqueHeaderCode += "typedef " + typeName + ptrSuffix + " ";
            typeName = typeName.replace("struct ", "");
            // On the array path the declaration index comes before suffix, while the pointer path
            // puts suffix first.
            typedefName = typeName + this.getNextVariableDeclIndex() + suffix;
            atomOpaqueHeaderCode += (typedefName + pointer2ArraySuffix + arrayStr + ";\n");
        } else if (elementType instanceof CharT) {
            CharT charType = (CharT) elementType;
            List<String> specArray = charType.getSpecifiers();
            if (specArray.isEmpty()) {
                typeName = charType.getTypeDefinition().getName();
            } else {
                specArray.addAll(charType.getQualifiers());
                // const is dropped from the element type. The variable declared with this typedef
                // is later filled element by element by createArrayTypeInitialization, and
                // assignments to const elements would not compile.
                specArray.remove("const");
                typeName = getSpecifiers(specArray);
            }
            if (isPointerToArray) {
                ptrSuffix = "(" + ptrSuffix;
                pointer2ArraySuffix += ")";
            }
            atomOpaqueHeaderCode += ("typedef " + typeName + ptrSuffix + " ");
            typedefName = typeName.replace(" ", "_") + this.getNextVariableDeclIndex() + suffix;
            atomOpaqueHeaderCode += (typedefName + pointer2ArraySuffix + arrayStr + ";\n");
        } else if (elementType instanceof IntT) {
            IntT intType = (IntT) elementType;
            List<String> specArray = intType.getSpecifiers();
            if (specArray.isEmpty()) {
                typeName = intType.getTypeDefinition().getName();
            } else {
                specArray.addAll(intType.getQualifiers());
                specArray.remove("const");
                typeName = getSpecifiers(specArray);
            }
            if (isPointerToArray) {
                ptrSuffix = "(" + ptrSuffix;
                pointer2ArraySuffix += ")";
            }
            atomOpaqueHeaderCode += ("typedef " + typeName + ptrSuffix + " ");
            typedefName = typeName.replace(" ", "_") + this.getNextVariableDeclIndex() + suffix;
            atomOpaqueHeaderCode += (typedefName + pointer2ArraySuffix + arrayStr + ";\n");
        } else if (elementType instanceof DoubleT) {
            DoubleT doubleType = (DoubleT) elementType;
            List<String> specArray = doubleType.getSpecifiers();
            if (specArray.isEmpty()) {
                typeName = doubleType.getTypeDefinition().getName();
            } else {
                specArray.addAll(doubleType.getQualifiers());
                specArray.remove("const");
                typeName = getSpecifiers(specArray);
            }
            if (isPointerToArray) {
                ptrSuffix = "(" + ptrSuffix;
                pointer2ArraySuffix += ")";
            }
            atomOpaqueHeaderCode += ("typedef " + typeName + ptrSuffix + " ");
            typedefName = typeName.replace(" ", "_") + this.getNextVariableDeclIndex() + suffix;
            atomOpaqueHeaderCode += (typedefName + pointer2ArraySuffix + arrayStr + ";\n");
        } else if (elementType instanceof ShortT) {
            ShortT shortType = (ShortT) elementType;
            List<String> specArray = shortType.getSpecifiers();
            if (specArray.isEmpty()) {
                typeName = shortType.getTypeDefinition().getName();
            } else {
                specArray.addAll(shortType.getQualifiers());
                specArray.remove("const");
                typeName = getSpecifiers(specArray);
            }
            if (isPointerToArray) {
                ptrSuffix = "(" + ptrSuffix;
                pointer2ArraySuffix += ")";
            }
            atomOpaqueHeaderCode += ("typedef " + typeName + ptrSuffix + " ");
            typedefName = typeName.replace(" ", "_") + this.getNextVariableDeclIndex() + suffix;
            atomOpaqueHeaderCode += (typedefName + pointer2ArraySuffix + arrayStr + ";\n");
        } else if (elementType instanceof FloatT) {
            FloatT floatType = (FloatT) elementType;
            List<String> specArray = floatType.getSpecifiers();
            if (specArray.isEmpty()) {
                typeName = floatType.getTypeDefinition().getName();
            } else {
                specArray.addAll(floatType.getQualifiers());
                specArray.remove("const");
                typeName = getSpecifiers(specArray);
            }
            if (isPointerToArray) {
                ptrSuffix = "(" + ptrSuffix;
                pointer2ArraySuffix += ")";
            }
            atomOpaqueHeaderCode += ("typedef " + typeName + ptrSuffix + " ");
            typedefName = typeName.replace(" ", "_") + this.getNextVariableDeclIndex() + suffix;
            atomOpaqueHeaderCode += (typedefName + pointer2ArraySuffix + arrayStr + ";\n");
        } else if (elementType instanceof VoidT) {
            VoidT voidType = (VoidT) elementType;
            List<String> specArray = voidType.getSpecifiers();
            if (specArray.isEmpty()) {
                typeName = voidType.getTypeDefinition().getName();
            } else {
                specArray.addAll(voidType.getQualifiers());
                specArray.remove("const");
                typeName = getSpecifiers(specArray);
            }
            if (isPointerToArray) {
                ptrSuffix = "(" + ptrSuffix;
                pointer2ArraySuffix += ")";
            }
            atomOpaqueHeaderCode += ("typedef " + typeName + ptrSuffix + " ");
            typedefName = typeName.replace(" ", "_") + this.getNextVariableDeclIndex() + suffix;
            atomOpaqueHeaderCode += (typedefName + pointer2ArraySuffix + arrayStr + ";\n");
        } else if (elementType instanceof LongT) {
            LongT longType = (LongT) elementType;
            List<String> specArray = longType.getSpecifiers();
            if (specArray.isEmpty()) {
                // LongT names get " int" appended, so the element type reads "long int" and the
                // typedef is named "long_int<n>".
                typeName = longType.getTypeDefinition().getName() + " int";
            } else {
                specArray.addAll(longType.getQualifiers());
                specArray.remove("const");
                typeName = getSpecifiers(specArray) + " int";
            }
            if (isPointerToArray) {
                ptrSuffix = "(" + ptrSuffix;
                pointer2ArraySuffix += ")";
            }
            atomOpaqueHeaderCode += ("typedef " + typeName + ptrSuffix + " ");
            typedefName = typeName.replace(" ", "_") + this.getNextVariableDeclIndex() + suffix;
            atomOpaqueHeaderCode += (typedefName + pointer2ArraySuffix + arrayStr + ";\n");
        } else {
            assert (false) : "Unhandled pointer type declaration";
        }

        return typedefName;
    }

    /**
     * Flattens an array initializer into one assignment per leaf element. Nested initializers
     * recurse with the current index as suffix. int a[2][2] = {{1,2},{3,-4}} becomes "a[0][0] =
     * 1;", "a[0][1] = 2;", "a[1][0] = 3;" and "a[1][1] = -4;". A negative value arrives as a unary
     * expression whose operator text is prefixed to the literal.
     */
    private String createArrayTypeInitialization(ArrayInitValue arInitValue, String varName, String suffix) {
        String initialization = "";
        for (int i = 0; i < arInitValue.size(); ++i) {
            Object arrayElement = arInitValue.get(i);
            String currentSuffix = "[" + i + "]";
            String val = null;
            if (arrayElement instanceof ArrayInitValue) {
                initialization += createArrayTypeInitialization((ArrayInitValue) arrayElement, varName, currentSuffix);
                continue;
            } else {
                // An element written as a named constant is resolved through the Cast that
                // contains it, so its literal value is emitted instead of the name.
                if (arrayElement instanceof CVariableExpression) {
                    CVariableExpression cvexp = (CVariableExpression) arInitValue.get(i);
                    VariableContainer vc = cvexp.getVar().getVariableContainer();
                    Cast cast = (Cast) vc;
                    CExpression cex = cast.getExpression();
                    if (cex instanceof IntC) {
                        IntC ic = (IntC) cex;
                        val = ic.getVal();
                    } else if (cex instanceof CharC) {
                        CharC ic = (CharC) cex;
                        val = ic.getVal();
                    } else if (cex instanceof ShortC) {
                        ShortC ic = (ShortC) cex;
                        val = ic.getVal();
                    } else if (cex instanceof CUnaryExpression) {
                        CUnaryExpression ic = (CUnaryExpression) cex;
                        Object o = ((CUnaryExpression) cex).getOperand();
                        assert o instanceof IntC : "Unhandled case";
                        IntC intC = (IntC) o;
                        val = ic.getOperator() + intC.getVal();
                    } else if (cex instanceof FloatC) {
                        FloatC ic = (FloatC) cex;
                        val = ic.getVal();
                    } else {
                        assert (false) : "Unhandled case";
                    }
                    initialization += varName + suffix + currentSuffix + " = " + val + ";\n";
                } else {
                    // For a struct element, each field assignment's string form is appended after
                    // the indexed name, giving one statement per field.
                    if (arrayElement instanceof StructInitValue) {
                        StructInitValue strInitValue = (StructInitValue) arInitValue.get(i);
                        Iterator<FieldAssignment> iterFields = strInitValue.iterator();
                        while (iterFields.hasNext())
                            initialization += varName + suffix + currentSuffix + iterFields.next() + ";\n";
                        continue;
                    } else if (arrayElement instanceof IntC) {
                        IntC ic = (IntC) arrayElement;
                        val = ic.getVal();
                        initialization += varName + suffix + currentSuffix + " = " + val + ";\n";
                    } else if (arrayElement instanceof CharC) {
                        CharC ic = (CharC) arrayElement;
                        val = ic.getVal();
                        initialization += varName + suffix + currentSuffix + " = " + val + ";\n";
                    } else if (arrayElement instanceof FloatC) {
                        FloatC ic = (FloatC) arrayElement;
                        val = ic.getVal();
                        initialization += varName + suffix + currentSuffix + " = " + val + ";\n";
                    } else if (arrayElement instanceof CUnaryExpression) {
                        CUnaryExpression ic = (CUnaryExpression) arrayElement;
                        Object o = ((CUnaryExpression) arrayElement).getOperand();
                        // A unary element must wrap an integer or float literal; its operator text
                        // is prefixed, so "-" with 2.5 gives "-2.5".
                        assert (o instanceof IntC || o instanceof FloatC) : "Unhandled case";
                        if (o instanceof IntC) {
                            IntC intC = (IntC) o;
                            val = ic.getOperator() + intC.getVal();
                        } else if (o instanceof FloatC) {
                            FloatC floatC = (FloatC) o;
                            val = ic.getOperator() + floatC.getVal();
                        }
                        initialization += varName + suffix + currentSuffix + " = " + val + ";\n";
                    } else {
                        assert (false) : "Unhandled case";
                    }
                }
            }
        }
        return initialization;
    }

    /**
     * Emits one #define per enumerator, numbered consecutively from the first enumerator's
     * initializer, or from 0 when it has none. For enum {A=5, B, C} the result is A 5, B 6, C 7.
     * Only the first initializer is read; later explicit values are not. The enum must have at
     * least one enumerator.
     */
    private void createEnumDefineStatements(EnumT enumType) {
        String[] enumValues = enumType.getValues();
        EnumC enC = enumType.getValue(enumValues[0]);
        CExpression<?> cExp = enC.getValue();
        assert (cExp == null || cExp instanceof IntC || cExp instanceof CVariableExpression) : "invalid enum value initialization";
        int initValue = 0;
        if (cExp instanceof IntC) {
            String valStr = (((IntC) cExp).getVal());
            initValue = Integer.parseInt(valStr);
        } else if (cExp instanceof CVariableExpression) {
            CVariableExpression<?> cVarExp = (CVariableExpression<?>) cExp;
            @SuppressWarnings("unchecked")
            Cast<?> vc = (Cast<?>) cVarExp.getVar().getVariableContainer();
            cExp = vc.getExpression();
            assert (cExp instanceof CharC) : "invalid enum value initialization";
            String valStr = ((CharC) cExp).getVal();
            // the character sits between the quotes of the literal
            char[] s = valStr.toCharArray();
            initValue = s[1];
        }
        for (int i = 0; i < enumValues.length; ++i) {
            if (cExp instanceof IntC || cExp == null) {
                this.atomOpaqueHeaderCode += ("#define " + enumValues[i] + " " + (i + initValue) + "\n");
            } else if (cExp instanceof CharC) {
                char c = (char) (i + initValue);
                this.atomOpaqueHeaderCode += ("#define " + enumValues[i] + " " + "'" + c + "'" + "\n");
            }
        }
    }

    @Override
    public void visit(StatementBlock b) {
        // The cast selects the BasicBlock overload instead of re-entering this method, which would
        // recurse without end.
        visit(((BasicBlock) b));
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void visit(AbstractBlock<?> b) {
        // Dispatches each statement of a block. The first statement that is not a CStatement ends
        // the whole block. Statements from other files are skipped, though files under "src/"
        // still get an include. Function definitions are sorted into four cases: entry function,
        // forward declaration, flattened function, or opaque code. Every other statement kind goes
        // to its visit method or, as plain C, into the current block.
        int size = b.size();
        for (int i = 0; i < size; i++) {
            Statement s = b.get(i);
            /* if nongeneric code found within generic block, stop and return */
            if (!(s instanceof CStatement)) {
                return;
            }

            // Filtering happens before dispatch, so definitions and declarations from included
            // files never reach the atom except through include directives.
            if (!isStmtInSrc(s)) {
                if (isStmtContainerFileInSrc(s))
                    includeStmtHeaderInBipOpaqueHeader(s);
                continue;
            }

            if (s instanceof FunctionDefinition) {

                FunctionDefinition<?> fd = (FunctionDefinition) s;
                if (fd.getName().equals(entryFunction)) {
                    /*
                     * This is the entry function
                     */
                    if (!isStmtInHeaderFile(s)) {
                        // The entry function is translated only from the visited source file, not
                        // from a header. activated marks that translation has started.
                        activated = true;
                        ((FunctionDefinition<?>) s).accept(this);
                    }
                } /*
                 * Found forward declaration of routine
                 */
                else if (fnForwardDeclaration(fd)) {
                    /*
                     * extern declarations: add the opaque code of the matching definitions already collected
                     */
                    if (fd.getStorageSpecifiers().contains("extern")) {
                        // An extern prototype pulls in the source of a same-named definition that
                        // is already recorded in the shared C2BIPUtil.funcDefList, possibly by
                        // another visitor. If the definition has not been met yet, nothing is
                        // emitted for it here.
                        for (FunctionDefinition<?> funcDef : C2BIPUtil.funcDefList) {
                            if (funcDef.getName().equals(fd.getName())) {
                                // The prototype is generated from the extern declaration, and
                                // extern is removed from it in the process.
                                createFunctionDefinitionOpaqueFuncHeaderDeclaration(fd);
                                createFunctionDefinitionOpaqueSourceCode(funcDef);
                            }
                        }
                    } else {
                        createFunctionDefinitionOpaqueFuncHeaderDeclaration(fd);
                    }
                } else if (fnDefContainsInteractionPoint((FunctionDefinition) s)) {
                    // No code is emitted here; the function's body is inlined at each call site by
                    // expandFunctionCall.
                    System.out.println("[INFO] function " + ((FunctionDefinition) s).getName()
                            + " will be flattened... skipping code");
                } /*
                 * Add the code of the function that shall not get flattened to the opaque code of the bip component
                 */
                else {

                    // Functions kept as C are recorded in the shared list, so a later extern
                    // declaration in any visitor can find them.
                    if (fd.getFuncBlock(false) != null) {
                        C2BIPUtil.funcDefList.add((FunctionDefinition) s);
                        createFunctionDefinitionOpaqueFuncHeaderDeclaration(fd);
                        createFunctionDefinitionOpaqueSourceCode(fd);
                    }
                }
            } else if (s instanceof CBasicVariableDeclaration) {
                ((CBasicVariableDeclaration) s).accept(this);
            } else if (s instanceof FunctionCall) {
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
            } else if (s instanceof Assignment) {
                ((Assignment<?>) s).accept(this);
            } else if (s instanceof StructTPredeclaration) {
                // A struct predeclaration adds nothing; the struct's full declaration writes its
                // text into the header.
                continue;
            } else if (s instanceof StructTDeclaration) {
                ((StructTDeclaration) s).accept(this);
            } else if (s instanceof EnumTDeclaration) {
                ((EnumTDeclaration) s).accept(this);
            } else if (s instanceof Increment) {
                ((Increment) s).accept(this);
            } else if (s instanceof Decrement) {
                ((Decrement) s).accept(this);
            } else if (s instanceof CStatement) {
                // While folding, a statement tracked in contains_interaction cannot be appended as
                // C and trips the assertion.
                if (fold_code_block) {
                    /*
                     * just add the code to the current block
                     */
                    if (!contains_interaction.containsKey(s)) {
                        logger.log(Level.INFO, "Adding statement to block: " + generateCodeFromCodegen(s));
                        current_block.add((CStatement) s);
                    } else {
                        // currently not handled
                        assert (false) : "inner interaction not handled";
                    }

                } else {
                    /*
                     * just add the code to the current block
                     */
                    logger.log(Level.INFO, "Adding statement to block: " + generateCodeFromCodegen(s));
                    current_block.add((CStatement) s);
                }
            } else
                assert (false) : "unforseen case";
        }
    }

    @Override
    public <RetTypeClass extends CType> void visit(FunctionDefinition<RetTypeClass> s) {
        FunctionBlock fb = s.getFuncBlock(false);
        // Prototypes without a body produce no behavior at all.
        if (fb == null) {
            // do not process routines that are no definitions
            return;
        }
        super.initializeReturnLists();

        logger.log(Level.INFO, "Entering function (" + s.getName() + "), creating block");

        /*
         * retrieve the basic data type name of the value returned, not the bip TypeDefinition
         */
        RetTypeClass ret_type = s.getType().getReturnType();
        assert (ret_type instanceof BasicType<?>);
        BasicType<?> ret_btype = (BasicType<?>) ret_type;
        String ret_type_name;
        // The return type name is the type definition's name when there are no specifiers,
        // otherwise only the first specifier. With a non-void return type, an opaque data type of
        // that name is created in the model.
        if (ret_btype.getSpecifiers().isEmpty()) {
            ret_type_name = ((BasicType<?>) ret_type).getTypeDefinition().getName();
        } else {
            ret_type_name = ret_btype.getSpecifiers().get(0);
        }

        /*
         * Creating a PortType from scratch : initial values should all be set...
         */
        PortType startp_t = BipCreator.createPortType("startp_t", model);
        PortType internalstepp_t = BipCreator.createPortType("internal_stepp_t", model);

        this.internal_stepp = BipCreator.createInternalPort("internalstepp", ct, internalstepp_t);

        Boolean initial = true;
        State start_state = BipCreator.createState("START", behav, initial);
        this.init_state = start_state;
        InternalPort startp = BipCreator.createInternalPort("startp", ct, startp_t);

        this.current_transition = BipCreator.createUnclosedTransition(startp, null, start_state, ct);

        this.current_block = new StatementBlock();

        // A void function gets a returnp port without data parameters, and return_data is not
        // created by this method.
        if (ret_btype instanceof VoidT) {
            PortType returnp_t = BipCreator.createPortType("returnp_t", model);
            this.returnp = BipCreator.createInternalPort("returnp", ct, returnp_t);
        }

        else {
            /*
             * Creating a data_parameter list for the ports
             */
            List<VariableParameter> data_ps = new ArrayList<VariableParameter>();

            OpaqueDataType dt = BipCreator.createOpaqueDataType(ret_type_name, model);
            VariableParameter vp = BipCreator.createVariableParameter("return_data", dt);
            data_ps.add(vp);

            PortType returnp_t = BipCreator.createPortType("returnp_t", model, data_ps);

            /* creating a parameter list for the port */

            List<InternalVariable> retp_param = new ArrayList<InternalVariable>();

            return_data = BipCreator.createInternalVariable("return_data", ct, dt, false, false);

            retp_param.add(return_data);

            this.returnp = BipCreator.createInternalPort("returnp", ct, returnp_t, retp_param);
        }

        if (fb != null) {
            // fb got defined
            for (CVariableDeclaration<?> var : s.getType().getParameters()) {
                visit(var);
            }
            fb.accept(this);
        }

        //
        // purge the content of the function to the last produced transition
        //
        purgeCurrentBlockToCurrentTransition(true);

        super.connectReturnTransitions(current_state);

        // The closing transition loops the atom back to its initial state, so the process can run
        // again. The name uses the static counter.
        current_transition = BipCreator.createTransition("trans" + suffix++, ct, returnp, current_state,
                init_state);

        // EAGER urgency makes the atom take this return step as soon as it is enabled.
        current_transition.setUrgency(Urgency.EAGER);
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void visit(IfElse c) {
        // When not folding, or when the if/else holds an interaction point, the branches become
        // two transitions from the same state, guarded by v and !v. A folded if/else without
        // interaction is kept whole as C.
        if (!fold_code_block || contains_interaction.containsKey(c)) {

            purgeCurrentBlockToCurrentTransition(true);

            State if_start_state = current_state;

            /*
             * We generate two transitions: one with positive guard and one with negative guard. Finally, we restore
             * current state to if_start_state
             */

            /*
             * Deal with the condition, as variable assignation
             */
            assert (c.getBlocks().size() == 1);
            IfElse.IfBlock b = c.getBlocks().get(0);
            CExpression<?> if_branch_cond_cexpr = b.getCondition();

            // The condition is computed once into a boolean variable tagged "ifElse", so both
            // guards test the same value.
            InternalVariable v = transformConditionToBoolean(if_branch_cond_cexpr, "ifElse");

            //
            // retrieve v reference
            //
            VariableReference vr_pos_cond = BipCreator.createSimpleVariableReference(v);

            List<Transition> lTrans = new ArrayList<Transition>();

            this.current_transition = BipCreator.createUnclosedTransition(internal_stepp, vr_pos_cond, current_state,
                    ct);

            // The then-branch is visited into the transition guarded by v and may add states and
            // transitions of its own.
            b.block.accept(this);

            /*
             * Close the current transition.
             */
            purgeCurrentBlockToCurrentTransition(false);
            lTrans.add(current_transition);

            // The else branch must start from the same state as the then-branch, not from wherever
            // the then-branch ended.
            current_state = if_start_state;

            //
            // create a negative transition
            //
            VariableReference vr_neg_cond = BipCreator.createSimpleVariableReference(v);
            Expression negative_branch_cond_expr = BipCreator.createUnaryExpression(vr_neg_cond, "!");

            this.current_transition = BipCreator.createUnclosedTransition(internal_stepp, negative_branch_cond_expr,
                    current_state, ct);

            c.getElseBlock().accept(this);

            purgeCurrentBlockToCurrentTransition(false);
            lTrans.add(current_transition);

            // closeTransitions receives both branch transitions. The following unclosed transition
            // starts from current_state as it stands after that call.
            closeTransitions(lTrans);

            //
            // create a new transition not yet closed to continue the old flow
            //
            this.current_transition = BipCreator.createUnclosedTransition(internal_stepp, null, current_state, ct);

        } else {
            //
            // no interaction point in this if-block:
            // add the instruction with regular code
            //
            this.current_block.add(c);
        }
    }

    @SuppressWarnings("rawtypes")
    @Override
    public <TypeClass extends CType> void visit(Assignment<TypeClass> e) {
        if (this.fold_code_block) {
            /* just add the code to the bip statement block */
            if (!this.contains_interaction.containsKey(e)) {
                this.current_block.add(e);
            }
            /*
             * we have an interaction point. Thus this assignment corresponds to a BIP assignment from a return port.
             * The right part is an expression, the left part is the string representation to create the backward
             * mapping of the variables.
             */
            else {
                Set<InteractionPoint> ip_set = this.contains_interaction.get(e);
                // Exactly one interaction point per assignment is expected; only the first is
                // used.
                assert (ip_set.size() == 1);
                InteractionPoint ip = null;
                ip = ip_set.iterator().next();

                // retrieve the variable of the value to assign
                VariableReference left_dr = BipCreator
                        .createSimpleVariableReference(BipUtil.getInternalVariable(e.getLvalue().getVar().getLocalName(), ct));

                Expression right_expr = BipCreator
                        .createSimpleVariableReference(ip.getReturnInternalVariable(model, ct, ct.getName()));

                AssignmentAction aa = BipCreator.createAssignmentAction(left_dr, right_expr);

                //
                // the rvalue of this assignment contains an interaction point: visit it
                //
                ((CExpression) e.getRvalue()).accept(this);

                // The flush comes after the right side is visited, so the assignment lands after
                // the transitions created for the call.
                purgeCurrentBlockToCurrentTransition(false);

                // add this action to current transition
                this.addActionToCurrentTransition(aa);
            }
        }
        /*
         * regular generation
         */
        else if ((this.scope.empty() && !this.avoidOpaque) || this.contains_interaction.containsKey(e)) {
            /*
             * we generate an assignment if we have an interaction in the expression
             */
            if (this.contains_interaction.containsKey(e)) {
                Expression expr_left_dr = translateCodegenExprToBIPExpr((CExpression) e.getLvalue());
                DataReference left_dr = (DataReference) expr_left_dr;

                assert (left_dr instanceof DataReference) : "Error: Unresolved l-value in assignment";

                // visit(FunctionCall) reads returnVariable for DOLC_write. Clearing it afterwards
                // keeps later writes that are not assigned from copying bip_return anywhere.
                returnVariable = expr_left_dr;

                /*
                 * the rvalue may contain interaction points. So we process this part first
                 */
                ((CExpression<?>) e.getRvalue()).accept(this);

                /*
                 * the assignment is not added here as we wait for the processing of the right part
                 */
                returnVariable = null;
            }
            /*
             * we do not generate a BIP assignment, so we add it to the non generic statement block
             */
            else
                this.current_block.add(e);
        } else {
            /*
             * we have an assignment that has to be included in the current transition
             */

			/*
             * translate first the left part
			 */
            Expression expr_left_dr = translateCodegenExprToBIPExpr((CExpression) e.getLvalue());
            DataReference left_dr = (DataReference) expr_left_dr;

            assert (left_dr instanceof DataReference) : "Error: Unresolved l-value in assignment";

			/*
             * translate the right expression
			 */
            Expression right_expr = translateCodegenExprToBIPExpr((CExpression) e.getRvalue());

            // The operator text, such as "=" or "+=", is kept both in the BIP assignment and in
            // the opaque fallback.
            String assignType = e.getAssigType();
            AssignmentAction aa = BipCreator.createAssignmentAction(left_dr, right_expr, assignType);

            /*
             * create a new transition
             */
            purgeCurrentBlockToCurrentTransition(false);

            /*
             * now add this action to this transition
             */
            String dumpString_right_expr = null;
            String dumpString_left_dr = null;
            try {
                dumpString_right_expr = dumpExpressionToString(right_expr);
                dumpString_left_dr = dumpExpressionToString(expr_left_dr);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // An assignment whose right side prints with sizeof is emitted as literal C text,
            // "left op right;", in an opaque action instead of the structured assignment.
            if (dumpString_right_expr.contains("sizeof")) {
                OpaqueAction opEl = BipCreator.createOpaqueAction(
                        dumpString_left_dr + assignType + dumpString_right_expr + ";");
                addActionToCurrentTransition(opEl);
            } else {
                addActionToCurrentTransition(aa);
            }
        }
    }

    @Override
    public void visit(FunctionCall s) {

        /*
         * retrieves the actions known from the variable name in order to register the new action
		 */
        org.objectweb.think.codegen.common.var.Variable funcVar = s.getRelatedVariable();

        String fcallname = funcVar != null ? funcVar.getLocalName() : null;

        if (funcVar == null) {
			/*
			 * somehow, we get here function calls within function bodies that do not have a var related to them (maybe
			 * argument to a pointer ?). We just add (for the moment) the code to the generic function.
			 */
            logger.log(Level.INFO, "Function call without a var (func pointer ?). Adding to other statements: "
                    + generateCodeFromCodegen(s));
            current_block.add(s);
        } else if (matchAnyFunctionCall(s)) {
            OpaqueAction opElNextState = null;
            //
            // flush to a new transition
            //
            purgeCurrentBlockToCurrentTransition(true);

            // A DOLC_read or DOLC_write call takes its port from argument 0, a channel structure
            // from argument 1 and an element count from argument 2. The generated C reads the
            // structure's data, size and valid members.
            if (fcallname.equals("DOLC_write") || fcallname.equals("DOLC_read")) {
                //
                // handle the address
                //
                ArgumentBlock argBlock = s.getArguments();

                // The structured references built below serve only to obtain their printed text.
                // The actions placed on transitions are opaque C strings assembled from that text.
                CExpression<?> addressArg = argBlock.get(1);
                Expression rhsAddressExpr = translateCodegenExprToBIPExpr(addressArg);
                InternalVariable lhsAddressVar = BipUtil.getInternalVariable("bip_address", ct);
                VariableReference lhsAddressRef = BipCreator.createSimpleVariableReference(lhsAddressVar);
                AssignmentAction aa = BipCreator.createAssignmentAction(lhsAddressRef, rhsAddressExpr);

				//
				// handle the size
				//

                CExpression<?> sizeArg = argBlock.get(2);
                Expression rhsSizeExpr = translateCodegenExprToBIPExpr(sizeArg);
                InternalVariable lhsSizeVar = BipUtil.getInternalVariable("bip_size", ct);
                VariableReference lhsSizeRef = BipCreator.createSimpleVariableReference(lhsSizeVar);
                aa = BipCreator.createAssignmentAction(lhsSizeRef, rhsSizeExpr);

                // The valid flag is a member of the same structure as the data, so argument 1 is
                // translated again for it.
                CExpression<?> validArg = argBlock.get(1);
                Expression validExpr = translateCodegenExprToBIPExpr(validArg);
                InternalVariable validVar = BipUtil.getInternalVariable("bip_valid", ct);
                VariableReference validRef = BipCreator.createSimpleVariableReference(validVar);
                aa = BipCreator.createAssignmentAction(validRef, validExpr);

                Expression returnExpr = null;
                VariableReference returnRef = null;
                if (fcallname.equals("DOLC_write")) {
                    returnExpr = returnVariable;
                    InternalVariable returnVar = BipUtil.getInternalVariable("bip_return", ct);
                    returnRef = BipCreator.createSimpleVariableReference(returnVar);

                    // When the call is not the right side of an assignment, returnVariable is null
                    // and no value is copied back.
                    aa = BipCreator.createAssignmentAction(returnRef, returnExpr);
                }
                String dumpString_right_AddressExpr = null;
                String dumpString_right_SizeExpr = null;
                String dumpString_right_ValidExpr = null;
                String dumpString_right_ReturnExpr = null;
                String dumpString_left_AddressDr = null;
                String dumpString_left_SizeDr = null;
                String dumpString_left_ValidExpr = null;
                String dumpString_left_ReturnExpr = null;
                try {
                    dumpString_right_AddressExpr = dumpExpressionToString(rhsAddressExpr);
                    dumpString_left_AddressDr = dumpExpressionToString(lhsAddressRef);
                    dumpString_right_SizeExpr = dumpExpressionToString(rhsSizeExpr);
                    dumpString_left_SizeDr = dumpExpressionToString(lhsSizeRef);
                    dumpString_right_ValidExpr = dumpExpressionToString(validExpr);
                    dumpString_left_ValidExpr = dumpExpressionToString(validRef);
                    if (returnRef != null) { // only DOLC_write returns a value
                        // a write whose result is not assigned has no return expression
                        dumpString_right_ReturnExpr = returnExpr == null ? null : dumpExpressionToString(returnExpr);
                        dumpString_left_ReturnExpr = dumpExpressionToString(returnRef);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                OpaqueAction opEl = BipCreator
                        .createOpaqueAction(dumpString_left_AddressDr + " = (" + dumpString_right_AddressExpr + ")->data;");
                // bip_size is the byte count, element size times count. A structure with size 16
                // and count 2 gives bip_size = 32.
                opEl = BipCreator.createOpaqueAction(dumpString_left_SizeDr + " = ((" + dumpString_right_AddressExpr
                        + ")->size) * " + dumpString_right_SizeExpr + ";");
                addActionToCurrentTransition(opEl);

                // Write copy, run only when bip_return is 0 and bip_valid holds. The first
                // bip_size bytes of data go to bip_address[0]; if the total exceeds bip_size, the
                // rest goes to bip_address[1]. A total of 32 with bip_size 20 copies 20 bytes,
                // then 12.
                String memcpyWrStr = "\n\t if(" + dumpString_left_ReturnExpr + "==0 && " + dumpString_left_ValidExpr
                        + "){\n\t\t" + "memcpy(bip_address[0], (" + dumpString_right_AddressExpr
                        + ")->data, bip_size);\n" + "\t\t if((unsigned int)bip_size<(" + dumpString_right_AddressExpr
                        + ")->size * " + dumpString_right_SizeExpr + "){\n" + "\t\t\t memcpy(bip_address[1], (("
                        + "char*)(" + dumpString_right_AddressExpr + ")->data)+bip_size, (" + dumpString_right_AddressExpr
                        + ")->size * " + dumpString_right_SizeExpr + " - bip_size);\n}\n" + "\t\t}\n";

                // Read copy in the other direction, run only when bip_valid holds. Data is filled
                // from bip_address[0] and, past bip_size, from bip_address[1].
                String memcpyRdStr = "\n\t if(" + dumpString_left_ValidExpr + "){\n\t\t" + "memcpy((" + dumpString_right_AddressExpr
                        + ")->data, bip_address[0]," + "bip_size);\n" + "\t\t if((unsigned int)bip_size<(" + dumpString_right_AddressExpr
                        + ")->size * " + dumpString_right_SizeExpr + "){\n" + "\t\t\t memcpy((" + "(char*)("
                        + dumpString_right_AddressExpr + ")->data)+bip_size, bip_address[1],(" + dumpString_right_AddressExpr
                        + ")->size * " + dumpString_right_SizeExpr + " - bip_size);\n}\n" + "\t\t}\n";

                // For a write, bip_valid is set from the structure's valid flag before the call.
                // On the call transition, bip_return is copied into the assigned variable, if any,
                // and then the data is copied.
                if (fcallname.equals("DOLC_write")) {
                    opEl = BipCreator.createOpaqueAction(
                            dumpString_left_ValidExpr + " = (" + dumpString_right_ValidExpr + ")->valid;");
                    addActionToCurrentTransition(opEl);
                    opElNextState = BipCreator.createOpaqueAction((dumpString_right_ReturnExpr == null ? ""
                            : dumpString_right_ReturnExpr + " = " + dumpString_left_ReturnExpr + ";") + memcpyWrStr);

                } else { //DOLC_read
                    // For a read, the call transition stores bip_valid back into the structure's
                    // valid flag and copies the data in.
                    opElNextState = BipCreator
                            .createOpaqueAction("(" + dumpString_right_ValidExpr + ")->valid =" + dumpString_left_ValidExpr
                                    + ";" + memcpyRdStr);
                }

                String portName = fcallname + "_";
                // When the port name lives in a string variable, one eager transition is created
                // per candidate call port, each guarded by strcmp on the runtime string and all
                // leading to n_state. If no process port contains a createPort base name, no
                // transition reaches n_state.
                if (isDOLReadWriteWithVarPort(argBlock.get(0))) {
                    /*
                     * Get ArrayValue to retrieve the name of the constant string variable from which the port name can
                     * be deduced.
                     */
                    PointerValue<?> portArg = (PointerValue<?>) argBlock.get(0);
                    Pointer<?> ptr = (Pointer<?>) portArg.getVar();
                    Cast<?> cast = (Cast<?>) ptr.getVariableContainer();
                    CExpression<?> castExpr = cast.getExpression();
                    assert (castExpr instanceof ArrayValue) : "Error: unforseen case";
                    String stringVarRefName = null;
                    if (castExpr instanceof ArrayValue) {
                        stringVarRefName = ((ArrayValue) castExpr).getVar().getLocalName();
                    }
                    if (!scope.empty()) { // If v_1 is inside a function call f(v_1)
                        stringVarRefName = getScopeName() + stringVarRefName;
                    }

                    // The string variable must already exist as an atom variable, under its scoped
                    // name when inlined.
                    InternalVariable stringVar = BipUtil.getInternalVariable(stringVarRefName, ct);
                    assert (stringVar != null);

                    State n_state = createNextState(false);

                    List<InternalPort> funcCall_pd_list = new ArrayList<>();
                    List<Expression> funcCall_guard_list = new ArrayList<>();
                    if (fcallname.equals("DOLC_write")) {
                        getPortDefinitionsAndGuardsFromCreatePortMacro("DOLC_write", stringVar, funcCall_pd_list,
                                funcCall_guard_list);
                    } else if (fcallname.equals("DOLC_read")) {
                        getPortDefinitionsAndGuardsFromCreatePortMacro("DOLC_read", stringVar, funcCall_pd_list,
                                funcCall_guard_list);
                    }

                    for (int i = 0; i < funcCall_pd_list.size(); i++) {
                        InternalPort pd = funcCall_pd_list.get(i);
                        Expression guard = funcCall_guard_list.get(i);

                        Transition trans = BipCreator.createTransition("transA" + (suffix++), ct, pd, guard,
                                current_state, n_state);
                        trans.setUrgency(Urgency.EAGER);
                        // Each transition gets its own action with the body of opElNextState,
                        // instead of one action object shared by all of them.
                        addActionToTransition(trans, BipCreator.createOpaqueAction(opElNextState.getBody()));
                    }
                    // Assumption: There should always be at least one createPort call before any DOLC communication
                    current_state = n_state;

                    // Still need to connect the return port of the called function
                    String returnPortName = portName + "return";
                    // The return port is named after the call kind, for example
                    // "DOLC_write_return", as created by generateDOLReadWriteReturnPort.
                    InternalPort return_funcp_pd = BipUtil.getInternalPort(returnPortName, ct);
                    this.current_transition = BipCreator.createUnclosedTransition(return_funcp_pd, null, n_state, ct);
                    this.current_transition.setUrgency(Urgency.EAGER);
                } else {
                    // With a fixed port, the label is appended to "DOLC_read_" or "DOLC_write_":
                    // integer literal 2 gives "DOLC_read_2", and a string literal gives its text.
                    // A variable reference gives the integer default value of its declared type.
                    PointerValue<?> portArg = (PointerValue<?>) argBlock.get(0);
                    Pointer<?> ptr = (Pointer<?>) portArg.getVar();
                    Cast<?> cast = (Cast<?>) ptr.getVariableContainer();
                    CExpression<?> castExpr = null;
                    // A missing Cast means the port came in as an inlined parameter, so the Cast
                    // recorded in varConstValueMap is used.
                    if (cast == null) {
                        castExpr = ((Cast<?>) varConstValueMap.get(ptr)).getExpression();
                    } else
                        castExpr = cast.getExpression();
                    if (castExpr instanceof IntC) {
                        IntC i = (IntC) castExpr;
                        String portLabel = i.getVal();
                        portName += portLabel;
                    } else if (castExpr instanceof CString) {
                        CString str = (CString) castExpr;
                        String portLabel = str.getString();
                        portName += portLabel;
                    } else if (castExpr instanceof CVariableExpression) {
                        CVariableExpression<?> cVarExp = (CVariableExpression<?>) castExpr;
                        CVariable cv = cVarExp.getVar();

                        IntC intC = (IntC) ((CDeclaration) cv.getDeclaration()).getType().defaultValue();
                        String portLabel = intC.getVal();
                        portName += portLabel;
                    }
                    InternalPort call_funcp_pd = BipUtil.getInternalPort(portName + "_call", ct);
                    InternalPort return_funcp_pd = BipUtil.getInternalPort(fcallname + "_return", ct);

                    State n_state = createNextState(false);
                    //create the call port transition from previous current_state to next_state
                    this.current_transition = BipCreator.createTransition("transB" + (suffix++), ct, call_funcp_pd, current_state, n_state);
                    current_transition.setUrgency(Urgency.EAGER);
                    // Assumption: There should always be at least one createPort call before any DOLC communication
                    if (opElNextState != null) {
                        addActionToCurrentTransition(opElNextState);
                    }
                    current_state = n_state;

                    this.current_transition = BipCreator.createUnclosedTransition(return_funcp_pd, null, n_state, ct);
                }
            } else if (fcallname.equals("DOLC_detach")) {
                // DOLC_detach sets exit and moves to a new DETACH state. From there it opens a
                // transition guarded by the literal 0, which can never fire, so the atom's
                // sequence stops.
                exit = true;
                // Create a final transition (not guarded, triggered by the internal step port)
                State detachState = createNextState("DETACH");
                this.current_transition = BipCreator.createTransition("transC" + (suffix++), ct, internal_stepp,
                        current_state, detachState);

                this.current_transition.setUrgency(Urgency.EAGER);

                this.current_state = detachState;

                // End sequential execution by asking for FALSE / 0
                Expression falseCondition = BipCreator.createIntegerLiteral(0);
                this.current_transition = BipCreator.createUnclosedTransition(internal_stepp, falseCondition, detachState, ct);
                this.current_transition.setUrgency(Urgency.EAGER);
            }

        }
        /* we have to allow for some function calls to be expanded in the transition */
        else if (fnCallContainsInteractionPoint(s)) {
            // The scope push makes names declared in the callee get the scope prefix; it is popped
            // once inlining returns.
            this.scope.push(fcallname);
            this.expandFunctionCall(s);
            this.scope.pop();
        }
        /*
         * otherwise, adds the routine to the block
         */
        else {
            logger.log(Level.INFO, "Adding function to block: " + generateCodeFromCodegen(s));
            // Inside an inlined function, or when opaque code is avoided, the call becomes an
            // action on a new transition with each argument translated. Text containing sizeof is
            // emitted as opaque C instead.
            if (!scope.empty() || avoidOpaque) {
                //add this as a function call parameter
                ArgumentBlock argBlock = s.getArguments();
                int size = argBlock.size();
                List<Expression> data = new ArrayList<Expression>();
                for (int i = 0; i < size; i++) {
                    CExpression<?> arg = argBlock.get(i);
                    data.add(translateCodegenExprToBIPExpr(arg));
                }

                Expression fnCallExpr = BipCreator.createFunctionCallExpression(fcallname, data);
                purgeCurrentBlockToCurrentTransition(false);
                String dumpString = null;
                try {
                    dumpString = dumpExpressionToString(fnCallExpr);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //We just need the function call as text to be inserted in the current action
                if (dumpString.contains("sizeof")) {
                    OpaqueAction opEl = BipCreator.createOpaqueAction(dumpString + ";");
                    addActionToCurrentTransition(opEl);
                } else { //we can use the same expressions as BIP supports function calls
                    addActionToCurrentTransition(fnCallExpr);
                }
            } else {
                current_block.add(s);
            }
            /*
             * Collect the base names of the ports created with createPort
             */
            if (createPortMacroBaseName == null) {
                createPortMacroBaseName = new LinkedList<String>();
            }
            // Only a createPort call that reaches this branch counts. Its second argument is
            // recorded as a base name if it is a string or integer literal. An integer literal is
            // also replaced in place by the equal string: createPort(p, 3, ...) records "3" and
            // later prints "3" as a string.
            if (fcallname.equals("createPort")) {
                this.createPortMacroInvoked = true;
                ArgumentBlock argBlock = s.getArguments();
                CExpression<?> baseExpr = argBlock.get(1);
                if (baseExpr instanceof CString) {
                    CString str = (CString) argBlock.get(1);
                    createPortMacroBaseName.add(str.getString());
                } else if (baseExpr instanceof IntC) {
                    IntC i = (IntC) baseExpr;
                    createPortMacroBaseName.add(i.getVal());
                    argBlock.set(1, new CString(i.getVal()));
                }
            }
        }
    }

    @Override
    public void visit(StructTDeclaration d) {
        String scopeName = null;
        if (!scope.empty()) {
            scopeName = this.getScopeName();
        }

        String genCode = generateCodeFromCodegen(d);

        logger.log(Level.INFO, "Adding a struct definition to the header block:" + genCode);

        d.getUserName();
        d.getName();

        if (!atomOpaqueHeaderCode.contains(genCode))
            atomOpaqueHeaderCode += (genCode) + ";\n";
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public <TypeClass extends CType> void visit(CVariableDeclaration<TypeClass> d) {
        String scopeName = null;
        if (!scope.empty()) {
            scopeName = this.getScopeName();
        }

        // Process statments
        if (!fold_code_block) {

            if (d instanceof FunctionDefinition)
                return;
            String generatedCode = generateCodeFromCodegen(d);
            logger.log(Level.INFO, "Adding variable declaration to BIP vars: " + generatedCode);
            /*
             * retrieve the data type
             */
            CVariable cvar = ((CBasicVariableDeclaration) d).getVar();
            CType ctype = cvar.getType();
            assert (ctype instanceof BasicType<?>);
            BasicType<?> btype = (BasicType<?>) ctype;
            String typeName = null;
            if (btype instanceof PointerT) {
                String ptrStr = "";
                String suffix = "";
                String arraySuffix = "";
                typeName = createPointerTypeDefName((PointerT<?>) btype, ptrStr, suffix, arraySuffix, false);
            } else if (btype instanceof ArrayT) {
                String arrayStr = "";
                String suffix = "";
                typeName = createArrayTypeDefName((ArrayT<?>) btype, arrayStr, suffix, "", false);
            } else if (btype instanceof StructT) {
                String structTypeName = ((StructT) btype).getAliasName();
                // Struct typedefs go into the prototype string, which createOpaqueHeaders places
                // after the header code holding the struct definitions.
                atomOpaqueFuncHeaderDeclaration += "typedef " + structTypeName + " ";
                structTypeName = structTypeName.replace("struct ", "");
                typeName = structTypeName + this.getNextVariableDeclIndex();
                atomOpaqueFuncHeaderDeclaration += typeName + ";\n";
            } else if (btype.getSpecifiers().isEmpty()) {
                // A single specifier is used as is, for example "unsigned"; more than one goes
                // through setTypeSpecifiersName.
                typeName = btype.getTypeDefinition().getName();
            } else if ((btype.getSpecifiers().size() == 1)) {
                typeName = btype.getSpecifiers().get(0);
            } else {
                typeName = setTypeSpecifiersName(btype.getSpecifiers(), typeName);
                // Completes the "typedef <specifiers>" line opened by setTypeSpecifiersName,
                // giving for example "typedef unsigned long unsigned_long<n>;".
                atomOpaqueHeaderCode += " " + typeName + ";\n";
            }

            String var_name = null;

            if (scopeName != null) {
                //we are inside a function call
                var_name = scopeName + cvar.getLocalName();
            } else {
                var_name = cvar.getLocalName();
            }

            // An existing variable of the same name is reused, so a second declaration in another
            // scope level with the same scoped name creates nothing new.
            InternalVariable bipVar = BipUtil.getInternalVariable(var_name, ct);

            //add this variable to internal vars
            if (bipVar == null) {
                logger.log(Level.INFO, "Creating data var from C data var: " + typeName + " " + var_name);

                OpaqueDataType dt = BipCreator.createOpaqueDataType(typeName, model);

                BipCreator.createInternalVariable(var_name, ct, dt, false, false);
                // only variables declared outside any transition are global
                if (current_transition == null)
                    this.globalVars.add(var_name);
            }

            /*
             * Handle initialization value for primitive data types and Arrays of primitive data type
             */
            CExpression<?> declInit = cvar.getInitValue();

            if (declInit != null) {
                String initialization = "";
                // Struct initializers yield one statement per field, each being the variable name
                // followed by the field assignment's string form.
                if (declInit instanceof StructInitValue) {
                    StructInitValue strInitValue = (StructInitValue) declInit;
                    Iterator<FieldAssignment> iterFields = strInitValue.iterator();
                    while (iterFields.hasNext())
                        initialization += var_name + iterFields.next() + ";\n";
                } else {
                    if (declInit instanceof CExpression) {
                        CExpression<?> cexpr = (CExpression<?>) declInit;
                        // An array initializer is flattened element by element; any other
                        // initializer becomes "name = <expr>;".
                        if (btype instanceof ArrayT) {
                            initialization += createArrayTypeInitialization((ArrayInitValue) cexpr, var_name, "");
                        } else {
                            initialization += var_name + " = ";
                            initialization += generateCodeFromCodegen(declInit) + ";\n";
                        }
                    }
                }
                if (current_transition != null) {
                    OpaqueAction assignAction = BipCreator.createOpaqueAction(initialization);
                    addActionToCurrentTransition(assignAction);
                } else {
                    // Assumption: DOLProcess executed first then evaluated
                    processInitialBlockCode = initialization + processInitialBlockCode;
                }
            }
        }
        // Expression statments
        else {
            /* just add the code to the current block */
            this.current_block.add(d);
        }
    }

    @Override
    public void visit(Return c) {
        CExpression<?> expr = c.getReturnExpr();

        /*
         * Add the closing transition for the return value in the list of returnTransitions
         */
        this.returnTransitionList.add(this.current_transition);

        if (expr != null) {
            assert (return_data != null);
            /*
             * We expect no interaction point in the expression
             */

            VariableReference return_dr = BipCreator.createSimpleVariableReference(return_data);
            Expression return_expr = translateCodegenExprToBIPExpr(expr);

            AssignmentAction aa = BipCreator.createAssignmentAction(return_dr, return_expr);

            //
            // close the current transition
            //
            purgeCurrentBlockToCurrentTransition(false);

            //
            // add the action to the transition
            //
            addActionToCurrentTransition(aa);
        } else {
            /*
             * We expect no interaction point in there: do nothing
             */

        }
    }

    @SuppressWarnings("rawtypes")
    @Override
    public <TypeClass extends CType> void visit(TypeDef<TypeClass> d) {
        String cCode = generateCodeFromCodegen(d);
        CVariableDeclaration<?> cVarDecl = d.getVariableDeclaration();
        logger.log(Level.INFO, "Adding a type definition in atom header block:" + cCode);
        if (IsLocalStateTypeDef(d)) {
            this.processLocalStateStructDef = cCode + ";\n";
            this.processLocalStateStructTypeDefName = d.getName();

            // Add struct for definition of local state
            String DOLProcessStructDef = "typedef struct _local_process {\n" + d.getName() + "* local;\n"
                    + "} DOLCProcess;\n";
            atomOpaqueHeaderCode += this.processLocalStateStructDef + "\n" + DOLProcessStructDef;
        } else if (((CDeclaration) cVarDecl).getType() instanceof EnumT) {
            /*
             * No TypeDef generation for enum declarations. Instead we generate #define's in opaque header code
             */
            EnumT enumType = (EnumT) ((CDeclaration) cVarDecl).getType();
            createEnumDefineStatements(enumType);
        } else {
            // Add other type definitions to the opaque header code
            if (!atomOpaqueHeaderCode.contains(cCode + ";\n"))
                atomOpaqueHeaderCode += (cCode) + ";\n";
        }
    }

    public void disableLogging() {
        // Turns off the inherited logger, silencing all INFO messages of this visitor.
        logger.setLevel(Level.OFF);
    }

    @Override
    public void visit(final EnumTDeclaration d) {
        // Enum declarations are turned into #define lines, as enum typedefs are.
        createEnumDefineStatements(d.getType());
    }
}
