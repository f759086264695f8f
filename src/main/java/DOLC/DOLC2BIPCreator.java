/*
 * Builds a BIP model of a process network. It reads the process-network XML (and, when a scheduler
 * is requested, the mapping XML) into lists of processes, controllers, channels and connections.
 * It turns each process's C source into an atom type, then assembles one compound type that binds
 * those atoms to data channels, controllers, precedence components and optional scheduler
 * components. The constructor parses the BIP library, then createAtomicComponents must run before
 * createCompoundComponentType. importSWLib, the header helpers, dump and the file writers act on
 * the resulting bipSWModel. The Process objects carry components and connectors between steps, so
 * later steps depend on fields set by earlier ones.
 */
package DOLC;

import IxbeDex.Activation;
import IxbeDex.Barrier;
import IxbeDex.Connection;
import IxbeDex.Container;
import IxbeDex.Controller;
import IxbeDex.Core;
import IxbeDex.Data_channel;
import IxbeDex.Frame;
import IxbeDex.Global;
import IxbeDex.Parameter;
import IxbeDex.Port;
import IxbeDex.Precedence;
import IxbeDex.Process;
import IxbeDex.ScanToInterModel;
import IxbeDex.Scheduler;
import IxbeDex.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.lang.c.CStatement;
import org.objectweb.think.codegen.lang.c.CodeGenCHelper;
import org.objectweb.think.codegen.lang.c.StatementBlock;
import org.objectweb.think.codegen.lang.c.var.FunctionDefinition;
import org.w3c.dom.Document;

import ujf.verimag.bip.Core.ActionLanguage.Actions.AssignmentAction;
import ujf.verimag.bip.Core.ActionLanguage.Actions.CompositeAction;
import ujf.verimag.bip.Core.ActionLanguage.Actions.OpaqueAction;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.BooleanLiteral;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.IntegerLiteral;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.PortVariableReference;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.VariableReference;
import ujf.verimag.bip.Core.Behaviors.Action;
import ujf.verimag.bip.Core.Behaviors.AtomType;
import ujf.verimag.bip.Core.Behaviors.InterfacePort;
import ujf.verimag.bip.Core.Behaviors.InternalPort;
import ujf.verimag.bip.Core.Behaviors.InternalVariable;
import ujf.verimag.bip.Core.Behaviors.PetriNet;
import ujf.verimag.bip.Core.Behaviors.PortType;
import ujf.verimag.bip.Core.Behaviors.SimplePortReference;
import ujf.verimag.bip.Core.Behaviors.SimpleVariableReference;
import ujf.verimag.bip.Core.Behaviors.State;
import ujf.verimag.bip.Core.Behaviors.Transition;
import ujf.verimag.bip.Core.Behaviors.VariableParameter;
import ujf.verimag.bip.Core.Interactions.ActualPortParameter;
import ujf.verimag.bip.Core.Interactions.Component;
import ujf.verimag.bip.Core.Interactions.CompoundType;
import ujf.verimag.bip.Core.Interactions.Connector;
import ujf.verimag.bip.Core.Interactions.ConnectorType;
import ujf.verimag.bip.Core.Interactions.Interaction;
import ujf.verimag.bip.Core.Interactions.InteractionSpecification;
import ujf.verimag.bip.Core.Interactions.PartElementReference;
import ujf.verimag.bip.Core.Interactions.PortParameter;
import ujf.verimag.bip.Core.Modules.Module;
import ujf.verimag.bip.Core.PortExpressions.PortReference;
import ujf.verimag.bip.Core.PortExpressions.impl.ACFusionImpl;
import ujf.verimag.bip.Extra.Time.Urgency;
import ujf.verimag.bip.bip2src.Reverse;
import ujf.verimag.bip.codegen.FindInteractionPointsVisitor;
import ujf.verimag.bip.codegen.InteractionPoint;
import ujf.verimag.bip.metamodelAPI.BipCreator;
import ujf.verimag.bip.metamodelAPI.BipUtil;
import ujf.verimag.bip.parser.actions.Parser;

/**
 * Main class: This class takes as input an XML file describing the
 * system of processes communicating with data channels and uses it to
 * load the correct libSW library and generates a Java API call to the
 * BipCreator class.
 * 
 */
public class DOLC2BIPCreator {
	/**
	 * Counter handed out as the protocol index of each non-periodic controller in
	 * createProcessController, so the first such controller gets 0, the next 1, and so on; it is
	 * never reset.
	 */
	private int state_ctrl_index=0; //keep track of how many states were created for the ctrl FSM of the system

	// Document used to parse the XML project files
	private Document processNetwork = null;
	/**
	 * Read only by scanMapping, which runs only when createScheduler is set.
	 */
	private Document mapping = null;

	// Intermediate model of the system to create the library
	private List<Process> processList = null;
	private List<Process> processList2 = null;
	private List<Controller> controllerList = null;
	private List<Data_channel> channelList = null;
	private List<Connection> connectionList = null;
	private List<Core> coreList = null;
	/**
	 * Starts empty in createAtomicComponents and is passed to Utils.modifyFrames;
	 * createSchedulerComponents then reads its entries 0 and 1, so it must hold at least two names
	 * by then.
	 */
	private List<String> criticList = null;
	private Scheduler scheduler = null;
	private Global global = null;

	// required to parse appropriately source files
	private List<String> includedSrcFiles = null;
	private List<String> extIncludePaths = null;

	// The final BIP model.
	private StatementBlock cModel = null;
	/**
	 * Stays null until the first process is converted; from then on every visitor and builder adds
	 * to this one module, which dump and the file writers output.
	 */
	private Module bipSWModel = null;
	/**
	 * Parsed once in the constructor; its port, atom and connector types are looked up by name
	 * throughout, and importSWLib copies its types and declarations into bipSWModel.
	 */
	private Module libSWModel = null;

	/**
	 * Forwarded to every DOLC2BIPVisitor created in createAtomicComponents.
	 */
	private boolean avoidOpaque = false;
	/**
	 * Gates the mapping scan, the TTS plug components, createSchedulerComponents and the scheduler
	 * entries in the thread file.
	 */
	private boolean createScheduler = false;

	// Location of RTS files.
	private String includeDir = null;
	/**
	 * True only when includeDir is a temporary copy extracted from a JAR, which deleteTempDir then
	 * removes.
	 */
	private boolean cleanTmpDir = false;

	// Logging
	private static boolean VERBOSE = false;
	protected static Logger logger = Logger.getLogger("MCL2BIPCreator");

	/**
	 * Constructor: initialize the transformation engine.
	 * @param procNet the process network document
	 * @param mapping the mapping document
	 * @param includeSrcFileList source files included with every process source
	 * @param extIncludePathList external include paths given to the preprocessor
	 * @param avoid_opaque avoid opaque actions in the generated atoms
	 * @param create_scheduler also generate the scheduler components
	 * @param lightweight use the lightweight libSW library
	 */
	public DOLC2BIPCreator(Document procNet, Document mapping, List<String> includeSrcFileList, List<String> extIncludePathList, boolean avoid_opaque, boolean create_scheduler, boolean lightweight) throws IOException {
		this.processNetwork = procNet;
		this.mapping = mapping;
		this.includedSrcFiles = includeSrcFileList;
		this.extIncludePaths = extIncludePathList; 
		// Get absolute location of the DOLCF include headers when executing within JAR
		URL url = this.getClass().getClassLoader().getResource("resources/");
		// The resources directory holds the BIP library files and the C headers later passed to
		// gcc through -I.
		assert (url != null) : "can't find resources/ directory in classpath";
		// Inside a JAR the resources are not plain files, so they are copied to a temporary folder
		// that the preprocessor and parser can read.
		if(url.getProtocol().equals("jar")){
			System.out.println("Creating tmp folder...");
			this.includeDir = CopyJar.copyContentToTmp(url);
			this.cleanTmpDir = true;
		}
		else{
			// Run from a directory on the classpath, the URL path is used directly and nothing
			// needs cleaning up.
			String includeFileAbsPath = url.getPath();	    
			this.includeDir= includeFileAbsPath;
			this.cleanTmpDir = false;
		}
		System.out.println("includeDir ="+includeDir);

		// The lightweight flag chooses between two library files in includeDir; either way
		// libSWModel comes from ParseBIPFile, which can end the JVM on a parse failure.
		if (lightweight)
			this.libSWModel=ParseBIPFile(includeDir+"/libSW_dolc_light.bip");
		else
			this.libSWModel=ParseBIPFile(includeDir+"/libSW_dolc.bip");

		// Strips the last four characters, the ".bip" extension: ".../libSW_dolc.bip" gives
		// ".../libSW_dolc". Any ".model" and ".timod" file with that root is then deleted before
		// work starts.
		String fileName = libSWModel.getSrcFileName();
		String rootName = fileName.substring(0, fileName.length()-4);
		File fModel = new File(rootName+".model");
		if(fModel.exists()) 
			fModel.delete();
		File fTimod = new File(rootName+".timod");
		if(fTimod.exists()) 
			fTimod.delete();

		this.avoidOpaque = avoid_opaque;
		this.createScheduler = create_scheduler;
		// Logging is turned off here, before any step runs, unless the static VERBOSE flag is set.
		if(!DOLC2BIPCreator.VERBOSE) this.disableLogging();
	}

	/** 
	 * Preprocess a source file with GCC.
	 */
	@SuppressWarnings("unchecked")
	public <SC extends CStatement> String preprocessesFile(String	srcFileName,
			List<String>		preProcCommand,
			String			destFilePrefix,
			boolean			debugCommand,
			File			destFile,
			String			context	)
	throws Exception
	{
		// Adds the include flags to the caller's own list, so after the call that list reads, for
		// example, "gcc -I<includeDir> -I<each external path>".
		preProcCommand.add("-I"+includeDir);
		// Add the external path to pre-processor
		if(extIncludePaths!=null) {
			for(String extIncludePath: extIncludePaths){
				preProcCommand.add("-I"+extIncludePath);
			}
		}
		// The helper writes the preprocessed output and returns its file name, which createCModel
		// then parses and deletes.
		String preprocessed_file = CodeGenCHelper.preprocessesFile(srcFileName, preProcCommand, destFilePrefix, debugCommand, destFile);
		return preprocessed_file;
	}

