/*
 * One test builds everything it needs: it picks free ports, names them in system properties,
 * starts the server and the bus kernel, deploys the Greeter proxy in a committed session and
 * connects a debugger client. It then enables a breakpoint on the response stage and posts a
 * message from a second thread. On the test thread it takes the breakpoint event, reads greeting
 * and body from the top frame, checks that no answer has arrived yet, resumes and checks the
 * answer. The client is disconnected in finally whether or not an assertion fails.
 */
package com.bea.wli.sb.debugger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import com.bea.alsb.debug.client.IProgramThread;
import com.bea.alsb.debug.client.event.IBreakpointEvent;
import com.bea.alsb.debug.client.event.IEvent;
import com.bea.alsb.debug.value.IValueProvider;
import com.bea.alsb.debug.xml.IXMLValue;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import weblogic.management.provider.ManagementService;

/**
 * Debugging a pipeline against the runtime: the kernel started as the console's launcher
 * starts it, on a server in development mode, runs the bus's debugger on the port the system
 * property names; a client's breakpoint on a stage of a proxy service stops the next message that
 * comes over HTTP there, its variables are read from the suspended frame, and resume lets the proxy
 * answer.
 */
public class PipelineDebugSessionTest
{
    private static final String NS = "xmlns:ser='http://www.bea.com/wli/sb/services' xmlns:tran='http://www.bea.com/wli/sb/transports' "
        + "xmlns:con='http://www.bea.com/wli/sb/pipeline/config' xmlns:con1='http://www.bea.com/wli/sb/stages/config' "
        + "xmlns:con2='http://www.bea.com/wli/sb/stages/transform/config' "
        + "xmlns:http='http://www.bea.com/wli/sb/transports/http' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'";

    private static int freePort() throws Exception
    {
        // Binding port 0 lets the operating system pick a free port, and the socket is closed so
        // the server can take that number.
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
        // Escapes < and > so an XQuery expression can stand as text inside the XML fragment;
        // concat needs no escaping, but <msg>{$greeting}</msg> does.
        return "<con1:xqueryText>" + text.replace("<", "&lt;").replace(">", "&gt;") + "</con1:xqueryText>";
    }

