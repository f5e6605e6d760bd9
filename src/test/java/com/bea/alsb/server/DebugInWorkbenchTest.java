/*
 * Runs the workbench against a separately started launcher JVM to check bus debugging end to end.
 * start() launches it with chosen ports and waits for its READY line. It then starts the workbench
 * on a daemon thread, registers the launcher as a remote server, and creates and publishes a
 * configuration project; all of this is shared static state. Each test toggles a breakpoint
 * through the editor's own action, attaches a debug launch and sends a message on a background
 * thread. It then inspects and steps the suspended thread, resumes it and checks the HTTP answer.
 */
package com.bea.alsb.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.InIdeHost;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.debug.core.breakpoints.AlsbBreakpoint;
import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;
import com.bea.alsb.process.common.core.props.IDebugData;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.debug.core.model.IVariable;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.ide.IDE;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.core.ServerUtil;
import org.eclipse.wst.server.core.internal.ServerWorkingCopy;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Debugging a message from the workbench (needs a display): the console launcher (TrialServer, a JVM of its own, its
 * proxies on HTTP) as the server, a configuration project published to it, a breakpoint toggled on a node in the
 * proxy's message-flow editor or the split-join designer, the "Bus Debugger" launch attached, a message sent
 * over HTTP stops there (Debug and Variables views copied to PNGs under java.io.tmpdir), step, resume, the answer.
 */
@RunWith(InIdeHost.class)
@SuppressWarnings("restriction")
public class DebugInWorkbenchTest {

    /**
     * Namespace declarations spliced into each xml-fragment resource, so the prefixes its elements
     * use resolve.
     */
    private static final String NS = "xmlns:ser='http://www.bea.com/wli/sb/services' xmlns:tran='http://www.bea.com/wli/sb/transports' "
        + "xmlns:con='http://www.bea.com/wli/sb/pipeline/config' xmlns:con1='http://www.bea.com/wli/sb/stages/config' "
        + "xmlns:con2='http://www.bea.com/wli/sb/stages/transform/config' xmlns:con3='http://www.bea.com/wli/sb/stages/routing/config' "
        + "xmlns:ref='http://www.bea.com/wli/sb/reference' xmlns:bnd='http://www.bea.com/wli/sb/services/bindings/config' "
        + "xmlns:flt='http://www.bea.com/alsb/flow/transport' "
        + "xmlns:http='http://www.bea.com/wli/sb/transports/http' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'";

    /**
     * The launcher JVM. stop() closes its input and destroys it if it has not ended within 20 s.
     */
    private static Process process;

    /**
     * A free port passed to the launcher as its HTTP port; send() posts to it.
     */
    private static int httpPort;

    /**
     * A free port passed to the launcher for its debugger; launchDebugger() connects to it.
     */
    private static int debuggerPort;

    /**
     * Created on the workbench thread and null until that thread runs. Every UI step goes through
     * it.
     */
    private static Display display;

    /**
     * Replaced by each save, so it always holds the latest saved server.
     */
    private static IServer server;

    private static IProject project;

    /**
     * Set per test by launchDebugger(), so endSession() can terminate it.
     */
    private ILaunch launch;

    @BeforeClass
    public static void start() throws Exception {
        // Without a DISPLAY variable the whole class is skipped rather than failed.
        assumeTrue("the workbench needs a display", System.getenv("DISPLAY") != null);
        // Holds the launcher's log and its domain directory.
        File dir = Files.createTempDirectory("debugui").toFile();
        File log = new File(dir, "server.log");
        debuggerPort = freePort();
        httpPort = freePort();
        List<String> cmd = new ArrayList<String>();
        // Uses the same java binary and class path as this JVM, so the launcher class is found.
        cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        cmd.add("--add-exports");
        // Exports the JDK-internal package sun.security.action to class-path code in the launcher
        // JVM.
        cmd.add("java.base/sun.security.action=ALL-UNNAMED");
        cmd.add("-Djava.rmi.server.hostname=localhost");
        cmd.add("-Dcom.bea.alsb.debugger.port=" + debuggerPort);
        cmd.add("-Dcom.bea.wli.sb.transports.http.port=" + httpPort);
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        cmd.add(TrialServer.class.getName());
        cmd.add(new File(dir, "domain").getPath());
        // Output and errors go, appended, to one log, which awaitReady() polls.
        process = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(log))
            .start();
        // The first number of the READY line, used below as the server's port attribute.
        int port = awaitReady(log);

