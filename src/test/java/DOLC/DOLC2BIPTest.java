/*
 * Tests write a small process network (network XML, two C sources, a port header and a types
 * header) into a temporary folder, run DOLC2BIP there in a child JVM, and check its exit status,
 * side files and generated BIP model. The model is parsed again with the BIP parser and reduced to
 * a sorted set of component names and a sorted map from connector name to its ends, so the
 * assertions compare plain strings. Every test that runs the tool calls writeNetwork first,
 * because run uses that folder as the working directory. Other tests cover option errors, the
 * network reader's handling of a control channel, and whether the two bundled libraries declare
 * the same types.
 */
package DOLC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import IxbeDex.Connection;
import IxbeDex.Controller;
import IxbeDex.Data_channel;
import IxbeDex.Global;
import IxbeDex.ScanToInterModel;
import ujf.verimag.bip.Core.Behaviors.BipType;
import ujf.verimag.bip.Core.Behaviors.ComponentType;
import ujf.verimag.bip.Core.Behaviors.InterfacePort;
import ujf.verimag.bip.Core.Behaviors.NamedElement;
import ujf.verimag.bip.Core.Interactions.Component;
import ujf.verimag.bip.Core.Interactions.CompoundType;
import ujf.verimag.bip.Core.Interactions.Connector;
import ujf.verimag.bip.Core.Interactions.InstancePortReference;
import ujf.verimag.bip.Core.Modules.Module;
import ujf.verimag.bip.parser.actions.Parser;

/**
 * Runs DOLC2BIP in a new JVM (it reads src/ from its working directory and exits with
 * System.exit) on a network written here: a sporadic producer writing a mailbox and a blackboard
 * that a periodic consumer reads.
 */
public class DOLC2BIPTest {
	/**
	 * JUnit gives each test a fresh root folder and deletes it afterwards, so files written or
	 * overwritten by one test never reach another.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Port names are numbers that match the macros in ports.h. Producer ports 1 and 3 are outputs
	 * and consumer ports 2 and 4 are inputs, and the connections wire 1 to mb_in, mb_out to 2, 3
	 * to bb_in and bb_out to 4. These numbers reappear as the generated port names, such as
	 * DOLC_write_1_call.
	 */
	private static final String NET = "<net>\n"
			+ " <process name='producer'><source location='producer.c'/>"
			+ "<port name='1' type='out_data'><event name='e'/></port><port name='3' type='out_data'/></process>\n"
			+ " <process name='consumer'><source location='consumer.c'/>"
			+ "<port name='2' type='in_data'><event name='e'/></port><port name='4' type='in_data'/></process>\n"
			+ " <controller name='producer_ctrl' deadline='0.1'><activation type='aperiodic'>"
			+ "<parameter name='m_max' value='1'/><parameter name='interval' value='100'/></activation></controller>\n"
			+ " <controller name='consumer_ctrl' deadline='0.1'><activation type='periodic'>"
			+ "<parameter name='period' value='100'/></activation></controller>\n"
			+ " <data_channel name='mb' type='mailbox' size='4' length='10'>"
			+ "<port name='mb_in' type='in_data'/><port name='mb_out' type='out_data'/></data_channel>\n"
			+ " <data_channel name='bb' type='blackboard' size='4' lifespan='2'>"
			+ "<port name='bb_in' type='in_data'/><port name='bb_out' type='out_data'/></data_channel>\n"
			+ " <connection name='producer-mb'><port name='1'/><port name='mb_in'/></connection>\n"
			+ " <connection name='mb-consumer'><port name='mb_out'/><port name='2'/></connection>\n"
			+ " <connection name='producer-bb'><port name='3'/><port name='bb_in'/></connection>\n"
			+ " <connection name='bb-consumer'><port name='bb_out'/><port name='4'/></connection>\n"
			+ "</net>\n";

