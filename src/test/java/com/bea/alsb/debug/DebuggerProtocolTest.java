/*
 * Drives both ends of the debugger in one JVM. Each test starts a debugger server on a fresh port
 * and connects a client through ALSBDebuggerManager. It then plays one message's pipeline on a
 * separate runtime thread that calls enter, step and exit on the server's event manager. The test
 * thread reads events from the client's queue, inspects the suspended thread and its frame, and
 * resumes it so the runtime thread can go on. stop disconnects, shuts the server down, waits for
 * the runtime thread and rethrows anything that thread threw.
 */
package com.bea.alsb.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.bea.alsb.debug.client.ALSBDebuggerDisconnectedException;
import com.bea.alsb.debug.client.ALSBDebuggerManager;
import com.bea.alsb.debug.client.IALSBDebugger;
import com.bea.alsb.debug.client.IProgramThread;
import com.bea.alsb.debug.client.IStackFrame;
import com.bea.alsb.debug.client.IVariable;
import com.bea.alsb.debug.client.IncompatibleThreadStateException;
import com.bea.alsb.debug.client.event.IBreakpointEvent;
import com.bea.alsb.debug.client.event.IEvent;
import com.bea.alsb.debug.client.event.IStepEvent;
import com.bea.alsb.debug.client.request.DuplicateRequestException;
import com.bea.alsb.debug.client.request.IBreakpointRequest;
import com.bea.alsb.debug.client.request.IEventRequestManager;
import com.bea.alsb.debug.client.request.IStepRequest;
import com.bea.alsb.debug.server.ALSBDebuggerFactory;
import com.bea.alsb.debug.server.CoreValueFactory;
import com.bea.alsb.debug.server.IALSBAffinityHandler;
import com.bea.alsb.debug.server.IEventManager;
import com.bea.alsb.debug.value.IExceptionValue;
import com.bea.alsb.debug.value.IStringValue;
import com.bea.alsb.debug.value.IValue;
import com.bea.alsb.debug.value.IValueProvider;
import com.bea.alsb.debug.value.InvalidValueException;
import com.bea.alsb.debug.xml.IXMLValue;
import com.bea.alsb.debug.xml.XmlValueFactory;
import com.bea.alsb.debug.xml.XmlValueProvider;
import com.bea.wli.sb.debug.ALSBDebugLoggerService;

/**
 * A debug session over the debugger's socket protocol: the server side as the runtime drives it
 * (enter, step, exit of frames), the client side as the IDE's debug target uses it (breakpoint and
 * step requests, the event queue, frames, variables and their values).
 */
public class DebuggerProtocolTest {
    /**
     * The model id of every location, frame and variable here; the client reports it back as the
     * frame's modelID.
     */
    private static final String MODEL = "com.bea.alsb.pipeline.debug";
    /**
     * The one proxy reference in every location from at(), so locations differ only by their stage
     * attribute.
     */
    private static final Ref PROXY = new Ref("ProxyService", "default/OrderProxy");

    private int port;
    private com.bea.alsb.debug.server.IALSBDebugger server;
    private IALSBDebugger client;
    private Thread runtime;
    /**
     * Holds what the runtime thread threw, so the failure surfaces on the test thread in stop
     * instead of ending with that thread.
     */
    private final AtomicReference<Throwable> runtimeFailure = new AtomicReference<Throwable>();

    @BeforeClass
    public static void logging() {
        ALSBDebugLoggerService.init();
    }

    @Before
    public void startServer() throws Exception {
        port = freePort();
        // The server reads values through the XML value provider. Its affinity handler keeps one
        // object per thread in a ThreadLocal, so each runtime thread sees only what it set itself.
        server = ALSBDebuggerFactory.create(new com.bea.alsb.debug.server.ALSBDebuggerProperties(port),
                new com.bea.alsb.debug.server.IALSBDebuggerContext() {
                    public List<IValueProvider> valueProviders() {
                        return Collections.<IValueProvider>singletonList(new XmlValueProvider());
                    }
                }, new IALSBAffinityHandler() {
                    private final ThreadLocal<Object> value = new ThreadLocal<Object>();
                    public void set(Object object) { value.set(object); }
                    public Object get() { return value.get(); }
                });
        server.start();
    }