	/** 
	 * Create the BIP AST from the C file tree.
	 * @param c_filename File name of C code.
	 * @param use_cpp Preprocess the C code to be parsed.
	 * @param context Context string for C parsing.
	 */	
	@SuppressWarnings("unchecked")
	public void createCModel(String c_filename, boolean use_cpp, String context) throws Exception
	{	
		StatementBlock c_context = null;

		// An optional C snippet is parsed first and handed to the file parser as context, letting
		// it resolve names declared outside the file.
		if(context != null) {
			c_context = CodeGenCHelper.parseString(context, null, null, false);
		}

		String parsed_filename;

		// With preprocessing the parsed file is a temporary gcc output; without it the given
		// source is parsed as is.
		if(use_cpp) {
			List<String> preProcCommand = new ArrayList<String>();
			preProcCommand.add("gcc");
			parsed_filename = preprocessesFile(c_filename, preProcCommand, "c2bip-", false, null, context);
		}
		else {
			parsed_filename = c_filename;
		}

		logger.log(Level.INFO,"Parsing " + parsed_filename);	

		// Replaces cModel, so each call discards the previous process's C tree;
		// getFuncNameWithSuffix and the visitors always work on the latest file.
		cModel = CodeGenCHelper.parseFile(parsed_filename, c_context, null, false);

		// Remove the tmp C file (without preprocessing, the parsed file is the given source)
		File tmpFile = new File(parsed_filename);
		// Only the preprocessed copy is deleted; the original source must stay untouched when
		// use_cpp is false.
		if (use_cpp && tmpFile.exists()) {
			tmpFile.delete();
		}		
	}

	
	/**
	 * Create a BIP Atom for each process found in the C file.
	 */
	@SuppressWarnings("unchecked")
	public void createAtomicComponents() throws Exception {
				
		// Every list is recreated, so calling this again drops all earlier processes, channels and
		// scheduler data.
		processList = new LinkedList<Process>();
		processList2 = new LinkedList<Process>();
		coreList = new LinkedList<Core>();
		scheduler = new Scheduler();
		controllerList = new LinkedList<Controller>();
		channelList = new LinkedList<Data_channel>();
		connectionList = new LinkedList<Connection>();
		criticList = new LinkedList<String>();
		global = new Global();

		//----- Reading proc.xml and creating Process List, Controller List,
		//----- Dataflow Channel List, Connection List -----
		System.out.println("\nScanning process network ...\n");
		// Fills the process, controller, channel and connection lists plus the global precedence
		// data from the process-network XML; every later step iterates these lists.
		ScanToInterModel.scanProcNet(processNetwork, processList, controllerList, channelList, connectionList, global);

		// The mapping assigns processes to cores and fills the scheduler; proc.getCore() and
		// scheduler data are used later only on the scheduler path and in the thread file.
		if(this.createScheduler)
			ScanToInterModel.scanMapping(processNetwork, mapping, processList, coreList, scheduler);
				
		for(Process p: processList){
			String processName = p.getName();
			String location = p.getLocation();
			System.out.println("  Process name:    " + processName);
			System.out.println("  Scanning source: " + location);

			// Sources are read from a "src/" folder relative to the working directory.
			String processSrcFileName = "src/" + location ; // used to open the originaly C
			// Drops only the last character of the location: "filter.c" becomes "filter.", which
			// is passed to the visitor as the base name.
			String processSrcFileBaseName = location.substring(0, location.length()-1);

			File tmpSrcFile = null;
			// With extra included files, a wrapper source under src/ includes them and then the
			// process file, and the wrapper is parsed instead.
			if (includedSrcFiles != null ) {
				tmpSrcFile = this.includeSrcWithProcessSrc(location);
				processSrcFileName = tmpSrcFile.getPath();
			}
			// The three DOLC library calls the visitors treat as communication points, each given
			// by return type, name and parameter types; the same array is given to all three
			// visitors below.
			InteractionPoint[] interaction_points = new InteractionPoint[] {
				new InteractionPoint("int", "DOLC_write", new String[] { "void*", "int*", "int", "DOLCProcess*"}),
				new InteractionPoint("void", "DOLC_read", new String[] { "void*", "int*", "int", "DOLCProcess*"}),
				new InteractionPoint("void", "DOLC_detach", new String[] {  "DOLCProcess*" }),				
			};

			// Always preprocessed with gcc, so the includeDir headers and the external paths are
			// available.
			this.createCModel(processSrcFileName, true, null);

			// The wrapper is needed only while gcc reads it, so it is removed right after parsing.
			if (includedSrcFiles != null ) {
				tmpSrcFile.delete();
			}

			//2/ FindInteractionPoints
			FindInteractionPointsVisitor fipv = new FindInteractionPointsVisitor();
			// First pass: marks the statements that contain one of the interaction calls, which
			// both later visitors receive through setContainsInteraction.
			fipv.addInteractionMethod(interaction_points);
			if(!VERBOSE) fipv.disableLogging();
			cModel.accept(fipv);
			
			//3/ MCL2BIP
			String processEntryFuncName = getFuncNameWithSuffix("_fire");
			String processInitFuncName = getFuncNameWithSuffix("_init");
 
			DOLC2BIPVisitor mcl2bipVisitor;

			// The first process creates a fresh model under the name "bipSWModel"; later processes
			// add their atom to that same model.
			if (bipSWModel==null)
				mcl2bipVisitor = new DOLC2BIPVisitor(processEntryFuncName, processName+"_type", "bipSWModel", processSrcFileBaseName);
			else
				mcl2bipVisitor = new DOLC2BIPVisitor(processEntryFuncName, processName+"_type", bipSWModel, processSrcFileBaseName);

			mcl2bipVisitor.setLibModel(libSWModel);
			mcl2bipVisitor.setContainsInteraction(fipv.getStatementWithInnerInteraction());
			mcl2bipVisitor.addInteractionMethod(interaction_points);
			mcl2bipVisitor.setDolProcess(p);
			mcl2bipVisitor.setAvoidOpaque(this.avoidOpaque);
			// Port definitions for reads and writes come from the XML process description before
			// the C tree is visited.
			mcl2bipVisitor.createDOLReadWritePortDefFromProcXml(); // move XML in channels

			if(!VERBOSE) mcl2bipVisitor.disableLogging();
			// Second pass turns the entry function into the atom's Petri net; the variables and
			// opaque headers are added only after this pass has collected what it needs.
			cModel.accept(mcl2bipVisitor);
			mcl2bipVisitor.createPredefinedAtomicVariables(); //local variables of the process
			mcl2bipVisitor.createOpaqueHeaders();

			AtomType atom = mcl2bipVisitor.getAtom();
			p.setAtomType(atom);

			// Third pass converts the init function into initialization code on the same atom and
			// model; the atom's behavior is expected to be a PetriNet.
			DOLC2BIPInitVisitor initVisitor = new DOLC2BIPInitVisitor(processInitFuncName, mcl2bipVisitor.getModel(), atom, (PetriNet) atom.getBehavior(), true);
			initVisitor.setContainsInteraction(fipv.getStatementWithInnerInteraction());
			initVisitor.addInteractionMethod(interaction_points);
			//For Initialize BIP variables
			initVisitor.setProcessInstanceName(mcl2bipVisitor.getProcessInstanceName());
			initVisitor.setProcessLocalStateInstanceName(mcl2bipVisitor.getProcessLocalStateInstanceName());

			if(!VERBOSE) initVisitor.disableLogging();
			cModel.accept(initVisitor);

			PetriNet pn = (PetriNet)initVisitor.getAtom().getBehavior();
			//create "opaque" action with init block processCode
			OpaqueAction opEl = BipCreator.createOpaqueAction(mcl2bipVisitor.processInitialBlockCode+"\n"); // the init block
			// Puts the process's initial block code at the front of the initialization: it becomes
			// the initialization when there is none, is inserted at index 0 of an existing
			// composite, or is placed before a single action by wrapping both in a new composite.
			Action initAction = pn.getInitialization();					
			if(initAction == null)
				pn.setInitialization(opEl);
			else{
				if(initAction instanceof CompositeAction)
					((CompositeAction)initAction).getContent().add(0, opEl);
				else{
					CompositeAction cp = BipCreator.createCompositeAction( initAction);
					cp.getContent().add(0, opEl);
					pn.setInitialization(cp);
				}
			}
			// Keeps the model returned by the init visitor, so the next process and every later
			// step use it.
			bipSWModel = initVisitor.getModel();
			
			// export start and finish ports(and write)
			exportStartFinishPorts(p, atom);

			System.out.println("...............");
		}

	}

	/**
	 * Renames and exports the atom's start and finish ports under the library's generic port
	 * types, so connectors built later by name ("Start", "Finish", write return ports) find them;
	 * it also records the process's return port.
	 */
	private void exportStartFinishPorts(Process p, AtomType atom){
		for(InternalPort in_p : atom.getInternalPort()){
			String portTypeName = in_p.getType().getName();
			// A port whose type name ends in "startp_t" becomes the exported "Start" port of type
			// IntPort and exposes the variable found below.
			if(portTypeName.endsWith("startp_t")){
				PortType pt = Utils.findPortTypeMod(libSWModel, "IntPort");
				in_p.setType(pt);
				in_p.setName("Start");
				
				// Get the internal var mode_i, for the purpose of passing_mode filter
				InternalVariable mode = null;
				// If several variables contain "mode", the last one in the list is exposed.
				for(InternalVariable inv: atom.getInternalVariable())
					if(inv.getName().contains("mode"))
						mode = inv;
				in_p.getExposedVariable().add(mode);
				BipCreator.exportInternalPort(in_p);
			}
			else if(portTypeName.endsWith("returnp_t")){ // return_p
				PortType pt = Utils.findPortTypeMod(libSWModel, "Port");
				in_p.setType(pt);
				in_p.setName("Finish");
				BipCreator.exportInternalPort(in_p);
				// the mode_i is no longer exported for higher level coordination
				in_p.getExposedVariable().clear(); 
			}
			else if(portTypeName.equals("returnPort") && in_p.getName().contains("write")){ // DOLC write data as well as return
				PortType pt = Utils.findPortTypeMod(libSWModel, "Port");
				in_p.setType(pt);
				BipCreator.exportInternalPort(in_p);
			}
			// A separate test, not an else: any port whose name contains "return" but not "write"
			// is retyped, exported and stored as the process's returnPort; with several such ports
			// the last one is kept.
			if(in_p.getName().contains("return") && !in_p.getName().contains("write")){
				PortType pt = Utils.findPortTypeMod(libSWModel, "Port");
				in_p.setType(pt);
				BipCreator.exportInternalPort(in_p);
				p.returnPort = in_p.getName(); // set returnPort of p
			}
		}
	}

	
	/**
	 * Build a compound type which includes all processes and data channels
	 * as subcomponents and binds their connectors, as specified in the mcl project file.
	 * @return the compound type
	 */
	public CompoundType createCompoundComponentType(){
		// Must run after createAtomicComponents, since the process atom types and library
		// connector types are looked up in bipSWModel by name.
		CompoundType procNetCompoundType =
			BipCreator.createCompoundType("processNetwork", bipSWModel);

		// Both control connector types are looked up once and shared by the builders below.
		ConnectorType ctrlFinishConnector = BipUtil.getConnectorType("CtrlFinishConnector", bipSWModel);
		ConnectorType ctrlStartSourceConnector = BipUtil.getConnectorType("CtrlStartSourceConnector", bipSWModel);


		// Process components come first: they set processCompo, source, sink, controller and the
		// arrive/finish connectors that the later builders extend.
		createProcessComponents(procNetCompoundType,ctrlFinishConnector);
		createDataChannelComponents(procNetCompoundType);
		// Connections need the channel components created just above, since channels are found
		// among the compound's subcomponents by instance name.
		createConnections(procNetCompoundType, ctrlFinishConnector);
		// Runs after createConnections, so it works on the transition graph as left by the
		// blackboard write changes.
		createIntermediateTransitions(procNetCompoundType);
		// Precedence extends the arrive, finish and start connectors created earlier and sets
		// ctrlStartConn, which the scheduler step then extends.
		createPrecedenceComponents(procNetCompoundType,ctrlFinishConnector,ctrlStartSourceConnector);
		// The scheduler step reads ctrlStartConn, ctrlFinishConn and TTS_PlugSporadic, so it has
		// to come last.
		if(this.createScheduler){
			createSchedulerComponents(procNetCompoundType,ctrlFinishConnector,ctrlStartSourceConnector);
		}
		
		return procNetCompoundType;
	}