    /**
     * Posts text/xml and returns {status, body}; for statuses from 400 up the body comes from the
     * error stream, and a null stream gives an empty body.
     */
    private static String[] post(int port, String path, String body) throws Exception
    {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + port + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "text/xml");
        OutputStream os = c.getOutputStream();
        os.write(body.getBytes("UTF-8"));
        os.close();
        int status = c.getResponseCode();
        InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
        return new String[] { String.valueOf(status), in == null ? "" : new String(in.readAllBytes(), "UTF-8") };
    }

    @Test
    public void aMessageStopsAtAStageBreakpointShowsItsVariablesAndAnswersWhenResumed() throws Exception
    {
        File dir = Files.createTempDirectory("debugkernel").toFile();
        final int httpPort = freePort();
        int debuggerPort = freePort();
        // Set before the kernel starts so its HTTP transport and debugger service come up on these
        // ports.
        System.setProperty("com.bea.wli.sb.transports.http.port", String.valueOf(httpPort));
        System.setProperty(ALSBDebuggerService.PORT_PROPERTY, String.valueOf(debuggerPort));
        File config = new File(dir, "config");
        config.mkdirs();
        ManagementService.startLocalServer("sbdomain", "AdminServer", dir.getPath(), "localhost", freePort(),
                                           "XBus Kernel", "ALSB Domain Singleton Marker Application");
        new ServerKernel(new File(dir, "install"), config, "AdminServer").start();
        // Fails early if the kernel did not start the debugger, before any resource is deployed.
        assertTrue("the kernel started the bus's debugger", ALSBDebuggerService.isEnabled());

        // The request stage greet sets greeting to concat('hello ', data($body/in)), so
        // <in>world</in> gives "hello world"; the response stage answer replaces the body with
        // <msg>{$greeting}</msg>.
        String router = "<ser:router>"
            + "<con:pipeline name='req' type='request'><con:stage name='greet'><con:context/><con:actions>"
            + "<con2:assign varName='greeting'><con2:expr>" + xquery("concat('hello ', data($body/in))") + "</con2:expr></con2:assign>"
            + "</con:actions></con:stage></con:pipeline>"
            + "<con:pipeline name='resp' type='response'><con:stage name='answer'><con:context/><con:actions>"
            + "<con2:replace varName='body' contents-only='true'><con2:location><con1:xpathText>.</con1:xpathText></con2:location>"
            + "<con2:expr>" + xquery("<msg>{$greeting}</msg>") + "</con2:expr></con2:replace>"
            + "</con:actions></con:stage></con:pipeline>"
            + "<con:flow><con:pipeline-node name='pp' request='req' response='resp'/></con:flow></ser:router>";
        // Greeter is an inbound HTTP proxy at /dbg/greeter with this router as its message flow.
        String proxy = "<xml-fragment " + NS + "><ser:coreEntry isProxy='true' isEnabled='true'><ser:binding type='abstract XML'/>"
            + "</ser:coreEntry><ser:endpointConfig><tran:provider-id>http</tran:provider-id><tran:inbound>true</tran:inbound>"
            + "<tran:URI><tran:value>/dbg/greeter</tran:value></tran:URI><tran:provider-specific xsi:type='http:HttpEndPointConfiguration'>"
            + "<http:inbound-properties/></tran:provider-specific></ser:endpointConfig>" + router + "</xml-fragment>";
        // The proxy becomes active only when the session is committed.
        ConfigService cs = ALSBConfigService.get().getConfigService();
        cs.getSessionMBean().createSession("debug");
        cs.getConfigContext("debug").getConfigMBean().createProject("dbg", null);
        CreateResourceTask.createResource(cs, "debug", com.bea.wli.config.Ref.makeRef("ProxyService", "dbg", "Greeter"),
                                          ServiceDefinition.Factory.parse(proxy));
        cs.getSessionMBean().commitSession("debug");

        // Connects to the debugger port; XmlValueProvider lets the client read variables as XML
        // values.
        IALSBDebugger client = ALSBDebuggerManager.get().getDebugger(new ALSBDebuggerProperties("localhost", debuggerPort),
            new IALSBDebuggerContext() {
                public List<IValueProvider> valueProviders()
                {
                    return Collections.<IValueProvider>singletonList(new XmlValueProvider());
                }
            });
        try
        {
            // the location of a stage breakpoint as the IDE sends it
            Map<String, String> attributes = new HashMap<String, String>();
            attributes.put("location-type", "stage");
            // The breakpoint sits on the response stage, so the request stage has already assigned
            // greeting when the message stops there.
            attributes.put("pipeline-name", "resp");
            attributes.put("stage-name", "answer");
            ILocation stage = new Location("com.bea.alsb.pipeline.debug", new Ref("ProxyService", "dbg/Greeter"), attributes);
            client.eventRequestManager().createBreakpointRequest(stage).enable();

            final AtomicReference<String[]> answer = new AtomicReference<String[]>();
            // The post blocks while the message is suspended, so it runs on its own thread and
            // leaves the test thread free to take the event and resume.
            Thread message = new Thread("message") {
                public void run()
                {
                    try
                    {
                        answer.set(post(httpPort, "/dbg/greeter", "<in>world</in>"));
                    }
                    catch (Exception e)
                    {
                        answer.set(new String[] { "failed", e.toString() });
                    }
                }
            };
            message.start();

            // Waits up to 20 seconds for the breakpoint; a null event means the message never
            // stopped.
            IEvent event = client.eventQueue().remove(20000);
            assertNotNull("the message stopped", event);
            assertTrue(event.toString(), event instanceof IBreakpointEvent);
            assertEquals(stage, ((IBreakpointEvent) event).location());
            IProgramThread thread = ((IBreakpointEvent) event).thread();
            assertTrue(thread.isSuspended());
            // The suspended thread's top frame is at the breakpoint's location, and the variables
            // below are read from that frame.
            assertEquals(stage, thread.frame(0).location());
            IXMLValue greeting = (IXMLValue) thread.frame(0).variable("greeting").getValue();
            // A value without an XML form is read as its string.
            String text = greeting.xmlValue() != null ? greeting.xmlValue().xmlText() : greeting.stringValue();
            assertTrue(text, text.contains("hello world"));
            assertNotNull(thread.frame(0).variable("body"));
            // The proxy cannot answer while its thread is suspended at the response stage.
            assertNull("no answer while it is stopped", answer.get());

            // Resuming runs the answer stage, so the proxy sends its reply and the post returns.
            thread.resume();
            message.join(20000);
            // The message part prints null instead of a body when the message thread has not set
            // an answer.
            assertEquals(String.valueOf(answer.get() == null ? null : answer.get()[1]), "200", answer.get()[0]);
            assertTrue(answer.get()[1], answer.get()[1].contains("<msg>hello world</msg>"));
        }
        finally
        {
            // Disconnects the client even when an assertion fails.
            client.disconnect();
        }
    }
}