    @After
    public void stop() throws Exception {
        // Tests that end the session themselves set client to null, so it is not disconnected a
        // second time here.
        if (client != null) {
            client.disconnect();
        }
        // The server goes down before the join; a runtime thread still alive after five seconds
        // fails the test.
        server.shutdown();
        if (runtime != null) {
            runtime.join(5000);
            assertFalse("the runtime thread ended", runtime.isAlive());
        }
        if (runtimeFailure.get() != null) {
            throw new AssertionError(runtimeFailure.get());
        }
    }

    private static int freePort() throws IOException {
        // Port 0 makes the OS choose an unused port; closing the probe in finally frees it for the
        // server to bind.
        ServerSocket probe = new ServerSocket(0);
        try {
            return probe.getLocalPort();
        } finally {
            probe.close();
        }
    }

    private IALSBDebugger connect() throws ALSBDebuggerException {
        // Client and server share the XML value provider, so XML values built on the server arrive
        // as IXMLValue. connect throws ALSBDebuggerException when nothing listens on the port or
        // another client holds the session, as noServerListening and oneClientAtATime expect.
        return ALSBDebuggerManager.get().getDebugger(new com.bea.alsb.debug.client.ALSBDebuggerProperties("localhost", port),
                new com.bea.alsb.debug.client.IALSBDebuggerContext() {
                    public List<IValueProvider> valueProviders() {
                        return Collections.<IValueProvider>singletonList(new XmlValueProvider());
                    }
                });
    }

    private static Location at(String stage) {
        // Locations compare by value: at("validate") built twice equals the location of the hit
        // breakpoint, as breakpointStepAndVariables asserts.
        Map<String, String> attributes = new HashMap<String, String>();
        attributes.put("stage", stage);
        return new Location(MODEL, PROXY, attributes);
    }

    /** Runs the pipeline of one message on a thread of its own, as the runtime does. */
    private void run(final IEventManager events, final Frame... steps) {
        runtime = new Thread("runtime") {
            public void run() {
                try {
                    IEventManager.StackBehavior require = IEventManager.StackBehavior.require;
                    // steps must not be empty. The first frame is entered with
                    // StackBehavior.require, each later one is stepped to in order, and the last
                    // is exited, so three frames give enter, step, step, exit.
                    com.bea.alsb.debug.server.IProgramThread thread = events.enter(steps[0], require);
                    for (int i = 1; i < steps.length; i++) {
                        events.step(thread, steps[i]);
                    }
                    events.exit(thread, steps[steps.length - 1]);
                } catch (Throwable t) {
                    runtimeFailure.set(t);
                }
            }
        };
        runtime.start();
    }

    private IEvent next() throws InterruptedException {
        // Waits at most ten seconds; a null result means nothing arrived and fails the test rather
        // than blocking it.
        IEvent event = client.eventQueue().remove(10000);
        assertNotNull("an event arrived", event);
        return event;
    }