	/**
	 *  Create Intermediate Transition when a process call Dolc functions to communicate
	 * @param procNetCompoundType
	 */
	private void createIntermediateTransitions(CompoundType procNetCompoundType){

		// For every communication call, inserts an eager internal step between the state reached
		// by the call and the transition that returns from it, so the call and its return are
		// separated by one extra state.
		for(Process proc:processList){
			//Create Intermediate state and transition for process react
			AtomType at = proc.getAtomType();
			PetriNet PN = (PetriNet)at.getBehavior();
			Transition DOLCTr=null,returnTr=null ;

			// Numbering restarts at 1 for each process: the first call gives state S_comm1, port
			// internalstepp_comm1 and transition internalstepp_comm1.
			int cnt=1;
			// The bound is read once, so the loop visits only the transitions present at its
			// start.
			int trList_size = PN.getTransition().size();
			for(int g=0; g<trList_size; g++){
				Transition tr = PN.getTransition().get(g);
				PortReference pE = tr.getTrigger();
				String portName = pE.getTargetPort().getName();
				// Matches call ports such as DOLC_write_<port>_call or DOLC_read_<port>_call.
				if(portName.contains("DOLC_") && portName.contains("_call")){
					State prevState = null;
					State interState;
					interState = BipCreator.createState("S_comm"+cnt, at);

					DOLCTr = tr;
					// Uses the first destination of the call transition and the first outgoing
					// transition of that state as the return transition.
					prevState = DOLCTr.getDestination().get(0);
					returnTr = prevState.getOutgoing().get(0);

					// The return transition is detached from its old origin in both directions
					// before being hung off the new state.
					prevState.getOutgoing().remove(returnTr);
					returnTr.getOrigin().remove(prevState);

					PortType pt = BipUtil.getPortType("Port", bipSWModel);
					InternalPort inP= BipCreator.createInternalPort("internalstepp_comm"+cnt, at, pt);
					// Port and transition share one number: cnt is read for the port name, then
					// used and incremented in the transition name.
					Transition interTransition = BipCreator.createTransition("internalstepp_comm"+(cnt++), at,  inP, prevState, interState);
					// Eager urgency makes the internal step fire as soon as it is enabled.
					interTransition.setUrgency(Urgency.EAGER);
					interState.getIncoming().add(interTransition);
					// The result is call → prevState → internal step → S_commN → return.
					interState.getOutgoing().add(returnTr);
				}
			}									
		}
	}

	
	/**
	 * Create process components.
	 * @param procNetCompoundType
	 */
	private void createProcessComponents(CompoundType procNetCompoundType, ConnectorType ctrlFinishConnector) {

		// Each process gets an instance "<name>_ins" of its atom type "<name>_type", matching the
		// names used when the atom was built.
		for(Process proc:processList){
			String instanceName = proc.getName()+"_ins";
			String instanceTypeName = proc.getName()+"_type";
			Component pr = BipCreator.createComponent(instanceName, procNetCompoundType,
					BipUtil.getAtomType(instanceTypeName, bipSWModel));
			proc.processCompo = pr;
			createProcessController(proc,procNetCompoundType,pr, ctrlFinishConnector);
		}
	}

	/**
	 * Create process sporadic/periodic controller or Source/Sink for periodic protocol
	 * @param procNetCompoundType
	 * @param pr the process component
	 */
	private void createProcessController(Process proc, CompoundType procNetCompoundType, Component pr, ConnectorType ctrlFinishConnector) {
		// Defaults used when the matching controller or a parameter is missing: period 0, m_max 1,
		// interval 1, protocol period 1.
		int period=0, proto_index=0, m_max=1, interval=1, protocol_period=1;
		int job_max = 0;
		String protocol_source=null;
		int deadline=0, criticality_level=0;

		ConnectorType ctrlArriveConnector = BipUtil.getConnectorType("RDV2", bipSWModel);
		ConnectorType singletonConnector = BipUtil.getConnectorType("Singleton", bipSWModel);

		//find controller
		proc.isPeriodic = true;
		// A controller matches when its name plus "_mcl" contains the process name; there is no
		// break, so when several match, the last one sets the values.
		for(Controller ctrl:controllerList){
			String ctrlName = ctrl.getName()+"_mcl";
			if(ctrlName.contains(proc.getName())){
				proc.ctrl = ctrl;
				Activation act = ctrl.getActivation();
				// Any activation type other than "periodic" is handled as sporadic.
				if(!act.getType().equals("periodic")){
					proc.isPeriodic = false;
					Parameter m_max_param = act.getParameter("m_max");
					Parameter interval_param = act.getParameter("interval");
					Parameter protocol_period_param = act.getParameter("protocol_period");
					Parameter protocol_source_param = act.getParameter("protocol_source");

					if(protocol_source_param!=null)
						protocol_source = protocol_source_param.getValue();
					if (m_max_param!=null)
						m_max = Integer.parseInt(m_max_param.getValue());
					if (interval_param!=null)
						interval = Integer.parseInt(interval_param.getValue());
					// Without an explicit protocol period, it is interval / m_max in integer
					// division: interval 10 and m_max 3 give 3.
					if (protocol_period_param!=null)
						protocol_period=Integer.parseInt(protocol_period_param.getValue());
					else 
						protocol_period = interval / m_max;
					// interval 2 and m_max 5 give 0, which is raised to 1 here.
					if (protocol_period==0) protocol_period=1; // never use a zero protocol period
					ctrl.setProtocol_period(protocol_period);
					// Takes the current shared counter value and advances it.
					proto_index = state_ctrl_index++;
				}
				else {
					// For periodic activation the period also becomes the controller's protocol
					// period.
					Parameter period_param = act.getParameter("period");
					if (period_param!=null)
						period = Integer.parseInt(period_param.getValue());
					ctrl.setProtocol_period(period);
				}
				deadline = ctrl.getDeadline();
				criticality_level = ctrl.getCriticality_level();
			}
		}
		// Separate literal objects are made for the controller and the plug, so each component's
		// actual data gets its own instance.
		IntegerLiteral periodParam = BipCreator.createIntegerLiteral(period);
		IntegerLiteral periodParam2 = BipCreator.createIntegerLiteral(period); 
		IntegerLiteral firstParam = BipCreator.createIntegerLiteral(0);
		IntegerLiteral deadlineParam = BipCreator.createIntegerLiteral(deadline);
		IntegerLiteral criticLevelParam = BipCreator.createIntegerLiteral(criticality_level);
		IntegerLiteral m_maxParam = BipCreator.createIntegerLiteral(m_max);
		IntegerLiteral m_maxParam2 = BipCreator.createIntegerLiteral(m_max); 
		IntegerLiteral protoIndex = BipCreator.createIntegerLiteral(proto_index);
		IntegerLiteral intervalParam = BipCreator.createIntegerLiteral(interval);
		IntegerLiteral intervalParam2 = BipCreator.createIntegerLiteral(interval); 
		IntegerLiteral protocol_periodParam = BipCreator.createIntegerLiteral(protocol_period);
		IntegerLiteral protocol_periodParam2 = BipCreator.createIntegerLiteral(protocol_period); 
		
		// Upper bound on pending jobs: m_max times the number of intervals in the deadline,
		// rounded up. Deadline 25, interval 10, m_max 3 give 3 × ceil(2.5) = 9; for a periodic
		// process interval and m_max stay 1, giving the deadline itself.
		job_max = (int)(m_max*Math.ceil((double)deadline/interval)); 
				
		IntegerLiteral job_maxParam = BipCreator.createIntegerLiteral(job_max);
		IntegerLiteral job_maxParam2 = BipCreator.createIntegerLiteral(job_max); 

		// Periodic processes get a source and sink pair; others get a sporadic controller compound
		// instead.
		if(proc.isPeriodic){
			// Source
			Component src = BipCreator.createComponent("cPeriodicSource"+proc.getName(),
					procNetCompoundType,
					BipUtil.getAtomType("cPeriodicSource", bipSWModel));
			// Source actual data, in order: 0 then the period.
			src.getActualData().add(firstParam);
			src.getActualData().add(periodParam);
			proc.source = src;

			//Sink
			Component sink= BipCreator.createComponent("cRelDlSink"+proc.getName()
					, procNetCompoundType
					, BipUtil.getAtomType("cRelDlSink", bipSWModel));
			// Sink actual data, in order: deadline then criticality level. The source's Arrive is
			// bound to the sink, and the process's Finish port to the sink's Finish.
			sink.getActualData().add(deadlineParam);
			sink.getActualData().add(criticLevelParam);
			proc.sink = sink;

			//Binding source to sink (arrive)
			proc.ctrlArriveConn = Utils.createBinaryConnector(src, sink, "Arrive", "Arrive", ctrlArriveConnector, "ctrlArriveConn_"+proc.getName());
			//Binding sink to process pr (finish)
			proc.ctrlFinishConn = Utils.createBinaryConnector(pr, sink, "Finish", "Finish", ctrlFinishConnector, "ctrlFinishConn_"+proc.getName());

			//internal singletons 
			//source-process
			Utils.createSingletonConnector(src, "Crash", singletonConnector, "internal_Crash"+src.getName());
			//sink-process
			Utils.createSingletonConnector(sink, "Miss", singletonConnector, "internal_Miss"+sink.getName());
			// Singleton connectors let the sink's Meet, Fail and Return ports, like Miss above,
			// fire on their own.
			Utils.createSingletonConnector(sink, "Meet", singletonConnector, "internal_Meet"+sink.getName());
			Utils.createSingletonConnector(sink, "Fail", singletonConnector, "internal_Fail"+sink.getName());
			Utils.createSingletonConnector(sink, "Return", singletonConnector, "internal_Return"+sink.getName());
		}

		else{// controller 
			// Controller actual data, in order: protocol index, deadline, interval, m_max,
			// protocol period, job_max.
			Component controller = BipCreator.createComponent("Controller_"+proc.getName()
					, procNetCompoundType
					, BipUtil.getCompoundType("cSporadicController", bipSWModel));
			controller.getActualData().add(protoIndex);			
			controller.getActualData().add(deadlineParam);
			controller.getActualData().add(intervalParam);
			controller.getActualData().add(m_maxParam);
			controller.getActualData().add(protocol_periodParam);
			controller.getActualData().add(job_maxParam);	
								
			//create the plug sporadic only when a scheduler is generated
			if(createScheduler){
				// Plug actual data, in order: has-precedence flag, interval, period, m_max,
				// protocol period, job_max. createSchedulerComponents later overwrites entries 0
				// and 2.
				Component plugScheduler = BipCreator.createComponent("tts_plug_"+proc.getName()
						, procNetCompoundType,
						BipUtil.getAtomType("TTS_PlugSporadic", bipSWModel));
				// Starts as true; the real has_precedence value replaces it in
				// createSchedulerComponents.
				BooleanLiteral protocol_hasPrec = BipCreator.createBooleanLiteral(true);
				plugScheduler.getActualData().add(protocol_hasPrec);
				plugScheduler.getActualData().add(intervalParam2);
				plugScheduler.getActualData().add(periodParam2);
				plugScheduler.getActualData().add(m_maxParam2);
				plugScheduler.getActualData().add(protocol_periodParam2);
				plugScheduler.getActualData().add(job_maxParam2);
				
				proc.TTS_PlugSporadic = plugScheduler;
			}
			
			// Arrive and FalseArrive start as singleton connectors; createPrecedenceComponents and
			// the scheduler step attach more ports to them.
			proc.ctrlArriveConn=Utils.createSingletonConnector(controller,"Arrive",singletonConnector, "ctrlArriveConn_"+proc.getName());
			proc.ctrlFalseArriveConn = Utils.createSingletonConnector(controller, "FalseArrive", singletonConnector, "ctrlFalseArriveConn_"+proc.getName());
			proc.ctrlFinishConn=Utils.createBinaryConnector(pr, controller, "Finish", "Finish", ctrlFinishConnector, "ctrlFinishConn_"+proc.getName()); 
			proc.controller = controller;
			
			// A custom protocol source becomes a C include in the model; "proto.c" gives #include
			// "src/proto.c".
			if (protocol_source != null) {
				String includeSourceString = "  #include \"src/" + protocol_source + "\"\n";
				BipCreator.createDeclaration(includeSourceString, bipSWModel, true);
			}
		}	
	}

	/**
	 * Create buffer and mailbox (data channel) instances.
	 * @param procNetCompoundType
	 */
	private void createDataChannelComponents(CompoundType procNetCompoundType) {

		// Channel types are compared ignoring case; types other than blackboard and mailbox get no
		// component here.
		for(Data_channel chann: channelList){
			String instanceName = chann.getSWname()+"_ins";
			// Blackboards are compound types, adapted per channel when there are several readers.
			if(chann.getType().equalsIgnoreCase("blackboard")){
				// Blackboard actual data is size then lifespan, while a mailbox takes size only.
				// Types are compared ignoring case, as by the connection and scheduler code.
				CompoundType cbt = BipUtil.getCompoundType("BlackBoard", bipSWModel);

				// Returns the library type unchanged for at most two ports, else a per-channel
				// copy named after the channel.
				cbt = adaptBlackBoardMultipleReaders(cbt,chann);
				Component blackboard = BipCreator.createComponent(instanceName, procNetCompoundType, cbt);

				IntegerLiteral sizeParam = BipCreator.createIntegerLiteral(chann.getSize());
				blackboard.getActualData().add(sizeParam);

				// The lifespan is appended after the size, the order the blackboard's parameters
				// take.
				IntegerLiteral lifespanParam = BipCreator.createIntegerLiteral(chann.getLifespan());				
				blackboard.getActualData().add(lifespanParam);
				chann.Compo = blackboard;
			}
			else if(chann.getType().equalsIgnoreCase("mailbox")){
				// A mailbox is a single atom that takes only its size.
				Component mailbox = BipCreator.createComponent(instanceName, procNetCompoundType, BipUtil.getAtomType("Mailbox", bipSWModel));
				IntegerLiteral sizeParam = BipCreator.createIntegerLiteral(chann.getSize());
				mailbox.getActualData().add(sizeParam);
				chann.Compo = mailbox;
			}
		}

	}