        // the workbench reads the application's arguments, which a platform started without an application lacks
        java.util.Hashtable<String, Object> ranking = new java.util.Hashtable<String, Object>();
        // The highest ranking, so this registration is preferred over any other service of the
        // same interface.
        ranking.put(org.osgi.framework.Constants.SERVICE_RANKING, Integer.MAX_VALUE);
        Class<?> appContext = org.eclipse.equinox.app.IApplicationContext.class;
        java.util.Map<String, Object> arguments = java.util.Collections.singletonMap("application.args", new String[0]);
        // The proxy answers getArguments with the map holding an empty argument array, and every
        // other method with null.
        org.osgi.framework.FrameworkUtil.getBundle(PlatformUI.class).getBundleContext().registerService(appContext.getName(),
            java.lang.reflect.Proxy.newProxyInstance(appContext.getClassLoader(), new Class<?>[] {appContext},
                (proxy, method, args) -> method.getName().equals("getArguments") ? arguments : null), ranking);
        // Released by postStartup once the workbench window is up.
        final CountDownLatch started = new CountDownLatch(1);
        Thread ui = new Thread(() -> {
            // createAndRunWorkbench runs the event loop and returns only when the workbench
            // closes, so it needs a thread of its own. The thread is a daemon, so it does not keep
            // the test JVM alive.
            display = PlatformUI.createDisplay();
            PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
                public String getInitialWindowPerspectiveId() {
                    return "com.bea.alsb.ui.perspectives.aqualogic";
                }

                public void postStartup() {
                    started.countDown();
                }
            });
        }, "workbench");
        ui.setDaemon(true);
        ui.start();
        // Fails after 120 s if postStartup never ran.
        assertTrue("the workbench started", started.await(120, TimeUnit.SECONDS));

        // The runtime's location is the temporary directory created above.
        IRuntimeWorkingCopy runtime = ServerCore.findRuntimeType("oracle.weblogic.runtime.103").createRuntime("wls", null);
        runtime.setLocation(new org.eclipse.core.runtime.Path(dir.getPath()));
        runtime.save(true, null);
        IServerWorkingCopy wc = ServerCore.findServerType("oracle.weblogic.server.103").createServer("bus", null,
            ServerCore.findRuntime("wls"), null);
        wc.setName("bus");
        wc.setHost("localhost");
        // The remote flag, the port from the READY line and the login are set as plain attributes
        // through the internal working-copy class.
        ServerWorkingCopy attributes = (ServerWorkingCopy) wc;
        attributes.setAttribute("remote", true);
        attributes.setAttribute("port", port);
        attributes.setAttribute("username", "weblogic");
        attributes.setAttribute("password", "welcome1");
        server = wc.save(true, null);
        // DbgConfig is the module name publish() looks for.
        IContainer container = AlsbCore.getContainerService().createContainer("DbgConfig");
        container.setPublishSessionName("publish"); // as the configuration project wizard does
        // Resource references such as Dbg/Quote and flow:Dbg/Combine use this project's name.
        project = AlsbCore.getProjectService().createALSBProject("Dbg", null, container, new NullProgressMonitor());
        // Publishes once for the whole class; both tests use these resources.
        publishResources();
    }

    private static int freePort() throws Exception {
        // Port 0 makes the OS pick a free port, which is closed at once so the launcher can bind
        // it. Nothing reserves it in between.
        ServerSocket probe = new ServerSocket(0);
        int port = probe.getLocalPort();
        probe.close();
        return port;
    }

    private static int awaitReady(File log) throws Exception {
        // A 120 s deadline; the whole log is reread every 200 ms.
        long end = System.currentTimeMillis() + 120000;
        while (System.currentTimeMillis() < end) {
            String out = log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
            // A log holding "READY 41000 41001" returns 41000; the second number is not used.
            Matcher m = Pattern.compile("READY (\\d+) (\\d+)").matcher(out);
            if (m.find()) {
                return Integer.parseInt(m.group(1));
            }
            // A dead launcher fails at once, with its log in the message, instead of waiting out
            // the deadline.
            if (!process.isAlive()) {
                throw new AssertionError("the server ended:\n" + out);
            }
            Thread.sleep(200);
        }
        throw new AssertionError("the server did not start");
    }

    @After
    public void endSession() throws Exception {
        // The launch is null when a test failed before launching, and already ended launches are
        // left alone.
        if (launch != null && !launch.isTerminated()) {
            launch.terminate();
        }
        // Deleting every breakpoint, markers included, keeps the next test's count of exactly one
        // breakpoint true.
        DebugPlugin.getDefault().getBreakpointManager().removeBreakpoints(
            DebugPlugin.getDefault().getBreakpointManager().getBreakpoints(), true);
    }

    @AfterClass
    public static void stop() throws Exception {
        // Runs only if the workbench came up, so it is skipped when the class was skipped for want
        // of a display.
        if (display != null && !display.isDisposed() && PlatformUI.isWorkbenchRunning()) {
            display.syncExec(() -> {
                // closeAllEditors(false) closes the editors without prompting to save.
                PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors(false);
                PlatformUI.getWorkbench().close();
            });
        }
        if (process != null) {
            // Closes the launcher's standard input, then waits 20 s before destroying it.
            process.getOutputStream().close();
            if (!process.waitFor(20, TimeUnit.SECONDS)) {
                process.destroy();
            }
        }
    }

    /**
     * Like Runnable, but allowed to throw checked exceptions.
     */
    private interface UiJob {
        void run() throws Exception;
    }

    private static void onUi(UiJob job) throws Exception {
        // A lambda cannot rethrow checked exceptions out of syncExec. Failures are parked in these
        // arrays and rethrown on the calling thread, so an assertion failing inside a job fails
        // the test.
        Exception[] failed = new Exception[1];
        Error[] error = new Error[1];
        // syncExec blocks until the job has run on the UI thread.
        display.syncExec(() -> {
            try {
                job.run();
            } catch (Exception e) {
                failed[0] = e;
            } catch (Error e) {
                error[0] = e;
            }
        });
        if (failed[0] != null) {
            throw failed[0];
        }
        if (error[0] != null) {
            throw error[0];
        }
    }

    private static ClassLoader bundleLoader(String name) {
        // The bundle's own class loader reaches classes the test's loader may not see; editor and
        // action classes are loaded by name through it.
        return org.eclipse.core.runtime.Platform.getBundle(name).adapt(org.osgi.framework.wiring.BundleWiring.class)
            .getClassLoader();
    }

    private static void file(String name, String text) throws Exception {
        // true forces creation even if the workspace is out of sync with the disk.
        project.getFile(name).create(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), true, null);
        // Waits for the automatic build that the new file starts, so later steps see the built
        // resource.
        Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
    }

    /** The configuration module added to the server and published. */
    private static void publish() throws Exception {
        // The last module named DbgConfig wins; finding none fails the assertion below.
        IModule module = null;
        for (IModule m : ServerUtil.getModules("bea.alsb.container.module")) {
            if (m.getName().equals("DbgConfig")) {
                module = m;
            }
        }
        assertNotNull("the configuration project is a module", module);
        // Adds the module only when the server lacks it, so a second publish does not add it
        // again.
        if (!java.util.Arrays.asList(server.getModules()).contains(module)) {
            IServerWorkingCopy wc = server.createWorkingCopy();
            wc.modifyModules(new IModule[] {module}, null, null);
            server = wc.save(true, null);
        }
        // A full publish; any status other than OK fails with the status as the message.
        IStatus status = server.publish(IServer.PUBLISH_FULL, new NullProgressMonitor());
        assertTrue(String.valueOf(status), status.isOK());
    }

    /** The graph object of the model class (simple name) whose model is named so (any name: null). */
    private static AbstractGraphObject find(Object o, String modelClass, String name) throws Exception {
        // Matches on the model's simple class name, then on getDisplayName or getName; a null name
        // matches any model. The search is depth first in child order, and the first match wins.
        AbstractGraphObject g = (AbstractGraphObject) o;
        Object model = g.getModel();
        if (model != null && model.getClass().getSimpleName().equals(modelClass)) {
            List<Object> names = new ArrayList<Object>();
            for (String getter : new String[] {"getDisplayName", "getName"}) {
                try {
                    // Exceptions from invoke other than a missing method propagate to the caller.
                    names.add(model.getClass().getMethod(getter).invoke(model));
                } catch (NoSuchMethodException e) {
                    // a model without a name of this kind
                }
            }
            if (name == null || names.contains(name)) {
                return g;
            }
        }
        if (o instanceof AbstractGraphObjectComposite) {
            for (Object c : ((AbstractGraphObjectComposite) o).getChildren()) {
                AbstractGraphObject f = find(c, modelClass, name);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The model classes of the canvas, for a message when a node is not found. */
    private static String models(Object o) {
        StringBuilder b = new StringBuilder();
        Object model = ((AbstractGraphObject) o).getModel();
        if (model != null) {
            b.append(model.getClass().getSimpleName());
            for (java.lang.reflect.Method m : model.getClass().getMethods()) {
                // Only a public no-argument getDisplayName is shown, and a failing call shows
                // "(?)". A stage named greet prints as "StageActivity(greet) ".
                if (m.getName().equals("getDisplayName") && m.getParameterCount() == 0) {
                    try {
                        b.append('(').append(m.invoke(model)).append(')');
                    } catch (Exception e) {
                        b.append("(?)");
                    }
                }
            }
            b.append(' ');
        }
        if (o instanceof AbstractGraphObjectComposite) {
            for (Object c : ((AbstractGraphObjectComposite) o).getChildren()) {
                b.append(models(c));
            }
        }
        return b.toString();
    }

    /** As the canvas's context menu "Toggle Breakpoint" on the selected node does. */
    private static void toggleBreakpoint(GraphModel graph, AbstractGraphObject node, String actionClass, String bundle)
        throws Exception {
        // The selection is copied before deselecting, so the loop does not iterate a list it
        // changes. The node ends up as the only selection.
        for (Object n : new ArrayList<Object>(graph.getSelectedNodes())) {
            graph.removeFromSelection((AbstractGraphObject) n);
        }
        graph.addToSelection(node);
        Object toggle = null;
        // Every public constructor is called with the graph and the last instance is kept, so each
        // constructor must accept the graph alone.
        for (java.lang.reflect.Constructor<?> c : bundleLoader(bundle).loadClass(actionClass).getConstructors()) {
            toggle = c.newInstance(graph);
        }
        // refresh recomputes the enabled state from the selection before that state is checked.
        toggle.getClass().getMethod("refresh").invoke(toggle);
        assertTrue("Toggle Breakpoint is enabled on the node", (Boolean) toggle.getClass().getMethod("isEnabled").invoke(toggle));
        toggle.getClass().getMethod("perform").invoke(toggle);
    }

    /** The "Bus Debugger" launch against the launcher's debugger port; its breakpoints sent. */
    private ILaunch launchDebugger() throws Exception {
        // The working copy is launched directly without being saved.
        ILaunchConfigurationWorkingCopy configuration = DebugPlugin.getDefault().getLaunchManager()
            .getLaunchConfigurationType("com.bea.alsb.debug.core.launchConfigurationType").newInstance(null, "bus");
        configuration.setAttribute("com.bea.alsb.debug.core.hostname", "localhost");
        configuration.setAttribute("com.bea.alsb.debug.core.port", debuggerPort);
        launch = configuration.launch(ILaunchManager.DEBUG_MODE, new NullProgressMonitor());
        // A debug target exists only once the launch has attached.
        assertNotNull("the launch attaches to the server's debugger", launch.getDebugTarget());
        // the Debug view open, as the debugging user has it: a suspended thread's frame is selected and its source shown
        onUi(() -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("org.eclipse.debug.ui.DebugView"));
        // Breakpoints already set are sent by jobs. Waiting here keeps a message sent straight
        // afterwards from slipping past them.
        awaitBreakpointsSent();
        return launch;
    }

    /** The debug target sends breakpoint requests in jobs of its own: until they have run. */
    private static void awaitBreakpointsSent() throws Exception {
        // Returns after 20 s even if jobs remain, without failing. It always sleeps at least 50
        // ms.
        long end = System.currentTimeMillis() + 20000;
        boolean pending = true;
        while (pending && System.currentTimeMillis() < end) {
            pending = false;
            for (Job job : Job.getJobManager().find(null)) {
                // Still pending while any job's name starts with AlsbBreakpointManager.
                pending |= job.getName().startsWith("AlsbBreakpointManager");
            }
            Thread.sleep(50);
        }
    }

    /** A suspended thread of the target whose top frame is not at the location named (null: any). */
    private static IThread suspended(IDebugTarget target, String notAt) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            for (IThread thread : target.getThreads()) {
                // Passing the frame name of the previous stop makes the call wait until a thread
                // stops somewhere else. This is how the tests tell that a step has landed.
                if (thread.isSuspended() && thread.getTopStackFrame() != null
                    && (notAt == null || !notAt.equals(thread.getTopStackFrame().getName()))) {
                    return thread;
                }
            }
            Thread.sleep(100);
        }
        // 30 s without such a thread fails the test.
        throw new AssertionError("no thread stopped");
    }

    private static Map<String, String> variables(IStackFrame frame) throws Exception {
        // Sorted by variable name. Each value is the variable's own value string followed by one
        // level of children as " name=value".
        Map<String, String> values = new TreeMap<String, String>();
        for (IVariable v : frame.getVariables()) {
            StringBuilder value = new StringBuilder(String.valueOf(v.getValue().getValueString()));
            for (IVariable part : v.getValue().getVariables()) {
                value.append(' ').append(part.getName()).append('=').append(String.valueOf(part.getValue().getValueString()));
            }
            values.put(v.getName(), value.toString());
        }
        return values;
    }

    /** POSTs the body to the proxy at the path on its own thread; the answer (status, text) lands in the reference. */
    private static Thread send(String path, String body, AtomicReference<String[]> answer) {
        Thread message = new Thread(() -> {
            try {
                // Each call opens its own connection to the launcher's HTTP port.
                HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + httpPort + path).openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "text/xml");
                // A 120 s read timeout lets the request wait while the message is held at a
                // breakpoint.
                c.setReadTimeout(120000);
                OutputStream os = c.getOutputStream();
                os.write(body.getBytes(StandardCharsets.UTF_8));
                os.close();
                int status = c.getResponseCode();
                // Error statuses carry their body on the error stream, which may be null; that
                // case gives "".
                InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
                // The reference stays null until the call returns, which the tests use to show the
                // message is still held.
                answer.set(new String[] {String.valueOf(status), in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8)});
            } catch (Exception e) {
                // Any failure becomes the pair "failed" and the exception text, rather than
                // leaving the reference null.
                answer.set(new String[] {"failed", e.toString()});
            }
        }, "message");
        message.start();
        return message;
    }

    /**
     * Selects the suspended frame in the Debug view and copies the window to NAME.png, then shows the Variables view
     * (the frame's variables) and copies it to NAME-variables.png, under java.io.tmpdir; the first file's path.
     */
    private static String screenshot(String name, IStackFrame frame) throws Exception {
        // Base path without an extension; both image files derive from it.
        String file = System.getProperty("java.io.tmpdir") + "/" + name;
        onUi(() -> {
            IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            org.eclipse.ui.IViewPart debug = page.showView("org.eclipse.debug.ui.DebugView");
            // Selecting the frame in the Debug view makes the Variables view show that frame's
            // variables.
            debug.getSite().getSelectionProvider().setSelection(new org.eclipse.jface.viewers.StructuredSelection(frame));
            copyWindow(file + ".png", "org.eclipse.debug.ui.DebugView");
            copyWindow(file + "-variables.png", "org.eclipse.debug.ui.VariableView");
        });
        return file + ".png";
    }

    /** Lets the UI settle, brings the view to the front and copies the window to the file. */
    private static void copyWindow(String file, String viewId) throws Exception {
        Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
        // A fixed 1400 by 900 window, so every copy has the same size.
        shell.setSize(1400, 900);
        shell.layout(true, true);
        // Two rounds of 1.5 s of event dispatch, each followed by bringing the view to the front,
        // so the view is shown and painted before the copy. This must run on the UI thread, as
        // these SWT calls require.
        for (int round = 0; round < 2; round++) {
            for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end;) {
                if (!display.readAndDispatch()) {
                    Thread.sleep(20);
                }
            }
            PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(viewId);
        }
        // The shell's area is copied into an image of the shell's size and saved as PNG. Both GC
        // and Image are disposed because SWT resources are not freed by garbage collection.
        GC gc = new GC(shell);
        Image image = new Image(display, shell.getBounds().width, shell.getBounds().height);
        gc.copyArea(image, 0, 0);
        gc.dispose();
        ImageLoader loader = new ImageLoader();
        loader.data = new ImageData[] {image.getImageData()};
        loader.save(file, SWT.IMAGE_PNG);
        image.dispose();
    }

    /** The label the debug views give the element (the debugger's model presentation). */
    private static String label(Object element) throws Exception {
        // Loaded reflectively through the debug UI bundle; the presentation is requested for the
        // model id com.bea.alsb.debug.core.
        Object presentation = bundleLoader("org.eclipse.debug.ui").loadClass("org.eclipse.debug.ui.DebugUITools")
            .getMethod("newDebugModelPresentation", String.class).invoke(null, "com.bea.alsb.debug.core");
        // The presentation is used as a label provider, and getText gives the text the views
        // display.
        return ((org.eclipse.jface.viewers.ILabelProvider) presentation).getText(element);
    }

    private static IVariable variable(IStackFrame frame, String name) throws Exception {
        // Returns the first variable with exactly that name, or null.
        for (IVariable v : frame.getVariables()) {
            if (v.getName().equals(name)) {
                return v;
            }
        }
        return null;
    }

    /** Whether the editor of the file marks the node (model class, name) as where the debugger is suspended. */
    private static boolean markedSuspended(IFile file, String modelClass, String name, boolean messageFlow) throws Exception {
        boolean[] marked = new boolean[1];
        // Polls every 200 ms for up to 15 s until the node is marked.
        for (long end = System.currentTimeMillis() + 15000; !marked[0] && System.currentTimeMillis() < end;) {
            onUi(() -> {
                // Drains pending UI events first, so the source display that opens and marks the
                // editor gets to run.
                while (display.readAndDispatch()) {
                    // let the source display run
                }
                IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                    .findEditor(new org.eclipse.ui.part.FileEditorInput(file));
                // The editor may not be open yet; this round ends and the next one tries again.
                if (editor == null) {
                    return;
                }
                GraphModel graph;
                // The message-flow editor exposes its graph through an adapter and getModel; the
                // split-join editor exposes it through getGraphModel.
                if (messageFlow) {
                    Class<?> mfe = bundleLoader("com.bea.alsb.process.messageflow.ui")
                        .loadClass("com.bea.alsb.process.messageflow.ui.editor.MessageFlowEditor");
                    graph = (GraphModel) mfe.getMethod("getModel").invoke(editor.getAdapter(mfe));
                } else {
                    graph = (GraphModel) editor.getClass().getMethod("getGraphModel").invoke(editor);
                }
                IDebugData data = find(graph, modelClass, name).getModel().getSourceInfo().getDebugData();
                // Marked only when the node's debug data exists and reports the debugger suspended
                // there.
                marked[0] = data != null && data.isDebuggerSuspendAt();
            });
            Thread.sleep(200);
        }
        return marked[0];
    }

    private static void collectTexts(org.eclipse.swt.widgets.Control control, StringBuilder texts) {
        // Gathers text contents, and button labels with their selection, depth first, each
        // followed by " | ". A checked Enabled box adds "Enabled=true | ".
        if (control instanceof org.eclipse.swt.widgets.Text) {
            texts.append(((org.eclipse.swt.widgets.Text) control).getText()).append(" | ");
        } else if (control instanceof org.eclipse.swt.widgets.Button) {
            texts.append(((org.eclipse.swt.widgets.Button) control).getText()).append('=')
                .append(((org.eclipse.swt.widgets.Button) control).getSelection()).append(" | ");
        }
        if (control instanceof org.eclipse.swt.widgets.Composite) {
            for (org.eclipse.swt.widgets.Control c : ((org.eclipse.swt.widgets.Composite) control).getChildren()) {
                collectTexts(c, texts);
            }
        }
    }

    private static String xquery(String text) {
        // Escapes only < and >; the texts passed here contain no ampersand. For example,
        // "<msg>{$greeting}</msg>" becomes "&lt;msg&gt;{$greeting}&lt;/msg&gt;".
        return "<con1:xqueryText>" + text.replace("<", "&lt;").replace(">", "&gt;") + "</con1:xqueryText>";
    }

    /**
     * A document-literal service in urn:q with one operation, combine: a string goes in, and a
     * combined element with price and name comes out. soapBinding() names its CombineSoap binding.
     */
    private static final String WSDL = "<wsdl:definitions xmlns:wsdl='http://schemas.xmlsoap.org/wsdl/' "
        + "xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' xmlns:xs='http://www.w3.org/2001/XMLSchema' xmlns:q='urn:q' "
        + "targetNamespace='urn:q'><wsdl:types><xs:schema targetNamespace='urn:q' elementFormDefault='qualified'>"
        + "<xs:element name='combine' type='xs:string'/><xs:element name='combined'><xs:complexType><xs:sequence>"
        + "<xs:element name='price' type='xs:string'/><xs:element name='name' type='xs:string'/></xs:sequence></xs:complexType>"
        + "</xs:element></xs:schema></wsdl:types>"
        + "<wsdl:message name='combineRequest'><wsdl:part name='p' element='q:combine'/></wsdl:message>"
        + "<wsdl:message name='combineResponse'><wsdl:part name='p' element='q:combined'/></wsdl:message>"
        + "<wsdl:portType name='CombinePT'><wsdl:operation name='combine'><wsdl:input message='q:combineRequest'/>"
        + "<wsdl:output message='q:combineResponse'/></wsdl:operation></wsdl:portType>"
        + "<wsdl:binding name='CombineSoap' type='q:CombinePT'><soap:binding style='document' transport='http://schemas.xmlsoap.org/soap/http'/>"
        + "<wsdl:operation name='combine'><soap:operation soapAction='urn:q:combine'/><wsdl:input><soap:body use='literal'/></wsdl:input>"
        + "<wsdl:output><soap:body use='literal'/></wsdl:output></wsdl:operation></wsdl:binding></wsdl:definitions>";

    /**
     * The flow receives, runs the Answer assign, then replies; the assign sets price to 42 and
     * name to the request's string. Answer opens on the 16th line of this text, counting the XML
     * declaration as the first. The split-join test expects that 16 in the frame name.
     */
    private static final String FLOW = "<?xml version='1.0' encoding='UTF-8'?>\n"
        + "<bpel:process name='Combine' targetNamespace='urn:flow' xmlns:tns='urn:flow'\n"
        + "    xmlns:bpel='http://docs.oasis-open.org/wsbpel/2.0/process/executable'\n"
        + "    xmlns:rescon='http://www.bea.com/alsb/flow/resources/config' xmlns:q='urn:q'>\n"
        + "  <bpel:partnerLinks>\n"
        + "    <bpel:partnerLink name='Client' partnerLinkType='tns:ClientPLT' myRole='Client'/>\n"
        + "  </bpel:partnerLinks>\n"
        + "  <bpel:variables>\n"
        + "    <bpel:variable name='request' messageType='q:combineRequest'/>\n"
        + "    <bpel:variable name='response' messageType='q:combineResponse'/>\n"
        + "  </bpel:variables>\n"
        + "  <bpel:sequence>\n"
        + "    <bpel:receive name='Receive' partnerLink='Client' operation='combine' variable='request' createInstance='yes'>\n"
        + "      <rescon:receiveInfo><rescon:wsdl ref='Dbg/Quote' binding='q:CombineSoap'/></rescon:receiveInfo>\n"
        + "    </bpel:receive>\n"
        + "    <bpel:assign name='Answer'>\n"
        + "      <bpel:copy><bpel:from><bpel:literal><q:combined><q:price>42</q:price><q:name/></q:combined></bpel:literal></bpel:from>"
        + "<bpel:to variable='response' part='p'/></bpel:copy>\n"
        + "      <bpel:copy><bpel:from>string($request.p)</bpel:from><bpel:to>$response.p/q:name</bpel:to></bpel:copy>\n"
        + "    </bpel:assign>\n"
        + "    <bpel:reply name='Reply' partnerLink='Client' operation='combine' variable='response'/>\n"
        + "  </bpel:sequence>\n"
        + "</bpel:process>\n";

    private static String soapBinding() {
        // Points at Dbg/Quote, the Quote.wsdl file of project Dbg, and its CombineSoap binding in
        // urn:q. Both CombineBS and Front use it.
        return "<ser:binding type='SOAP' isSoap12='false' xsi:type='bnd:SoapBindingType'><bnd:wsdl ref='Dbg/Quote'/>"
            + "<bnd:binding><bnd:name>CombineSoap</bnd:name><bnd:namespace>urn:q</bnd:namespace></bnd:binding></ser:binding>";
    }

    /**
     * The proxy Greeter (a request stage assigning $greeting, a response stage answering with it) and the split-join
     * Combine (receive, assign, reply) with its WSDL, its business service on the flow transport and the proxy Front
     * routing to it, published once (a second publish of the module in one session is PublishToServerTest's).
     */
    private static void publishResources() throws Exception {
        // Request stage greet sets $greeting, and response stage answer replaces the body's
        // contents with it. A body of <in>world</in> is answered with <msg>hello world</msg>. The
        // action ids appear in the names of stepped frames.
        String router = "<ser:router>"
            + "<con:pipeline name='req' type='request'><con:stage name='greet'><con:context/><con:actions>"
            + "<con2:assign varName='greeting'><con1:id>_ActionId-greet-1</con1:id><con2:expr>"
            + xquery("concat('hello ', data($body/in))") + "</con2:expr></con2:assign>"
            + "</con:actions></con:stage></con:pipeline>"
            + "<con:pipeline name='resp' type='response'><con:stage name='answer'><con:context/><con:actions>"
            + "<con2:replace varName='body' contents-only='true'><con1:id>_ActionId-answer-1</con1:id><con2:location>"
            + "<con1:xpathText>.</con1:xpathText></con2:location>"
            + "<con2:expr>" + xquery("<msg>{$greeting}</msg>") + "</con2:expr></con2:replace>"
            + "</con:actions></con:stage></con:pipeline>"
            + "<con:flow><con:pipeline-node name='pp' request='req' response='resp'/></con:flow></ser:router>";
        // An abstract XML proxy on /dbg/greeter carrying the router above.
        file("Greeter.proxy", "<xml-fragment " + NS + "><ser:coreEntry isProxy='true' isEnabled='true'><ser:binding type='abstract XML'/>"
            + "</ser:coreEntry><ser:endpointConfig><tran:provider-id>http</tran:provider-id><tran:inbound>true</tran:inbound>"
            + "<tran:URI><tran:value>/dbg/greeter</tran:value></tran:URI><tran:provider-specific xsi:type='http:HttpEndPointConfiguration'>"
            + "<http:inbound-properties/></tran:provider-specific></ser:endpointConfig>" + router + "</xml-fragment>");
        // Written before the flow and the services that refer to Dbg/Quote.
        file("Quote.wsdl", WSDL);
        file("Combine.flow", FLOW);
        // A business service on the flow transport calling Dbg/Combine, with no retries and a
        // timeout of 120.
        file("CombineBS.biz", "<xml-fragment " + NS + "><ser:coreEntry isProxy='false' isEnabled='true'>" + soapBinding()
            + "</ser:coreEntry><ser:endpointConfig><tran:provider-id>flow</tran:provider-id><tran:inbound>false</tran:inbound>"
            + "<tran:URI><tran:value>flow:Dbg/Combine</tran:value></tran:URI>"
            + "<tran:outbound-properties><tran:load-balancing-algorithm>round-robin</tran:load-balancing-algorithm>"
            + "<tran:retry-count>0</tran:retry-count><tran:retry-interval>0</tran:retry-interval></tran:outbound-properties>"
            + "<tran:provider-specific xsi:type='flt:FlowEndpointConfiguration'><flt:timeout>120</flt:timeout></tran:provider-specific>"
            + "</ser:endpointConfig></xml-fragment>");
        // A SOAP proxy on /dbg/front that routes to CombineBS with a pass-through operation, so a
        // message sent there reaches the split-join.
        file("Front.proxy", "<xml-fragment " + NS + "><ser:coreEntry isProxy='true' isEnabled='true'>" + soapBinding()
            + "</ser:coreEntry><ser:endpointConfig><tran:provider-id>http</tran:provider-id><tran:inbound>true</tran:inbound>"
            + "<tran:URI><tran:value>/dbg/front</tran:value></tran:URI><tran:provider-specific xsi:type='http:HttpEndPointConfiguration'>"
            + "<http:inbound-properties/></tran:provider-specific></ser:endpointConfig><ser:router><con:flow>"
            + "<con:route-node name='toFlow'><con:context/><con:actions><con3:route><con3:service ref='Dbg/CombineBS' "
            + "xsi:type='ref:BusinessServiceRef'/><con3:operation passThrough='true'/></con3:route></con:actions></con:route-node>"
            + "</con:flow></ser:router></xml-fragment>");
        // The only publish of the class; a second publish of the module in one session is not done
        // here.
        publish();
    }

    @Test
    public void aMessageStopsAtAStageBreakpointOfTheMessageFlowEditor() throws Exception {
        IFile proxy = project.getFile("Greeter.proxy");
        // The editor is opened and the breakpoint toggled on the UI thread, through the
        // message-flow editor's own Toggle Breakpoint action.
        onUi(() -> {
            IEditorPart editor = IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), proxy, true);
            Class<?> mfe = bundleLoader("com.bea.alsb.process.messageflow.ui")
                .loadClass("com.bea.alsb.process.messageflow.ui.editor.MessageFlowEditor");
            Object flow = editor.getAdapter(mfe);
            assertNotNull("the message flow tab", flow);
            GraphModel graph = (GraphModel) mfe.getMethod("getModel").invoke(flow);
            AbstractGraphObject stage = find(graph, "StageActivity", "greet");
            assertNotNull("the stage on the canvas: " + models(graph), stage);
            toggleBreakpoint(graph, stage, "com.bea.alsb.process.messageflow.core.internal.graph.menuactions.ToggleBreakpoint",
                "com.bea.alsb.process.messageflow.core");
        });
        IBreakpoint[] breakpoints = DebugPlugin.getDefault().getBreakpointManager().getBreakpoints();
        // endSession() removed any earlier breakpoints, so exactly this one exists.
        assertEquals(1, breakpoints.length);
        System.out.println("stage breakpoint at " + ((AlsbBreakpoint) breakpoints[0]).getLocation());
        // The label starts with the file name and a bracket, and it names the stage.
        assertTrue(label(breakpoints[0]), label(breakpoints[0]).startsWith("Greeter.proxy [") && label(breakpoints[0]).contains("greet"));
        // its properties page (Breakpoints view, "Breakpoint Properties..."): type, resource, location, enabled
        String[] page = new String[1];
        onUi(() -> {
            org.eclipse.jface.preference.PreferenceDialog dialog = org.eclipse.ui.dialogs.PreferencesUtil.createPropertyDialogOn(
                PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), breakpoints[0], "com.bea.alsb.debug.ui.breakpointPage",
                null, null);
            // Opening without blocking lets the dialog's controls be read and the dialog closed
            // within the same UI job.
            dialog.setBlockOnOpen(false);
            dialog.open();
            StringBuilder texts = new StringBuilder();
            collectTexts(dialog.getShell(), texts);
            page[0] = texts.toString();
            dialog.close();
            copyWindow(System.getProperty("java.io.tmpdir") + "/debug-breakpoints.png", "org.eclipse.debug.ui.BreakpointView");
        });
        System.out.println("breakpoint properties: " + page[0]);
        // The properties page names the resource path and the stage.
        assertTrue(page[0], page[0].contains("/Dbg/Greeter.proxy") && page[0].contains("greet"));

        // Launched after the breakpoint is set; launchDebugger() waits for it to be sent before
        // the message goes out.
        IDebugTarget target = launchDebugger().getDebugTarget();
        AtomicReference<String[]> answer = new AtomicReference<String[]>();
        Thread message = send("/dbg/greeter", "<in>world</in>", answer);

        // Accepts any suspended thread, since no stop has happened yet.
        IThread thread = suspended(target, null);
        IStackFrame frame = thread.getTopStackFrame();
        String at = frame.getName();
        assertTrue(at, at.contains("greet") && at.contains("Dbg/Greeter"));
        // The first breakpoint the thread reports is the one toggled above.
        assertEquals("the thread stopped at the breakpoint", breakpoints[0], thread.getBreakpoints()[0]);
        Map<String, String> values = variables(frame);
        System.out.println("suspended at " + at + ": " + values);
        assertTrue(values.toString(), values.containsKey("body") && values.containsKey("header") && values.containsKey("inbound"));
        assertTrue(values.get("body"), values.get("body").contains("world"));
        // The stop comes before the stage runs, so $greeting is not set yet.
        assertFalse("the stage has not run yet", values.containsKey("greeting"));
        assertTrue(label(variable(frame, "body")), label(variable(frame, "body")).startsWith("$body"));
        assertTrue("the message-flow editor marks the stage", markedSuspended(proxy, "StageActivity", "greet", true));
        System.out.println("debug and variables views: " + screenshot("debug-suspended", frame));
        // The message is still held, so send's reference is still null.
        assertNull("no answer while it is stopped", answer.get());

        // step over: to the stage's assign (not run yet), again: out of the stage to the response pipeline
        thread.stepOver();
        // Waits for a stop away from the stage frame.
        IThread next = suspended(target, at);
        String action = next.getTopStackFrame().getName();
        System.out.println("stepped to " + action);
        // The first step lands on the stage's assign action, named by its id.
        assertTrue(action, action.contains("stage-action") && action.contains("_ActionId-greet-1"));
        assertFalse(variables(next.getTopStackFrame()).containsKey("greeting"));
        next.stepOver();
        next = suspended(target, action);
        String after = next.getTopStackFrame().getName();
        System.out.println("stepped to " + after + ": " + variables(next.getTopStackFrame()));
        // The second step leaves the stage and stops on the response side of the pipeline pair.
        assertTrue(after, after.contains("pair-response"));
        assertTrue("the stage ran before the next stop", variables(next.getTopStackFrame()).get("greeting").contains("hello world"));

        // Resuming lets the message finish; join waits up to 30 s.
        next.resume();
        message.join(30000);
        // On failure, the message shows the answer's body if there is one.
        assertEquals(String.valueOf(answer.get() == null ? null : answer.get()[1]), "200", answer.get()[0]);
        assertTrue(answer.get()[1], answer.get()[1].contains("<msg>hello world</msg>"));
    }

    @Test
    public void aMessageStopsAtANodeBreakpointOfTheSplitJoinDesigner() throws Exception {
        // attached first: the breakpoint set during the session reaches the server
        IDebugTarget target = launchDebugger().getDebugTarget();
        IFile flow = project.getFile("Combine.flow");
        onUi(() -> {
            IEditorPart editor = IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), flow, true);
            // The split-join designer exposes its graph directly through getGraphModel.
            GraphModel graph = (GraphModel) editor.getClass().getMethod("getGraphModel").invoke(editor);
            AbstractGraphObject assign = find(graph, "Assign", "Answer");
            assertNotNull("the assign on the canvas: " + models(graph), assign);
            toggleBreakpoint(graph, assign, "com.bea.alsb.process.bpel.core.internal.graph.menuactions.ToggleBreakpoint",
                "com.bea.alsb.process.bpel.core");
        });
        IBreakpoint[] breakpoints = DebugPlugin.getDefault().getBreakpointManager().getBreakpoints();
        assertEquals(1, breakpoints.length);
        System.out.println("split-join breakpoint at " + ((AlsbBreakpoint) breakpoints[0]).getLocation());

        // The breakpoint was added after the launch, so its request must be sent before the
        // message goes out.
        awaitBreakpointsSent();
        AtomicReference<String[]> answer = new AtomicReference<String[]>();
        // A SOAP message to Front, which routes through CombineBS to the split-join.
        Thread message = send("/dbg/front", "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/'>"
            + "<soapenv:Header/><soapenv:Body><q:combine xmlns:q='urn:q'>ORCL</q:combine></soapenv:Body></soapenv:Envelope>", answer);

        IThread thread = suspended(target, null);
        IStackFrame frame = thread.getTopStackFrame();
        String at = frame.getName();
        Map<String, String> values = variables(frame);
        System.out.println("suspended at " + at + ": " + values);
        // The frame names the flow and the 16th line of FLOW, where the Answer assign opens.
        assertTrue(at, at.contains("Dbg/Combine") && at.contains("16"));
        // The request variable holds the text that was sent.
        assertTrue(values.toString(), values.containsKey("request") && values.get("request").contains("ORCL"));
        assertTrue("the designer marks the assign", markedSuspended(flow, "Assign", "Answer", false));
        System.out.println("debug and variables views: " + screenshot("debug-suspended-split-join", frame));
        assertNull("no answer while it is stopped", answer.get());

        // Steps, then waits for a stop elsewhere; that frame is only printed.
        thread.stepOver();
        IThread next = suspended(target, at);
        System.out.println("stepped to " + next.getTopStackFrame().getName() + ": " + variables(next.getTopStackFrame()));
        next.resume();
        // Waits up to 60 s for the answer.
        message.join(60000);
        assertEquals(String.valueOf(answer.get() == null ? null : answer.get()[1]), "200", answer.get()[0]);
        // The answer holds the sent text copied into name and the literal price 42.
        assertTrue(answer.get()[1], answer.get()[1].contains("ORCL") && answer.get()[1].contains("42"));

        // the breakpoint disabled (Breakpoints view): the target hears of it (the breakpoint manager tells its
        // listeners with the workspace's build notification) and the next message passes
        CountDownLatch told = new CountDownLatch(1);
        org.eclipse.debug.core.IBreakpointListener listener = new org.eclipse.debug.core.IBreakpointListener() {
            public void breakpointAdded(IBreakpoint b) {
            }

            public void breakpointRemoved(IBreakpoint b, org.eclipse.core.resources.IMarkerDelta d) {
            }

            // Only a change notification counts the latch down; adds and removes are ignored.
            public void breakpointChanged(IBreakpoint b, org.eclipse.core.resources.IMarkerDelta d) {
                told.countDown();
            }
        };
        DebugPlugin.getDefault().getBreakpointManager().addBreakpointListener(listener);
        long disabled = System.currentTimeMillis();
        // Disabling changes the breakpoint, which the manager reports through breakpointChanged.
        breakpoints[0].setEnabled(false);
        // Fails if no change is reported within 30 s.
        assertTrue("the breakpoint manager told of the change", told.await(30, TimeUnit.SECONDS));
        System.out.println("breakpoint change told after " + (System.currentTimeMillis() - disabled) + " ms");
        DebugPlugin.getDefault().getBreakpointManager().removeBreakpointListener(listener);
        // Waits for the change to be sent to the target before the next message.
        awaitBreakpointsSent();
        answer.set(null);
        // A second message, without a header. With the breakpoint disabled it is expected to pass
        // without a stop and be answered within 60 s.
        send("/dbg/front", "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/'>"
            + "<soapenv:Body><q:combine xmlns:q='urn:q'>IBM</q:combine></soapenv:Body></soapenv:Envelope>", answer).join(60000);
        assertEquals(String.valueOf(answer.get() == null ? null : answer.get()[1]), "200", answer.get()[0]);
        assertTrue(answer.get()[1], answer.get()[1].contains("IBM"));
    }
}