	// value_t comes from inc/types.h (-I inc), the port numbers from src/ports.h (-i ports.h)
	private static final String PRODUCER = "#include \"dolc.h\"\n#include \"types.h\"\n"
			+ "typedef struct _dolc_local_states { value_t n; } P_State;\n"
			+ "int mode_i; value_t v; int ret; DOLC_buffer buf;\n"
			+ "void producer_init(DOLCProcess *p) { buf.data = &v; buf.size = sizeof(value_t); buf.valid = 1; }\n"
			+ "int producer_fire(DOLCProcess *p) { v = v + 1;\n"
			+ " ret = DOLC_write((void*)PORT_MB_OUT, &buf, 1, p);\n"
			+ " ret = DOLC_write((void*)PORT_BB_OUT, &buf, 1, p); return 0; }\n";
	/**
	 * The for loop, the int array and the anonymous struct typedef are here so the first test can
	 * check how each is translated. The local state field sum shows that state reached through
	 * p->local is used.
	 */
	private static final String CONSUMER = "#include \"dolc.h\"\n#include \"types.h\"\n"
			+ "typedef struct _dolc_local_states { value_t sum; } C_State;\n"
			+ "typedef struct { int v; } last_t;\n"
			+ "int mode_i; value_t v; DOLC_buffer buf; int arr[4]; int i; last_t last;\n"
			+ "void consumer_init(DOLCProcess *p) { buf.data = &v; buf.size = sizeof(value_t); }\n"
			+ "void consumer_fire(DOLCProcess *p) { DOLC_read((void*)PORT_MB_IN, &buf, 1, p);\n"
			+ " DOLC_read((void*)PORT_BB_IN, &buf, 1, p); p->local->sum = p->local->sum + v;\n"
			+ " for (i = 0; i < 4; i++) arr[i] = v; last.v = arr[3]; }\n";

	/**
	 * The src and inc directories are created before writing because Files.writeString does not
	 * create parent directories. The root is returned so the caller can pass it to run.
	 */
	private File writeNetwork() throws Exception {
		File dir = tmp.getRoot();
		new File(dir, "src").mkdir();
		new File(dir, "inc").mkdir();
		write(dir, "net.xml", NET);
		write(dir, "src/producer.c", PRODUCER);
		write(dir, "src/consumer.c", CONSUMER);
		// PORT_MB_OUT 1, PORT_MB_IN 2, PORT_BB_OUT 3 and PORT_BB_IN 4 line up with the port names
		// in NET. Without the -i option these macros would stay undefined in the sources.
		write(dir, "src/ports.h", "#define PORT_MB_OUT 1\n#define PORT_MB_IN 2\n#define PORT_BB_OUT 3\n#define PORT_BB_IN 4\n");
		write(dir, "inc/types.h", "typedef int value_t;\n");
		return dir;
	}

	/**
	 * Returns the written file so a caller can use its path in the same expression, as the
	 * createCModel call does.
	 */
	private static File write(File dir, String name, String text) throws Exception {
		return Files.writeString(new File(dir, name).toPath(), text).toFile();
	}

	private static String read(File dir, String name) throws Exception {
		return Files.readString(new File(dir, name).toPath());
	}