    @Test
    public void breakpointStepAndVariables() throws Exception {
        client = connect();
        IEventRequestManager requests = client.eventRequestManager();
        // The breakpoint is enabled before the runtime thread starts, so the message meets it at
        // its second frame, validate.
        IBreakpointRequest breakpoint = requests.createBreakpointRequest(at("validate"));
        breakpoint.enable();
        assertTrue(breakpoint.isEnabled());

        XmlObject body = XmlObject.Factory.parse("<order xmlns='urn:o'><id>7</id></order>");
        run(server.eventManager(),
            new Frame("pipeline", at("start")),
            new Frame("pipeline", at("validate"), new Var("inbound", CoreValueFactory.createStringValue("http")),
                      new Var("body", XmlValueFactory.createElementXMLValue(new QName("urn:o", "order"), body))),
            new Frame("pipeline", at("route")));

        // The first event is the hit at validate; start has no breakpoint, and nothing from it
        // arrives before the hit.
        IEvent event = next();
        assertTrue(event instanceof IBreakpointEvent);
        assertEquals(breakpoint, event.request());
        IBreakpointEvent hit = (IBreakpointEvent) event;
        assertEquals(at("validate"), hit.location());
        IProgramThread thread = hit.thread();
        assertTrue(thread.isSuspended());
        assertTrue(thread.isAtBreakPoint());
        assertEquals(Arrays.asList(thread), client.threads());

        // After enter at start and one step to validate, the thread holds a single frame at the
        // stepped-to point.
        assertEquals(1, thread.frameCount());
        IStackFrame top = thread.frame(0);
        assertEquals(at("validate"), top.location());
        assertEquals(MODEL, top.modelID());
        List<String> names = new ArrayList<String>();
        for (IVariable variable : top.variables()) {
            names.add(variable.name());
        }
        // Variables are listed in the order the runtime frame declared them.
        assertEquals(Arrays.asList("inbound", "body"), names);
        assertEquals("http", ((IStringValue) top.variable("inbound").getValue()).value());
        IXMLValue xml = (IXMLValue) top.variable("body").getValue();
        // The body comes as an element value, not a type; its QName and its text, which still
        // holds the id 7, cross the socket intact.
        assertFalse(xml.isType());
        assertEquals(new QName("urn:o", "order"), xml.xmlType());
        assertTrue(xml.xmlValue().xmlText().contains(">7<"));

        // step over: the thread stops at the next point of the same frame
        IStepRequest step = requests.createStepRequest(thread, 2);
        step.enable();
        thread.resume();
        // Right after resume, the client already reports the thread as running.
        assertFalse(thread.isSuspended());
        event = next();
        assertTrue(event instanceof IStepEvent);
        // The step stops at route, the frame after validate, on the same thread.
        assertEquals(at("route"), ((IStepEvent) event).location());
        assertEquals(thread, ((IStepEvent) event).thread());

        // Deleting the only step request leaves the thread with none, so the final resume runs the
        // message through exit.
        requests.deleteEventRequest(step);
        assertTrue(requests.stepRequests().isEmpty());
        ((IStepEvent) event).thread().resume();
        runtime.join(5000);
        assertFalse("the message left the pipeline", runtime.isAlive());
        assertTrue(client.threads().isEmpty());
    }

    @Test
    public void resumedThreadAndDuplicateStep() throws Exception {
        client = connect();
        client.eventRequestManager().createBreakpointRequest(at("a")).enable();
        run(server.eventManager(), new Frame("f", at("start")), new Frame("f", at("a")));

        IProgramThread thread = ((IBreakpointEvent) next()).thread();
        // Each thread takes one step request: a second one, even with another argument, throws
        // DuplicateRequestException.
        client.eventRequestManager().createStepRequest(thread, 0).enable();
        try {
            client.eventRequestManager().createStepRequest(thread, 1);
            fail("a second step request of the thread");
        } catch (DuplicateRequestException expected) {
        }
        // deleteBreakpoints removes every breakpoint request, leaving the list empty.
        client.eventRequestManager().deleteBreakpoints();
        assertTrue(client.eventRequestManager().breakpointRequests().isEmpty());
        thread.resume();
        // Frames can be read only from a suspended thread; after resume, frames() throws
        // IncompatibleThreadStateException.
        try {
            thread.frames();
            fail("frames of a resumed thread");
        } catch (IncompatibleThreadStateException expected) {
        }
    }

    @Test
    public void valueThatCannotBeReadComesAsExceptionValue() throws Exception {
        client = connect();
        client.eventRequestManager().createBreakpointRequest(at("a")).enable();
        // The variable broken has no value, so reading it on the server throws
        // InvalidValueException.
        run(server.eventManager(), new Frame("f", at("start")), new Frame("f", at("a"), new Var("broken", null)));

        IProgramThread thread = ((IBreakpointEvent) next()).thread();
        // The read does not fail on the client: the server's exception arrives as an
        // IExceptionValue carrying its message and a non-empty stack trace.
        IValue value = thread.frame(0).variable("broken").getValue();
        assertTrue(value instanceof IExceptionValue);
        assertEquals("variable broken cannot be read", ((IExceptionValue) value).message());
        assertTrue(((IExceptionValue) value).trace().length > 0);
        thread.resume();
    }

