package com.bea.alsb.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.InIdeHost;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.server.core.ClientMBeanService;
import com.bea.alsb.server.core.IAlsbServer;
import com.bea.alsb.server.core.ServerService;
import com.bea.wli.config.Ref;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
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
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.core.ServerUtil;
import org.eclipse.wst.server.core.internal.ServerWorkingCopy;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The server jobs in a running workbench (needs a display): the console launcher (TrialServer, a JVM of its own)
 * defined as a server, its configuration module added and published, the console opened from the server, the
 * debugger launched against the launcher's debugger port (Debug view copied to a PNG under java.io.tmpdir),
 * "Run on Server" of a resource, a server that is not running.
 */
@RunWith(InIdeHost.class)
@SuppressWarnings("restriction")
public class ServerJobsInWorkbenchTest {

    private static Process process;

    private static int consolePort;

    private static int debuggerPort;

    private static Display display;

    private static IServer server;

    private static IProject project;

    @BeforeClass
    public static void start() throws Exception {
        assumeTrue("the workbench needs a display", System.getenv("DISPLAY") != null);
        File dir = Files.createTempDirectory("trials").toFile();
        File log = new File(dir, "server.log");
        debuggerPort = freePort();
        List<String> cmd = new ArrayList<String>();
        cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        cmd.add("--add-exports");
        cmd.add("java.base/sun.security.action=ALL-UNNAMED");
        cmd.add("-Djava.rmi.server.hostname=localhost");
        cmd.add("-Dcom.bea.alsb.debugger.port=" + debuggerPort);
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        cmd.add(TrialServer.class.getName());
        cmd.add(new File(dir, "domain").getPath());
        process = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(log))
            .start();
        int port = awaitReady(log);