	/**
	 * Create proper connections between process instances and data channels.
	 * @param procNetCompoundType
	 */
	private void createConnections(CompoundType procNetCompoundType, ConnectorType ctrlFinishConnector) {
		// All six channel connector types are resolved once; they are chosen per connection below
		// by channel type and direction.
		ConnectorType blackBoardAckConnType = BipUtil.getConnectorType("BlackBoardAckConnector", bipSWModel);
		ConnectorType proc2MailboxConnType = BipUtil.getConnectorType("ProcessToMailboxConnector", bipSWModel);
		ConnectorType mailbox2ProcConnType = BipUtil.getConnectorType("MailboxToProcessConnector", bipSWModel);
		ConnectorType mailboxAckConnType = BipUtil.getConnectorType("MailboxAckConnector", bipSWModel);		
		ConnectorType proc2BlackBoardConnType = BipUtil.getConnectorType("ProcessToBlackBoardConnector", bipSWModel);
		ConnectorType blackBoard2ProcConnType = BipUtil.getConnectorType("BlackBoardToProcessConnector", bipSWModel);

		// Direction is decided by the origin port's owner: if it names a process atom type, the
		// connection is a write into a channel; otherwise it is a read from a channel into a
		// process.
		for(Connection conn:connectionList){
			// Control channels have no channel component, so only data connections are built.
			if(conn.getType().equals("control"))
				continue;
			//retrieve origin atom reference
			String originPort = conn.getOriginPort();
			// Port names are resolved to a process name or channel name, which gives both the
			// "_type" and "_ins" names.
			String originAtomName = getAtomName(originPort);
			String originTypeName = originAtomName+"_type";
			String originInstName = originAtomName+"_ins";
			Component originComp = BipUtil.getComponent(originInstName, procNetCompoundType);

			//retrieve destination atom reference
			String targetPort = conn.getTargetPort();
			String targetAtomName = getAtomName(targetPort);
			String targetTypeName = targetAtomName+"_type";
			String targetInstName = targetAtomName+"_ins";
			Component targetComp = BipUtil.getComponent(targetInstName, procNetCompoundType);

			//Create connector
			String connInstanceName = conn.getName();
			// Dashes are not kept in connector names: "c-1" becomes "c_1".
			connInstanceName = connInstanceName.replace('-', '_');
			AtomType originProc = BipUtil.getAtomType(originTypeName, bipSWModel);
			ConnectorType connectorT=null;
			ConnectorType connectorTRet=null;
			// A null atom type means the origin belongs to a channel, which leads to the read
			// branch.
			if(originProc!=null){
				Process proc = Utils.getProcess(processList,originAtomName);
				// The channel is looked up by the target port name.
				if((getDataChannel(targetPort)).getType().equalsIgnoreCase("Mailbox")){
					connectorT=proc2MailboxConnType;
					connectorTRet=mailboxAckConnType;

					(getDataChannel(targetPort)).source_process = proc;
				}
				else if((getDataChannel(targetPort)).getType().equalsIgnoreCase("BlackBoard")){
					connectorT=proc2BlackBoardConnType;
					connectorTRet=blackBoardAckConnType;
					// The process gets extra blackboard ports; their "FinishBB" number comes from
					// proc.connectedBlackBoards, used in both finish connectors below.
					Utils.modifyProcessBlackBoard(proc, libSWModel, this.bipSWModel);
					// The process's finish is bound both to the writer finish and the passive
					// finish of the blackboard.
					Utils.createBinaryConnector(proc.processCompo, targetComp
							, "FinishBB"+proc.connectedBlackBoards, "FinishWriter", ctrlFinishConnector
							, "BlackBoard_FinishA_"+proc.connectedBlackBoards+proc.getName());
					Utils.createBinaryConnector(proc.processCompo, targetComp
							, "FinishBB"+proc.connectedBlackBoards, "FinishPassive", ctrlFinishConnector
							, "BlackBoard_FinishB_"+proc.connectedBlackBoards+proc.getName());
					
					//modify the write management, to enable copyAck
					Transition WriteTr=null;
					State prevWriteState=null,WriteState=null;
					// The write transition is rerouted through a new copy state so the process
					// waits for a copy acknowledgement before reaching the state the write used to
					// lead to.
					PetriNet PN = (PetriNet)originProc.getBehavior();
					State copyState;
					copyState = BipCreator.createState("copy_write_"+conn.getOriginPort(), originProc);
					// Stops at the first transition triggered by DOLC_write_<originPort>_call.
					int trList_size = PN.getTransition().size();
					for(int g=0; g<trList_size; g++){
						Transition tr = PN.getTransition().get(g);
						PortReference pE = tr.getTrigger();
						String portName = pE.getTargetPort().getName();
						if(portName.equals("DOLC_write_"+conn.getOriginPort()+"_call")){		
							WriteTr = tr;
							break;
						}
					}
					// The origin is read into a variable here but not used further in this method.
					prevWriteState = WriteTr.getOrigin().get(0);
					WriteState = WriteTr.getDestination().get(0);
					// The write transition is detached from its old destination in both
					// directions.
					WriteState.getIncoming().remove(WriteTr);
					WriteTr.getDestination().remove(WriteState);

					PortType pt = BipUtil.getPortType("Port", bipSWModel);
					InternalPort inPCpAck = null;
					// One CopyAck port per atom: it is reused when an earlier blackboard write
					// already created it, and only a new one is exported and added to
					// datachannel_ports.
					for (InternalPort in_p : originProc.getInternalPort()) {
						if(in_p.getName().equals("CopyAck"))
							inPCpAck = in_p;
					}
					if(inPCpAck==null){
						inPCpAck= BipCreator.createInternalPort("CopyAck", originProc, pt);
						BipCreator.exportInternalPort(inPCpAck);
						proc.datachannel_ports.add(inPCpAck);
					}
					// An eager transition on CopyAck leads from the copy state to the old
					// destination.
					Transition cpTransition = BipCreator.createTransition("transCpAck", originProc, inPCpAck, copyState, WriteState);
					cpTransition.setUrgency(Urgency.EAGER);				

					// The write transition now ends in the copy state, completing call → copy
					// state → CopyAck → old destination.
					copyState.getIncoming().add(WriteTr);
										
					//we can modify the CompoundType to add the necessary connectors to the components
					Utils.createBinaryConnector(originComp, targetComp
							, "CopyAck", "CopyWrAck", connectorTRet
							, connInstanceName+"Ack");	
				}
				//Process -> Data Channel								
				Utils.createBinaryConnector(originComp, targetComp
						, "DOLC_write_"+conn.getOriginPort()+"_call"
						, "Write", connectorT
						, connInstanceName);

				//Data Channel -> Process
				Utils.createBinaryConnector(targetComp
						, originComp, "WriteAck"
						, "DOLC_write_return", connectorTRet
						, connInstanceName+"Return");
			}
			else{
				// Read branch: the origin is the channel, the target the reading process.
				Component srcChannel = BipUtil.getComponent(originInstName, procNetCompoundType);
				Component destProcess = BipUtil.getComponent(targetInstName, procNetCompoundType);

				// Default blackboard port names; with several readers they get the reader's index
				// below.
				String portRdName="Read", portRdAcName="CopyRdAck";
				//find if the destination port is a Mailbox or BlackBoard 
				Process proc = Utils.getProcess(processList,targetAtomName);
				// A mailbox read binds ReadAck to the process return and records the reading
				// process on the channel.
				if((getDataChannel(originPort)).getType().equalsIgnoreCase("Mailbox")){
					connectorT=mailbox2ProcConnType;   					

					// Data Channel -> Process
					Utils.createBinaryConnector(srcChannel, destProcess, "ReadAck"
							, "DOLC_read_return", mailboxAckConnType
							, connInstanceName+"Return");

					//update data
					(getDataChannel(originPort)).dest_process = proc;
				}
				else if((getDataChannel(originPort)).getType().equalsIgnoreCase("BlackBoard")){
					Data_channel ch = findDataChannel(srcChannel);
					connectorT=blackBoard2ProcConnType;
					//modify with extra ports if multiple readers
					if(ch.isModified()){
						portRdName+=ch.reader_i;
						portRdAcName+=(ch.reader_i++);
					}

					// Data Channel -> Process
					Utils.createBinaryConnector(srcChannel, destProcess, portRdAcName
							, "DOLC_read_return", blackBoardAckConnType
							, connInstanceName+"Return");

				}
				//Binding process - srcChannel
				Utils.createBinaryConnector(srcChannel, destProcess, portRdName
						, "DOLC_read_"+conn.getTargetPort()+"_call", connectorT
						, connInstanceName);
			} 	
		}
	}

