/*
 * Turns small C functions into BIP atoms and checks the printed result. Each test writes the
 * function to a fresh temporary folder. One test runs the whole C2bip program with standard output
 * captured; the others call C2BIPUtil.c2bipAsString directly with two interaction points and a
 * visitor. The BIP text is checked in three ways: by substrings, by whole single lines, and by the
 * ordered "port from to" triples of its transitions. Together these show how loops, branches,
 * break, continue and switch around calls become places and guarded internal steps.
 */
package ujf.verimag.bip.codegen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ujf.verimag.bip.C2bip;

/**
 * C function to BIP atom, as C2bip runs it: gcc, parser, interaction points, visitor, Reverse.
 */
public class C2BIPUtilTest {

	/**
	 * TemporaryFolder gives each test its own directory and deletes it after the test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The file is named after the function, for example sample.c.
	 */
	private File write(String function, String code) throws Exception {
		File c = tmp.newFile(function + ".c");
		Files.write(c.toPath(), code.getBytes("UTF-8"));
		return c;
	}

	/** Runs the C2bip program on the code; returns what it prints after its separator line. */
	private String runC2bip(String function, String code) throws Exception {
		File c = write(function, code);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// C2bip.main prints to standard output, so the stream is swapped for a buffer. The finally
		// block puts it back even when main throws, so later tests still print normally.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			C2bip.main(new String[] { c.getPath(), function, "x" });
		} finally {
			System.setOut(stdout);
		}
		String printed = out.toString("UTF-8");
		// Skips the separator line: 18 asterisks plus the newline make 19 characters.
		return printed.substring(printed.indexOf("******************\n") + 19);
	}

	private String c2bip(String function, String code) throws Exception {
		File c = write(function, code);
		// These two names mark the interaction points. input__get returns an int and takes
		// nothing; output__put returns void and takes one int. The expected output shows that each
		// call becomes a CALL port followed by a RET port, while the other C stays as actions.
		InteractionPoint[] tab = new InteractionPoint[] {
				new InteractionPoint("int", "input__get", new String[] {}),
				new InteractionPoint("void", "output__put", new String[] { "int" }) };
		// The visitor takes the C function to translate, the atom type name and the package name,
		// which appear in the output as "atom type first()" and "package samplepackage".
		return C2BIPUtil.c2bipAsString(c.getPath(), true, null, tab,
				new C2BIPVisitor(function, "first", "samplepackage"));
	}

	/** "port from to" of every transition, in printed order. */
	private static List<String> transitions(String bip) {
		List<String> l = new ArrayList<String>();
		// (?m) lets ^ match at every line start. For example, "on startp from START to S1" yields
		// "startp START S1".
		Matcher m = Pattern.compile("(?m)^\\s*on (\\S+) from (\\S+) to (\\S+)").matcher(bip);
		while (m.find()) {
			l.add(m.group(1) + " " + m.group(2) + " " + m.group(3));
		}
		return l;
	}

	/**
	 * Returns the first line that contains part. Callers end part with a space so that "to S1 "
	 * cannot also match "to S10".
	 */
	private static String line(String bip, String part) {
		for (String l : bip.split("\n")) {
			if (l.contains(part)) {
				return l;
			}
		}
		// Fails the test and shows the whole BIP text.
		throw new AssertionError("no <" + part + "> in\n" + bip);
	}

	private static void assertHas(String bip, String... parts) {
		for (String p : parts) {
			assertTrue("missing <" + p + "> in\n" + bip, bip.contains(p));
		}
	}

	@Test
	public void whileLoopAndIfElseAroundInteractionPoints() throws Exception {
		String bip = runC2bip("sample", "int sample(void)\n{\n\tint i;\n\tint n;\n\tn = 0;\n\ti = 0;\n"
				+ "\twhile (i < 4) {\n\t\tinput__get();\n\t\tif (n < 2) {\n\t\t\toutput__put(n);\n"
				+ "\t\t\tn = n + 1;\n\t\t} else {\n\t\t\tn = 0;\n\t\t}\n\t\ti = i + 1;\n\t}\n"
				+ "\treturn n;\n}\n");
		// Port and port type names are the atom name plus the interaction point name plus _CALLp
		// or _RETp. Only the return port carries data, typed after the function's int result.
		assertHas(bip, "package samplepackage", "atom type first()",
				"port firstinput__get_CALLp_t input__get_CALLp()",
				"port firstinput__get_RETp_t input__get_RETp(input__get_RET_data)",
				"port firstoutput__put_CALLp_t output__put_CALLp(output__put_CALL_arg_x1)",
				"port firstoutput__put_RETp_t output__put_RETp()",
				"port type first_returnp_t(int return_data)", "port first_returnp_t returnp(return_data)",
				"place START, S1, S2, S3, S4, S5, S6, S7, S8\n");
		// START to S1 enters the loop head. S1 to S2 to S8 mirrors the while, S2 to S4 is the
		// input__get call, and S4 splits into the then branch (S5, with the output__put call to
		// S7) and the else step S4 to S7. S7 loops back to S1, and returnp returns to START.
		assertEquals(List.of("startp START S1", "internalstepp S1 S2", "input__get_CALLp S2 S3",
				"input__get_RETp S3 S4", "internalstepp S4 S5", "output__put_CALLp S5 S6",
				"output__put_RETp S6 S7", "internalstepp S4 S7", "internalstepp S7 S1",
				"internalstepp S1 S8", "returnp S8 START"), transitions(bip));
		// guards of the loop and the branches; the C between the calls stays as actions
		assertHas(bip, "S1 to S2 provided (whileDo_0_condition)", "S1 to S8 provided (!whileDo_0_condition)",
				"S4 to S7 provided (!(n < 2))", "whileDo_0_condition = ((i < 4))");
		// The call's argument is assigned to the port variable on the step just before the CALL
		// port.
		assertHas(line(bip, "from S4 to S5 "), "provided (n < 2)", "output__put_CALL_arg_x1 = n;");
		// The three lines are joined so the check does not depend on which step carries which
		// action.
		assertHas(line(bip, "from S6 to S7 ") + line(bip, "from S7 to S1 ") + line(bip, "from S1 to S8 "),
				"n = (n + 1)", "i = (i + 1)", "return_data = n;");
	}

	@Test
	public void breakContinueAndDoWhileAroundInteractionPoints() throws Exception {
		// f returns void, so its return port carries no data, as the next check shows.
		String bip = c2bip("f", "void f(void)\n{\n\tint i;\n\tint k;\n"
				+ "\tfor (i = 0; i < 3; i++) {\n\t\tinput__get();\n\t\tif (i == 1)\n\t\t\tcontinue;\n"
				+ "\t\tif (i == 2)\n\t\t\tbreak;\n\t\toutput__put(i);\n\t}\n"
				+ "\tdo {\n\t\tinput__get();\n\t} while (i < 5);\n"
				+ "\twhile (k > 0) {\n\t\tk = k - 1;\n\t\tif (k == 3)\n\t\t\tcontinue;\n\t\toutput__put(k);\n\t}\n}\n");
		assertHas(bip, "port type first_returnp_t()", "port first_returnp_t returnp()");
		List<String> t = transitions(bip);
		// for: continue runs the iterator back to the head, break leaves like the loop's exit
		assertTrue(t.toString(), t.contains("internalstepp S4 S1") && t.contains("internalstepp S6 S10")
				&& t.contains("internalstepp S1 S10"));
		// The continue step also runs the for iterator i++ before going back to the head.
		assertHas(line(bip, "from S4 to S1 "), "provided (i == 1)", "++");
		// do-while: its call is a port, and the loop goes back to its head
		assertTrue(t.toString(), t.contains("input__get_CALLp S12 S13") && t.contains("internalstepp S14 S11"));
		// while: a continue on a branch with no action recomputes the condition
		assertHas(line(bip, "from S16 to S15 "), "provided (k == 3)", "whileDo_1_condition = ((k > 0))");
	}

	@Test
	public void switchesAroundInteractionPoints() throws Exception {
		// The first switch sits in a loop, with continue in a case and a call in default. The
		// second switch's expression is an assignment. The third switch's expression is itself a
		// call.
		String bip = c2bip("f", "void f(void)\n{\n\tint k;\n\tk = 9;\n\twhile (k > 0) {\n\t\tk = k - 1;\n"
				+ "\t\tif (k == 7)\n\t\t\tcontinue;\n\t\tswitch (k) {\n\t\tcase 3:\n\t\t\toutput__put(k);\n"
				+ "\t\t\tcontinue;\n\t\tdefault:\n\t\t\tinput__get();\n\t\t}\n\t}\n"
				+ "\tswitch (k = 2) {\n\tcase 2:\n\t\toutput__put(k);\n\t\tbreak;\n\t}\n"
				+ "\tswitch (input__get()) {\n\tcase 1:\n\t\toutput__put(1);\n\t}\n}\n");
		List<String> t = transitions(bip);
		// both continues, before and inside the switch, go back to the loop head
		assertHas(line(bip, "from S2 to S1 "), "provided (k == 7)", "whileDo_0_condition = ((k > 0))");
		assertTrue(t.toString(), t.contains("output__put_RETp S6 S1"));
		// the assignment runs on the loop's exit; no matching case leaves like the break
		assertHas(line(bip, "from S1 to S11 "), "(k = 2);");
		assertTrue(t.toString(), t.contains("output__put_RETp S13 S15") && t.contains("internalstepp S14 S15"));
	}

	@Test
	public void forInitCallAndIntegerConstantForms() throws Exception {
		// The constants are written in hex, with a U suffix and in upper-case form, to check how
		// they are translated.
		String bip = c2bip("f", "int f(void)\n{\n\tint i;\n\tfor (i = input__get(); i < 0X1F; i++) {\n"
				+ "\t\tif (i != 0xFFFFFFFF)\n\t\t\toutput__put(i);\n\t}\n"
				+ "\tif (i > 10U)\n\t\toutput__put(i);\n\treturn 0x10;\n}\n");
		// 0X1F becomes 31, 0xFFFFFFFF is read as a 32-bit int and becomes -1, 10U becomes 10, and
		// 0x10 becomes 16.
		assertHas(bip, "S1 to S2 provided (i < 31)", "S2 to S3 provided (i != -1)", "S6 to S7 provided (i > 10)",
				"return_data = 16;");
	}

	/**
	 * none.c is never created, so only the temporary root exists and reading the file must fail.
	 */
	@Test(expected = java.io.FileNotFoundException.class)
	public void missingCFileIsAnError() throws Exception {
		C2BIPUtil.c2bipAsString(new File(tmp.getRoot(), "none.c").getPath(), true, null,
				new InteractionPoint[0], new C2BIPVisitor("f", "first", "samplepackage"));
	}
}
