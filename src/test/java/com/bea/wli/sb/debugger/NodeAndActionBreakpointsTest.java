/*
 * Starts one server and bus kernel for the whole class, deploys four proxy and business services
 * in one committed session, connects a debugger client and enables five breakpoints once, and
 * every test then reuses them. Each test posts a message on its own thread through send, while
 * stops drains the client's event queue, records each breakpoint hit as a label and resumes it so
 * the message can finish. The test then compares the labels and the HTTP answer. Since the
 * breakpoints stay enabled across tests, a test sees only the ones on the services and paths its
 * message takes.
 */
package com.bea.wli.sb.debugger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.console.launcher.ServerKernel;
import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.Location;
import com.bea.alsb.debug.Ref;
import com.bea.alsb.debug.client.ALSBDebuggerManager;
import com.bea.alsb.debug.client.ALSBDebuggerProperties;
import com.bea.alsb.debug.client.IALSBDebugger;
import com.bea.alsb.debug.client.IALSBDebuggerContext;
import com.bea.alsb.debug.client.event.IBreakpointEvent;
import com.bea.alsb.debug.client.event.IEvent;
import com.bea.alsb.debug.value.IValueProvider;
import com.bea.alsb.debug.xml.XmlValueProvider;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.task.impl.CreateResourceTask;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.services.ServiceDefinition;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import weblogic.management.provider.ManagementService;

/**
 * The breakpoint kinds the message-flow editor offers besides stages and pipelines, against the runtime: a branch
 * node, a route node (location type and node name), an action of a stage (pipeline, stage and action id) and a route
 * action (action id) stop a message that takes them, in the order it reaches them; a message that takes the other
 * branch passes the route node's breakpoints by; a stage of a stage's error handler (named by its error pipeline) stops
 * the message whose stage failed.
 */
public class NodeAndActionBreakpointsTest
{
    /**
     * Namespace prefixes declared on each xml-fragment so the service definitions below can use
     * ser, tran, con, con1, con2, con3, ref, http and xsi.
     */
    private static final String NS = "xmlns:ser='http://www.bea.com/wli/sb/services' xmlns:tran='http://www.bea.com/wli/sb/transports' "
        + "xmlns:con='http://www.bea.com/wli/sb/pipeline/config' xmlns:con1='http://www.bea.com/wli/sb/stages/config' "
        + "xmlns:con2='http://www.bea.com/wli/sb/stages/transform/config' xmlns:con3='http://www.bea.com/wli/sb/stages/routing/config' "
        + "xmlns:ref='http://www.bea.com/wli/sb/reference' "
        + "xmlns:http='http://www.bea.com/wli/sb/transports/http' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'";

    /**
     * The debugger's reference to the Front proxy as project/name; at() places every breakpoint it
     * builds on this service.
     */
    private static final Ref FRONT = new Ref("ProxyService", "nodes/Front");

    /**
     * Port of the server's HTTP transport, chosen in start and used both by send and by the EchoBS
     * endpoint URL.
     */
    private static int httpPort;

    /**
     * Debugger client shared by all tests; its breakpoints are created and enabled once in start.
     */
    private static IALSBDebugger client;

    private static int freePort() throws Exception
    {
        // Binding port 0 lets the operating system pick a free port, and the socket is closed so
        // the server can bind the same number later.
        ServerSocket s = new ServerSocket(0);
        try
        {
            return s.getLocalPort();
        }
        finally
        {
            s.close();
        }
    }

    private static String xquery(String text)
    {
        // Escapes < and > so the XQuery text sits in the XML as character data:
        // <echo>{data($body/in)}</echo> becomes &lt;echo&gt;{data($body/in)}&lt;/echo&gt;, which
        // the parser turns back into the expression.
        return "<con1:xqueryText>" + text.replace("<", "&lt;").replace(">", "&gt;") + "</con1:xqueryText>";
    }

    /**
     * Inbound HTTP endpoint of a proxy at a path relative to the server, with default inbound
     * properties.
     */
    private static String inbound(String uri)
    {
        return "<ser:endpointConfig><tran:provider-id>http</tran:provider-id><tran:inbound>true</tran:inbound>"
            + "<tran:URI><tran:value>" + uri + "</tran:value></tran:URI><tran:provider-specific xsi:type='http:HttpEndPointConfiguration'>"
            + "<http:inbound-properties/></tran:provider-specific></ser:endpointConfig>";
    }

