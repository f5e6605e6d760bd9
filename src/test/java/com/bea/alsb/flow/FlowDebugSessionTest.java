/*
 * Before the tests run, the bus's debugger server is created on a free port and wrapped. The
 * wrapper notes in reached each step the runtime reports at a location of the flow debug model
 * that has attributes, then hands the step on; it is started and registered under the service bus
 * debugger name. The test sends one message to learn which nodes are reached, connects a debugger
 * client to the same port and sets a breakpoint at one of those nodes. It then sends a second
 * message on its own thread, which must stop at the node with no answer until the client resumes
 * it. After the tests, the wrapper is unregistered and shut down.
 */
package com.bea.alsb.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.debug.ALSBDebuggerException;
import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.client.ALSBDebuggerManager;
import com.bea.alsb.debug.client.IProgramThread;
import com.bea.alsb.debug.client.event.IBreakpointEvent;
import com.bea.alsb.debug.client.event.IEvent;
import com.bea.alsb.debug.client.request.IBreakpointRequest;
import com.bea.alsb.debug.server.ALSBDebuggerFactory;
import com.bea.alsb.debug.server.ALSBDebuggerProperties;
import com.bea.alsb.debug.server.IALSBAffinityHandler;
import com.bea.alsb.debug.server.IALSBDebugger;
import com.bea.alsb.debug.server.IALSBDebuggerContext;
import com.bea.alsb.debug.server.IEventManager;
import com.bea.alsb.debug.server.IStackFrame;
import com.bea.alsb.debug.service.DebuggerServiceFactory;
import com.bea.alsb.debug.value.IValueProvider;
import com.bea.alsb.debug.xml.XmlValueProvider;
import com.bea.wli.sb.debug.ALSBDebugLoggerService;
import com.bea.wli.sb.debugger.ServiceBusDebuggerConfig;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Debugging a split-join: with the bus's debugger registered, the flow runtime
 * reports the nodes a split-join instance reaches; a debugger client that sets a breakpoint on one of them
 * stops the next message there, sees the instance's thread and frame, and lets it go on with resume.
 */
public class FlowDebugSessionTest {

    /**
     * The wrapper around the real debugger, kept so the after-class step can shut it down.
     */
    private static IALSBDebugger server;

    /**
     * The port the server is created with and the client connects to.
     */
    private static int port;

    /** The locations of the nodes the runtime reported, in order. */
    private static final List<ILocation> reached = new CopyOnWriteArrayList<ILocation>();

    @BeforeClass
    public static void registerTheBusDebugger() throws Exception {
        // Runs before the debugger is created; the steps that follow create the debugger, start it
        // and register it, in that order.
        ALSBDebugLoggerService.init();
        port = FlowKernel.freePort();
        // The server's value providers hold one XmlValueProvider. The affinity handler keeps one
        // object per thread in a ThreadLocal.
        final IALSBDebugger real = ALSBDebuggerFactory.create(new ALSBDebuggerProperties(port), new IALSBDebuggerContext() {
            public List<IValueProvider> valueProviders() {
                return Collections.<IValueProvider>singletonList(new XmlValueProvider());
            }
        }, new IALSBAffinityHandler() {
            private final ThreadLocal<Object> value = new ThreadLocal<Object>();

            public void set(Object object) {
                value.set(object);
            }

            public Object get() {
                return value.get();
            }
        });
        // the bus's debugger, as the runtime sees it: the server of the protocol, the nodes it is told of noted
        server = new IALSBDebugger() {
            // Hands every call to the real debugger's event manager; only step also records where
            // the runtime is.
            private final IEventManager events = new IEventManager() {
                public com.bea.alsb.debug.server.IProgramThread enter(IStackFrame stack, StackBehavior behavior) {
                    return real.eventManager().enter(stack, behavior);
                }

                public com.bea.alsb.debug.server.IProgramThread fork(com.bea.alsb.debug.server.IProgramThread thread,
                                                                     IStackFrame stack) {
                    return real.eventManager().fork(thread, stack);
                }

                public void step(com.bea.alsb.debug.server.IProgramThread thread, IStackFrame stack) {
                    // Keeps only locations of the flow debug model that have at least one
                    // attribute, so the list holds the split-join's nodes and nothing else the
                    // runtime reports.
                    if ("com.bea.alsb.flow.debug".equals(stack.location().modelID()) && !stack.location().attributes().isEmpty()) {
                        reached.add(stack.location());
                    }
                    // The step is handed on whether or not it was recorded, so breakpoints at any
                    // location keep working.
                    real.eventManager().step(thread, stack);
                }

                public void stepped(com.bea.alsb.debug.server.IProgramThread thread, IStackFrame stack) {
                    real.eventManager().stepped(thread, stack);
                }

                public void exit(com.bea.alsb.debug.server.IProgramThread thread, IStackFrame stack) {
                    real.eventManager().exit(thread, stack);
                }
            };

            public ALSBDebuggerProperties properties() {
                return real.properties();
            }

            public IALSBDebuggerContext context() {
                return real.context();
            }

            public void start() throws ALSBDebuggerException {
                real.start();
            }

            public void shutdown() throws ALSBDebuggerException {
                real.shutdown();
            }

            // Returns the recording manager rather than the real one, so the runtime's enter,
            // fork, step, stepped and exit calls all pass through the wrapper.
            public IEventManager eventManager() {
                return events;
            }
        };
        // Started before it is registered, so the server is already listening on port by the time
        // it can be found under the name.
        server.start();
        DebuggerServiceFactory.register(ServiceBusDebuggerConfig.getDebuggerName(), server);
    }