	/**
	 * Precedence components+Connectors
	 * @param procNetCompoundType
	 * @param ctrlFinishConnector
	 * @param ctrlStartSourceConnector
	 */
	private void createPrecedenceComponents(CompoundType procNetCompoundType, ConnectorType ctrlFinishConnector, ConnectorType ctrlStartSourceConnector) {
		// Each precedence pair gets a PrecedenceMutex component whose ports are spliced into the
		// two processes' existing arrive, start and finish connectors.
		ConnectorType ctrlStartTwoSinksConnector = BipUtil.getConnectorType("CtrlStartTwoSinksConnector", bipSWModel);
		ConnectorType RDV2Connector = BipUtil.getConnectorType("RDV2", bipSWModel);

		//create the new components
		//create arrive for the both sporadics
		for(Precedence prec:global.getPreced()){
			// The first process's ports are wired to the A side, the second's to the B side.
			Process procA = prec.getFirst();
			Process procB = prec.getSecond();
			int periodA = 0;
			int periodB = 0;
			int job_maxA = 0;
			int job_maxB = 0;

			// Component name is "Prec_<A>_<B>"; the component is stored on the Precedence for the
			// thread file.
			Component preced = BipCreator.createComponent("Prec_"+procA.getName()+"_"+procB.getName()
					, procNetCompoundType, BipUtil.getAtomType("PrecedenceMutex", bipSWModel));

			prec.Compo = preced;

			//Create ctrlArriveConn if the process is sporadic
			for(Controller ctrl:controllerList){
				// m_max and interval default to 0 here when the parameters are absent, unlike the
				// defaults used in createProcessController.
				String ctrlName = ctrl.getName()+"_mcl";
				int deadline = ctrl.getDeadline();
				int period = ctrl.getProtocol_period();
				int m_max=0;
				int interval = 0;
				Parameter m_max_param = ctrl.getActivation().getParameter("m_max");
				Parameter interval_param = ctrl.getActivation().getParameter("interval");
				if (m_max_param!=null) m_max = Integer.parseInt(m_max_param.getValue());
				if (interval_param!=null) interval = Integer.parseInt(interval_param.getValue());

				// The else-if means a controller whose name matches both processes is only handled
				// for process A.
				if(ctrlName.contains(procA.getName())){
					procA.ctrlArriveConn = Utils.createBinaryConnector(procA.ctrlArriveConn, preced, "c", "ArriveA", RDV2Connector, "ctrlArriveConn_"+procA.getName()+prec.getIndex());
					// Periodic: period from the parameter, one job per period, so job_max is
					// ceil(deadline / period); deadline 25 and period 10 give 3.
					if(ctrl.getActivation().getType().equals("periodic")){
						Parameter prm = ctrl.getActivation().getParameter("period"); //retrieve period
						if (prm!=null){
							periodA = Integer.parseInt(prm.getValue());
							m_max = 1;
							job_maxA = (int)(m_max*Math.ceil((double)deadline/periodA)); 
						}
					}
					else {
						// Sporadic: the protocol period set in createProcessController is used,
						// the FalseArrive connector is extended too, and job_max follows the same
						// formula as in createProcessController.
						periodA = period;
						procA.ctrlFalseArriveConn = Utils.createBinaryConnector(procA.ctrlFalseArriveConn, preced, "c", "FalseArriveA", RDV2Connector, "ctrlFalseArriveConn_"+procA.getName()+prec.getIndex());
						job_maxA = (int)(m_max*Math.ceil((double)deadline/interval)); 
					}
				}
				else if(ctrlName.contains(procB.getName())){
					procB.ctrlArriveConn = Utils.createBinaryConnector(procB.ctrlArriveConn, preced, "c", "ArriveB", RDV2Connector, "ctrlArriveConn_"+procB.getName()+prec.getIndex());
					if(ctrl.getActivation().getType().equals("periodic")){
						Parameter prm = ctrl.getActivation().getParameter("period"); //retrieve period
						if (prm!=null){
							periodB = Integer.parseInt(prm.getValue());
							m_max = 1;
							job_maxB = (int)(m_max*Math.ceil((double)deadline/periodB)); 
						}
					}
					else {
						periodB = period;
						procB.ctrlFalseArriveConn = Utils.createBinaryConnector(procB.ctrlFalseArriveConn, preced, "c", "FalseArriveB", RDV2Connector, "ctrlFalseArriveConn_"+procB.getName()+prec.getIndex());
						job_maxB = (int)(m_max*Math.ceil((double)deadline/interval)); 
					}
				}
			}
			
			// Record and verify period of sporadic and process with precedence relation
			if (!procA.isPeriodic) {
				// For a sporadic first process, the first precedence records the other side's
				// period; a later precedence with a different period ends the JVM with status 1.
				if(procA.first_prec_access){
					procA.other_period = periodB;
					procA.first_prec_access = false;
				}
				else {
					if(procA.other_period != periodB){ // process would be rejected
						System.out.println("Error: Different periods on other precedence processes for sporadic process "+procA.getName()+"!");
						System.exit(1);
					}
				}
			}
			// For a sporadic second process, the first precedence clears has_precedence and
			// records the period; a later precedence ends the JVM with status 1 if has_precedence
			// is true or the period differs.
			if (!procB.isPeriodic) {
				if(procB.first_prec_access){
					procB.has_precedence = false;
					procB.other_period = periodA;
					procB.first_prec_access = false;
				}
				else {// process would be rejected
					if(procB.has_precedence){
						System.out.println("Error: Fixed precedencies for sporadic process "+procB.getName()+"!");
						System.exit(1);
					}
					else if(procB.other_period != periodA){ // process would be rejected
						System.out.println("Error: Different periods on other precedence processes for sporadic process "+procB.getName()+"!");
						System.exit(1);
					}
				}
			}
				
			// Actual data order: period A, period B, job_max A, job_max B.
			IntegerLiteral periodAParam = BipCreator.createIntegerLiteral(periodA);
			IntegerLiteral periodBParam = BipCreator.createIntegerLiteral(periodB);
			IntegerLiteral job_maxAParam = BipCreator.createIntegerLiteral(job_maxA);
			IntegerLiteral job_maxBParam = BipCreator.createIntegerLiteral(job_maxB);
			preced.getActualData().add(periodAParam);
			preced.getActualData().add(periodBParam);
			preced.getActualData().add(job_maxAParam);
			preced.getActualData().add(job_maxBParam);

			//create ctrlStartConn
			if(procA.ctrlStartConn==null&&procB.ctrlStartConn==null){
				// The first precedence for a process binds its Start port directly; a process
				// already in a precedence instead has its existing start connector extended
				// through port c.
				procA.ctrlStartConn = Utils.createBinaryConnector(procA.processCompo, preced, "Start", "StartA", ctrlStartTwoSinksConnector, "Prec_Start_"+procA.getName()+"_"+procB.getName());
				procB.ctrlStartConn = Utils.createBinaryConnector(procB.processCompo, preced, "Start", "StartB", ctrlStartTwoSinksConnector, "Prec_Start_"+procB.getName()+"_"+procA.getName());
			}
			else if(procA.ctrlStartConn!=null&&procB.ctrlStartConn==null){
				procA.ctrlStartConn = Utils.createBinaryConnector(procA.ctrlStartConn, preced, "c", "StartA", ctrlStartTwoSinksConnector, "Prec_Start_"+procA.getName()+"_"+procB.getName());
				procB.ctrlStartConn = Utils.createBinaryConnector(procB.processCompo, preced, "Start", "StartB", ctrlStartTwoSinksConnector, "Prec_Start_"+procB.getName()+"_"+procA.getName());
			}
			else if(procA.ctrlStartConn==null&&procB.ctrlStartConn!=null){
				procA.ctrlStartConn = Utils.createBinaryConnector(procA.processCompo, preced, "Start", "StartA", ctrlStartTwoSinksConnector, "Prec_Start_"+procA.getName()+"_"+procB.getName());
				procB.ctrlStartConn = Utils.createBinaryConnector(procB.ctrlStartConn, preced, "c", "StartB", ctrlStartTwoSinksConnector, "Prec_Start_"+procB.getName()+"_"+procA.getName());
			}
			else if(procA.ctrlStartConn!=null&&procB.ctrlStartConn!=null){
				procA.ctrlStartConn = Utils.createBinaryConnector(procA.ctrlStartConn, preced, "c", "StartA", ctrlStartTwoSinksConnector, "Prec_Start_"+procA.getName()+"_"+procB.getName());
				procB.ctrlStartConn = Utils.createBinaryConnector(procB.ctrlStartConn, preced, "c", "StartB", ctrlStartTwoSinksConnector, "Prec_Start_"+procB.getName()+"_"+procA.getName());
			}

			//Binding sink to process pr (finish)
			procA.ctrlFinishConn=Utils.createBinaryConnector(procA.ctrlFinishConn, preced, "c", "FinishA", ctrlFinishConnector, "Prec_Finish_"+procA.getName()+"_"+procB.getName());
			// Finish connectors always exist by now, so both are extended unconditionally.
			procB.ctrlFinishConn=Utils.createBinaryConnector(procB.ctrlFinishConn, preced, "c", "FinishB", ctrlFinishConnector, "Prec_Finish_"+procB.getName()+"_"+procA.getName());

		}

		//connect source with ctrlStartConn if exist
		for(Process proc:processList){
			// Start comes from the source for periodic processes and from the controller
			// otherwise.
			Component ctrl=null;
			if(proc.source==null)
				ctrl=proc.controller;
			else
				ctrl=proc.source;
			// Without precedence, source or controller binds straight to the process; with
			// precedence, the start is routed into the precedence connector built above.
			if (proc.ctrlStartConn==null){
				//Bind the process with start (start without sec)
				proc.ctrlStartConn = Utils.createBinaryConnector(ctrl, proc.processCompo, "Start", "Start", ctrlStartSourceConnector
						, "ctrlStartConn_"+proc.getName());
			}
			else{
				//Bind the process with source/controller (start with sec)
				proc.ctrlStartConn = Utils.createBinaryConnector(ctrl,proc.ctrlStartConn,"Start","c", ctrlStartSourceConnector
						,"ctrlStartConn_"+proc.getName());
			}
		}
	}

	
	/**
	 * Create components and bindings for the discrete scheduler.
	 * @param procNetCompoundType
	 * @param ctrlFinishConnector
	 * @param ctrlStartSourceConnector
	 */
	private void createSchedulerComponents(CompoundType procNetCompoundType, ConnectorType ctrlFinishConnector, ConnectorType ctrlStartSourceConnector) {
		// Builds a cycle of frames, containers per core, frame and criticality, and links each
		// process's start and finish to its containers, through the sporadic plug when the process
		// is not periodic.
		ConnectorType RDV2Connector = BipUtil.getConnectorType("RDV2", bipSWModel);

		//---------- 3. Create TTS component and containers ----------
		//create tts component
		Component tts = BipCreator.createComponent("tts_cycle", procNetCompoundType, BipUtil.getAtomType("TTS_Cycle", bipSWModel));
		// The cycle component takes the scheduler's cycle length as its only parameter.
		IntegerLiteral cycleParam = BipCreator.createIntegerLiteral(scheduler.getCycle());
		tts.getActualData().add(cycleParam);
		scheduler.Compo = tts;

		//create frames
		int i = 0;
		// Frames are numbered from 1 in list order and chained: cycle Begin → frame 1 Begin, frame
		// i End → frame i+1 Begin, last frame End → cycle End.
		Component prevFr = null;
		AtomType frameInit = BipUtil.getAtomType("TTS_Frame_2Crit", bipSWModel);
		// One shared frame type, derived from the two-criticality library frame, is used by every
		// frame.
		AtomType frameType = Utils.modifyFrames(scheduler, frameInit, bipSWModel, criticList);
		
		for (Frame fr : scheduler.getFrames()) {
			i++;
			Component frame = BipCreator.createComponent("tts_frame_f"+i, procNetCompoundType, frameType);
			
			// Frame actual data: its length, then each barrier time in barrier order.
			IntegerLiteral lengthParam = BipCreator.createIntegerLiteral(fr.getLength());
			frame.getActualData().add(lengthParam);
			fr.setCompo(frame);

			for (Barrier br : fr.getBarriers()) {
				IntegerLiteral timeParam = BipCreator.createIntegerLiteral(br.getTime());
				frame.getActualData().add(timeParam);
			}
			
			// Starting the TTS_Cycle with the first Frame
			if(i==1){
				Utils.createBinaryConnector(tts, frame, "Begin", "Begin", RDV2Connector, "ttsCycleConn_"+fr.getName());
			}
			else 
				Utils.createBinaryConnector(prevFr, frame, "End", "Begin", RDV2Connector, "ttsCycleConn_"+fr.getName());		
			// With a single frame both the i==1 and the last-frame branch apply, so the frame is
			// bound to the cycle at both Begin and End.
			if(i==scheduler.getFrames().size()){
				Utils.createBinaryConnector(frame, tts, "End", "End", RDV2Connector, "ttsCycleConn_end");						
			}
			prevFr = frame;
		}	
		
		for (Core c : scheduler.getCores()) {
			for (Container contain : c.getContainers()) {
				//Contain
				String compoName = "tts_sequential_"+c.getName()+"_"+contain.getFrameName()+"_"+contain.getCriticality();
				Component cont = null;
				// Empty containers share the library's empty type; others get a copy named per
				// core, frame and criticality, filled by modifyContainer.
				if(contain.getProcessNames().size()==0){
					cont = BipCreator.createComponent(compoName, procNetCompoundType, BipUtil.getAtomType("TTS_SequentialContainer_EMPTY", bipSWModel));
				}
				else{
					AtomType cntEmpty = BipUtil.getAtomType("TTS_SequentialContainer_EMPTY", bipSWModel);
					String newTypeName = "TTS_SequentialContainer_"+c.getName()+"_"+contain.getFrameName()+"_"+contain.getCriticality();
					AtomType contType = BipCreator.copyAtomType(cntEmpty, newTypeName, bipSWModel);
					contType = Utils.modifyContainer(contType, contain, bipSWModel);	
					cont = BipCreator.createComponent(compoName, procNetCompoundType, contType);
				}
				contain.setCompo(cont);
			}
		}
		
		 //create connectors
		 String Cr2 = criticList.get(0);
		 // Entry 0 is treated as criticality Cr2 and entry 1 as Cr1 in the connector names and
		 // port names below.
		 String Cr1 = criticList.get(1);
				
		 // Connectors are rebuilt per frame: the first core creates binary connectors from the
		 // frame to its matching containers, and each later core extends them through port c.
		 for (Frame fr : scheduler.getFrames()) {
			 int cnt = 0;
			 Connector BeginCr2Norm = null;
			 Connector BarCr2scenCr1 = null;
			 Connector BarCr2scenCr2 = null;
			 Connector BeginCr1Norm = null;
			 Connector BeginCr1Degr = null;
			 Connector BarCr1scenCr1 = null;
			 Connector BarCr1scenCr2 = null;
			 for (Core c : scheduler.getCores()){
				 cnt++;
				 // A Cr2 container gets a normal-mode begin and two barrier connectors, one per
				 // scenario; a Cr1 container also gets a degraded-mode begin.
				 if(cnt==1){
					 for (Container contain : c.getContainers()) {
						 if(contain.getFrameName().equals(fr.getName())){
							 if(contain.getCriticality().equals(Cr2)){
								 BeginCr2Norm = Utils.createBinaryConnector(fr.getCompo(), contain.getCompo(), "Begin_"+Cr2+"_NORM", "Begin_NORM", RDV2Connector, "ttsFrameConn_"+contain.getFrameName()+"_begin_"+Cr2+"_"+c.getName()+"_NORM");
								 BarCr2scenCr1 = Utils.createBinaryConnector(fr.getCompo(), contain.getCompo(), "Bar_"+Cr2+"_scen"+Cr1, "Bar", RDV2Connector, "ttsFrameConn_"+contain.getFrameName()+"_barie_"+Cr2+"_"+c.getName()+"_scen"+Cr1);
								 BarCr2scenCr2 = Utils.createBinaryConnector(fr.getCompo(), contain.getCompo(), "Bar_"+Cr2+"_scen"+Cr2, "Bar", RDV2Connector, "ttsFrameConn_"+contain.getFrameName()+"_barie_"+Cr2+"_"+c.getName()+"_scen"+Cr2);
							 }
							 else if(contain.getCriticality().equals(Cr1)){
								 BeginCr1Norm = Utils.createBinaryConnector(fr.getCompo(), contain.getCompo(), "Begin_"+Cr1+"_NORM", "Begin_NORM", RDV2Connector, "ttsFrameConn_"+contain.getFrameName()+"_begin_"+Cr1+"_"+c.getName()+"_NORM");
								 BeginCr1Degr = Utils.createBinaryConnector(fr.getCompo(), contain.getCompo(), "Begin_"+Cr1+"_DEGR", "Begin_DEGR", RDV2Connector, "ttsFrameConn_"+contain.getFrameName()+"_begin_"+Cr1+"_"+c.getName()+"_DEGR");
								 BarCr1scenCr1 = Utils.createBinaryConnector(fr.getCompo(), contain.getCompo(), "Bar_"+Cr1+"_scen"+Cr1, "Bar", RDV2Connector, "ttsFrameConn_"+contain.getFrameName()+"_barie_"+Cr1+"_"+c.getName()+"_scen"+Cr1);
								 BarCr1scenCr2 = Utils.createBinaryConnector(fr.getCompo(), contain.getCompo(), "Bar_"+Cr1+"_scen"+Cr2, "Bar", RDV2Connector, "ttsFrameConn_"+contain.getFrameName()+"_barie_"+Cr1+"_"+c.getName()+"_scen"+Cr2);
							 }
						 }
					 }
		 		}	 
			 	else if(cnt>1){
			 		// Same seven connectors, each widened with this core's container for the
			 		// frame.
			 		for (Container contain : c.getContainers()) {
			 			if(contain.getFrameName().equals(fr.getName())){
			 				if(contain.getCriticality().equals(Cr2)){
			 					BeginCr2Norm = Utils.createBinaryConnector(BeginCr2Norm, contain.getCompo(), "c", "Begin_NORM", RDV2Connector, "ttsFrameConn_"+contain.getFrameName()+"_begin_"+Cr2+"_"+c.getName()+"_NORM");
			 					BarCr2scenCr1 = Utils.createBinaryConnector(BarCr2scenCr1, contain.getCompo(), "c", "Bar", RDV2Connector, "ttsFrameConn_"+contain.getFrameName()+"_barie_"+Cr2+"_"+c.getName()+"_scen"+Cr1);
			 					BarCr2scenCr2 = Utils.createBinaryConnector(BarCr2scenCr2, contain.getCompo(), "c", "Bar", RDV2Connector, "ttsFrameConn_"+contain.getFrameName()+"_barie_"+Cr2+"_"+c.getName()+"_scen"+Cr2);
			 				}
			 		 		else if(contain.getCriticality().equals(Cr1)){
			 		 			BeginCr1Norm = Utils.createBinaryConnector(BeginCr1Norm, contain.getCompo(), "c", "Begin_NORM", RDV2Connector, "ttsFrameConn_"+contain.getFrameName()+"_begin_"+Cr1+"_"+c.getName()+"_NORM");
			 		 			BeginCr1Degr = Utils.createBinaryConnector(BeginCr1Degr, contain.getCompo(), "c", "Begin_DEGR", RDV2Connector, "ttsFrameConn_"+contain.getFrameName()+"_begin_"+Cr1+"_"+c.getName()+"_DEGR");
								BarCr1scenCr1 = Utils.createBinaryConnector(BarCr1scenCr1, contain.getCompo(), "c", "Bar", RDV2Connector, "ttsFrameConn_"+contain.getFrameName()+"_barie_"+Cr1+"_"+c.getName()+"_scen"+Cr1);
			 					BarCr1scenCr2 = Utils.createBinaryConnector(BarCr1scenCr2, contain.getCompo(), "c", "Bar", RDV2Connector, "ttsFrameConn_"+contain.getFrameName()+"_barie_"+Cr1+"_"+c.getName()+"_scen"+Cr2);
			 		 		}
			 				
			 			}
			 		 }
			 	}
			}
		}
		
		// First estimate the sporadic period of the other precedence process
		for (Data_channel chann : channelList) {
			// For a mailbox link, a sporadic writer's other period is set to the reader's
			// controller protocol period, before the plug data is written below.
			if(chann.getType().equalsIgnoreCase("Mailbox")){
				Process src_proc = chann.source_process;
				Process dst_proc = chann.dest_process;
				
				// Needs both processes recorded on the mailbox and a controller on the reader.
				if(!src_proc.isPeriodic){
					src_proc.other_period=dst_proc.ctrl.getProtocol_period();
				}
			}
		}
				
		for(Process proc : processList)
		{	
			// Set other period and has_precedence for the comparison 
			if(!proc.isPeriodic){
				// Replaces entry 0, the placeholder true from createProcessController.
				BooleanLiteral hasPrec = BipCreator.createBooleanLiteral(proc.has_precedence);
				proc.TTS_PlugSporadic.getActualData().set(0, hasPrec);
				IntegerLiteral other_period = BipCreator.createIntegerLiteral(proc.other_period);
				// Replaces entry 2, which held the period.
				proc.TTS_PlugSporadic.getActualData().set(2, other_period);
			}
			// Create Port connections between process and plug_sporadic ---------------------------
			// ArriveConn from sporadic controller to sporadic plug scheduler
			if(!proc.isPeriodic){
				//arrive and false arrive (if exists)								
				Utils.createBinaryConnector(proc.ctrlArriveConn, proc.TTS_PlugSporadic, "c", "PArrive1", RDV2Connector, "ctrlArriveConn_"+proc.getName()+"PlugP1");				
				// The arrive connector is widened three times, once per plug arrive port; the
				// false-arrive connector likewise below.
				Utils.createBinaryConnector(proc.ctrlArriveConn, proc.TTS_PlugSporadic, "c", "PArrive2", RDV2Connector, "ctrlArriveConn_"+proc.getName()+"PlugP2");				
				Utils.createBinaryConnector(proc.ctrlArriveConn, proc.TTS_PlugSporadic, "c", "PArrive3", RDV2Connector, "ctrlArriveConn_"+proc.getName()+"PlugP3");	
				
				//Arrive if related to other precedencies				
				Utils.createBinaryConnector(proc.ctrlFalseArriveConn, proc.TTS_PlugSporadic, "c", "PFalseArrive1", RDV2Connector, "ctrlFalseArriveConn_"+proc.getName()+"PlugP1");				
				// The plug's PStart and PFinish are then attached to the process's start and
				// finish connectors.
				Utils.createBinaryConnector(proc.ctrlFalseArriveConn, proc.TTS_PlugSporadic, "c", "PFalseArrive2", RDV2Connector, "ctrlFalseArriveConn_"+proc.getName()+"PlugP2");								
				Utils.createBinaryConnector(proc.ctrlFalseArriveConn, proc.TTS_PlugSporadic, "c", "PFalseArrive3", RDV2Connector, "ctrlFalseArriveConn_"+proc.getName()+"PlugP3");
				
				//Replace Start with plugScheduler, Plug scheduler to sporadic controller								
				Utils.createBinaryConnector(proc.TTS_PlugSporadic,proc.ctrlStartConn,"PStart","c", ctrlStartSourceConnector
						,"ctrlStartScheduleConn_"+proc.getName()+"PlugP");									

				//Finish connector from proc to sporadic controller through the plug
				Utils.createBinaryConnector(proc.TTS_PlugSporadic,proc.ctrlFinishConn,"PFinish","c", ctrlFinishConnector
						,"ctrlFinishScheduleConn_"+proc.getName()+"PlugP");
			}
			
			//Bind proc with frame and finish with plug 
			int cnt = 1;
			// Requires a mapped core; each container on it that lists the process gets its own
			// start and finish connectors.
			Core c = proc.getCore();
			for (Container contain : c.getContainers()) 
				for (String procName : contain.getProcessNames()) {					
					// cnt rises twice per matching container, so names run _fire1, _fire2, then
					// _fire3, _fire4 for a second container.
					if(procName.equals(proc.getName())){

						// A periodic process is started and finished by the container directly; a
						// sporadic one goes through the plug's SStart and SFinish ports.
						if(proc.isPeriodic){
							Utils.createBinaryConnector(contain.getCompo(),proc.ctrlStartConn
									,"Start_"+proc.getName(),"c", ctrlStartSourceConnector
									,"ctrlStartScheduleConn_"+proc.getName()+"_fire"+(cnt++));								

							Utils.createBinaryConnector(contain.getCompo(), proc.ctrlFinishConn
									, "Finish_"+proc.getName()	, "c", ctrlFinishConnector
									, "ctrlFinishScheduleConn_"+proc.getName()+"_fire"+(cnt++));						
						}
						else{
							Utils.createBinaryConnector(contain.getCompo(), proc.TTS_PlugSporadic
									, "Start_"+proc.getName(), "SStart", ctrlStartSourceConnector
									, "ctrlStartScheduleConn_"+proc.getName()+"_fire"+(cnt++)+"PlugS");								

							Utils.createBinaryConnector(contain.getCompo(), proc.TTS_PlugSporadic
									, "Finish_"+proc.getName()	, "SFinish", ctrlFinishConnector
									, "ctrlFinishScheduleConn_"+proc.getName()+"_fire"+(cnt++)+"PlugS");							
						}
					}
				}
		}
	}
	
