/*
 * Turns C source into a StatementBlock tree and builds allocation code for declarations.
 * preprocessesFile runs an external gcc- or icc-style preprocessor into a temporary or given file,
 * and parseFile and parse feed a CParser to a CToCodeGenTranslator seeded with earlier
 * declarations. The preprocAndParse methods chain these steps and may delete the preprocessed
 * file. getReached collects the declarations transitively referenced from a start list, and
 * allocAndInit produces pointer variables plus initialisation statements.
 */
package org.objectweb.think.codegen.lang.c;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.net.URI;
import java.net.URL;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.objectweb.think.codegen.lang.c.expr.CExpression;
import org.objectweb.think.codegen.lang.c.expr.SizeOfType;
import org.objectweb.think.codegen.lang.c.parser.CParser;
import org.objectweb.think.codegen.lang.c.parser.visitor.CToCodeGenTranslator;
import org.objectweb.think.codegen.lang.c.parser.visitor.ParsingListener;
import org.objectweb.think.codegen.lang.c.type.CType;
import org.objectweb.think.codegen.lang.c.var.Array;
import org.objectweb.think.codegen.lang.c.var.CVariable;
import org.objectweb.think.codegen.lang.c.var.CVariableDeclaration;
import org.objectweb.think.codegen.lang.c.var.Pointer;
import org.objectweb.think.codegen.lang.c.var.StructOrUnion;

public class CodeGenCHelper {
	
	/**
	 * The preprocessed file is deleted when destroyTmpFile is set, including when destFile named
	 * it. If parsing throws, the file is left in place.
	 */
	public final static <SC extends CStatement> StatementBlock 
	   preprocAndParse(final String srcFileName, final List<String> preProcCommand,
			final String destFilePrefix, final Collection<SC> context,
			final ParsingListener listener, final boolean debugParsing,
			final boolean debugCommand, final boolean destroyTmpFile, final File destFile) throws Exception {
		
        final String preProcFileName = preprocessesFile(srcFileName,
                preProcCommand, destFilePrefix,  debugCommand, destFile);
        final StatementBlock res = parseFile(preProcFileName, context, listener,
                debugParsing);
        if (destroyTmpFile) {
            File f = new File(preProcFileName);
            f.delete();
        }
        return res;		
	}

	/**
	 * The source is first resolved to an absolute path through the class loader, and a missing
	 * resource throws before the preprocessor runs.
	 */
	public final static <SC extends CStatement> StatementBlock 
	   preprocAndParseUsingClassLoader(final String srcFileName, final ClassLoader classLoader, final List<String> preProcCommand,
			final String destFilePrefix, final Collection<SC> context,
			final ParsingListener listener, final boolean debugParsing,
			final boolean debugCommand, final boolean destroyTmpFile, final File destFile) throws Exception {
		
		final String absSrcFileName = getFileNameUsingClassLoader(srcFileName, classLoader);
		if (absSrcFileName == null) {
			throw new Exception ("Cannot find file '"+srcFileName+"' in the source path");
		}		
        final String preProcFileName = preprocessesFile(absSrcFileName,
                preProcCommand, destFilePrefix,  debugCommand, destFile);
        final StatementBlock res = parseFile(preProcFileName, context, listener,
                debugParsing);
        if (destroyTmpFile) {
            File f = new File(preProcFileName);
            f.delete();
        }
        return res;		
	}

	
	/**
	 * Parses C text held in memory with no preprocessor run and no file. A non-null context is
	 * registered before parsing.
	 */
	public final static StatementBlock parseString(
			final String str, final Collection<CStatement> context,
			final ParsingListener listener, final boolean debugParsing)
			throws Exception {
		return parse(new CParser(new StringReader(str)), context, listener,
				debugParsing);
	}
	
    /**
     * A null loader falls back to this class's loader. The caller owns the returned stream and
     * must close it, as parseFileUsingClassLoader does.
     */
    public final static InputStream getInputStreamUsingClassLoader(
                final String srcFileName,
                ClassLoader classLoader) throws Exception {

        if (classLoader == null) {
            classLoader = CodeGenCHelper.class.getClassLoader();
        }

        URL srcURL = classLoader.getResource(srcFileName);
        if (srcURL == null) {
            throw new Exception("Unable to find type definition file " + srcFileName);
        }

        try {
            return srcURL.openStream();
        } catch (IOException e) {
            throw new Exception("Can't read file '"+srcFileName+"': "+e.getMessage());
        }

    }
    