    @AfterClass
    public static void stop() throws Exception {
        // Undoes the setup in reverse: the name is released before the server stops.
        DebuggerServiceFactory.unregister(ServiceBusDebuggerConfig.getDebuggerName());
        server.shutdown();
    }

    @Test
    public void aMessageStopsAtANodeOfTheSplitJoinAndGoesOnWhenResumed() throws Exception {
        final FlowKernel k = FlowKernel.get();
        Flows.deploy(k, "dbg", Flows.combine("dbg", ""));
        final String request = "<q:combine xmlns:q='urn:q'>ORCL</q:combine>";
        // A first message, sent with no breakpoint set, fills reached with the nodes one run
        // passes.
        assertEquals("200", k.post("/dbg/front", request)[0]);
        assertFalse("the runtime told the debugger of the nodes it reached", reached.isEmpty());
        // Takes the middle entry, for example index 4 of 9 entries. Its reference name is
        // project/flow, here dbg/Combine.
        ILocation node = reached.get(reached.size() / 2);
        assertEquals("com.bea.alsb.flow.debug", node.modelID());
        assertEquals("dbg/Combine", node.ref().name());

        // A client on localhost at the server's port, with its own XmlValueProvider for reading
        // values.
        com.bea.alsb.debug.client.IALSBDebugger client = ALSBDebuggerManager.get().getDebugger(
            new com.bea.alsb.debug.client.ALSBDebuggerProperties("localhost", port),
            new com.bea.alsb.debug.client.IALSBDebuggerContext() {
                public List<IValueProvider> valueProviders() {
                    return Collections.<IValueProvider>singletonList(new XmlValueProvider());
                }
            });
        try {
            IBreakpointRequest breakpoint = client.eventRequestManager().createBreakpointRequest(node);
            breakpoint.enable();

            final AtomicReference<String[]> answer = new AtomicReference<String[]>();
            // The second message runs on its own thread because its post does not return while the
            // message is stopped. An exception is stored as a failed pair so that the assertions
            // below report it.
            Thread message = new Thread("message") {
                public void run() {
                    try {
                        answer.set(k.post("/dbg/front", request));
                    } catch (Exception e) {
                        answer.set(new String[] {"failed", e.toString()});
                    }
                }
            };
            message.start();

            // Waits up to 20 seconds for the first event; the result is null when none arrives.
            IEvent event = client.eventQueue().remove(20000);
            assertNotNull("the message stopped", event);
            assertTrue(event instanceof IBreakpointEvent);
            assertEquals(node, ((IBreakpointEvent) event).location());
            IProgramThread thread = ((IBreakpointEvent) event).thread();
            assertTrue(thread.isSuspended());
            assertTrue(thread.frameCount() >= 1);
            // The top frame of the suspended thread is at the breakpoint node.
            assertEquals(node, thread.frame(0).location());
            assertEquals("no answer while it is stopped", null, answer.get());

            // Disabled before resume so that no further step at this node stops the message again.
            breakpoint.disable();
            thread.resume();
            // Waits up to 20 seconds for the message thread, which stores the answer once its post
            // returns.
            message.join(20000);
            // The failure text is the body, or null when no answer came.
            assertEquals(String.valueOf(answer.get() == null ? null : answer.get()[1]), "200", answer.get()[0]);
            assertTrue(answer.get()[1], answer.get()[1].contains("42 ORCL"));
        } finally {
            // Disconnects the client whether or not the assertions passed.
            client.disconnect();
        }
    }
}
