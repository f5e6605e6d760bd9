/*
 * Runs a debug session through the Eclipse debug framework in the IDE host. A debugger server
 * starts in this process on a free localhost port. The test adds a stage breakpoint on a proxy
 * file of a new project to the breakpoint manager and launches the debugger's launch configuration
 * at that port. Once the target's breakpoint jobs finish, a runtime thread plays a message through
 * enter, step and exit. The test then polls for the suspended thread, reads its top frame's
 * variables and resumes it. stop terminates a launch still running, shuts the server down and
 * rethrows any runtime-thread failure.
 */
package com.bea.alsb.debug.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.InIdeHost;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.Location;
import com.bea.alsb.debug.Ref;
import com.bea.alsb.debug.core.breakpoints.AlsbBreakpoint;
import com.bea.alsb.debug.server.ALSBDebuggerFactory;
import com.bea.alsb.debug.server.CoreValueFactory;
import com.bea.alsb.debug.server.IALSBAffinityHandler;
import com.bea.alsb.debug.server.IALSBDebugger;
import com.bea.alsb.debug.server.IEventManager;
import com.bea.alsb.debug.server.IProgramThread;
import com.bea.alsb.debug.value.IValue;
import com.bea.alsb.debug.value.IValueProvider;
import com.bea.alsb.debug.xml.XmlValueProvider;

import java.io.ByteArrayInputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.debug.core.model.IVariable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * A debug session as the IDE runs it: a breakpoint on a pipeline stage of a proxy service of
 * the workspace, a launch of the debugger's launch configuration against the runtime's debugger server (here
 * in this process, on a port of localhost), a message that stops at the breakpoint, its variables read from
 * the suspended frame, resume, and the end of the session.
 */
@RunWith(InIdeHost.class)
public class DebugSessionTest {

    /**
     * at() puts this model id into every location, and the breakpoint, frames and variables report
     * it too.
     */
    private static final String MODEL = "com.bea.alsb.pipeline.debug";

    private IALSBDebugger server;

    private int port;

    private ILaunch launch;

    private Thread runtime;

    /**
     * Keeps what the runtime thread threw, so stop can fail the test with it.
     */
    private final AtomicReference<Throwable> runtimeFailure = new AtomicReference<Throwable>();

    /** A breakpoint on a stage of the proxy service of a file of the workspace. */
    public static class StageBreakpoint extends AlsbBreakpoint {
        /**
         * Set only by the two-argument constructor; the no-argument one leaves it null, and
         * getLocation and getDisplayLocation then carry a null stage.
         */
        private String stage;

        public StageBreakpoint() {
        }

        public StageBreakpoint(IFile file, String stage) throws CoreException {
            super(file);
            this.stage = stage;
        }

        public String getModelName() {
            return MODEL;
        }

