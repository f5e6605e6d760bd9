/*
 * Checks that the IDE notices a lost debugger connection, using a debugger server run in this
 * process on a free port. The server gets one XML value provider and a per-thread affinity
 * handler. A working copy of the launch configuration is pointed at the server's host and port and
 * launched in debug mode. Once the target is attached, the server is shut down and the test polls
 * until the debug target reports itself terminated. The server must be listening before the
 * launch, and attached before it goes away.
 */
package com.bea.alsb.debug.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.core.InIdeHost;
import com.bea.alsb.debug.server.ALSBDebuggerFactory;
import com.bea.alsb.debug.server.IALSBAffinityHandler;
import com.bea.alsb.debug.server.IALSBDebugger;
import com.bea.alsb.debug.value.IValueProvider;
import com.bea.alsb.debug.xml.XmlValueProvider;

import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IDebugTarget;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * A lost connection as the IDE sees it: the debugger server of a running "Bus Debugger" launch (here in this
 * process) goes away, and the launch's debug target ends by itself, its launch with it.
 */
@RunWith(InIdeHost.class)
public class DebugTargetLostConnectionTest {

    @Test
    public void theDebugTargetEndsWhenTheServerGoesAway() throws Exception {
        // Binding port 0 lets the system choose a free port, and closing the socket at once frees
        // it so the debugger server can bind the same number.
        ServerSocket probe = new ServerSocket(0);
        int port = probe.getLocalPort();
        probe.close();
        // The factory takes the port through the properties, a context that supplies the value
        // providers, and the affinity handler.
        IALSBDebugger server = ALSBDebuggerFactory.create(new com.bea.alsb.debug.server.ALSBDebuggerProperties(port),
            new com.bea.alsb.debug.server.IALSBDebuggerContext() {
                public List<IValueProvider> valueProviders() {
                    return Collections.<IValueProvider>singletonList(new XmlValueProvider());
                }
            }, new IALSBAffinityHandler() {
                // The value is kept per thread, so an object set on one thread is not seen by get
                // on another thread.
                private final ThreadLocal<Object> value = new ThreadLocal<Object>();

                public void set(Object object) {
                    value.set(object);
                }

                public Object get() {
                    return value.get();
                }
            });
        server.start();
        // Passing null as the container to newInstance gives an unsaved local working copy, which
        // can be launched without saving it first.
        ILaunchConfigurationWorkingCopy configuration = DebugPlugin.getDefault().getLaunchManager()
            .getLaunchConfigurationType("com.bea.alsb.debug.core.launchConfigurationType").newInstance(null, "lost");
        configuration.setAttribute("com.bea.alsb.debug.core.hostname", "localhost");
        configuration.setAttribute("com.bea.alsb.debug.core.port", port);
        ILaunch launch = configuration.launch(ILaunchManager.DEBUG_MODE, new NullProgressMonitor());
        IDebugTarget target = launch.getDebugTarget();
        // The half-second pause gives the launch time to connect before the first check that the
        // target is still alive.
        Thread.sleep(500);
        assertFalse("attached", target.isTerminated());

        server.shutdown();
        // The 20-second deadline with 100 ms polls makes the test fail, instead of hanging, if the
        // target never ends.
        long end = System.currentTimeMillis() + 20000;
        while (!target.isTerminated() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertTrue("the debug target ended with the connection", target.isTerminated());
        // A launch counts as terminated only once all of its targets and processes have
        // terminated, so this follows from the target ending.
        assertTrue("and its launch", launch.isTerminated());
    }
}