    /**
     * Unlike getInputStreamUsingClassLoader, this returns null rather than throwing when the
     * resource is absent.
     */
    public final static String getFileNameUsingClassLoader(
            final String fileName,
            ClassLoader classLoader)  {

       if (classLoader == null) {
           classLoader = CodeGenCHelper.class.getClassLoader();
       }
		URL url = classLoader.getResource(fileName);
		if (url == null) {
			return null;
		}
		// new File(URI) accepts only hierarchical file URIs, so a resource found inside a jar
		// raises IllegalArgumentException here.
		File f = new File(URI.create(url.toString()));
		return f.getAbsolutePath();

	}

	public final static <SC extends CStatement> StatementBlock parseFileUsingClassLoader(
            final String preProcFileName, final ClassLoader classLoader,
            final Collection<SC> context, final ParsingListener listener,
            final boolean debugParsing) throws Exception {

        try (InputStream inputStream = getInputStreamUsingClassLoader(
                preProcFileName, classLoader)) {
            CParser cparser = new CParser(inputStream);
            return parse(cparser, context, listener, debugParsing);
        }
    }

    public final static <SC extends CStatement> StatementBlock parseFile(
                final String preprocFileName, final Collection<SC> context,
                final ParsingListener listener, final boolean debugParsing)
                throws Exception {
        // FileReader decodes with the platform default charset, and the reader is closed after
        // parsing, on success or failure.
        try (FileReader reader = new FileReader(preprocFileName)) {
            final CParser cparser = new CParser(reader);
            return parse(cparser, context, listener, debugParsing);
        }
    }
	
	public final static <SC extends CStatement> StatementBlock parse(
			final CParser cparser, final Collection<SC> context,
			final ParsingListener listener, final boolean debug)
			throws Exception {
		// Parser tracing stays on only when debug is true.
		if (!debug) cparser.disable_tracing();
		final CToCodeGenTranslator visitor = new CToCodeGenTranslator(cparser, listener);
		if (context != null) visitor.addDeclarations(context);
		return visitor.parse();
	}
	
	/**
	 * Returns a set of all declarations of the parameter that are reached
	 * by dereferencing. The parameter contains a set of reachable variables
	 * that must be verified. Note that the parameter is modified in the process.
	 */
	public final static Set<CDeclaration<?>> getReached (
			final List<CDeclaration<?>> reachable) {
		// Worklist walk: each declaration taken from the front is recorded and visited by the
		// tracker, and every referenced declaration not yet reached is appended. Example: [a],
		// where a refers to b and b refers to a, gives {a, b}. A declaration can be queued twice
		// before it is reached, and the set keeps it once.
		Set<CDeclaration<?>> reached = new HashSet<CDeclaration<?>>();
		ReferenceTracker tracker = new ReferenceTracker();
		while(!reachable.isEmpty()) {
			CDeclaration<?> d = reachable.remove(0);
			reached.add(d);
			d.accept(tracker);
			for(CDeclaration<?> ref:tracker.referencedVariables.values()) {
				if (!reached.contains(ref)) {
					reachable.add(ref);
				}
			}
			// One tracker serves the whole walk and is cleared after each declaration.
			tracker.clear();
		}
		return reached;
	}
	
	/**
	 * Appends a space after every element, including the last, and is used only for the debug
	 * echo.
	 */
	private static String concat (final List<String> l) {
		StringBuffer sb = new StringBuffer();
		for(String s:l) {
			sb.append(s).append(" ");
		}
		return sb.toString();
	}

	/**
	 * Copies each line of a child process stream to System.err until end of stream. Running one
	 * such thread on stdout and another on stderr keeps the child from blocking on a full pipe. An
	 * IOException ends only this thread, as an InternalError.
	 */
	public static class PrinterThread extends Thread {
		private final LineNumberReader reader;
		
		protected PrinterThread(InputStream s) {
			reader = new LineNumberReader(new InputStreamReader(
							new BufferedInputStream(s)));
		}
		
		@Override
		public void run() {
			try {
				String line;
				while ((line = reader.readLine())!=null) {
					System.err.println(line);
				}
				reader.close();
			} catch (IOException e) {
				throw new InternalError (e.getMessage());
			}
		}
	}