	/**
	 * Finds the channel whose component is this exact object, by identity; null when none is
	 * found.
	 */
	private Data_channel findDataChannel(Component comp){
		for (Data_channel chann : channelList) {
			if(chann.Compo==comp)
				return chann;
		}
		return null;
	}
	
	/**
	 * Add necessary components to calculate the correct mask for swap for multiple reads
	 * @param cbt
	 * @param chann
	 * @return the adapted compound type, or cbt if no adaptation is needed
	 */
	private CompoundType adaptBlackBoardMultipleReaders(CompoundType cbt, Data_channel chann){

		// Only channels with more than two ports are adapted; with at most two the library type is
		// returned unchanged and reader numbering is not used.
		if(chann.getPorts().size()>2){
			int reader_cnt=0;
			Component bb_reader1 = null;
			CompoundType ncbt=null;
			ConnectorType ncntSw = null, ncntSwF = null;
			// Marks the channel so createConnections adds reader indices to the port names.
			chann.setModified(true);
			//check if is needed to modify the CompoundType
			for (Port pr : chann.getPorts()) {
				// Each origin port counts as one reader; reader_i starts at 1 for the first
				// reader's connection.
				if(pr.isOrigin()){
					reader_cnt++;
					chann.reader_i=1;
				}
			}		
			InterfacePort read_port = null, readAc_port = null;
			// The copy is named after the channel, so each adapted blackboard has its own type and
			// its changes do not affect others.
			ncbt = BipCreator.copyCompoundType(cbt,chann.getSWname(), bipSWModel);

			// The first BB_Reader subcomponent is used as the template for the new readers.
			for (Component c : ncbt.getSubcomponent()) {
				if(c.getType().getName().equals("BB_Reader")){
					bb_reader1 = c;
					break;
				}
			}

			for (InterfacePort ifp : ncbt.getInterfacePort()) {
				// "CopyRdAck" does not contain "Read", so the two tests pick different ports; with
				// several matches the last one is kept.
				if(ifp.getName().contains("Read"))
					read_port = ifp;
				else if(ifp.getName().contains("CopyRdAck"))
					readAc_port = ifp;
			}		
			ConnectorType BlackBoardSwapConnType = BipUtil.getConnectorType("BlackBoardSwapConnector", bipSWModel);
			ConnectorType BlackBoardFinishSwapConnType = BipUtil.getConnectorType("BlackBoardFinishSwapConnector", bipSWModel);

			//modify connectors add ports, types and internal variables
			ncntSw = BipCreator.copyConnectorType(BlackBoardSwapConnType, "BlackBoardSwapConnector"+chann.getSWname(), bipSWModel);
			// The swap and finish-swap connector types are copied per channel, so the ports and
			// actions added below stay local to this blackboard.
			ncntSwF = BipCreator.copyConnectorType(BlackBoardFinishSwapConnType, "BlackBoardFinishSwapConnector"+chann.getSWname(), bipSWModel);

			InternalVariable addr=null, vald=null;
			// addr1 and valid1 supply the variable types for the new addr and valid variables.
			for (InternalVariable inv : ncntSw.getInternalVariable()) {
				if(inv.getName().contains("addr1"))
					addr=inv;
				if(inv.getName().contains("valid1"))
					vald=inv; 
			}

			// The first port parameter supplies the type for each new port parameter.
			PortParameter pp = ncntSw.getPortParameter().get(0); 
			PortParameter ppF = ncntSwF.getPortParameter().get(0);
			
			// The definitions are cast to fusion implementations so new operands can be added to
			// them.
			ACFusionImpl df = (ACFusionImpl) ncntSw.getDefinition(); // fusions used just for coding purposes
			ACFusionImpl dfF = (ACFusionImpl) ncntSwF.getDefinition();
			InteractionSpecification is = ncntSw.getInteractionSpecification().get(0);
			InteractionSpecification isF = ncntSwF.getInteractionSpecification().get(0);
			CompositeAction da = (CompositeAction) is.getDownAction();
			CompositeAction daF = (CompositeAction) isF.getDownAction();

			// Assume swap has 4 actions
			AssignmentAction act3=(AssignmentAction)da.getContent().get(2);
			// Entries 2 and 3 of the swap down action and entry 0 of the finish-swap down action
			// are expected to be assignments to a port's dataAddress and valid variables; their
			// ports give the variable parameters used below.
			AssignmentAction act4=(AssignmentAction)da.getContent().get(3);
			AssignmentAction act4F=(AssignmentAction)daF.getContent().get(0);
			PortVariableReference addrRef=(PortVariableReference) act3.getAssignedTarget(); 
			PortVariableReference vldRef=(PortVariableReference) act4.getAssignedTarget(); 
			PortVariableReference vldRefF=(PortVariableReference) act4F.getAssignedTarget(); 

			VariableParameter avp = BipUtil.getVariableParameter("dataAddress", addrRef.getTargetPort().getTargetPort().getType());
			VariableParameter vvp = BipUtil.getVariableParameter("valid", vldRef.getTargetPort().getTargetPort().getType());
			VariableParameter vvpF = BipUtil.getVariableParameter("valid", vldRefF.getTargetPort().getTargetPort().getType());

			//add new internal vars,ports,interfacePorts to the connector SWAP
			for (int i = 1; i < reader_cnt; i++) {
				// One extra reader per loop: with three readers, i is 1 and 2, giving variables
				// addr3/addr4 and valid3/valid4 and port parameters c3/c4.
				BipCreator.createInternalVariable("addr"+(i+2), ncntSw, addr.getType());
				BipCreator.createInternalVariable("valid"+(i+2), ncntSw, vald.getType());

				// Each new port parameter becomes an operand of the definition and a port of the
				// interaction, each through its own reference object.
				PortParameter npp = BipCreator.createPortParameter("c"+(i+2), pp.getType(), ncntSw);
				PortParameter nppF = BipCreator.createPortParameter("c"+(i+2), pp.getType(), ncntSwF);

				SimplePortReference nsprI=BipCreator.createSimplePortReference(npp); 
				SimplePortReference nsprII=BipCreator.createSimplePortReference(npp); 
				
				df.getOperand().add(nsprI); // add the new operand to the down functions
				Interaction intr = is.getInteraction();
				intr.getPort().add(nsprII); // add the port on the definition of the interaction

				SimplePortReference nsprIF=BipCreator.createSimplePortReference(nppF); 
				SimplePortReference nsprIIF=BipCreator.createSimplePortReference(nppF); 
				
				dfF.getOperand().add(nsprIF); // add the new operand to the down functions
				Interaction intrF = isF.getInteraction();
				intrF.getPort().add(nsprIIF); // add the port on the definition of the interaction

				// add stat. in down to assign to addr2,...
				SimplePortReference nsprIII =BipCreator.createSimplePortReference(npp);
				// Swap down action gains port.dataAddress := addr and port.valid := valid for the
				// new port, using the addr1 and valid1 variables found above.
				PortVariableReference rAddrPVRef = BipCreator.createPortVariableReference(avp, nsprIII);

				VariableReference rAddrRef = BipCreator.createSimpleVariableReference(addr);
				AssignmentAction addressAssign = BipCreator.createAssignmentAction(rAddrPVRef,rAddrRef);
				da.getContent().add(addressAssign);

				// add stat. in down to assign to valid2,...
				SimplePortReference nsprIV =BipCreator.createSimplePortReference(npp);
				PortVariableReference rVldPVRef = BipCreator.createPortVariableReference(vvp	, nsprIV);

				VariableReference lRef = BipCreator.createSimpleVariableReference(vald);
				AssignmentAction validAssign = BipCreator.createAssignmentAction(rVldPVRef,lRef);
				da.getContent().add(validAssign);
				
				// add stat. in down(final) to assign to valid(n)=false
				// which corresponds to the writer accomplishing the return
				SimplePortReference nsprIIIF =BipCreator.createSimplePortReference(nppF);
				// Finish-swap down action gains port.valid := false for the new port.
				BooleanLiteral rBL = BipCreator.createBooleanLiteral(false);
				PortVariableReference lRefF = BipCreator.createPortVariableReference(vvpF	, nsprIIIF);
				AssignmentAction validFAssign = BipCreator.createAssignmentAction(lRefF,rBL);
				daF.getContent().add(validFAssign);

				// Connect bb-reader,.. to interface ports
				SimpleVariableReference sV1 = (SimpleVariableReference)bb_reader1.getActualData().get(0);
				// New readers are named bb_reader2, bb_reader3, … and get a reference to the same
				// variable parameter as the first reader.
				Component bb_reader_i = BipCreator.createComponent("bb_reader"+(i+1), ncbt, bb_reader1.getType());
				SimpleVariableReference sV2 = BipCreator.createSimpleVariableReference((VariableParameter)sV1.getTargetVariable());
				bb_reader_i.getActualData().add(sV2);

				
				//modify swap, connect to new PortInst-bb_read_i
				Connector cntswp = BipUtil.getConnector("Swap", ncbt);
				// The new reader's Swap port joins both the Swap and FinishSwap connectors, whose
				// types switch to the per-channel copies.
				ActualPortParameter actpp = cntswp.getActualPort().get(0);

				PartElementReference pER =  BipCreator.createPartElementReference(bb_reader_i);
				InterfacePort sp = BipUtil.getInterfacePort("Swap",bb_reader_i.getType());
				ActualPortParameter nactpp = BipCreator.createInstancePortReference(sp, pER);
				cntswp.getActualPort().add(nactpp);
				cntswp.setType(ncntSw);

				//modify swapFinish, connect to new PortInst-bb_read_i
				Connector cntswpF = BipUtil.getConnector("FinishSwap", ncbt);
				ActualPortParameter actppF = cntswpF.getActualPort().get(0);

				PartElementReference pERF =  BipCreator.createPartElementReference(bb_reader_i);
				InterfacePort spF = BipUtil.getInterfacePort("Swap",bb_reader_i.getType());
				ActualPortParameter nactppF = BipCreator.createInstancePortReference(spF, pERF);
				cntswpF.getActualPort().add(nactppF);
				cntswpF.setType(ncntSwF);

				//add interfaces to readers, readerAck (also return)
				InterfacePort nread_port = BipCreator.createInterfacePort(read_port.getName()+(i+1), ncbt, read_port.getType());
				// New interface ports are named after the originals plus i+1 (Read2, CopyRdAck2,
				// …) and target the new reader's Read and CopyAck ports.
				PartElementReference pElRP3 = BipCreator.createPartElementReference(bb_reader_i);
				InterfacePort infpT = BipUtil.getInterfacePort("Read", bb_reader_i.getType());
				PortReference pr = BipCreator.createInstancePortReference(infpT, pElRP3);
				nread_port.setTarget(pr);

				InterfacePort nreadAck_port = BipCreator.createInterfacePort(readAc_port.getName()+(i+1), ncbt, readAc_port.getType());

				PartElementReference pElRacP3 = BipCreator.createPartElementReference(bb_reader_i);
				InterfacePort infacpT = BipUtil.getInterfacePort("CopyAck", bb_reader_i.getType());

				PortReference prac = BipCreator.createInstancePortReference(infacpT, pElRacP3);
				nreadAck_port.setTarget(prac);
			}
			// The original reader and ports get suffix 1, so names run 1…n, matching the indices
			// createConnections uses.
			bb_reader1.setName(bb_reader1.getName()+1);
			read_port.setName(read_port.getName()+1);
			readAc_port.setName(readAc_port.getName()+1);

			cbt = ncbt;
		}

		return cbt;
	}

