/*
 * Builds an in-memory model from two parsed XML documents. scanProcNet walks the top-level
 * children of a process-network document and fills the caller's lists of processes, controllers,
 * data channels and connections, plus a Global. scanMapping walks a mapping document: binding
 * entries attach processes to cores, and a schedule entry fills a Scheduler with frames, barriers
 * and per-core containers. Both methods only append to or change the objects passed in, so the
 * caller creates and owns every collection. scanMapping finds processes and cores by name, so the
 * process list should already hold the network's processes, and within the mapping, bindings must
 * precede the schedule so that its processors resolve to cores.
 */
package IxbeDex;

import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stateless holder of static scanning and lookup methods; nothing is kept between calls.
 */
public class ScanToInterModel {
    
    /**
     * Makes one pass over the root's direct children and picks a branch by element name, so the
     * output lists follow document order. Ports are resolved by name across element kinds, so a
     * connection can only see ports declared before it in the document.
     */
    public static void scanProcNet(Document procNet, List<Process> procList, List<Controller> ctrlList, List<Data_channel> channList, List<Connection> connList, Global global){
        
        // Local registry of every port created for processes, controllers and data channels, in
        // document order. Data connections use it to learn each port's direction, and it is
        // discarded when the method returns.
        List<Port> portList = new LinkedList<>();
        
        // getChildNodes also returns whitespace text and comment nodes. The name checks below skip
        // them, because their node names such as "#text" match no branch, so the Element casts
        // only run on elements.
        NodeList childList = procNet.getDocumentElement().getChildNodes();
        for (int i = 0; i < childList.getLength(); i++) {
            if (childList.item(i).getNodeName().contains("process")){ // any element whose name contains "process"
                Element process = (Element) childList.item(i);
                String processName = process.getAttribute("name");
                System.out.println("process : " + processName);           
                
                Process proc = new Process();
                proc.setName(processName);
                
                NodeList srcList = process.getElementsByTagName("source");
                // Only the first "source" descendant supplies the location, even when the process
                // holds several.
                Element src = (Element) srcList.item(0);
                
                proc.setLocation(src.getAttribute("location"));
             
                NodeList p_childList = process.getChildNodes();
                for(int j = 0; j < p_childList.getLength(); j++){
                    if (p_childList.item(j).getNodeName().equals("port")){
                        Element e_port = (Element) p_childList.item(j);   
                        
                        // The event is searched across the whole process rather than inside this
                        // port, so every port of the process gets the name of the process's first
                        // "event" descendant.
                        NodeList eventList = process.getElementsByTagName("event");
                        Element event = (Element) eventList.item(0); 
                        
                        String eventName = event.getAttribute("name");
                        
                        String portType = e_port.getAttribute("type");
                        String portName = e_port.getAttribute("name");
                        System.out.println("\t port: name = " + portName + ", type = " + portType);
                        
                        Port port = new Port(portName);
                        port.setEvent(eventName);
                        port.setType(portType);
                                                                                        
                        // The same Port object goes to its owner and to the shared registry, so a
                        // later change through either reference is seen by both.
                        proc.addPort(port);
                        portList.add(port);
                    }
                }
                
               procList.add(proc);
            }
            // This is a separate if rather than an else-if of the process test. Names such as
            // "controller" do not contain "process", so no element is handled by both branches.
            if (childList.item(i).getNodeName().equals("controller")){
                Element controller = (Element) childList.item(i);
                String controllerName = controller.getAttribute("name");
                String controllerdeadline = controller.getAttribute("deadline");
                System.out.println("controller : " + controllerName);           

                Controller ctrl = new Controller();
                ctrl.setName(controllerName);
                ctrl.setDeadline(controllerdeadline);
                
                NodeList c_childList = controller.getChildNodes();     
                for(int j = 0; j < c_childList.getLength(); j++){
                    if (c_childList.item(j).getNodeName().equals("port")){
                        Element e_port = (Element) c_childList.item(j); 
                        
                        // As with processes, all ports of a controller share the first "event"
                        // found anywhere under the controller.
                        NodeList eventList = controller.getElementsByTagName("event");
                        Element event = (Element) eventList.item(0); 
                        
                        String eventName = event.getAttribute("name");
                        
                        String portType = e_port.getAttribute("type");
                        String portName = e_port.getAttribute("name");
                        System.out.println("\t port : name =" + portName + ", type = " + portType);
                        
                        Port port = new Port(portName);
                        port.setEvent(eventName);
                        port.setType(portType);
                        
                        ctrl.addPort(port);
                        portList.add(port);
                    }else if (c_childList.item(j).getNodeName().equals("activation")){
                    	Element e_activation = (Element) c_childList.item(j); 
                    	String actType = e_activation.getAttribute("type");
                    	System.out.println("\t action type = "+actType);
                    	Activation act= new Activation(actType);
                    	ctrl.setActivation(act);
                    	
                    	// Parameters are collected from the whole controller subtree, not just
                    	// this activation element, so every "parameter" descendant of the
                    	// controller is added to this activation.
                    	NodeList paramList = controller.getElementsByTagName("parameter");
                    	for(int k=0; k<paramList.getLength(); k++){
                    		Element parameter = (Element) paramList.item(k);
                    		String paramName = parameter.getAttribute("name");
                    		String paramValue = parameter.getAttribute("value");
                    		Parameter param = new Parameter(paramName, paramValue);
                    		System.out.println("\t\t "+paramName+" = "+paramValue);
                    		act.addParameter(param);
                    	}
                    }
                }
                ctrlList.add(ctrl);
            }else if (childList.item(i).getNodeName().equals("data_channel")){
                Element channel = (Element) childList.item(i);
                String channelName = channel.getAttribute("name");
                String channelType = channel.getAttribute("type");
                
                String channelSize = channel.getAttribute("size");
                String channelLength = channel.getAttribute("length");
                String channelLifespan = channel.getAttribute("lifespan");
                
                // The fourth constructor argument depends on the type: mailbox passes "length" and
                // blackboard passes "lifespan". Both type checks ignore case. Any other type only
                // prints the message and leaves data_channel null.
                Data_channel data_channel = null;
                if (channelType.equalsIgnoreCase("mailbox")){
                    data_channel = new Data_channel(channelName, channelType, channelSize, channelLength);
                } else if (channelType.equalsIgnoreCase("blackboard")){
                    data_channel = new Data_channel (channelName, channelType, channelSize, channelLifespan);
                } else
                    System.out.println("Data channel type not supported");
                
                NodeList c_childList = channel.getChildNodes();     
                for(int j = 0; j < c_childList.getLength(); j++){
                    if (c_childList.item(j).getNodeName().equals("port")){
                        Element e_port = (Element) c_childList.item(j); 
                        
                        String portType = e_port.getAttribute("type");
                        String portName = e_port.getAttribute("name");
                        // Channel ports get a type but no event, unlike process and controller
                        // ports.
                        Port port = new Port(portName);                                                
                        port.setType(portType);
                        
                        data_channel.addPort(port);
                        portList.add(port);
                    }
                }
                
                channList.add(data_channel);
            } else if (childList.item(i).getNodeName().equals("control_channel")){
                Element channel = (Element) childList.item(i);
                String channelName = channel.getAttribute("name");
                Connection connection = new Connection(channelName);
                connection.setType("control");
                
                NodeList c_childList = channel.getChildNodes();     
                for(int j = 0; j < c_childList.getLength(); j++){
                    if (c_childList.item(j).getNodeName().equals("port")){
                        Element e_port = (Element) c_childList.item(j); 
                        String portName = e_port.getAttribute("name");                        
                        
                        // Ports fill the connection by position. The first port becomes the origin
                        // and each later one overwrites the target, so ports A, B, C give origin A
                        // and target C.
                        if (connection.getOriginPort() == null)
                            connection.setOriginPort(portName);
                        else
                            connection.setTargetPort(portName);                        
                    }
                }
                
                connList.add(connection);
            } else if (childList.item(i).getNodeName().equals("connection")){
                Element connection = (Element) childList.item(i);
                String connectionName = connection.getAttribute("name");
                Connection conn = new Connection(connectionName); 
                conn.setType("data");
                
                NodeList c_childList = connection.getChildNodes();     
                for(int j = 0; j < c_childList.getLength(); j++){
                    if (c_childList.item(j).getNodeName().equals("port")){
                        Element e_port = (Element) c_childList.item(j); 
                        String portName = e_port.getAttribute("name"); 
                        
                        // Direction comes from the registered port, not from document position.
                        // Every registered port with this name is checked, so duplicate names let
                        // the last origin or target match win. A name with no registered port sets
                        // neither end.
                        for (Port pt : portList){                            
                            if (pt.getName().equals(portName))
                                if (pt.isOrigin())
                                    conn.setOriginPort(portName);
                                else if (pt.isTarget())
                                    conn.setTargetPort(portName);
                        }
                    }
                }                
                
                connList.add(conn);
            } else if (childList.item(i).getNodeName().equals("global")){
                Element glb = (Element) childList.item(i); 
                String globalName = glb.getAttribute("name");     
                global.setName(globalName);
                
                NodeList c_childList = glb.getChildNodes();    
                // Numbers precedences 1, 2, 3… in document order. The counter restarts for each
                // "global" element, and each one also overwrites the shared Global's name and
                // cycle.
                int pc = 0;
                for(int j = 0; j < c_childList.getLength(); j++){
                    if (c_childList.item(j).getNodeName().equals("cycle")){
                        Element cycle = (Element) c_childList.item(j); 
                        String cycleValue = cycle.getAttribute("value");
                        // The cycle must be a plain integer string; "10.5" or an empty value makes
                        // parseInt throw NumberFormatException, which ends the whole scan.
                        global.setCycle(Integer.parseInt(cycleValue));
                        
                    }
                    else if (c_childList.item(j).getNodeName().equals("precedence")){
                        Element precedence = (Element) c_childList.item(j); 
                        String precedenceChain = precedence.getAttribute("chain");
                        // Only the first two comma-separated names are used, with no trimming, so
                        // "a,b,c" links a then b, and "a, b" looks up " b". A chain with no comma
                        // throws ArrayIndexOutOfBoundsException at chain[1].
                        String[] chain = precedenceChain.split(",");
                        
                        Precedence prec = new Precedence(++pc);
                        // The precedence is registered before its processes are resolved, so it
                        // stays in Global even when the lookup below fails.
                        global.addPreced(prec);
                        
                        Process p1 = Utils.getProcess(procList, chain[0]);
                        Process p2 = Utils.getProcess(procList, chain[1]);
                        // A missing process is only reported. The precedence keeps null for that
                        // side and scanning continues.
                        if (p1==null || p2==null)
                            System.out.println("Precedence Specification Error: Process not found");
                        
                        prec.setFirst(p1);
                        prec.setSecond(p2);
                    }
                }
                
            }
        }
        
    }
    