	/** Runs DOLC2BIP with the test class path in dir, and returns its exit status and output. */
	private static Object[] run(File dir, String... args) throws Exception {
		// Uses the test JVM's own java binary and class path, so the child finds DOLC.DOLC2BIP and
		// its bundled resources. Any arguments are appended after the class name.
		List<String> cmd = new ArrayList<String>(Arrays.asList(
				System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), "DOLC.DOLC2BIP"));
		cmd.addAll(Arrays.asList(args));
		// The working directory is dir because the tool resolves src/ and the input names against
		// it. Merging stderr into stdout puts error and usage text into the same returned string.
		java.lang.Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
		// The whole output is read before waitFor, so the child cannot block on a full pipe. Index
		// 0 holds the boxed exit code and index 1 the output text.
		String out = new String(p.getInputStream().readAllBytes());
		return new Object[] { p.waitFor(), out };
	}

	/** Parses a written model and returns its root's type. */
	private static CompoundType parseRoot(File file) throws Exception {
		// Parse errors are collected in err and asserted absent. The first module is cast to a
		// System, and its root instance must be named rootProcessNetwork.
		CmdLineError err = new CmdLineError();
		Module[] m = Parser.parse(file.getPath(), new ArrayList<String>(Arrays.asList("/")),
				new HashMap<String, String>(), err);
		assertTrue(err.isCorrect());
		Component root = ((ujf.verimag.bip.Core.Modules.System) m[0]).getRoot();
		assertEquals("rootProcessNetwork", root.getName());
		return (CompoundType) root.getType();
	}

	private static List<String> names(List<? extends NamedElement> elements) {
		List<String> names = new ArrayList<String>();
		for (NamedElement e : elements)
			names.add(e.getName());
		return names;
	}

	private static TreeSet<String> componentNames(CompoundType ct) {
		// A sorted set makes the comparison independent of the order in which the generator emits
		// subcomponents.
		return new TreeSet<String>(names(ct.getSubcomponent()));
	}

	/** Connector name to its ends, each "part.port". */
	private static Map<String, String> connectors(CompoundType ct) {
		// TreeMap keeps connector names alphabetical, which is why the key list asserted later is
		// sorted. Ends keep the actual-port order, for example producer_mb maps to
		// "ProcessToMailboxConnector: producer_ins.DOLC_write_1_call mb_ins.Write".
		Map<String, String> conns = new TreeMap<String, String>();
		for (Connector c : ct.getConnector()) {
			StringBuilder ends = new StringBuilder(c.getType().getName() + ":");
			for (Object o : c.getActualPort()) {
				// Every actual port is assumed to be an instance port reference, and any other
				// kind would throw a ClassCastException.
				InstancePortReference r = (InstancePortReference) o;
				ends.append(' ').append(r.getTargetInstance().getTargetPart().getName()).append('.')
						.append(r.getTargetPort().getName());
			}
			conns.put(c.getName(), ends.toString());
		}
		return conns;
	}

	@Test
	public void translatesNetworkWithSideFiles() throws Exception {
		File dir = writeNetwork();
		// With --lightweight the lighter library's sink is used. The thread map and hidden-port
		// lists go to the named side files in dir.
		Object[] r = run(dir, "-f", "net.xml", "-i", "ports.h", "-I", "inc", "--lightweight",
				"--thread_map_output", "threads.txt", "--hidden_ports_output", "hidden.txt");
		// The tool's output is the failure message, so a non-zero exit shows its log.
		assertEquals(r[1].toString(), 0, r[0]);
		// The _tmp_ copy of a source made during translation must be gone after a successful run.
		assertTrue(!new File(dir, "src/_tmp_producer.c").exists());

		CompoundType net = parseRoot(new File(dir, "net_SWModel.bip"));
		assertEquals("processNetwork", net.getName());
		// the light sink only alternates arrivals and finishes
		assertTrue(read(dir, "net_SWModel.bip").contains("place WAIT, ACTIVE"));
		// the for loop keeps its init and increment, the array its size, the anonymous struct its typedef
		String bip = read(dir, "net_SWModel.bip");
		// The loop's init runs on the entering transition, then a self-loop on S5 guarded by i < 4
		// performs the body and the increment.
		assertTrue(bip.contains("(i = 0); \n#} }\n\t\ton internalstepp from S5 to S5 provided (i < 4) eager do { {#((arr)[i] = v); \n(i)++;"));
		assertTrue(bip.contains("typedef int int_1[4];"));
		// (?s) lets . span newlines, and \d+ accepts whatever number the generator gives the
		// anonymous struct.
		assertTrue(bip.matches("(?s).*typedef struct __anonymous_struct\\d+__ \\{\n  int v; \n\\} last_t;.*"));
		assertEquals("[Controller_producer, bb_ins, cPeriodicSourceconsumer, cRelDlSinkconsumer, consumer_ins, "
				+ "mb_ins, producer_ins]", componentNames(net).toString());
		Map<String, String> conns = connectors(net);
		assertEquals("[BlackBoard_FinishA_1producer, BlackBoard_FinishB_1producer, bb_consumer, bb_consumerReturn, "
				+ "ctrlArriveConn_consumer, ctrlArriveConn_producer, ctrlFalseArriveConn_producer, ctrlFinishConn_consumer, "
				+ "ctrlFinishConn_producer, ctrlStartConn_consumer, ctrlStartConn_producer, internal_CrashcPeriodicSourceconsumer, "
				+ "internal_FailcRelDlSinkconsumer, internal_MeetcRelDlSinkconsumer, internal_MisscRelDlSinkconsumer, "
				+ "internal_ReturncRelDlSinkconsumer, mb_consumer, mb_consumerReturn, producer_bb, producer_bbAck, "
				+ "producer_bbReturn, producer_mb, producer_mbReturn]", conns.keySet().toString());
		assertEquals("ProcessToMailboxConnector: producer_ins.DOLC_write_1_call mb_ins.Write", conns.get("producer_mb"));
		assertEquals("BlackBoardToProcessConnector: bb_ins.Read consumer_ins.DOLC_read_4_call", conns.get("bb_consumer"));
		assertEquals("CtrlFinishConnector: producer_ins.FinishBB1 bb_ins.FinishWriter", conns.get("BlackBoard_FinishA_1producer"));
		assertEquals("CtrlStartSourceConnector: Controller_producer.Start producer_ins.Start", conns.get("ctrlStartConn_producer"));

		// Without a scheduler every component is mapped to bipthread. Channel instances come
		// first, then each process followed by its controller components.
		assertEquals("bipthread\t\tmb_ins\nbipthread\t\tbb_ins\nbipthread\t\tproducer_ins\nbipthread\t\tController_producer\n"
				+ "bipthread\t\tconsumer_ins\nbipthread\t\tcPeriodicSourceconsumer\nbipthread\t\tcRelDlSinkconsumer\n",
				read(dir, "threads.txt"));
		// startsWith leaves room for further hidden ports after the checked prefix. Each process
		// type lists its call ports, its return port and CopyAck.
		assertTrue(read(dir, "hidden.txt").startsWith("master\t\tproducer_type.DOLC_write_1_call\n"
				+ "master\t\tproducer_type.DOLC_write_3_call\nmaster\t\tproducer_type.DOLC_write_return\n"
				+ "master\t\tproducer_type.CopyAck\nmaster\t\tconsumer_type.DOLC_read_2_call\n"
				+ "master\t\tconsumer_type.DOLC_read_4_call\nmaster\t\tconsumer_type.DOLC_read_return\n"
				+ "master\t\tBB_Writer.Swap\n"));
	}

	@Test
	public void createsSchedulerWithoutOpaqueCode() throws Exception {
		File dir = writeNetwork();
		// Both processes are bound to core0. Frame f1 has one barrier for each criticality and
		// scenario pair, and containers a (HI) and b (LO) run the producer and the consumer.
		write(dir, "map.xml", "<mapping>\n"
				+ " <binding><process name='producer'/><processor name='core0'/></binding>\n"
				+ " <binding><process name='consumer'/><processor name='core0'/></binding>\n"
				+ " <schedule name='tts'><cycle length='0.1'/>\n"
				+ "  <frame name='f1' length='0.1'><barrier criticality='HI' scenario='HI' time='0.08'/>"
				+ "<barrier criticality='HI' scenario='LO' time='0.05'/><barrier criticality='LO' scenario='HI' time='0.09'/>"
				+ "<barrier criticality='LO' scenario='LO' time='0.09'/></frame>\n"
				+ "  <processor name='core0'><container name='a'><configuration value='f1' criticality='HI'/>"
				+ "<process name='producer'/></container><container name='b'><configuration value='f1' criticality='LO'/>"
				+ "<process name='consumer'/></container></processor>\n"
				+ " </schedule>\n</mapping>\n");
		Object[] r = run(dir, "-f", "net.xml", "-i", "ports.h", "-I", "inc", "--create-scheduler", "map.xml",
				"--thread_map_output", "threads.txt", "--avoid-opaque");
		assertEquals(r[1].toString(), 0, r[0]);
		// plain C becomes model actions; the write calls are still communications (producer_bb below)
		assertTrue(read(dir, "net_SWModel.bip").contains("on Start from START to S1 eager do { v = v + 1; {#"));

		CompoundType net = parseRoot(new File(dir, "net_SWModel.bip"));
		// containsAll checks only the scheduler's components, because the other components are
		// covered by the first test.
		assertTrue(componentNames(net).containsAll(Arrays.asList("tts_cycle", "tts_frame_f1", "tts_plug_producer",
				"tts_sequential_core0_f1_HI", "tts_sequential_core0_f1_LO")));
		Map<String, String> conns = connectors(net);
		assertEquals("RDV2: tts_cycle.Begin tts_frame_f1.Begin", conns.get("ttsCycleConn_f1"));
		assertEquals("RDV2: tts_frame_f1.Begin_LO_DEGR tts_sequential_core0_f1_LO.Begin_DEGR",
				conns.get("ttsFrameConn_f1_begin_LO_core0_DEGR"));
		assertEquals("RDV2: tts_frame_f1.Bar_HI_scenLO tts_sequential_core0_f1_HI.Bar",
				conns.get("ttsFrameConn_f1_barie_HI_core0_scenLO"));
		assertEquals("CtrlStartSourceConnector: tts_sequential_core0_f1_LO.Start_consumer ctrlStartConn_consumer.c",
				conns.get("ctrlStartScheduleConn_consumer_fire1"));
		assertEquals("CtrlStartSourceConnector: tts_sequential_core0_f1_HI.Start_producer tts_plug_producer.SStart",
				conns.get("ctrlStartScheduleConn_producer_fire1PlugS"));
		assertEquals("RDV2: ctrlArriveConn_producer.c tts_plug_producer.PArrive2", conns.get("ctrlArriveConn_producerPlugP2"));
		assertEquals("ProcessToBlackBoardConnector: producer_ins.DOLC_write_3_call bb_ins.Write", conns.get("producer_bb"));
		// The frame type takes length plus one barrier parameter per pair, and the instance
		// supplies all five actual values.
		for (Component c : net.getSubcomponent())
			if (c.getName().equals("tts_frame_f1"))
				assertEquals("[length, bar_HI_scenHI, bar_HI_scenLO, bar_LO_scenHI, bar_LO_scenLO] 5",
						names(c.getType().getVariableParameter()) + " " + c.getActualData().size());

		// Scheduler components lead the thread map. Bound processes are mapped to their padded
		// processor name, while controllers and plugs stay on bipthread.
		assertTrue(read(dir, "threads.txt").startsWith("bipthread\t\ttts_cycle\nbipthread\t\ttts_frame_f1\n"
				+ "bipthread\t\ttts_sequential_core0_f1_HI\nbipthread\t\ttts_sequential_core0_f1_LO\n"));
		assertTrue(read(dir, "threads.txt").contains("core0      \t\tproducer_ins\nbipthread\t\tController_producer\n"
				+ "bipthread\t\ttts_plug_producer\ncore0      \t\tconsumer_ins\n"));
	}

	/** A capitalised channel type, a control channel, a write through a port variable and an unassigned write. */
	@Test
	public void translatesVariantNetworkAndSources() throws Exception {
		File dir = writeNetwork();
		// The capitalised type Mailbox must still give a mailbox channel. The control channel is
		// added as the last element of the network.
		write(dir, "net.xml", NET.replace("type='mailbox'", "type='Mailbox'").replace("</net>",
				" <control_channel name='ctl'><port name='c1'/><port name='c2'/></control_channel>\n</net>"));
		// The mailbox write now goes through a char array that createPort fills with "1", and the
		// blackboard write drops its return assignment.
		write(dir, "src/producer.c", PRODUCER.replace("int ret;", "int ret; char port[4];").replace(
				" ret = DOLC_write((void*)PORT_MB_OUT", " createPort(port, \"1\", 0);\n ret = DOLC_write((void*)port").replace(
				" ret = DOLC_write((void*)PORT_BB_OUT", " DOLC_write((void*)PORT_BB_OUT"));
		Object[] r = run(dir, "-f", "net.xml", "-i", "ports.h", "-I", "inc", "--thread_map_output", "threads.txt");
		assertEquals(r[1].toString(), 0, r[0]);
		String bip = read(dir, "net_SWModel.bip");
		// the port variable's call is guarded by the port name and copies the data
		assertTrue(bip, bip.contains("on DOLC_write_1_call from S1 to S2 provided (!strcmp(port, \"1\")) eager do { {#ret = bip_return;\n\t if(bip_return==0 && bip_valid){\n\t\tmemcpy("));
		// the unassigned write keeps no return assignment
		assertTrue(bip, bip.contains("on DOLC_write_3_call from S3 to copy_write_3 eager do { {#\n\t if(bip_return==0 && bip_valid){"));
		// No field or expression may have been printed as the text null.
		assertTrue(!bip.contains("null"));
		assertEquals("ProcessToMailboxConnector: producer_ins.DOLC_write_1_call mb_ins.Write",
				connectors(parseRoot(new File(dir, "net_SWModel.bip"))).get("producer_mb"));
		assertTrue(read(dir, "threads.txt").startsWith("bipthread\t\tmb_ins\n"));

		// the network reader lists the control channel
		List<Connection> conns = new ArrayList<Connection>();
		// scanProcNet fills the lists passed in. The control channel, written last in the file, is
		// read from the end of the connection list.
		ScanToInterModel.scanProcNet(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(dir, "net.xml")),
				new ArrayList<IxbeDex.Process>(), new ArrayList<Controller>(), new ArrayList<Data_channel>(), conns, new Global());
		Connection ctl = conns.get(conns.size() - 1);
		assertEquals("ctl control c1 c2", ctl.getName() + " " + ctl.getType() + " " + ctl.getOriginPort() + " " + ctl.getTargetPort());
		// a source parsed without preprocessing is kept
		new DOLC2BIPCreator(null, null, null, null, false, false, false).createCModel(write(dir, "plain.c", "int x;\n").getPath(), false, null);
		// Unlike the _tmp_ copy checked in the first test, a source handled without preprocessing
		// must not be deleted.
		assertTrue(new File(dir, "plain.c").exists());
	}

	@Test
	public void optionErrorsPrintUsageAndExit1() throws Exception {
		File dir = writeNetwork();
		// Cases and messages pair up by index: no arguments, --help, an unknown option, an extra
		// file name, a missing -i header and --create-scheduler without a mapping file. Each case
		// must exit with 1 and also print the usage line.
		String[][] cases = { {}, { "--help" }, { "-f", "net.xml", "--bad" }, { "-f", "net.xml", "net2.xml" },
				{ "-f", "net.xml", "-i", "missing.h" }, { "-f", "net.xml", "--create-scheduler" } };
		String[] messages = { "Error: No input file specified", "Usage", "Usage", "Usage",
				"[ERROR] invalid file name \"missing.h\"", "Error: No mapping file specified" };
		for (int i = 0; i < cases.length; i++) {
			Object[] r = run(dir, cases[i]);
			assertEquals(Arrays.toString(cases[i]), 1, r[0]);
			assertTrue(r[1].toString(), r[1].toString().contains(messages[i]) && r[1].toString().contains("Usage: dolc2bip"));
		}
		// None of the failing runs may leave a generated model behind.
		assertTrue(!new File(dir, "net_SWModel.bip").exists());
	}

	/** Both libraries offer the same types with the same exported ports. */
	@Test
	public void librariesMatch() throws Exception {
		// Holds the first library's type map, and the second library must equal it exactly.
		Map<String, String> full = null;
		for (String lib : new String[] { "libSW_dolc.bip", "libSW_dolc_light.bip" }) {
			CmdLineError err = new CmdLineError();
			// Both libraries are loaded from the class path under resources/.
			String path = new File(getClass().getClassLoader().getResource("resources/" + lib).toURI()).getPath();
			Module m = Parser.parse(path, new ArrayList<String>(Arrays.asList("/")), new HashMap<String, String>(), err)[0];
			assertTrue(lib, err.isCorrect());
			Map<String, String> types = new TreeMap<String, String>();
			for (BipType t : m.getBipType()) {
				TreeSet<String> ports = new TreeSet<String>();
				if (t instanceof ComponentType)
					for (InterfacePort ip : ((ComponentType) t).getInterfacePort())
						ports.add(ip.getName() + ":" + ip.getType().getName());
				// Each type maps to its parameter count and its sorted "port:type" set. Types that
				// are not component types get an empty set.
				types.put(t.getName(), t.getVariableParameter().size() + " " + ports);
			}
			if (full == null)
				full = types;
			else
				assertEquals(full, types);
		}
	}
}