	/**
	 * Retrieve the data_channel that has a port with the given name
	 * @param port name of the port
	 * @return data channel which possesses the port, or null
	 */
	private Data_channel getDataChannel(String port){
		// Returns the first channel with a port of exactly this name, or null.
		for(Data_channel swch : channelList)
			for(Port p : swch.getPorts())		
				if(p.getName().compareTo(port) == 0 )
					return swch;
		return null;
	}

	/**
	 * Retrieve the process/channels that has a port with the given name
	 * @param port name of the port
	 * @return atom name, or null
	 */
	private String getAtomName(String port) {
		//search in process
		for(Process proc:processList){
			//search in its inPort and OutPort lists
			for(Port p : proc.getInPorts())		
				if(p.getName().compareTo(port) == 0 )
					return proc.getName();
			// Processes are searched before channels, in ports before out ports; a process match
			// returns the process name, a channel match its SW name.
			for(Port p : proc.getOutPorts())		
				if(p.getName().compareTo(port) == 0 )
					return proc.getName();
		}
		//search in channels
		for(Data_channel swch : channelList)
			for(Port p : swch.getPorts())		
				if(p.getName().compareTo(port) == 0 )
					return swch.getSWname();
		return null;
	}

	/**
	 * Decompile the bipModel to the standard output.
	 */
	public void dump() throws Exception {

		// The model is rendered as BIP text through Reverse into memory and printed to standard
		// output.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		Reverse r = new Reverse(ps);
		r.decompile(bipSWModel);		
		System.out.print(baos.toString("UTF-8"));
	}

	/**
	 * Decompile the bipModel into the DOLC output file.
	 */
	public void dump(String fileName) throws Exception {

		// Same rendering as dump(), written to the given file; both streams are closed after
		// writing.
		FileOutputStream outF = new FileOutputStream(fileName);
		PrintStream outS = new PrintStream(outF);

		Reverse r = new Reverse(outS);
		r.decompile(bipSWModel);		
		
		outS.close();
		outF.close();

		System.out.println("Finished generation of " + fileName);
	}