	/**
	 * Output goes to destFile if given, otherwise to a new temporary .c file. File.createTempFile
	 * rejects a destFilePrefix shorter than three characters. preProcCommand must be mutable and
	 * non-empty because the file arguments are appended to it in place, so reusing the list across
	 * calls accumulates them.
	 */
	public static String preprocessesFile (final String srcFileName,
			final List<String> preProcCommand,
			final String destFilePrefix,
			final boolean debugCommand,
			final File destFile)
			throws Exception {
		
		File f;
		if (destFile != null) {
		    f = destFile;
		} else {	    
		    f = File.createTempFile(destFilePrefix, ".c");
		}
		
		String tmpFileName = f.getAbsolutePath();
		
		// The OS branches append the same arguments. A first element containing gcc gets -c -E -C
		// source -o output, so ["gcc","-Iinc"] ends with "-o" and the output path. A first element
		// containing icc gets its preprocess options instead, and any other command runs with no
		// file arguments added.
		final String osName = System.getProperties().getProperty("os.name");
		if (osName.startsWith("Windows")) {
		    if (preProcCommand.get(0).contains("gcc")) {
		        preProcCommand.addAll(Arrays.asList(new String[] {"-c","-E","-C",srcFileName,"-o", tmpFileName}));
		    } else if (preProcCommand.get(0).contains("icc")) {
		        preProcCommand.addAll(Arrays.asList(new String[] {"--error_limit=0","--preprocess=c", tmpFileName, srcFileName}));
		    }
		} else {
		    if (preProcCommand.get(0).contains("gcc")) {
                preProcCommand.addAll(Arrays.asList(new String[] {"-c","-E","-C",srcFileName,"-o", tmpFileName}));   
            } else if (preProcCommand.get(0).contains("icc")) {
		        preProcCommand.addAll(Arrays.asList(new String[] {"--error_limit=0","--preprocess=c", tmpFileName, srcFileName}));
		    }
		}
		
		if (debugCommand) {
		    System.out.println("Preprocessing file " + srcFileName + " using command: " + preProcCommand);
		    System.out.println(" -> "+concat(preProcCommand));
		}
		// The command runs without a shell, so each list element is passed as one argument.
		Process child  = Runtime.getRuntime().exec(preProcCommand.toArray(new String[preProcCommand.size()]));				
		PrinterThread out = new PrinterThread(child.getInputStream());
		PrinterThread err = new PrinterThread(child.getErrorStream());
		out.start();
		err.start();
		// waits for the threads to terminate
		out.join();
		err.join();
		// Both reader threads are joined before waitFor, so all output has been printed first. A
		// nonzero exit status throws and leaves the output file as it is.
		if (child.waitFor()!=0) {
			throw new Exception ("Error while compiling files \""+srcFileName+"...\"");
		}
		child.destroy();
		return tmpFileName;
	}
	
	public interface Allocator {
		public CExpression<?> getAllocExpression(CExpression<?> size);
	}
		
	/**
	 * Recursively flattens v into assignments appended to res. Array elements, skipping null ones,
	 * and struct or union fields are descended, and only a leaf with an init value yields an
	 * assignment. Example: a struct with fields x (init 1) and y (no init) adds one statement, for
	 * x.
	 */
	@SuppressWarnings("unchecked")
	public static void getInitCode(final CVariable v, final List<CStatement> res) {
		if (v instanceof Array) {
			for (CVariable e:((Array<?>)v).getElements()) {
				if (e!= null) {
					getInitCode(e, res);
				}
			}
			return;
		}
		if (v instanceof StructOrUnion) {
			for (CVariable e:(List<CVariable>)((StructOrUnion)v).getFields()) {
				getInitCode(e,res);
			}
			return;
		}
		final CExpression<?> initVal = v.getInitValue();
		if (initVal!=null) {
			res.add(v.newAssignment(initVal));
		}
	}
	
	/**
	 * Each declaration gets a pointer named ptrTo_ plus its name. The pointer's init value is the
	 * allocator's expression for sizeof of the declared type, and the pointer is added to
	 * pointers. The variable's init assignments are appended before the pointer becomes its
	 * container. The returned list holds no statement for the allocation itself.
	 */
	public static List<CStatement> allocAndInit (
			final List<CVariableDeclaration<?>> declarations,
			final Allocator allocator,
			final List<CVariable> pointers) {
		List<CStatement> res = new LinkedList<CStatement>();
		for(CVariableDeclaration<?> vd:declarations) {
			final Pointer<?> ptr = ((CType)vd.getType()).newPointerT().newVar("ptrTo_"+vd.getName());
			ptr.setInitValue(allocator.getAllocExpression(new SizeOfType(vd.getType())));
			pointers.add(ptr);
			getInitCode(vd.getVar(), res);
			vd.getVar().setVariableContainer(ptr);
		}
		return res;
	}
}