        // the workbench reads the application's arguments, which a platform started without an application lacks
        java.util.Hashtable<String, Object> ranking = new java.util.Hashtable<String, Object>();
        ranking.put(org.osgi.framework.Constants.SERVICE_RANKING, Integer.MAX_VALUE);
        Class<?> appContext = org.eclipse.equinox.app.IApplicationContext.class;
        java.util.Map<String, Object> arguments = java.util.Collections.singletonMap("application.args", new String[0]);
        org.osgi.framework.FrameworkUtil.getBundle(PlatformUI.class).getBundleContext().registerService(appContext.getName(),
            java.lang.reflect.Proxy.newProxyInstance(appContext.getClassLoader(), new Class<?>[] {appContext},
                (proxy, method, args) -> method.getName().equals("getArguments") ? arguments : null), ranking);
        final CountDownLatch started = new CountDownLatch(1);
        Thread ui = new Thread(() -> {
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
        assertTrue("the workbench started", started.await(120, TimeUnit.SECONDS));

        IRuntimeWorkingCopy runtime = ServerCore.findRuntimeType("oracle.weblogic.runtime.103").createRuntime("wls", null);
        runtime.setLocation(new org.eclipse.core.runtime.Path(dir.getPath()));
        runtime.save(true, null);
        server = define("bus", port);
        IContainer container = AlsbCore.getContainerService().createContainer("ShopConfig");
        container.setPublishSessionName("publish"); // as the configuration project wizard does
        project = AlsbCore.getProjectService().createALSBProject("Shop", null, container, new NullProgressMonitor());
        schema("order");
    }

    private static int freePort() throws Exception {
        ServerSocket probe = new ServerSocket(0);
        int port = probe.getLocalPort();
        probe.close();
        return port;
    }

    private static void schema(String name) throws Exception {
        project.getFile(name + ".xsd").create(new ByteArrayInputStream(("<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'"
            + " targetNamespace='urn:" + name + "'><xs:element name='" + name + "' type='xs:string'/></xs:schema>")
            .getBytes(StandardCharsets.UTF_8)), true, null);
        Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
    }

    private static int awaitReady(File log) throws Exception {
        long end = System.currentTimeMillis() + 120000;
        while (System.currentTimeMillis() < end) {
            String out = log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
            Matcher m = Pattern.compile("READY (\\d+) (\\d+)").matcher(out);
            if (m.find()) {
                consolePort = Integer.parseInt(m.group(2));
                return Integer.parseInt(m.group(1));
            }
            if (!process.isAlive()) {
                throw new AssertionError("the server ended:\n" + out);
            }
            Thread.sleep(200);
        }
        throw new AssertionError("the server did not start");
    }

    @AfterClass
    public static void stop() throws Exception {
        if (display != null && !display.isDisposed() && PlatformUI.isWorkbenchRunning()) {
            display.syncExec(() -> PlatformUI.getWorkbench().close());
        }
        if (process != null) {
            process.getOutputStream().close();
            if (!process.waitFor(20, TimeUnit.SECONDS)) {
                process.destroy();
            }
        }
    }

    private static IServer define(String name, int port) throws Exception {
        IServerWorkingCopy wc = ServerCore.findServerType("oracle.weblogic.server.103").createServer(name, null,
            ServerCore.findRuntime("wls"), null);
        wc.setName(name);
        wc.setHost("localhost");
        ServerWorkingCopy attributes = (ServerWorkingCopy) wc;
        attributes.setAttribute("remote", true);
        attributes.setAttribute("port", port);
        attributes.setAttribute("username", "weblogic");
        attributes.setAttribute("password", "welcome1");
        return wc.save(true, null);
    }

    private static boolean reaches(IServer s, int state) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (s.getServerState() != state && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        return s.getServerState() == state;
    }

    /** Copies the workbench window to a PNG under java.io.tmpdir, the view of the id shown; null without the view. */
    private static String screenshot(String name, String viewId) throws Exception {
        String[] file = {System.getProperty("java.io.tmpdir") + "/" + name + ".png"};
        Exception[] failed = new Exception[1];
        display.syncExec(() -> {
            try {
                if (PlatformUI.getWorkbench().getViewRegistry().find(viewId) == null) {
                    System.out.println("no view " + viewId + " in this workbench");
                    file[0] = null;
                    return;
                }
                PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(viewId);
                Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
                shell.setSize(1400, 900);
                shell.layout(true, true);
                for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end;) {
                    if (!display.readAndDispatch()) {
                        Thread.sleep(20);
                    }
                }
                GC gc = new GC(shell);
                Image image = new Image(display, shell.getBounds().width, shell.getBounds().height);
                gc.copyArea(image, 0, 0);
                gc.dispose();
                ImageLoader loader = new ImageLoader();
                loader.data = new ImageData[] {image.getImageData()};
                loader.save(file[0], SWT.IMAGE_PNG);
                image.dispose();
            } catch (Exception e) {
                failed[0] = e;
            }
        });
        if (failed[0] != null) {
            throw failed[0];
        }
        return file[0];
    }

    /** GETs the path of the console, following its redirects (cookies kept); the last URL in last[0]. */
    private static HttpURLConnection open(String path, String[] last) throws Exception {
        if (!(CookieHandler.getDefault() instanceof CookieManager)) {
            CookieHandler.setDefault(new CookieManager());
        }
        URL at = new URL("http", "localhost", consolePort, path);
        HttpURLConnection c = (HttpURLConnection) at.openConnection();
        for (int hops = 0; hops < 8; hops++) {
            c.setInstanceFollowRedirects(false);
            String location = c.getHeaderField("Location");
            System.out.println("console: " + c.getResponseCode() + " " + at + " -> " + location);
            if (location == null) {
                break;
            }
            at = new URL(at, location);
            c = (HttpURLConnection) at.openConnection();
        }
        last[0] = at.toString();
        return c;
    }

