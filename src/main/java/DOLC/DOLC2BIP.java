package DOLC;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Document;

import ujf.verimag.bip.Core.Behaviors.ComponentType;
import ujf.verimag.bip.Core.Modules.Module;
import ujf.verimag.bip.metamodelAPI.BipCreator;

import xmlParsing.XmlModelParser;

/**
 * Interface between the model parser of the MCL compiler and the
 * DOLC2BIparser.
 */

public class DOLC2BIP {

  /**
   * This function handles command line arguments.
   * 
   * @param argv
   *          Command line arguments.
   */
  

  public static void main(String[] argv) throws Exception {
	System.out.println("dolc2bip translator (version: " + Version.version4 +")\n");
    String appXMLFile = null;
    String mapXMLFile = null;
    String mapThreadFile = null;
    String hiddenPortsFile = null;
    boolean avoidOpaque = false;
    boolean createScheduler = false;
    boolean error = false;
    boolean help = false;
    boolean lightweight = false;
    int     i = 0;
    List<String> includeSrcFileList = null;// for adding files to the generated source file for the application functional code
    List<String> extIncludePathList = null; // for adding external wrapper library files path
    
    // Parse command line
    for (; i < argv.length; i++){
      // Every argument must start with '-'. A bare value stops parsing and leads to the usage
      // message and exit status 1.
      if (argv[i].charAt(0) != '-'){
        error = true;
        break;
      }
      if (argv[i].equals("-f")){
        // If the value is missing at the end of argv, the file stays null, and the checks after
        // the loop report it.
        i++;
        if (i < argv.length){
          appXMLFile = argv[i];
        }
      } else if (argv[i].equals("-i")) { 
    	  i++;
    	  if(includeSrcFileList == null)
    		  includeSrcFileList = new LinkedList<String>();
    	  if (i < argv.length){
    	  // The -i file is checked under src/, but the name is stored without that prefix.
    	  File file = new File("src/"+argv[i]);
          if(file.exists()){
        	  includeSrcFileList.add(argv[i]);
          }
          else {
       		System.out.println("[ERROR] invalid file name \"" + argv[i] + "\"");
        	error = true;
          } 
    	  }
      } else if (argv[i].equals("-I")) { 
    	  i++;
    	  if(extIncludePathList == null)
    		  extIncludePathList = new LinkedList<String>();
    	  if (i < argv.length){
    	  extIncludePathList.add(argv[i]);
    	  }
      } else if (argv[i].equals("--create-scheduler")) {
   	  	
    	// The flag is set even when no mapping file follows. The check after the loop then turns
    	// that into an error.
    	i++;
        if (i < argv.length){
            mapXMLFile = argv[i];
          }
        createScheduler = true;
      }
      else if (argv[i].equals("--thread_map_output")) {
    	  	
      	i++;
          if (i < argv.length){
        	  mapThreadFile = argv[i];
          }
          
        }
      else if (argv[i].equals("--hidden_ports_output")) {
  	  	
    	i++;
        if (i < argv.length){
        	hiddenPortsFile = argv[i];
          }
        
      }
      else if (argv[i].equals("--avoid-opaque")) {

          avoidOpaque = true;
      }
      else if (argv[i].equals("--lightweight")) {

          lightweight = true;
      } 
      else if (argv[i].equals("--help")) {
          help = true;
      } 
      else {
        error = true;
      }
    }
    // --help without -f still sets error, so it prints usage and exits with status 1. --help with
    // no error prints usage and then carries on translating.
    if (appXMLFile == null){
    	if(!help) 
    		System.out.println("Error: No input file specified");
      error = true;
    }
    if(mapXMLFile == null && createScheduler){
     	if(!help) System.out.println("Error: No mapping file specified");
    	error = true;
     }
    if (help || error) {
      System.out.println("Usage: dolc2bip -f <process_network.xml> [options] " +
          "\nOptions: \n" +
          "    --avoid-opaque: avoid opaque code generation as much as possible \n" +
          "    -i < file>:      include source < file> (must be located in src/ folder) \n" +
          "    -I <path>:      included external library path \n" +
          "    --create-scheduler <mapping.xml>:      create and connect one scheduler per core based on mapping specifications\n" +
          "    --thread_map_output <filename>:      create a text file containing components to thread mapping info\n" + 
          "    --lightweight:      use light-weight version of BIP library components\n" +
          "    --hidden_ports_output <filename>:      create a text file for master and slave ports to hidden connectors\n" +
          "    --help:         print this help message \n");
    }
    // This exits before any XML file is read.
    if (error) {
      System.exit(1);
    }
    
    XmlModelParser appXmlParser = new XmlModelParser(appXMLFile);
    Document processNet = appXmlParser.getDom();
    Document mapping = null;
    // A mapping document is parsed only when one was given. Otherwise null is passed to the
    // creator.
    if(mapXMLFile != null) {
    	XmlModelParser mapXmlParser = new XmlModelParser(mapXMLFile);
    	mapping = mapXmlParser.getDom();
    }
    // Create opaque representation of a process network model
    DOLC2BIPCreator mcl2Bip = new DOLC2BIPCreator(processNet, mapping, includeSrcFileList, extIncludePathList, avoidOpaque, createScheduler, lightweight);
    // create atomic components
    mcl2Bip.createAtomicComponents();
    //Import software modeling primitives library
    mcl2Bip.importSWLib();
    //Add wrapper library headers file includes
    mcl2Bip.createExtLibraryHeaderIncludes();
    // create Compound components
    ComponentType ct = mcl2Bip.createCompoundComponentType();
	//create the header aperiodic controller states
    mcl2Bip.createHeaderAperiodicControllerStates();
    //create the thread map file information needed for runtime
    if(mapThreadFile != null)
    	mcl2Bip.createThreadFile(mapThreadFile, createScheduler);
    
    //create the hidden ports information needed for runtime
    if(hiddenPortsFile != null)
    	mcl2Bip.createHiddenPortsFile(hiddenPortsFile);
   
    
      
    //Create BIP roots model
    Module system = ct.getModule();
    // The cast assumes the compound type's module is a System. Any other module throws
    // ClassCastException.
    ujf.verimag.bip.Core.Modules.System sw_sys = ((ujf.verimag.bip.Core.Modules.System)system);
    BipCreator.createRoot("rootProcessNetwork", sw_sys, ct);
    //Send text file for BIP repesentation for the process network model
    String generatedFileName = appXMLFile.substring(0,appXMLFile.length() - 4)+"_SWModel"+".bip";
    // The output name drops the last four characters of the input name, so "net.xml" gives
    // "net_SWModel.bip". A name shorter than four characters throws.
    mcl2Bip.dump(generatedFileName);
    //delete the temporary directory and its files
    mcl2Bip.deleteTempDir();
   
  }

}