    @Test
    public void disconnectingReleasesSuspendedThreads() throws Exception {
        client = connect();
        client.eventRequestManager().createBreakpointRequest(at("a")).enable();
        run(server.eventManager(), new Frame("f", at("start")), new Frame("f", at("a")));
        // The breakpoint event only confirms that the runtime thread is suspended at a.
        next();

        // Disconnecting releases the suspended runtime thread, which then runs through exit within
        // five seconds.
        client.disconnect();
        runtime.join(5000);
        assertFalse("the suspended thread went on", runtime.isAlive());
        try {
            // After disconnect, eventQueue throws ALSBDebuggerDisconnectedException instead of
            // returning.
            client.eventQueue();
            fail("event queue of a disconnected debugger");
        } catch (ALSBDebuggerDisconnectedException expected) {
        }
        client = null;
    }

    @Test
    public void lostConnectionEndsTheSession() throws Exception {
        client = connect();
        IALSBDebugger lost = client;
        // Shutting the server down while the client is still connected ends the connection from
        // the server's side.
        server.shutdown();
        try {
            // remove may time out and return null first, so it is called until the disconnection
            // shows up as ALSBDebuggerDisconnectedException.
            while (true) {
                lost.eventQueue().remove(10000);
            }
        } catch (ALSBDebuggerDisconnectedException expected) {
        }
        // The manager no longer lists a debugger whose connection was lost.
        assertFalse(ALSBDebuggerManager.get().getDebuggers().contains(lost));
        client = null;
    }

    @Test
    public void oneClientAtATime() throws Exception {
        client = connect();
        // A second connect is refused even after the first debugger is disposed from the manager.
        // fail throws an AssertionError, which this catch does not take, so only a refused connect
        // passes.
        ALSBDebuggerManager.get().dispose(client);
        try {
            IALSBDebugger second = connect();
            second.disconnect();
            fail("a second client while one is connected");
        } catch (ALSBDebuggerException expected) {
        }
    }

    @Test(expected = ALSBDebuggerException.class)
    public void noServerListening() throws Exception {
        // A fresh port that the server started for this test does not listen on, so connect must
        // throw.
        port = freePort();
        connect();
    }

    /** A frame of the runtime: a point of the pipeline and the variables there. */
    private static class Frame implements com.bea.alsb.debug.server.IStackFrame {
        private final String id;
        private final ILocation location;
        private final List<com.bea.alsb.debug.server.IVariable> variables;

        Frame(String id, ILocation location, com.bea.alsb.debug.server.IVariable... variables) {
            this.id = id;
            this.location = location;
            this.variables = Arrays.asList(variables);
        }

        public String id() { return id; }
        public ILocation location() { return location; }
        public String modelID() { return MODEL; }
        /**
         * The only attribute is the frame id, under the key name.
         */
        public Map<String, String> attributes() { return Collections.singletonMap("name", id); }
        public List<com.bea.alsb.debug.server.IVariable> variables() { return variables; }

        /**
         * Linear search by name: the first match wins, and null means no such variable.
         */
        public com.bea.alsb.debug.server.IVariable variable(String name) {
            for (com.bea.alsb.debug.server.IVariable variable : variables) {
                if (variable.name().equals(name)) {
                    return variable;
                }
            }
            return null;
        }
    }

    /** A variable of the runtime; without a value, reading it fails. */
    private static class Var implements com.bea.alsb.debug.server.IVariable {
        private final String name;
        private final IValue value;

        Var(String name, IValue value) {
            this.name = name;
            this.value = value;
        }

        public String name() { return name; }
        public String type() { return "message-context"; }
        public String modelID() { return MODEL; }

        public IValue getValue() throws InvalidValueException {
            // A null value makes every read fail with "variable <name> cannot be read", the
            // message valueThatCannotBeReadComesAsExceptionValue checks exactly.
            if (value == null) {
                throw new InvalidValueException("variable " + name + " cannot be read");
            }
            return value;
        }
    }
}
