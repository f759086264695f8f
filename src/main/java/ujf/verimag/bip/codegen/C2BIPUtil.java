/*
 * Turns a C source file into a BIP Module. The file is optionally run through gcc preprocessing
 * and parsed into a statement block. The block is then scanned once to find statements containing
 * calls to the given interaction points, and walked again by a caller-supplied C2BIPVisitor that
 * builds the model. The string variants print that model as BIP text through Reverse into an
 * in-memory buffer.
 */
package ujf.verimag.bip.codegen;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.objectweb.think.codegen.lang.c.CodeGenCHelper;
import org.objectweb.think.codegen.lang.c.StatementBlock;
import org.objectweb.think.codegen.lang.c.var.FunctionDefinition;

import ujf.verimag.bip.Core.Modules.Module;
import ujf.verimag.bip.bip2src.Reverse;

public abstract class C2BIPUtil {

	protected static Logger logger = Logger.getLogger("C2BipUtil");

	public static LinkedList<FunctionDefinition> funcDefList = new LinkedList<FunctionDefinition>();

	/**
	 * A non-null context string is itself parsed as C and handed to the file parser as its
	 * context. When use_cpp is set, the parser reads the file name returned by the gcc
	 * preprocessing step instead of the original path.
	 */
	public static StatementBlock getStatementForCFile(String c_filename, boolean use_cpp, String context) throws Exception {
		StatementBlock c_context = null;
		if (context != null) {
			c_context = CodeGenCHelper.parseString(context, null, null, false);
		}

		String parsed_filename =  c_filename;
		if(use_cpp){
			List<String> preProcCommand = new ArrayList<String>();
			preProcCommand.add("gcc");
			parsed_filename =  C2BIPVisitor.preprocessesFile(c_filename, preProcCommand, "c2bip-",  false, null, context);
		}
		
		logger.log(Level.INFO,"Parsing "+parsed_filename);
		StatementBlock blk = CodeGenCHelper.parseFile(parsed_filename, c_context, null, false);

		return blk;
	}

	public static Module c2bipAsModel(String c_filename, boolean use_cpp, String context,
			InteractionPoint[] interaction_points, Module bipModule, C2BIPVisitor v) throws Exception {
		StatementBlock blk = C2BIPUtil.getStatementForCFile(c_filename, use_cpp, context);

		// The finder pass must run before the conversion pass, because the visitor is told which
		// statements contain interaction calls before it walks the block.
		FindInteractionPointsVisitor fipv= new FindInteractionPointsVisitor ();
		fipv.addInteractionMethod(interaction_points);
		blk.accept(fipv);
		C2BIPVisitor c2bipVisitor = v;
		c2bipVisitor.setContainsInteraction(fipv.getStatementWithInnerInteraction());
		// Points are added to the visitor's existing set, so a visitor reused across calls keeps
		// the points from earlier runs unless its set is cleared.
		c2bipVisitor.addInteractionMethod(interaction_points);
		blk.accept(c2bipVisitor);
		return c2bipVisitor.getModel();
	}

	
	public static String c2bipAsString(String c_filename, boolean use_cpp, String context,
			InteractionPoint[] interaction_points, C2BIPVisitor v) throws Exception {
		Module model = c2bipAsModel(c_filename, use_cpp, context, interaction_points, null, v);
		
		// Reverse writes into this buffer, and the captured bytes are then read back as UTF-8
		// text.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		Reverse r = new Reverse(ps);
		r.decompile(model);
		
		return baos.toString("UTF-8");
	}
	
	public static String c2bipAsString(String c_filename, boolean use_cpp, String context,
            InteractionPoint[] interaction_points, Module bipModule, C2BIPVisitor v) throws Exception {
		Module model = c2bipAsModel(c_filename, use_cpp, context, interaction_points, bipModule, v);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		Reverse r = new Reverse(ps);
		r.decompile(model);
		
		return baos.toString("UTF-8");
	
	}

}