    @BeforeClass
    public static void start() throws Exception
    {
        File dir = Files.createTempDirectory("debugnodes").toFile();
        httpPort = freePort();
        int debuggerPort = freePort();
        // The ports go into system properties before the server and kernel start, so the HTTP
        // transport listens on httpPort and the debugger service on debuggerPort when the kernel
        // comes up.
        System.setProperty("com.bea.wli.sb.transports.http.port", String.valueOf(httpPort));
        System.setProperty(ALSBDebuggerService.PORT_PROPERTY, String.valueOf(debuggerPort));
        File config = new File(dir, "config");
        config.mkdirs();
        // The server's own listen port is a third free port, separate from the transport and
        // debugger ports.
        ManagementService.startLocalServer("sbdomain", "AdminServer", dir.getPath(), "localhost", freePort(),
                                           "XBus Kernel", "ALSB Domain Singleton Marker Application");
        // Starts the bus kernel as the console's launcher does, with its install and config
        // directories under the temporary directory.
        new ServerKernel(new File(dir, "install"), config, "AdminServer").start();

        // Echo answers <echo>{in}</echo>; Front marks the message in its stage, then branches on $body/in: "world" goes
        // to the route node calling Echo (through EchoBS), anything else ends the flow (the message comes back)
        String echo = "<xml-fragment " + NS + "><ser:coreEntry isProxy='true' isEnabled='true'><ser:binding type='abstract XML'/>"
            + "</ser:coreEntry>" + inbound("/nodes/echo") + "<ser:router><con:pipeline name='req' type='request'><con:stage name='e'>"
            + "<con:context/><con:actions><con2:replace varName='body' contents-only='true'><con2:location><con1:xpathText>.</con1:xpathText>"
            + "</con2:location><con2:expr>" + xquery("<echo>{data($body/in)}</echo>") + "</con2:expr></con2:replace></con:actions>"
            + "</con:stage></con:pipeline><con:flow><con:pipeline-node name='pp' request='req'/></con:flow></ser:router></xml-fragment>";
        // EchoBS calls Echo over HTTP at an absolute URL built from httpPort, with no retries, so
        // Front's route reaches Echo through the server's own transport.
        String echoBS = "<xml-fragment " + NS + "><ser:coreEntry isProxy='false' isEnabled='true'><ser:binding type='abstract XML'/>"
            + "</ser:coreEntry><ser:endpointConfig><tran:provider-id>http</tran:provider-id><tran:inbound>false</tran:inbound>"
            + "<tran:URI><tran:value>http://localhost:" + httpPort + "/nodes/echo</tran:value></tran:URI>"
            + "<tran:outbound-properties><tran:load-balancing-algorithm>round-robin</tran:load-balancing-algorithm>"
            + "<tran:retry-count>0</tran:retry-count><tran:retry-interval>0</tran:retry-interval></tran:outbound-properties>"
            + "<tran:provider-specific xsi:type='http:HttpEndPointConfiguration'><http:outbound-properties>"
            + "<http:request-method>POST</http:request-method></http:outbound-properties></tran:provider-specific>"
            + "</ser:endpointConfig></xml-fragment>";
        // Front's mark stage carries action id _ActionId-mark and its route action
        // _ActionId-route; the stage-action and route-action breakpoints below name these ids.
        String front = "<xml-fragment " + NS + "><ser:coreEntry isProxy='true' isEnabled='true'><ser:binding type='abstract XML'/>"
            + "</ser:coreEntry>" + inbound("/nodes/front") + "<ser:router>"
            + "<con:pipeline name='req' type='request'><con:stage name='mark'><con:context/><con:actions>"
            + "<con2:assign varName='mark'><con1:id>_ActionId-mark</con1:id><con2:expr>" + xquery("'marked'") + "</con2:expr></con2:assign>"
            + "</con:actions></con:stage></con:pipeline>"
            + "<con:flow><con:pipeline-node name='pp' request='req'/>"
            + "<con:branch-node type='condition' name='choose'><con:context/><con:branch-table variable='body'>"
            + "<con:xpath><con1:xpathText>./in</con1:xpathText></con:xpath>"
            + "<con:branch name='w'><con:operator>equals</con:operator><con:value>'world'</con:value><con:flow>"
            + "<con:route-node name='rn'><con:context/><con:actions><con3:route><con1:id>_ActionId-route</con1:id>"
            + "<con3:service ref='nodes/EchoBS' xsi:type='ref:BusinessServiceRef'/></con3:route></con:actions></con:route-node>"
            + "</con:flow></con:branch><con:default-branch><con:flow/></con:default-branch></con:branch-table></con:branch-node>"
            + "</con:flow></ser:router></xml-fragment>";
        // Failing raises an error in its stage; the stage's error handler answers
        String failing = "<xml-fragment " + NS + "><ser:coreEntry isProxy='true' isEnabled='true'><ser:binding type='abstract XML'/>"
            + "</ser:coreEntry>" + inbound("/nodes/failing") + "<ser:router>"
            + "<con:pipeline name='req' type='request'><con:stage name='bad' errorHandler='badEH'><con:context/><con:actions>"
            + "<con2:error><con2:errCode>APP-1</con2:errCode><con2:message>broken</con2:message></con2:error>"
            + "</con:actions></con:stage></con:pipeline>"
            + "<con:pipeline name='badEH' type='error'><con:stage name='eh'><con:context/><con:actions>"
            + "<con2:replace varName='body' contents-only='true'><con2:location><con1:xpathText>.</con1:xpathText></con2:location>"
            + "<con2:expr>" + xquery("<handled/>") + "</con2:expr></con2:replace><con1:reply/></con:actions></con:stage></con:pipeline>"
            + "<con:flow><con:pipeline-node name='pp' request='req'/></con:flow></ser:router></xml-fragment>";
        // All four resources go into one session and are activated by a single commit, so Front's
        // reference to nodes/EchoBS resolves against a resource created in the same session.
        ConfigService cs = ALSBConfigService.get().getConfigService();
        cs.getSessionMBean().createSession("nodes");
        cs.getConfigContext("nodes").getConfigMBean().createProject("nodes", null);
        CreateResourceTask.createResource(cs, "nodes", com.bea.wli.config.Ref.makeRef("ProxyService", "nodes", "Echo"),
                                          ServiceDefinition.Factory.parse(echo));
        CreateResourceTask.createResource(cs, "nodes", com.bea.wli.config.Ref.makeRef("BusinessService", "nodes", "EchoBS"),
                                          ServiceDefinition.Factory.parse(echoBS));
        CreateResourceTask.createResource(cs, "nodes", com.bea.wli.config.Ref.makeRef("ProxyService", "nodes", "Front"),
                                          ServiceDefinition.Factory.parse(front));
        CreateResourceTask.createResource(cs, "nodes", com.bea.wli.config.Ref.makeRef("ProxyService", "nodes", "Failing"),
                                          ServiceDefinition.Factory.parse(failing));
        cs.getSessionMBean().commitSession("nodes");

        // Connects to the debugger on debuggerPort; the XmlValueProvider lets the client read
        // variable values as XML.
        client = ALSBDebuggerManager.get().getDebugger(new ALSBDebuggerProperties("localhost", debuggerPort),
            new IALSBDebuggerContext() {
                public List<IValueProvider> valueProviders()
                {
                    return Collections.<IValueProvider>singletonList(new XmlValueProvider());
                }
            });
        // the locations of the breakpoints as the message-flow editor's breakpoints send them
        client.eventRequestManager().createBreakpointRequest(at("branch", "node-name", "choose")).enable();
        // The route node and route action breakpoints fire only for messages that take the w
        // branch.
        client.eventRequestManager().createBreakpointRequest(at("route", "node-name", "rn")).enable();
        client.eventRequestManager().createBreakpointRequest(
            at("stage-action", "pipeline-name", "req", "stage-name", "mark", "action-id", "_ActionId-mark")).enable();
        client.eventRequestManager().createBreakpointRequest(at("route-action", "action-id", "_ActionId-route")).enable();
        // The error-handler stage sits in Failing, not Front, so its location is built directly
        // instead of through at(); its pipeline name is the error pipeline badEH.
        Map<String, String> handlerStage = new HashMap<String, String>();
        handlerStage.put("location-type", "stage");
        handlerStage.put("pipeline-name", "badEH");
        handlerStage.put("stage-name", "eh");
        client.eventRequestManager().createBreakpointRequest(new Location("com.bea.alsb.pipeline.debug",
            new Ref("ProxyService", "nodes/Failing"), handlerStage)).enable();
    }