        public ILocation getLocation() {
            try {
                // Combines the Ref that getDebuggerRef gives for the marker's file with the stage,
                // in the same shape as the runtime's locations from at. Any exception is rethrown
                // unchecked, because getLocation declares none.
                return at(getDebuggerRef(getMarker().getResource()), stage);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        protected String getMarkerType() {
            // The marker uses the debug framework's general breakpoint marker type.
            return "org.eclipse.debug.core.breakpointMarker";
        }

        public String getDisplayLocation() {
            return stage;
        }
    }

    /**
     * Static and package-visible, so the breakpoint and the test build locations alike: this
     * model, the proxy Ref and one stage attribute.
     */
    static Location at(Ref proxy, String stage) {
        Map<String, String> attributes = new HashMap<String, String>();
        attributes.put("stage", stage);
        return new Location(MODEL, proxy, attributes);
    }

    @Before
    public void startDebuggerServer() throws Exception {
        // Port 0 makes the OS choose an unused port; the probe is closed so the server can bind
        // it.
        ServerSocket probe = new ServerSocket(0);
        port = probe.getLocalPort();
        probe.close();
        // Values go through the XML value provider; the affinity handler keeps one object per
        // thread in a ThreadLocal.
        server = ALSBDebuggerFactory.create(new com.bea.alsb.debug.server.ALSBDebuggerProperties(port),
            new com.bea.alsb.debug.server.IALSBDebuggerContext() {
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
        server.start();
    }

    @After
    public void stop() throws Exception {
        // launch is null when the test failed before launching, and a launch that has already
        // ended is not terminated again.
        if (launch != null && !launch.isTerminated()) {
            launch.terminate();
        }
        server.shutdown();
        if (runtime != null) {
            // The server is down before the join; a runtime thread still alive after five seconds
            // fails the test.
            runtime.join(5000);
            assertFalse("the runtime thread ended", runtime.isAlive());
        }
        if (runtimeFailure.get() != null) {
            throw new AssertionError(runtimeFailure.get());
        }
    }

    private ILaunch launch() throws Exception {
        // Creates an unsaved working copy named bus (null container) of the debugger's launch
        // configuration type. It points the copy's host and port attributes at this test's server,
        // with the port stored as an int, and launches it in debug mode.
        ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
        ILaunchConfigurationWorkingCopy configuration = manager
            .getLaunchConfigurationType("com.bea.alsb.debug.core.launchConfigurationType").newInstance(null, "bus");
        configuration.setAttribute("com.bea.alsb.debug.core.hostname", "localhost");
        configuration.setAttribute("com.bea.alsb.debug.core.port", port);
        return configuration.launch(ILaunchManager.DEBUG_MODE, new NullProgressMonitor());
    }

    /** Runs the pipeline of one message on a thread of its own, as the runtime does. */
    private void run(final IEventManager events, final Frame... steps) {
        runtime = new Thread("runtime") {
            public void run() {
                try {
                    // steps must not be empty: the first frame is entered with
                    // StackBehavior.require, the rest are stepped to in order, and the last is
                    // exited.
                    IProgramThread thread = events.enter(steps[0], IEventManager.StackBehavior.require);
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

    /** The target sends the breakpoints to the server in jobs of its own: until they have run. */
    private static void awaitBreakpointsSent() throws Exception {
        // Polls every 50 ms for up to 20 seconds while any job the job manager knows has a name
        // starting with AlsbBreakpointManager; on timeout it returns without failing.
        long end = System.currentTimeMillis() + 20000;
        boolean pending = true;
        while (pending && System.currentTimeMillis() < end) {
            // pending is reset each round and ORed over every job, so one matching job means
            // another round; one 50 ms sleep happens even when none is pending.
            pending = false;
            for (Job job : Job.getJobManager().find(null)) {
                pending |= job.getName().startsWith("AlsbBreakpointManager");
            }
            Thread.sleep(50);
        }
    }

    private static IThread suspended(IDebugTarget target) throws Exception {
        // Polls the target's threads every 50 ms for up to 20 seconds and returns the first
        // suspended one; after that the test fails.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            for (IThread thread : target.getThreads()) {
                if (thread.isSuspended()) {
                    return thread;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no thread stopped");
    }

    @Test
    public void aMessageStopsAtTheStageBreakpointAndShowsItsVariables() throws Exception {
        // A container and an ALSB project are created so that the proxy file exists in the
        // workspace to carry the breakpoint's marker.
        IContainer container = AlsbCore.getContainerService().createContainer("DebugConfig");
        IProject project = AlsbCore.getProjectService().createALSBProject("Orders", null, container,
            new NullProgressMonitor());
        IFile proxy = project.getFile("OrderProxy.proxy");
        proxy.create(new ByteArrayInputStream("<proxy/>".getBytes(StandardCharsets.UTF_8)), true, null);
        // The runtime's frames carry this Ref; the breakpoint takes its own from getDebuggerRef on
        // the file.
        Ref ref = new Ref("ProxyService", "Orders/OrderProxy");
        StageBreakpoint breakpoint = new StageBreakpoint(proxy, "validate");
        // Added before the launch, so the breakpoint manager already holds it when the target
        // starts.
        DebugPlugin.getDefault().getBreakpointManager().addBreakpoint(breakpoint);

        launch = launch();
        IDebugTarget target = launch.getDebugTarget();
        assertNotNull("the launch connects to the debugger", target);
        // The message starts only after the breakpoint jobs end, so the server can know the
        // breakpoint before the message reaches validate.
        awaitBreakpointsSent();

        run(server.eventManager(),
            new Frame(at(ref, "start")),
            new Frame(at(ref, "validate"), new Var("inbound", CoreValueFactory.createStringValue("http"))),
            new Frame(at(ref, "route")));

        // Waits for the thread suspended at validate, the second frame.
        IThread thread = suspended(target);
        IStackFrame frame = thread.getTopStackFrame();
        assertNotNull(frame);
        List<String> names = new ArrayList<String>();
        for (IVariable variable : frame.getVariables()) {
            names.add(variable.getName());
        }
        // Only inbound is visible. Its value string must contain http, and the assertion message
        // shows that string when it does not.
        assertEquals(Arrays.asList("inbound"), names);
        assertTrue(frame.getVariables()[0].getValue().getValueString(), frame.getVariables()[0].getValue()
            .getValueString().contains("http"));

        // Resuming lets the runtime thread step to route and exit; terminating the launch then
        // ends the target.
        thread.resume();
        runtime.join(10000);
        assertFalse("the message went on after resume", runtime.isAlive());
        launch.terminate();
        assertTrue(target.isTerminated());
    }

    /** A frame of the runtime. */
    private static class Frame implements com.bea.alsb.debug.server.IStackFrame {
        private final ILocation location;
        private final List<com.bea.alsb.debug.server.IVariable> variables;

        /**
         * Every frame has the id pipeline and one name attribute, pipeline; frames differ only by
         * location and variables.
         */
        Frame(ILocation location, com.bea.alsb.debug.server.IVariable... variables) {
            this.location = location;
            this.variables = Arrays.asList(variables);
        }

        public String id() {
            return "pipeline";
        }

        public ILocation location() {
            return location;
        }

        public String modelID() {
            return MODEL;
        }

        public Map<String, String> attributes() {
            return Collections.singletonMap("name", "pipeline");
        }

        public List<com.bea.alsb.debug.server.IVariable> variables() {
            return variables;
        }

        /**
         * Linear search by name; null when no variable has it.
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

    /** A variable of the runtime. */
    private static class Var implements com.bea.alsb.debug.server.IVariable {
        private final String name;
        private final IValue value;

        Var(String name, IValue value) {
            this.name = name;
            this.value = value;
        }

        public String name() {
            return name;
        }

        public String type() {
            return "message-context";
        }

        public String modelID() {
            return MODEL;
        }

        /**
         * Returns the stored value as given, null included, and never throws.
         */
        public IValue getValue() {
            return value;
        }
    }
}