	/**
	 * Create a file listing all the hidden ports in the BIP model.
	 */
	void createHiddenPortsFile(String hiddenPortsFile){

		try {
			// I/O errors are printed and not rethrown, so the caller is not told when the file is
			// missing.
			FileOutputStream outF = new FileOutputStream(hiddenPortsFile);
			PrintStream outS = new PrintStream(outF);

			// One "master" line per channel-facing port of each process, as "<atom type>.<port>",
			// then a fixed list of library ports.
			for(Process proc:processList){
				// All the processes master
				for(InternalPort intfPort:proc.datachannel_ports)
					outS.println("master\t\t" + proc.at.getName() + "."+ intfPort.getName());				
			}

			// Buffer writer masters
			outS.println("master\t\tBB_Writer.Swap");
			outS.println("master\t\tBB_Writer.LiveStep");
			outS.println("master\t\tBB_Writer.DeadStep");
			
			// All the buffer SW data channels slaves
			outS.println("slave\t\tBB_Reader.Read");
			// The "slave" lines name the blackboard writer, reader and mailbox ports listed here.
			outS.println("slave\t\tBB_Reader.Swap");
			outS.println("slave\t\tBB_Reader.CopyAck");
			outS.println("slave\t\tBB_Writer.Write");
			outS.println("slave\t\tBB_Writer.CopyAck");
			outS.println("slave\t\tBB_Writer.WriteAck");
			outS.println("slave\t\tBB_Writer.FinishPassive");
			outS.println("slave\t\tBB_Writer.FinishSwap");
			outS.println("slave\t\tMailbox.Write");
			outS.println("slave\t\tMailbox.WriteAck");
			outS.println("slave\t\tMailbox.ReadAck");
			outS.println("slave\t\tMailbox.Read");

			outS.close();
			outF.close();

			System.out.println("Finished generation of " + hiddenPortsFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create a file for mapping to threads.
	 */
	void createThreadFile(String mapThreadFile, boolean hasmapping){

		try {
			// Must run after createCompoundComponentType, since it reads the Compo fields of
			// channels, precedences, processes and scheduler parts.
			FileOutputStream outF = new FileOutputStream(mapThreadFile);
			PrintStream outS = new PrintStream(outF);
			
			// Scheduler entries come first: the cycle, each frame, then each container of each
			// core.
			if(this.createScheduler){
				// Scheduler nodes
				outS.println("bipthread\t\t" + scheduler.Compo.getName());
				
				for (Frame fr : scheduler.getFrames()) {
					outS.println("bipthread\t\t" + fr.getCompo().getName());
					
				}
				
				for (Core c : scheduler.getCores()) {
					 for (Container contain : c.getContainers()) {
						 outS.println("bipthread\t\t" + contain.getCompo().getName());
						 
					 }
				 }
			}
			
			for(Data_channel swch:channelList){
				outS.println("bipthread\t\t" + swch.Compo.getName());
			
			}
			for(Precedence prec:global.getPreced()){
				outS.println("bipthread\t\t" + prec.Compo.getName());
			
			}
			// All the processes in each thread
			for(Process proc:processList){
				// Without a core and without a mapping the process goes to a generic "bipthread"
				// line; otherwise it is listed under its core's name.
				if((proc.getCore())==null&&!hasmapping){
					outS.println("bipthread\t\t" + proc.processCompo.getName());
				}
				else
					outS.println(proc.getCore().getName() + "      "
							+ "\t\t" + proc.processCompo.getName());
				// Periodic processes add their source and sink; sporadic ones add their controller
				// and, with a scheduler, their plug.
				if(proc.isPeriodic){
					outS.println("bipthread\t\t" + proc.source.getName());
					outS.println("bipthread\t\t" + proc.sink.getName());			
				}
				else{
					outS.println("bipthread\t\t" + proc.controller.getName());	
					if(this.createScheduler){
						outS.println("bipthread\t\t" + proc.TTS_PlugSporadic.getName());
					}
				}
			}

			outS.close();
			outF.close();

			System.out.println("Finished generation of " + mapThreadFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parse the BIP file given as input.
	 * @return parsed BIP model
	 */
	private Module ParseBIPFile(String Path) {       
	    // Exits with status 1 when no path is given and 2 when the parser returns no first module;
	    // any exception prints a message and returns null.
	    boolean error = false;
	    Module[] bipModel;
	    Module module = null;
	    try {
	        CmdLineError err= new CmdLineError();

	        // if no BIP file give error
	        if (Path == null){
	            System.out.println("Error: No input file specified");
	            error = true;
	        }

	        if (error) {
	            System.exit(1);
	        }

	        ArrayList<String> includeDirectories = new ArrayList<String>();
	        Map<String, String> libFullNames = new HashMap<String, String>();
	        String  includeDir = "";
	        // The include list holds only "/", built from this local string, which hides the
	        // includeDir field.
	        includeDirectories.add(includeDir + "/");
	        //try parsing the given BIP file
	        bipModel = Parser.parse(Path, includeDirectories, libFullNames, err);

	            // Only the first returned module is used.
	            if (bipModel[0] != null) {
	                module = bipModel[0];
	            } else {
	                System.exit(2);
	            }
	    } catch (Exception E) {
	       System.out.println("Error Parsing BIP File");
	       return null;
	    }

	    return module;
	}
	/**
	 * Get the function with the suffix for cModel.
	 * @param suffix Suffix used to get the function
	 * @return a string representing the name of the function, or null if no function has the suffix
	 */
	private String getFuncNameWithSuffix(String suffix) {
		// Scans only top-level statements, skipping those from header files, and returns the first
		// function whose name ends in the suffix: "filter_fire" for "_fire"; null when none
		// matches.
		String fName = null;
		int size = cModel.size();
		for (int i = 0; i < size; i++) {
			Statement stmt = cModel.get(i);	
			if (DOLC2BIPVisitor.isStmtInHeaderFile(stmt))
				continue;

			if (stmt instanceof FunctionDefinition) {
				fName = ((FunctionDefinition) stmt).getName();
				if (fName.endsWith(suffix))
					return fName;
			}	
		}
		return null;
	}

	/**
	 * Get the list of processes
	 * @return a list containing the processes describing the system
	 */
	public List<Process> getProcessList() {
		return processList;
	}

	/**
	 * Delete tmp directory
	 * @param directory of files to be removed
	 */
	@SuppressWarnings("unused")
	private void deleteTMPDir(File directory){
		// Delete all files in directory
		for (File f : directory.listFiles()){
			f.delete();
		}
		directory.delete();
	}

	/**
	 * Create the tmp dir and copy the lib headers
	 * @param includeFolder folder whose files are copied into tmp
	 * @throws IOException
	 */
	@SuppressWarnings("unused")
	private File createAndCopyToTMPDir(String includeFolder) throws IOException{
		File dir = new File("tmp");
		if(!dir.exists()){
			if(dir.mkdir()){
				System.out.println("Directory: " + dir + " created");

				File includedir = new File(includeFolder);

				// Copy include dir into tmp
				for (File f : includedir.listFiles()){
					if(!f.isHidden()){
						File outputFile = new File("tmp/"+f.getName());

						FileReader in = new FileReader(f);
						FileWriter out = new FileWriter(outputFile);
						int c;

						while ((c = in.read()) != -1)
							out.write(c);

						in.close();
						out.close();
					}
				}
			}
		}
		return dir;
	}


	/**
	 * Add headers from the internal libSW to the model
	 */
	public void importSWLib() {

		// Library types and declarations are inserted at index 0, so they come before the
		// generated ones in the output.
		bipSWModel.getBipType().addAll(0, libSWModel.getBipType());
		bipSWModel.getDeclaration().addAll(0, libSWModel.getDeclaration());

	}

	/**
	 * Add include directives for the C headers of the DOLCF library.
	 * Update the bipSWModel with all the headers necessary to for the library
	 */
	public void createExtLibraryHeaderIncludes() {
		String headerIncludeString = DOLC2BIPVisitor.getHeaderIncludeString();
		// Adds nothing when the visitor has collected no header includes.
		if (headerIncludeString == null) {return;}

		BipCreator.createDeclaration(headerIncludeString, bipSWModel, true);
	}

	public void deleteTempDir(){
		// Only a folder created from a JAR is removed.
		if(this.cleanTmpDir){
			System.out.println("Deleting tmp folder");
			CopyJar.deleteDir(new File(includeDir));
		}
	}

	/*----------Logging ----------*/
	public void disableLogging() {
		// Turns off the logger shared by all instances, since it is static.
		logger.setLevel(Level.OFF);
	}

	/*----------Other Private Functions ----------*/
	File includeSrcWithProcessSrc(String processSrcFileName) throws IOException {
		// The wrapper sits in src/, so a quoted include of the process file resolves beside it:
		// location "p.c" makes "src/_tmp_p.c", which includes the extra files and then "p.c".
		File tmpFile = new File("src/_tmp_" + processSrcFileName);
		PrintStream ps = new PrintStream(tmpFile);
		// Extra files are included first, so their declarations precede the process source.
		for (String  includeFile: includedSrcFiles) {
			ps.println("#include \"" + includeFile + "\"");
		}
		ps.println("#include \"" + processSrcFileName + "\"");
		ps.close();
		return tmpFile;
	}
	
	public void createHeaderAperiodicControllerStates(){
		// Emits C declarations: one state variable per aperiodic controller and three arrays of
		// pointers (states, init functions, prefire functions) in controllerList order.
		String headerIncludeString = "\n// Prefire protocol:  generated header\n";	
		headerIncludeString = headerIncludeString + "\n";
		
		String ctrlStates = "";
		String StateArray = "";
        String InitArray = "";
        String PrefireArray = "";
        String comma = ", "; 
        String prefix ="";
        boolean hasPreviousElement = false;
		// Only controllers whose type is exactly "aperiodic" contribute; others add nothing.
		for(Controller ctrl:controllerList){
			
			Activation act = ctrl.getActivation();
			
			// The prefix adds ", " before every entry but the first: controllers a and b give
			// "&bip_a_state, &bip_b_state".
			prefix = ""; // reset prefix
			if (hasPreviousElement)
				prefix =comma;
			if (act.getType().equals("aperiodic")){
				Parameter protocol_source_param = act.getParameter("protocol_source");
				// A custom protocol uses functions "<name>_init" and "<name>_prefire" and a
				// "<name>_State" type.
				if (protocol_source_param!=null){
					ctrlStates += ctrl.getName()+"_State \t bip_"+ctrl.getName()+"_state;  // generated state out of the provided aperiodic protocol\n";
					InitArray += prefix+"&"+ctrl.getName()+"_init";
					PrefireArray += prefix+"&"+ctrl.getName()+"_prefire";
				}else{
					// Without a protocol source, the default sporadic state type and functions are
					// used.
					ctrlStates += "sporadic_default_state_type \t bip_"+ctrl.getName()+"_state;  // generated state out of the default aperiodic protocol\n";
					InitArray += prefix+"&bip_sporadic_default_init";
					PrefireArray += prefix+"&bip_sporadic_default_prefire";
				}
				StateArray += prefix+"&bip_"+ctrl.getName()+"_state";
				hasPreviousElement = true;
			}
		}
		headerIncludeString += ctrlStates;
		// The three arrays always appear, with empty braces when no aperiodic controller exists.
		headerIncludeString += " void* \t   bip_sporadicStateArray[]   = { "+StateArray+" }; //generated arrays targeting aperiodic processes\n";
		headerIncludeString += " anyctrl_init_type \t   bip_sporadicInitArray[]   = { "+InitArray+" }; //generated arrays targeting aperiodic processes\n";
		headerIncludeString += " sporadic_prefire_type \t   bip_sporadicPrefireArray[]   = { "+PrefireArray+" }; //generated arrays targeting aperiodic processes\n";
		headerIncludeString = headerIncludeString + "\n";
		BipCreator.createDeclaration(headerIncludeString, bipSWModel, true);
	}
}
