package ujf.verimag.bip;

import java.util.logging.Logger;

import ujf.verimag.bip.codegen.C2BIPUtil;
import ujf.verimag.bip.codegen.C2BIPVisitor;
import ujf.verimag.bip.codegen.InteractionPoint;

/*
The class C2bip is a sample of how to use the libraries to generate BIP components from C code.
*/

	public class C2bip
	{
		  protected static Logger logger = Logger.getLogger("main");

		public static void main(String[] args) throws Exception
		{
			// Needs at least three arguments; the third is read but not used.
			String filename = args[0]; // input file
			String functionname1 = args[1]; // function to define behaviour of BIP component
			String functionname2 = args[2]; // not used
			String context=  "#define METH(x,y) x##__##y\n" +
			"#define CALL(x,y) x##__##y\n" +
			"typedef struct {\n" +
			"    int max;\n" +
			"    } private_t;\n" +
			"private_t PRIVATE;\n" ;

			// specification of BIP interaction points
			InteractionPoint[] tab;

		    // Each entry gives return type, interaction name and parameter types in that order.
		    tab = new InteractionPoint[]

		                {																//return type, interaction name, parameter types
		                		new InteractionPoint("int", "input__get", new String[] { }),
		                		new InteractionPoint("void", "output__put", new String[] {"int"})
		                };


				// The visitor builds the component from the behaviour function named by the second
				// argument.
				C2BIPVisitor c2bipVisitor = new C2BIPVisitor(functionname1, "first", "samplepackage");

				String big_res=C2BIPUtil.c2bipAsString(filename, true, null, tab, null, c2bipVisitor);

// The separator marks where the generated result starts in the output.
System.out.println("******************");


System.out.println( big_res);


		}




	}