    @AfterClass
    public static void stop() throws Exception
    {
        // client stays null if start failed before connecting, so disconnect runs only on a
        // connected client.
        if (client != null)
        {
            client.disconnect();
        }
    }

    /**
     * Builds a location on FRONT from a location type and alternating attribute name and value
     * pairs: at("route", "node-name", "rn") gives {location-type=route, node-name=rn}. An odd
     * count leaves the last name without a value, and attributes[i + 1] then throws.
     */
    private static ILocation at(String type, String... attributes)
    {
        Map<String, String> map = new HashMap<String, String>();
        map.put("location-type", type);
        for (int i = 0; i < attributes.length; i += 2)
        {
            map.put(attributes[i], attributes[i + 1]);
        }
        return new Location("com.bea.alsb.pipeline.debug", FRONT, map);
    }

    /**
     * Posts on its own thread because the request blocks while the message is suspended at a
     * breakpoint, and the calling thread must keep taking events and resuming. The thread stores
     * {status, body} in answer, or {"failed", exception text} if the call throws.
     */
    private static Thread send(final String path, final String body, final AtomicReference<String[]> answer)
    {
        Thread message = new Thread("message")
        {
            public void run()
            {
                try
                {
                    HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + httpPort + path).openConnection();
                    c.setRequestMethod("POST");
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "text/xml");
                    OutputStream os = c.getOutputStream();
                    os.write(body.getBytes("UTF-8"));
                    os.close();
                    int status = c.getResponseCode();
                    // For statuses of 400 and up the body is on the error stream, which can be
                    // null; the answer body is then empty.
                    InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
                    answer.set(new String[] { String.valueOf(status), in == null ? "" : new String(in.readAllBytes(), "UTF-8") });
                }
                catch (Exception e)
                {
                    answer.set(new String[] { "failed", e.toString() });
                }
            }
        };
        message.start();
        return message;
    }

    /** The breakpoint locations the message stops at (each resumed) until it is answered. */
    private static List<String> stops(String path, String body, AtomicReference<String[]> answer) throws Exception
    {
        Thread message = send(path, body, answer);
        List<String> stops = new ArrayList<String>();
        while (true)
        {
            // Waits up to 5 seconds for the next event while the message is in flight and 500 ms
            // once it has ended, to collect events that arrive late; the first empty wait ends the
            // loop.
            IEvent event = client.eventQueue().remove(message.isAlive() ? 5000 : 500);
            if (event == null)
            {
                break;
            }
            // Events of other kinds are taken from the queue and dropped.
            if (event instanceof IBreakpointEvent)
            {
                IBreakpointEvent hit = (IBreakpointEvent) event;
                // The suspended thread's top frame must be at the breakpoint's location.
                assertEquals(hit.location(), hit.thread().frame(0).location());
                // The label is the location type, plus the stage name when the location has one:
                // for example "stage-action mark", "branch" or "stage eh".
                stops.add(hit.location().attributes().get("location-type")
                    + (hit.location().attributes().containsKey("stage-name") ? " " + hit.location().attributes().get("stage-name") : ""));
                // Each hit is resumed at once; otherwise the message would stay suspended and
                // never be answered.
                hit.thread().resume();
            }
        }
        // Bounds the wait for the HTTP thread to 20 seconds; answer stays null if the call is
        // still blocked by then.
        message.join(20000);
        return stops;
    }

    @Test
    public void aMessageStopsAtTheBranchNodeTheRouteNodeAndTheActionsItReaches() throws Exception
    {
        AtomicReference<String[]> answer = new AtomicReference<String[]>();
        List<String> stops = stops("/nodes/front", "<in>world</in>", answer);
        // The stage action in pipeline pp comes first, then branch node choose, then route node rn
        // and its route action, in the order the message reaches them.
        assertEquals("[stage-action mark, branch, route, route-action]", stops.toString());
        // The answer body is the assertion's message, so a failure shows what the proxy sent back.
        assertEquals(answer.get()[1], "200", answer.get()[0]);
        // The body comes from Echo, reached through EchoBS, which wraps data($body/in) in an echo
        // element.
        assertTrue(answer.get()[1], answer.get()[1].contains("<echo>world</echo>"));
    }

    @Test
    public void theOtherBranchPassesTheRouteNodeBy() throws Exception
    {
        AtomicReference<String[]> answer = new AtomicReference<String[]>();
        List<String> stops = stops("/nodes/front", "<in>moon</in>", answer);
        // <in>moon</in> takes the default branch with its empty flow, so neither route breakpoint
        // fires.
        assertEquals("[stage-action mark, branch]", stops.toString());
        assertEquals(answer.get()[1], "200", answer.get()[0]);
        // Nothing replaced the body on this path, so the answer carries the request back.
        assertTrue(answer.get()[1], answer.get()[1].contains("<in>moon</in>"));
        // No further event may be left in the queue once the message is answered.
        assertNull(client.eventQueue().remove(100));
    }

    @Test
    public void aMessageStopsAtAStageOfTheErrorHandlerOfAStage() throws Exception
    {
        AtomicReference<String[]> answer = new AtomicReference<String[]>();
        List<String> stops = stops("/nodes/failing", "<in>x</in>", answer);
        // Only the handler stage stops: the other breakpoints are on Front, and the failing stage
        // itself has none.
        assertEquals("[stage eh]", stops.toString());
        assertEquals(answer.get()[1], "200", answer.get()[0]);
        // The error handler replaced the body with handled and replied, so the caller gets status
        // 200.
        assertTrue(answer.get()[1], answer.get()[1].contains("<handled/>"));
    }
}