    /**
     * Processes each top-level "binding" and "schedule" child of the mapping root in document
     * order, and uses the same bare-name lookups as scanProcNet.
     */
    public static void scanMapping(Document processNetwork, Document mapping, List<Process> processList, List<Core> processorList, Scheduler sched){
        System.out.println("ScanMapping...");
        
        NodeList childList = mapping.getDocumentElement().getChildNodes();     
        for(int i = 0; i < childList.getLength(); i++){
            if (childList.item(i).getNodeName().equals("binding")){
                Element binding = (Element) childList.item(i);  
                
                // Each binding uses only its first "process" and first "processor" descendants.
                NodeList taskList = binding.getElementsByTagName("process");
                Element task = (Element) taskList.item(0);
                
                NodeList coreList = binding.getElementsByTagName("processor");
                Element core = (Element) coreList.item(0);
                
                String processName = task.getAttribute("name");
                String processorName = core.getAttribute("name");
                
                System.out.println(processName + " --> " + processorName);
                Process p = getProcess(processList,processName);
                if (p==null){
                	 p = new Process();
                     p.setName(processName);
                }
                
                // Cores are created on first mention and appended to processorList. Repeated
                // bindings to the same name reuse one Core, and the schedule's core lookup can
                // find it later.
                Core c = getCore(processorList, processorName);
                if (c==null){
                	c = new Core();
                	c.setName(processorName);
                	processorList.add(c);
                }
                
                // A process bound twice keeps the core from its last binding.
                p.setCore(c);
                
            } else if (childList.item(i).getNodeName().equals("schedule")){
                Element schedule = (Element) childList.item(i);  
                sched.setName(schedule.getAttribute("name"));
                
                NodeList cycleList = schedule.getElementsByTagName("cycle");
                Element cycle = (Element) cycleList.item(0);
                String cycleValue = cycle.getAttribute("length");    
                // With a "unit" attribute the length is taken as an integer in that unit. Without
                // one it is read as a decimal, multiplied by 1000, rounded and labelled "ms", so
                // "0.025" becomes 25 ms. In that case "25" becomes 25000.
                if (cycle.hasAttribute("unit")){
                    sched.setCycle(Integer.parseInt(cycleValue));
                    sched.setCycleUnit(cycle.getAttribute("unit"));
                }
                else {
                    // Math.round on a float gives an int, so fractions of a millisecond are
                    // rounded to the nearest whole value.
                    sched.setCycle(Math.round(Float.parseFloat(cycleValue)*1000));
                    sched.setCycleUnit("ms");
                }
                
                // getElementsByTagName searches the whole subtree, so any "frame" at any depth
                // under the schedule is added, in document order.
                NodeList frameList = schedule.getElementsByTagName("frame");
                for (int j = 0; j < frameList.getLength(); j++) {
                    Element frame = (Element) frameList.item(j);                     
                    String frameName = frame.getAttribute("name");
                    String frameLength = frame.getAttribute("length");      
                    Frame fr;
                    
                    if (frame.hasAttribute("unit")){
                        String frameunit = frame.getAttribute("unit");
                        fr = new Frame(frameName, Integer.parseInt(frameLength), frameunit);
                    }
                    else {
                        String frameunit = "ms";
                        // Same conversion as the cycle: a unitless "0.5" gives a 500 ms frame.
                        fr = new Frame(frameName, Math.round(Float.parseFloat(frameLength)*1000), frameunit);
                    }
                    
                    // Barriers use the same unit rule as frames, so a unitless time "0.01" is
                    // stored as 10 with unit "ms".
                    NodeList barrierList = frame.getElementsByTagName("barrier");
                    for (int k = 0; k < barrierList.getLength(); k++){
                        Element barrier = (Element) barrierList.item(k);                         
                        String critic = barrier.getAttribute("criticality");
                        String scenario = barrier.getAttribute("scenario");      
                        String time = barrier.getAttribute("time"); 
                        String unit;
                        int timevalue;
                        if (barrier.hasAttribute("unit")){
                             unit = barrier.getAttribute("unit");
                            timevalue = Integer.parseInt(time);
                        }
                         else {
                             unit = "ms";
                            timevalue = Math.round(Float.parseFloat(time)*1000);
                        }
                        Barrier br = new Barrier(critic,scenario,timevalue,unit);
                        
                        fr.addBarrier(br);
                    }
                    
                    sched.addFrame(fr);
                }
                
                // Schedule processors are matched by exact name against processorList and the
                // first match is taken. Only cores created by earlier binding entries, or passed
                // in by the caller, can match.
                NodeList coreList = schedule.getElementsByTagName("processor");
                for (int j = 0; j < coreList.getLength(); j++) {
                    Element core = (Element) coreList.item(j);
                    String coreName = core.getAttribute("name");
                    
                    Core mycore = null;
                    for (Core c : processorList){
                        if (c.getName().equals(coreName)){
                            mycore = c;
                            break;
                        }
                    }
                    
                    // Adds directly to the list returned by getCores, so the scheduler's own core
                    // collection is changed in place.
                    sched.getCores().add(mycore);
                    
                    NodeList containerList = core.getElementsByTagName("container");
                    for (int k = 0; k < containerList.getLength(); k++) {
                        Element container = (Element) containerList.item(k);
                        String containerName = container.getAttribute("name");
                        Container contain = new Container(containerName);
                        
                        NodeList configList = container.getElementsByTagName("configuration");
                        // Only the first "configuration" of a container is read, and its "value"
                        // attribute is stored as the frame name.
                        Element config = (Element) configList.item(0);
                        String frameName = config.getAttribute("value");
                        String critic = config.getAttribute("criticality");
                        
                        contain.setFrameName(frameName);
                        contain.setCriticality(critic);
                        
                        // Process names are kept as plain strings and are not resolved against
                        // processList.
                        NodeList taskList = container.getElementsByTagName("process");
                        for (int h = 0; h < taskList.getLength(); h++) {
                            Element task = (Element) taskList.item(h);                            
                            String processName = task.getAttribute("name");
                            
                            contain.getProcessNames().add(processName);                                      
                        }
                        
                        // The container goes into the core's own list, which is why cores must
                        // already exist when the schedule is read.
                        mycore.getContainers().add(contain);
                    }
                }
            }
        }
        
    }
    
    /**
     * Linear scan that returns the first process whose name equals the argument, or null when none
     * does. With duplicate names only the earliest entry is ever found.
     */
    public static Process getProcess(List<Process> pL, String name) {
        for (Process p : pL)
            if (p.getName().equals(name))
                return p;
        return null;
    }
    /**
     * Same first-match linear search over cores. scanMapping relies on the null result to decide
     * when to create and register a new Core.
     */
    public static Core getCore(List<Core> coreList, String name) {
        for (Core core : coreList)
            if (core.getName().equals(name))
                return core;
       return null;
    }
    
 
}