    @Test
    public void theConfigurationModuleIsPublishedAndListedInTheConsole() throws Exception {
        assertTrue(reaches(server, IServer.STATE_STARTED));
        IModule module = null;
        for (IModule m : ServerUtil.getModules("bea.alsb.container.module")) {
            if (m.getName().equals("ShopConfig")) {
                module = m;
            }
        }
        assertNotNull("the configuration project is a module", module);
        IServerWorkingCopy wc = server.createWorkingCopy();
        wc.modifyModules(new IModule[] {module}, null, null);
        server = wc.save(true, null);
        IStatus status = server.publish(IServer.PUBLISH_INCREMENTAL, new NullProgressMonitor());
        assertTrue(String.valueOf(status), status.isOK());
        ClientMBeanService mbeans = new ClientMBeanService(ServerService.getInstance().getAlsbServer(server));
        assertTrue(mbeans.getConfigMBean(null).exists(Ref.makeRef("XMLSchema", "Shop", "order")));
        // a changed project published again: PublishToServerTest.aChangedProjectIsPublishedAgain
        String[] last = new String[1];
        open(ServerService.getInstance().getAlsbServer(server).getAdminConsoleURL().getFile(), last);
        HttpURLConnection page = open("/sbconsole/sbconsole.portal?_nfpb=true&_pageLabel=Projects_ViewProjects&_windowLabel="
            + "ProjectsPortlet&ProjectsPortlet_actionOverride=/projects/ViewProject&ProjectsPortletviewProjectName=Shop", last);
        String text = new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue("the console lists the published resources", text.contains("order"));
        System.out.println("servers view: " + screenshot("servers-view", "org.eclipse.wst.server.ui.ServersView"));
    }

    @Test
    public void theConsoleOpensFromTheServer() throws Exception {
        assertTrue(reaches(server, IServer.STATE_STARTED));
        IObjectActionDelegate open = (IObjectActionDelegate) Class.forName("com.bea.alsb.server.ui.OpenAdminConsoleAction")
            .getConstructor().newInstance();
        Action action = new Action() {
        };
        open.selectionChanged(action, new StructuredSelection(server));
        assertTrue("Open Console is enabled on a started server", action.isEnabled());
        IAlsbServer alsb = ServerService.getInstance().getAlsbServer(server);
        URL url = alsb.getAdminConsoleURL();
        System.out.println("console URL: " + url + " (the console listens on " + consolePort + ")");
        String[] last = new String[1];
        HttpURLConnection c = open(url.getFile(), last);
        assertEquals(200, c.getResponseCode());
        assertFalse("logged in by the URL: " + last[0], last[0].contains("/jsp/login/"));
    }

    @Test
    public void theDebuggerAttachesToTheLauncher() throws Exception {
        ILaunchConfigurationWorkingCopy configuration = DebugPlugin.getDefault().getLaunchManager()
            .getLaunchConfigurationType("com.bea.alsb.debug.core.launchConfigurationType").newInstance(null, "bus");
        configuration.setAttribute("com.bea.alsb.debug.core.hostname", "localhost");
        configuration.setAttribute("com.bea.alsb.debug.core.port", debuggerPort);
        ILaunch launch = configuration.launch(ILaunchManager.DEBUG_MODE, new NullProgressMonitor());
        assertNotNull(launch.getDebugTarget());
        assertFalse(launch.getDebugTarget().isTerminated());
        System.out.println("debug view: " + screenshot("debug-view", "org.eclipse.debug.ui.DebugView"));
        launch.terminate();
    }

    @Test
    public void runOnServerFindsTheStartedServerOfTheResource() throws Exception {
        IFile file = project.getFile("order.xsd");
        IObjectActionDelegate run = (IObjectActionDelegate) org.eclipse.core.runtime.Platform.getBundle("com.bea.alsb.debug.ui")
            .loadClass("com.bea.alsb.debug.ui.internal.console.TestOnServerActionDelegate").getConstructor().newInstance();
        Action action = new Action() {
        };
        run.selectionChanged(action, new StructuredSelection(file));
        assertTrue("Run on Server is enabled on a resource of a module", action.isEnabled());
    }

    @Test
    public void aServerThatIsNotRunningIsReportedStopped() throws Exception {
        IServer down = define("down", freePort());
        assertTrue(reaches(down, IServer.STATE_STOPPED));
        IObjectActionDelegate open = (IObjectActionDelegate) Class.forName("com.bea.alsb.server.ui.OpenAdminConsoleAction")
            .getConstructor().newInstance();
        Action action = new Action() {
        };
        open.selectionChanged(action, new StructuredSelection(down));
        assertFalse(action.isEnabled());
    }
}
