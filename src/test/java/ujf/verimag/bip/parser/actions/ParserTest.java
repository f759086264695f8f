/*
 * Tests the BIP parser. Errors records the line of each error the parser reports, parse reads a
 * file, and print renders a module with Reverse. The round-trip test parses the all.bip resource,
 * prints it, parses that printout from a temporary file, prints it again and compares the two
 * texts. It also inspects connector details in the parsed model. The other two tests feed broken
 * sources: one stops at the first syntax error by throwing, the other reports every undeclared
 * type and returns null.
 */
package ujf.verimag.bip.parser.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ujf.verimag.bip.Core.ActionLanguage.Actions.AssignmentAction;
import ujf.verimag.bip.Core.ActionLanguage.Actions.CompositeAction;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.PortVariableReference;
import ujf.verimag.bip.Core.Interactions.ConnectorType;
import ujf.verimag.bip.Core.Modules.Module;
import ujf.verimag.bip.Core.PortExpressions.impl.ACFusionImpl;
import ujf.verimag.bip.bip2src.Reverse;
import ujf.verimag.bip.metamodelAPI.BipUtil;
import ujf.verimag.bip.parser.ErrorMessage;
import ujf.verimag.bip.parser.ParserException;

public class ParserTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Records the lines of the errors it receives, as CmdLineError counts them. */
	static class Errors implements ErrorMessage {
		final List<Integer> lines = new ArrayList<Integer>();

		/**
		 * Levels 3 and above count as errors. Level 4 also returns a ParserException, the
		 * exception the syntax-error test expects to see thrown; every other level returns null.
		 */
		public Exception sendErrorMessage(int level, String message, int line, int col, String file) {
			if (level >= 3)
				lines.add(line);
			return level == 4 ? new ParserException() : null;
		}

		public boolean isCorrect() {
			return lines.isEmpty();
		}

		public int getErrorNumber() {
			return lines.size();
		}

		/**
		 * Warnings are never counted.
		 */
		public int getWarningNumber() {
			return 0;
		}
	}

	private static Module parse(String path, Errors err) throws Exception {
		// Parses with an empty list and an empty map, and keeps the first module of the returned
		// array.
		return Parser.parse(path, new ArrayList<String>(), new HashMap<String, String>(), err)[0];
	}

	private static String print(Module m) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new Reverse(new PrintStream(out)).decompile(m);
		return out.toString("UTF-8");
	}

	private String write(String text) throws Exception {
		File f = tmp.newFile();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return f.getPath();
	}

	/** all.bip holds every construct: parse, print, parse the print again, print: same text. */
	@Test
	public void everyConstructSurvivesARoundTrip() throws Exception {
		// all.bip is a resource found next to this test class.
		String path = new File(getClass().getResource("all.bip").toURI()).getPath();
		Errors err = new Errors();
		Module m = parse(path, err);
		assertTrue(err.isCorrect());
		assertEquals(path, m.getSrcFileName());
		String text = print(m);
		// The second printout is compared with the first, not with all.bip, so only loss in the
		// parse-and-print cycle can fail the check.
		assertEquals(text, print(parse(write(text), err)));
		assertTrue(err.isCorrect());

		// what DOLC2BIPCreator relies on: a fusion definition, port variables of the port's type
		ConnectorType swap = BipUtil.getConnectorType("Swap", m);
		assertTrue(BipUtil.getConnectorType("RDV2", m).getDefinition() instanceof ACFusionImpl);
		// The second action in the composite down action of Swap's first interaction specification
		// is the assignment being inspected.
		AssignmentAction a = (AssignmentAction) ((CompositeAction) swap.getInteractionSpecification()
				.get(0).getDownAction()).getContent().get(1);
		PortVariableReference target = (PortVariableReference) a.getAssignedTarget();
		assertSame(swap.getPortParameter().get(1), target.getTargetPort().getTargetPort());
		assertSame(BipUtil.getVariableParameter("dataAddress", BipUtil.getPortType("DataPort", m)),
				target.getTargetVariable());
		assertTrue(print(m).contains("{##include <string.h>\n#}"));
	}

	@Test
	public void aSyntaxErrorStopsWithItsLine() throws Exception {
		Errors err = new Errors();
		try {
			parse(write("package p\n\tdata type int\n\tatom type A()\n\t\tplace S0\n\t\tplace S1 S2\n\tend\nend\n"), err);
			// This line is reached only if parse returns normally.
			assertTrue("no exception", false);
		} catch (ParserException e) {
			assertEquals("[5]", err.lines.toString());
			assertFalse(err.isCorrect());
		}
	}

	@Test
	public void anUndeclaredTypeIsReportedWithItsLine() throws Exception {
		Errors err = new Errors();
		Module m = parse(write("package p\n\tdata type int\n\tport type P(int v)\n\tatom type A()\n"
				+ "\t\tdata float x\n\t\tport Q q()\n\tend\nend\n"), err);
		assertNull(m);
		assertEquals("[5, 6]", err.lines.toString());
		assertFalse(err.isCorrect());
	}
}
