/*
 * Starts TrialServer in a JVM of its own with a chosen debugger port, reads its t3 and console
 * ports from its READY line, and then runs a full workbench on a daemon thread. The tests drive
 * the Servers view as a user would, through SWT events on its tree, context menus, dialogs and
 * editors. The ui helper runs code on the UI thread and hands its result or exception back, and
 * every wait polls against a deadline. The browser preference points to a script that appends each
 * URL it receives to the opened file; tests count its lines before acting and read the line after
 * them. The static server, project and published flag are set by start and
 * publishFromTheServersView and shared by all the tests, and the one-time publish happens at most
 * once per run.
 */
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
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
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
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.core.internal.ServerWorkingCopy;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The server jobs in a running workbench (needs a display): the console launcher (TrialServer, a JVM of its own, t3
 * and the console on one port) defined as a server in the Servers view (New > Server...) and listed there, its
 * configuration module added and published from the view's menu, the console opened from the view's menu, the debugger launched against the
 * launcher's debugger port (Debug view copied to a PNG under java.io.tmpdir), "Run on Server" of an XQuery of the
 * published module, a server that is not running. The browser the IDE opens is an external one (no SWT Browser
 * under Xvfb) whose program is a script that records the URL it is given; the test then follows that URL.
 */
@RunWith(InIdeHost.class)
@SuppressWarnings("restriction")
public class ServerJobsInWorkbenchTest {

    /**
     * The TrialServer JVM, asked to end in stop.
     */
    private static Process process;

    /**
     * Set by awaitReady from the READY line's second number; open builds console URLs on it.
     */
    private static int consolePort;

    /**
     * Chosen before the launch and passed to the child as a system property;
     * theDebuggerAttachesToTheLauncher attaches here.
     */
    private static int debuggerPort;

    /**
     * Created on the workbench thread; all widget access goes through syncExec or asyncExec on it.
     */
    private static Display display;

    /**
     * The server defined through the New Server dialog in start; define reuses its runtime.
     */
    private static IServer server;

    /**
     * The Shop project; schema writes into it.
     */
    private static IProject project;

    /** Where the external browser's stand-in writes the URLs it is given, one a line. */
    private static File opened;

    /**
     * Set once the Servers-view publish has run, so later callers skip it. It is read and written
     * only inside a static synchronized method, so under the class lock.
     */
    private static boolean published;

    @BeforeClass
    public static void start() throws Exception {
        // Without a DISPLAY the whole class is skipped rather than failed.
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
        // The first READY number is the t3 port; consolePort is set as a side effect.
        int port = awaitReady(log);

        // the workbench reads the application's arguments, which a platform started without an application lacks
        java.util.Hashtable<String, Object> ranking = new java.util.Hashtable<String, Object>();
        // The highest ranking makes this service the one chosen when the workbench looks up an
        // application context.
        ranking.put(org.osgi.framework.Constants.SERVICE_RANKING, Integer.MAX_VALUE);
        Class<?> appContext = org.eclipse.equinox.app.IApplicationContext.class;
        java.util.Map<String, Object> arguments = java.util.Collections.singletonMap("application.args", new String[0]);
        // A proxy whose getArguments returns a map with an empty application.args array; every
        // other method returns null.
        org.osgi.framework.FrameworkUtil.getBundle(PlatformUI.class).getBundleContext().registerService(appContext.getName(),
            java.lang.reflect.Proxy.newProxyInstance(appContext.getClassLoader(), new Class<?>[] {appContext},
                (proxy, method, args) -> method.getName().equals("getArguments") ? arguments : null), ranking);
        // Counted down in postStartup, so the test thread waits until the workbench has finished
        // starting.
        final CountDownLatch started = new CountDownLatch(1);
        // createAndRunWorkbench runs the event loop for the life of the workbench, so it needs a
        // thread of its own; as a daemon thread it does not keep the JVM alive.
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
        // Setup fails if the workbench has not started within 120 s.
        assertTrue("the workbench started", started.await(120, TimeUnit.SECONDS));

        // the external browser: a program that records the URL it is given
        opened = new File(dir, "opened.txt");
        File browser = new File(dir, "browser.sh");
        // The script appends its first argument to opened.txt, one URL a line; it must be made
        // executable before the workbench can run it.
        Files.write(browser.toPath(), ("#!/bin/sh\necho \"$1\" >> " + opened + "\n").getBytes(StandardCharsets.UTF_8));
        browser.setExecutable(true);
        IEclipsePreferences preferences = InstanceScope.INSTANCE.getNode("org.eclipse.ui.browser");
        // One external browser, selected as current, whose parameter is the URL, so the URL
        // arrives as the script's $1.
        preferences.put("browsers", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><web-browsers current=\"0\">"
            + "<external name=\"recorder\" location=\"" + browser + "\" parameters=\"%URL%\"/></web-browsers>");
        preferences.putInt("browser-choice", 1);

        // Defined through the UI, it must reach the started state within 10 s.
        server = defineInTheServersView("bus", port);
        assertTrue("the server defined in the Servers view starts", reaches(server, IServer.STATE_STARTED));
        IContainer container = AlsbCore.getContainerService().createContainer("ShopConfig");
        container.setPublishSessionName("publish"); // as the configuration project wizard does
        project = AlsbCore.getProjectService().createALSBProject("Shop", null, container, new NullProgressMonitor());
        schema("order");
        // hello.xq declares one external string variable, name; the Run on Server test expects
        // both words on the XQuery's test page.
        project.getFile("hello.xq").create(new ByteArrayInputStream(("declare variable $name as xs:string external;\n"
            + "<hello>{$name}</hello>\n").getBytes(StandardCharsets.UTF_8)), true, null);
        // Waits for the build so both files are built before any test publishes.
        Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
    }

    /**
     * Binds port 0 and closes the socket, so nothing listens on the returned port at the moment it
     * is returned.
     */
    private static int freePort() throws Exception {
        ServerSocket probe = new ServerSocket(0);
        int port = probe.getLocalPort();
        probe.close();
        return port;
    }

    /**
     * schema("order") creates order.xsd with element order in urn:order, then waits for the build.
     */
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
            // A log line "READY 7001 7002" returns 7001 as the t3 port and sets consolePort to
            // 7002.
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
        // The workbench is closed on the UI thread only if it is still running; syncExec blocks
        // until the close is done.
        if (display != null && !display.isDisposed() && PlatformUI.isWorkbenchRunning()) {
            display.syncExec(() -> PlatformUI.getWorkbench().close());
        }
        if (process != null) {
            // The child is asked to end by closing its standard input, and destroyed only if still
            // alive after 20 s.
            process.getOutputStream().close();
            if (!process.waitFor(20, TimeUnit.SECONDS)) {
                process.destroy();
            }
        }
    }

    /**
     * As a user does in the Servers view: New > Server... from its context menu, the dialog filled (the adapter's
     * server type, name, host localhost, port, user and password), OK: the server saved.
     */
    private static IServer defineInTheServersView(String name, int port) throws Exception {
        Tree tree = serversView();
        MenuItem serverItem = ui(() -> {
            // With no row selected and the selection event fired, the context menu is built for an
            // empty selection, which is the one offering New.
            tree.deselectAll();
            tree.notifyListeners(SWT.Selection, new Event());
            // Firing SWT.Show lets the menu's listeners fill in its items before they are read, as
            // when a user opens it.
            tree.getMenu().notifyListeners(SWT.Show, new Event());
            for (MenuItem item : tree.getMenu().getItems()) {
                // Menu texts mark their mnemonic letter with "&", which is removed before
                // comparing.
                if (item.getText().replace("&", "").equals("New")) {
                    item.getMenu().notifyListeners(SWT.Show, new Event());
                    for (MenuItem sub : item.getMenu().getItems()) {
                        if (sub.getText().replace("&", "").equals("Server...")) {
                            return sub;
                        }
                    }
                }
            }
            return null;
        });
        assertNotNull("New > Server... in the Servers view's context menu", serverItem);
        // The item is fired asynchronously because it opens a modal dialog, whose own event loop
        // would otherwise keep this call from returning until the dialog closed.
        display.asyncExec(() -> {
            serverItem.notifyListeners(SWT.Selection, new Event());
            tree.getMenu().notifyListeners(SWT.Hide, new Event());
        });
        Shell dialog = awaitShell("New Server");
        // Stays null when the type is found and the dialog is completed; otherwise it is the list
        // of offered types, which becomes the failure message.
        String types = ui(() -> {
            // The first Combo found in the dialog is taken as the server type list.
            Combo type = (Combo) find(dialog, c -> c instanceof Combo);
            int index = java.util.Arrays.asList(type.getItems()).indexOf("Application Server 10.3");
            if (index < 0) {
                return java.util.Arrays.asList(type.getItems()).toString();
            }
            type.select(index);
            field(dialog, "Server name:").setText(name);
            field(dialog, "Host name:").setText("localhost");
            field(dialog, "Port:").setText(String.valueOf(port));
            field(dialog, "User name:").setText("weblogic");
            field(dialog, "Password:").setText("welcome1");
            // Runs the event loop for 500 ms from inside the UI thread, so the dialog reacts to
            // the typed values before its picture is taken and OK is pressed.
            for (long end = System.currentTimeMillis() + 500; System.currentTimeMillis() < end;) {
                if (!display.readAndDispatch()) {
                    Thread.sleep(20);
                }
            }
            // The dialog's area is copied to new-server.png under java.io.tmpdir.
            GC gc = new GC(dialog);
            Image image = new Image(display, dialog.getBounds().width, dialog.getBounds().height);
            gc.copyArea(image, 0, 0);
            gc.dispose();
            ImageLoader loader = new ImageLoader();
            loader.data = new ImageData[] {image.getImageData()};
            loader.save(System.getProperty("java.io.tmpdir") + "/new-server.png", SWT.IMAGE_PNG);
            image.dispose();
            Button ok = (Button) find(dialog, c -> c instanceof Button && ((Button) c).getText().replace("&", "").equals("OK"));
            ok.notifyListeners(SWT.Selection, new Event());
            return null;
        });
        assertTrue("the adapter's server type offered: " + types, types == null);
        IServer defined = null;
        // Polls the workbench servers every 100 ms for at most 10 s; if several share the name,
        // the last one listed wins.
        for (long end = System.currentTimeMillis() + 10000; defined == null && System.currentTimeMillis() < end; Thread.sleep(100)) {
            for (IServer s : ServerCore.getServers()) {
                if (s.getName().equals(name)) {
                    defined = s;
                }
            }
        }
        assertNotNull("the server saved", defined);
        // Both the server type and the runtime type made with it are checked by id.
        assertEquals("oracle.weblogic.server.103", defined.getServerType().getId());
        assertEquals("a runtime of the type made", "oracle.weblogic.runtime.103", defined.getRuntime().getRuntimeType().getId());
        return defined;
    }

    /** The visible shell of the title, waited for at most 10 s. */
    private static Shell awaitShell(String title) throws Exception {
        Shell dialog = null;
        // Polls the shells every 100 ms; only a visible shell whose title matches exactly counts.
        for (long end = System.currentTimeMillis() + 10000; dialog == null && System.currentTimeMillis() < end; Thread.sleep(100)) {
            dialog = ui(() -> {
                for (Shell shell : display.getShells()) {
                    if (shell.getText().equals(title) && shell.isVisible()) {
                        return shell;
                    }
                }
                return null;
            });
        }
        assertNotNull("the dialog " + title, dialog);
        return dialog;
    }

    /** The text field that follows the label in the dialog. */
    private static Text field(Shell dialog, String label) {
        // The Text is taken to be the label's next sibling in the same parent. If no label
        // matches, l is null and the call throws.
        Control l = find(dialog, c -> c instanceof Label && ((Label) c).getText().equals(label));
        Control[] siblings = l.getParent().getChildren();
        return (Text) siblings[java.util.Arrays.asList(siblings).indexOf(l) + 1];
    }

    /**
     * Reuses the runtime of the server defined in start, so it only works once start has run.
     */
    private static IServer define(String name, int port) throws Exception {
        IServerWorkingCopy wc = ServerCore.findServerType("oracle.weblogic.server.103").createServer(name, null,
            server.getRuntime(), null);
        wc.setName(name);
        wc.setHost("localhost");
        ServerWorkingCopy attributes = (ServerWorkingCopy) wc;
        attributes.setAttribute("remote", true);
        attributes.setAttribute("port", port);
        attributes.setAttribute("username", "weblogic");
        attributes.setAttribute("password", "welcome1");
        return wc.save(true, null);
    }

    /**
     * Polls every 100 ms for at most 10 s and returns the final comparison.
     */
    private static boolean reaches(IServer s, int state) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (s.getServerState() != state && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        return s.getServerState() == state;
    }

    /** Copies the workbench window to a PNG under java.io.tmpdir, the view of the id shown; null without the view. */
    private static String screenshot(String name, String viewId) throws Exception {
        // Single-element arrays carry the file name and any exception out of the UI-thread lambda;
        // the file name is set to null when the view is not registered.
        String[] file = {System.getProperty("java.io.tmpdir") + "/" + name + ".png"};
        Exception[] failed = new Exception[1];
        display.syncExec(() -> {
            try {
                if (PlatformUI.getWorkbench().getViewRegistry().find(viewId) == null) {
                    System.out.println("no view " + viewId + " in this workbench");
                    file[0] = null;
                    return;
                }
                // The view is shown, the window fixed at 1400 by 900 and laid out again, then the
                // event loop runs for 2 s so it is painted before the copy.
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
        // An exception caught on the UI thread is rethrown on the caller's thread.
        if (failed[0] != null) {
            throw failed[0];
        }
        return file[0];
    }

    /** GETs the URL, or the path on the console, following its redirects (cookies kept); the last URL in last[0]. */
    private static HttpURLConnection open(String path, String[] last) throws Exception {
        // A CookieManager is installed once as the default, so session cookies set during login
        // are sent on later connections and redirects.
        if (!(CookieHandler.getDefault() instanceof CookieManager)) {
            CookieHandler.setDefault(new CookieManager());
        }
        URL at = new URL(new URL("http", "localhost", consolePort, "/"), path);
        HttpURLConnection c = (HttpURLConnection) at.openConnection();
        // At most eight hops; reading the Location header sends the request, and a relative
        // location is resolved against the current URL. After eight redirects the last connection
        // is returned as it stands.
        for (int hops = 0; hops < 8; hops++) {
            // Automatic redirects are off before the request is sent, so each hop is seen and
            // logged here.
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

    /** Runs the code on the UI thread, its result or exception handed back. */
    private static <T> T ui(java.util.concurrent.Callable<T> code) throws Exception {
        // Holders for the result and the exception; syncExec blocks the caller until the code has
        // run.
        Object[] result = new Object[1];
        Exception[] failed = new Exception[1];
        display.syncExec(() -> {
            try {
                result[0] = code.call();
            } catch (Exception e) {
                failed[0] = e;
            }
        });
        if (failed[0] != null) {
            throw failed[0];
        }
        // The cast is unchecked: a wrong type argument surfaces as a ClassCastException where the
        // caller uses the value.
        @SuppressWarnings("unchecked")
        T t = (T) result[0];
        return t;
    }

    /** The first control under the composite (itself included) that the test accepts. */
    private static Control find(Control control, Predicate<Control> test) {
        // Depth-first and in pre-order, children in getChildren order, so the first match in that
        // walk is returned, or null.
        if (test.test(control)) {
            return control;
        }
        if (control instanceof org.eclipse.swt.widgets.Composite) {
            for (Control child : ((org.eclipse.swt.widgets.Composite) control).getChildren()) {
                Control found = find(child, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The Servers view's tree, the view shown. */
    private static Tree serversView() throws Exception {
        return ui(() -> {
            // The tree is recognised by its first column header "Server"; the event loop first
            // runs for 1 s so the shown view is created.
            PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("org.eclipse.wst.server.ui.ServersView");
            for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end;) {
                if (!display.readAndDispatch()) {
                    Thread.sleep(20);
                }
            }
            return (Tree) find(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), c -> c instanceof Tree
                && ((Tree) c).getColumnCount() > 0 && ((Tree) c).getColumn(0).getText().equals("Server"));
        });
    }

    /** The row of the server in the Servers view: its columns' texts. */
    private static String[] row(Tree tree, IServer s) throws Exception {
        return ui(() -> {
            for (TreeItem item : tree.getItems()) {
                // Only top-level items are searched, and the data is compared by identity with the
                // IServer. As the tests read them, column 0 holds the label, column 1 the state
                // and column 2 the publish status; null if the server has no row.
                if (item.getData() == s) {
                    return new String[] {item.getText(0), item.getText(1), item.getText(2)};
                }
            }
            return null;
        });
    }

    /** The row of the server in the Servers view once its column shows the text (at most 5 s), else as it is then. */
    private static String[] rowShowing(IServer s, int column, String text) throws Exception {
        Tree tree = serversView();
        String[] row = null;
        // Polls every 100 ms; when the text never appears, the last row read is returned (null if
        // the server had no row), so the caller's assertion shows what the view displayed.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            row = row(tree, s);
            if (row != null && row[column].equals(text)) {
                break;
            }
        }
        return row;
    }

    /** The server selected in the Servers view and its context menu shown: the menu's items (texts without "&"). */
    private static List<String> contextMenu(Tree tree, IServer s) throws Exception {
        return ui(() -> {
            for (TreeItem item : tree.getItems()) {
                // The matching row is selected and the selection event fired, so the menu is built
                // for that server.
                if (item.getData() == s) {
                    tree.setSelection(item);
                    tree.notifyListeners(SWT.Selection, new Event());
                }
            }
            Menu menu = tree.getMenu();
            menu.notifyListeners(SWT.Show, new Event());
            List<String> texts = new ArrayList<String>();
            for (MenuItem item : menu.getItems()) {
                texts.add(item.getText().replace("&", ""));
            }
            return texts;
        });
    }

    /** Chooses the item of the Servers view's context menu shown last (later on the UI thread: it may open a dialog). */
    private static void choose(Tree tree, String text) throws Exception {
        // The item is looked up synchronously, so a missing item fails here, but it is fired
        // asynchronously because it may open a modal dialog.
        MenuItem chosen = ui(() -> {
            for (MenuItem item : tree.getMenu().getItems()) {
                if (item.getText().replace("&", "").equals(text)) {
                    return item;
                }
            }
            return null;
        });
        assertNotNull("no menu item " + text, chosen);
        display.asyncExec(() -> {
            chosen.notifyListeners(SWT.Selection, new Event());
            tree.getMenu().notifyListeners(SWT.Hide, new Event());
        });
    }

    /** The URL the external browser is given next, at most 20 s after the lines already there. */
    private static String nextOpened(int seen) throws Exception {
        // seen is the line count taken before the action, so the line at that index is the first
        // URL the action produced. Polls every 200 ms for at most 20 s.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(200)) {
            List<String> lines = opened.exists() ? Files.readAllLines(opened.toPath()) : new ArrayList<String>();
            if (lines.size() > seen) {
                return lines.get(seen);
            }
        }
        throw new AssertionError("the browser was not opened");
    }

    private static int openedSoFar() throws Exception {
        // An absent file means no browser has been opened yet, so the count is 0.
        return opened.exists() ? Files.readAllLines(opened.toPath()).size() : 0;
    }

    /**
     * As a user does in the Servers view: "Add and Remove..." with the configuration project checked, then "Publish"
     * (once for the class's tests).
     */
    private static synchronized void publishFromTheServersView() throws Exception {
        // Any later test calling this reuses the first publish.
        if (published) {
            return;
        }
        assertTrue(reaches(server, IServer.STATE_STARTED));
        Tree tree = serversView();
        contextMenu(tree, server);
        choose(tree, "Add and Remove...");
        Shell dialog = null;
        // The same wait as awaitShell, written out here.
        for (long end = System.currentTimeMillis() + 10000; dialog == null && System.currentTimeMillis() < end; Thread.sleep(100)) {
            dialog = ui(() -> {
                for (Shell shell : display.getShells()) {
                    if (shell.getText().equals("Add and Remove") && shell.isVisible()) {
                        return shell;
                    }
                }
                return null;
            });
        }
        assertNotNull("the Add and Remove dialog", dialog);
        Shell addRemove = dialog;
        String offered = ui(() -> {
            Table table = (Table) find(addRemove, c -> c instanceof Table);
            StringBuilder names = new StringBuilder();
            for (TableItem item : table.getItems()) {
                names.append(item.getText()).append(' ');
                // Only ShopConfig is checked; every other listed project is unchecked.
                item.setChecked(item.getText().equals("ShopConfig"));
            }
            Button ok = (Button) find(addRemove, c -> c instanceof Button && ((Button) c).getText().replace("&", "").equals("OK"));
            ok.notifyListeners(SWT.Selection, new Event());
            return names.toString();
        });
        assertTrue("the dialog offers the configuration project: " + offered, offered.contains("ShopConfig"));
        // Waits at most 10 s for the module to be added; the first module must then be ShopConfig.
        for (long end = System.currentTimeMillis() + 10000; server.getModules().length == 0 && System.currentTimeMillis() < end;) {
            Thread.sleep(100);
        }
        assertEquals("ShopConfig", server.getModules()[0].getName());
        assertTrue(contextMenu(tree, server).contains("Publish"));
        choose(tree, "Publish");
        Thread.sleep(1000); // the job scheduled
        // Waits at most 60 s while a publish job for the server exists or its publish state is not
        // none.
        for (long end = System.currentTimeMillis() + 60000; (publishing() || server.getServerPublishState() != IServer
            .PUBLISH_STATE_NONE) && System.currentTimeMillis() < end;) {
            Thread.sleep(200);
        }
        // Set even if the wait timed out; the callers' own assertions then report the state.
        published = true;
    }

    /** Whether the view's publish job is waiting or running. */
    private static boolean publishing() {
        // find(null) returns every job, and any whose name starts with "Publishing to " plus the
        // server's name counts.
        for (Job job : Job.getJobManager().find(null)) {
            if (job.getName().startsWith("Publishing to " + server.getName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theServersViewListsTheServerAndCarriesItsActions() throws Exception {
        assertTrue(reaches(server, IServer.STATE_STARTED));
        Tree tree = serversView();
        assertNotNull("the Servers view", tree);
        // Waits until the state column shows Started, since the view may update later than the
        // server state.
        String[] row = rowShowing(server, 1, "Started");
        assertEquals("bus [localhost]", row[0]);
        assertEquals("Started", row[1]);
        List<String> menu = contextMenu(tree, server);
        assertTrue(menu.toString(), menu.contains("Add and Remove...") && menu.contains("Publish"));
        assertTrue("the project's action on servers: " + menu, menu.contains("Launch Administration Console"));
        System.out.println("servers view: " + screenshot("servers-view", "org.eclipse.wst.server.ui.ServersView"));
    }

    @Test
    public void theConfigurationModuleIsPublishedAndListedInTheConsole() throws Exception {
        publishFromTheServersView();
        // The publish status column must read Synchronized once the publish is done.
        assertEquals("the server in step with its modules", "Synchronized", rowShowing(server, 2, "Synchronized")[2]);
        ClientMBeanService mbeans = new ClientMBeanService(ServerService.getInstance().getAlsbServer(server));
        assertTrue(mbeans.getConfigMBean(null).exists(Ref.makeRef("XMLSchema", "Shop", "order")));
        // a changed project published again: PublishToServerTest.aChangedProjectIsPublishedAgain
        String[] last = new String[1];
        // Opening the server's admin console URL first sets up the console session in the cookie
        // manager that the project page below is requested with.
        open(ServerService.getInstance().getAlsbServer(server).getAdminConsoleURL().toString(), last);
        HttpURLConnection page = open("/sbconsole/sbconsole.portal?_nfpb=true&_pageLabel=Projects_ViewProjects&_windowLabel="
            + "ProjectsPortlet&ProjectsPortlet_actionOverride=/projects/ViewProject&ProjectsPortletviewProjectName=Shop", last);
        String text = new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The Shop project's page must mention both the schema and the XQuery.
        assertTrue("the console lists the published resources", text.contains("order") && text.contains("hello"));
        System.out.println("servers view: " + screenshot("servers-view-published", "org.eclipse.wst.server.ui.ServersView"));
    }

    @Test
    public void theConsoleOpensFromTheServersView() throws Exception {
        assumeTrue("the workbench's browsers", Platform.getBundle("org.eclipse.ui.browser") != null);
        assertTrue(reaches(server, IServer.STATE_STARTED));
        Tree tree = serversView();
        // Counted before the action, so the URL read next is the one this action opened.
        int seen = openedSoFar();
        assertTrue(contextMenu(tree, server).contains("Launch Administration Console"));
        choose(tree, "Launch Administration Console");
        String url = nextOpened(seen);
        System.out.println("console URL: " + url + " (the console listens on " + consolePort + ")");
        // The console must be reached on the server's console port.
        assertEquals("the server's one port", consolePort, new URL(url).getPort());
        String[] last = new String[1];
        HttpURLConnection c = open(url, last);
        assertEquals(200, c.getResponseCode());
        assertFalse("logged in by the URL: " + last[0], last[0].contains("/jsp/login/"));
    }

    @Test
    public void theDebuggerAttachesToTheLauncher() throws Exception {
        // A launch configuration of the bus debug type named "bus", pointed at localhost and the
        // launcher's debugger port, launched in debug mode; its debug target must exist and still
        // be running.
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
    public void runOnServerOpensTheTestConsoleOfTheResource() throws Exception {
        assumeTrue("the workbench's browsers", Platform.getBundle("org.eclipse.ui.browser") != null);
        publishFromTheServersView();
        IFile file = project.getFile("hello.xq");
        // Run As on the resource: the launch shortcut the menu offers for it (debug.ui's own classes: not visible here)
        Object manager = call(Platform.getBundle("org.eclipse.debug.ui").loadClass("org.eclipse.debug.internal.ui.DebugUIPlugin"),
            "getDefault");
        // Every launch shortcut is scanned, and the last one with the test shortcut's id is kept.
        Object shortcut = null;
        for (Object s : (List<?>) call(call(manager, "getLaunchConfigurationManager"), "getLaunchShortcuts")) {
            if (call(s, "getId").equals("com.bea.alsb.debug.ui.testShortcut")) {
                shortcut = s;
            }
        }
        assertNotNull(shortcut);
        // The shortcut's Run As enablement must hold for the XQuery and not for the schema.
        assertTrue("Run As offers the test console on the XQuery", offers(shortcut, file));
        assertFalse("no test console for a schema", offers(shortcut, project.getFile("order.xsd")));
        int seen = openedSoFar();
        Object chosen = shortcut;
        // The shortcut's launch is called on the UI thread with the file selected, in run mode.
        ui(() -> call(chosen, "launch", new StructuredSelection(file), ILaunchManager.RUN_MODE));
        String url = nextOpened(seen);
        System.out.println("test console URL: " + url);
        // The opened URL must name the test console page for the XQuery Shop/hello, URL-encoded as
        // Shop%2Fhello.
        assertTrue(url, url.contains("page=test_console&rtc_resourcetype=Xquery&rtc_resourcename=Shop%2Fhello"));
        String[] last = new String[1];
        HttpURLConnection page = open(url, last);
        String text = new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // After redirects the final URL must be the XQuery test page, and the page must show the
        // query and its variable.
        assertTrue("the XQuery's test page: " + last[0], last[0].contains("XQueryTestDialogPage"));
        assertTrue("the XQuery and its variable", text.contains("hello") && text.contains("name"));
    }

    /** Calls the public method of the name that takes these arguments (the class's static one on a Class). */
    private static Object call(Object target, String name, Object... args) throws Exception {
        // For a Class target, its static methods are searched; otherwise those of the target's
        // runtime class. The first public method in getMethods order with the name and the
        // argument count wins, as long as every non-null argument is an instance of its parameter
        // type; primitive parameters are not checked. For example, call(context,
        // "setAllowPluginActivation", true) matches the boolean parameter, and invoke unboxes the
        // Boolean.
        Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
        search: for (java.lang.reflect.Method m : type.getMethods()) {
            if (!m.getName().equals(name) || m.getParameterCount() != args.length) {
                continue;
            }
            for (int i = 0; i < args.length; i++) {
                if (!m.getParameterTypes()[i].isPrimitive() && args[i] != null && !m.getParameterTypes()[i].isInstance(args[i])) {
                    continue search;
                }
            }
            return m.invoke(target instanceof Class ? null : target, args);
        }
        // No method matched the name, the count and the argument types.
        throw new NoSuchMethodException(name);
    }

    /** Whether the launch shortcut's contextual launch (Run As) is enabled on the resource, as the Run As menu asks. */
    private static boolean offers(Object shortcut, IFile file) throws Exception {
        // The context is built through its two-argument constructor with no parent and the
        // selection list as the default variable; if several have two parameters, the last one
        // found is used.
        List<Object> selection = java.util.Collections.singletonList(file);
        Class<?> contexts = Platform.getBundle("org.eclipse.core.expressions").loadClass("org.eclipse.core.expressions.EvaluationContext");
        Object context = null;
        for (java.lang.reflect.Constructor<?> c : contexts.getConstructors()) {
            if (c.getParameterCount() == 2) {
                context = c.newInstance(null, selection);
            }
        }
        // Plugin activation is allowed so the expression can load what it tests with; the
        // selection is also added as a variable, and the shortcut's contextual enablement
        // expression is evaluated against it.
        call(context, "setAllowPluginActivation", true);
        call(context, "addVariable", "selection", selection);
        return (Boolean) call(shortcut, "evalEnablementExpression", context, call(shortcut, "getContextualLaunchEnablementExpression"));
    }

    @Test
    public void aServerThatIsNotRunningIsReportedStopped() throws Exception {
        // Nothing listens on a freshly freed port, so the server must be reported stopped.
        IServer down = define("down", freePort());
        assertTrue(reaches(down, IServer.STATE_STOPPED));
        // The console action is loaded by name, given a plain Action and the stopped server as its
        // selection, and must leave the action disabled.
        IObjectActionDelegate open = (IObjectActionDelegate) Class.forName("com.bea.alsb.server.ui.OpenAdminConsoleAction")
            .getConstructor().newInstance();
        Action action = new Action() {
        };
        open.selectionChanged(action, new StructuredSelection(down));
        assertFalse(action.isEnabled());
        // The view's state column must also read Stopped.
        assertEquals("the Servers view", "Stopped", rowShowing(down, 1, "Stopped")[1]);
    }

    /** The server's row selected in the Servers view and double-clicked: the editor it opens. */
    private static org.eclipse.ui.IEditorPart doubleClick(Tree tree, IServer s) throws Exception {
        // Selects the row and sends a DefaultSelection event carrying the item, as a double-click
        // does. Afterwards it returns whichever editor is active, or null if none is.
        return ui(() -> {
            for (TreeItem item : tree.getItems()) {
                if (item.getData() == s) {
                    tree.setSelection(item);
                    tree.notifyListeners(SWT.Selection, new Event());
                    Event open = new Event();
                    open.item = item;
                    tree.notifyListeners(SWT.DefaultSelection, open);
                }
            }
            return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
        });
    }

    /** A double-click on the server opens its editor; the debugger's port typed there and saved is the server's. */
    @Test
    public void theDebuggerPortIsSetInTheServersEditor() throws Exception {
        IServer edited = define("edited", freePort());
        org.eclipse.ui.IEditorPart editor = doubleClick(serversView(), edited);
        assertNotNull("the server's editor", editor);
        assertEquals("edited", editor.getTitle());
        String shown = ui(() -> {
            Shell window = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
            // Only a visible "Port:" label counts, so the one in the editor being shown is used;
            // its next sibling is taken as the port field.
            Control label = find(window, c -> c instanceof Label && ((Label) c).getText().equals("Port:") && c.isVisible());
            Control[] siblings = label.getParent().getChildren();
            Text port = (Text) siblings[java.util.Arrays.asList(siblings).indexOf(label) + 1];
            String before = port.getText();
            // Typing the new port must make the editor dirty; it is saved on the UI thread, and
            // the text shown before the edit is returned.
            port.setText("7999");
            assertTrue("the editor is dirty", editor.isDirty());
            editor.doSave(new NullProgressMonitor());
            return before;
        });
        System.out.println("server editor: " + screenshot("server-editor", "org.eclipse.wst.server.ui.ServersView"));
        // The editor must first show 7453 as the debugger port, and after the save the server must
        // report 7999.
        assertEquals("the default debugger port shown", "7453", shown);
        assertEquals(7999, ServerService.getInstance().getAlsbServer(edited).getDebugPort());
        // Closed without saving, since the change is already saved.
        ui(() -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeEditor(editor, false));
    }

    /** Closes the dialogs that are open over the workbench window (the publish's error dialog), as a user would. */
    private static void closeDialogs() throws Exception {
        ui(() -> {
            Shell window = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
            // Every visible shell other than the workbench window is closed, and its title is
            // printed.
            for (Shell shell : display.getShells()) {
                if (shell != window && shell.isVisible()) {
                    System.out.println("dialog closed: " + shell.getText());
                    shell.close();
                }
            }
            return null;
        });
    }

    /** A publish of a server from the Servers view, its job and the dialogs it opens gone. */
    private static void publishFromTheView(IServer s) throws Exception {
        // Unlike publishFromTheServersView, this publishes the given server each time it is
        // called. It closes dialogs while waiting, since a refused publish can open one, and stops
        // waiting once no job for the server remains or 60 s have passed.
        Tree tree = serversView();
        assertTrue(contextMenu(tree, s).contains("Publish"));
        choose(tree, "Publish");
        // Gives the publish job 1 s to be scheduled before the first check.
        Thread.sleep(1000);
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(200)) {
            closeDialogs();
            boolean running = false;
            for (Job job : Job.getJobManager().find(null)) {
                // Set true if any job name starts with the server's publish prefix.
                running |= job.getName().startsWith("Publishing to " + s.getName());
            }
            if (!running) {
                break;
            }
        }
        closeDialogs();
    }

    /**
     * A configuration published, then a resource of it broken (a problem marker): its publish is refused ("has
     * problems in the workspace") and the Servers view says the server is to be published again.
     */
    @Test
    public void aRefusedPublishLeavesTheServerToRepublish() throws Exception {
        // A container and project of its own, so this test's broken file never reaches ShopConfig.
        IContainer stockConfig = AlsbCore.getContainerService().createContainer("StockConfig");
        stockConfig.setPublishSessionName("publish");
        IProject stock = AlsbCore.getProjectService().createALSBProject("Stock", null, stockConfig, new NullProgressMonitor());
        stock.getFile("item.xsd").create(new ByteArrayInputStream(("<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'"
            + " targetNamespace='urn:item'><xs:element name='item' type='xs:string'/></xs:schema>").getBytes(StandardCharsets.UTF_8)),
            true, null);
        Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
        // Defined at the same port as bus, read from the server's port attribute, which defaults
        // to 0 if absent.
        IServer refusing = define("refusing", ((org.eclipse.wst.server.core.internal.Server) server).getAttribute("port", 0));
        assertTrue(reaches(refusing, IServer.STATE_STARTED));
        IServerWorkingCopy wc = refusing.createWorkingCopy();
        // The module is added through a working copy rather than the dialog, and saved.
        wc.modifyModules(new org.eclipse.wst.server.core.IModule[] {org.eclipse.wst.server.core.ServerUtil.getModule(
            ResourcesPlugin.getWorkspace().getRoot().getProject("StockConfig"))}, null, null);
        refusing = wc.save(true, null);
        publishFromTheView(refusing);
        assertEquals("published", "Synchronized", rowShowing(refusing, 2, "Synchronized")[2]);

        // The WSDL is cut off inside a message element, so the file is not well-formed XML.
        stock.getFile("broken.wsdl").create(new ByteArrayInputStream("<wsdl:definitions xmlns:wsdl='http://schemas.xmlsoap.org/wsdl/'><wsdl:message"
            .getBytes(StandardCharsets.UTF_8)), true, null);
        // Waits at most 20 s for the project's highest problem severity, over all its resources,
        // to become an error.
        for (long end = System.currentTimeMillis() + 20000; stock.findMaxProblemSeverity(org.eclipse.core.resources.IMarker.PROBLEM,
            true, org.eclipse.core.resources.IResource.DEPTH_INFINITE) != org.eclipse.core.resources.IMarker.SEVERITY_ERROR
            && System.currentTimeMillis() < end;) {
            Thread.sleep(200);
        }
        assertEquals("the broken resource is a problem", org.eclipse.core.resources.IMarker.SEVERITY_ERROR, stock.findMaxProblemSeverity(
            org.eclipse.core.resources.IMarker.PROBLEM, true, org.eclipse.core.resources.IResource.DEPTH_INFINITE));
        publishFromTheView(refusing);
        // After the refused publish, the publish status column must read Republish.
        String[] row = rowShowing(refusing, 2, "Republish");
        System.out.println("servers view: " + screenshot("servers-view-refused", "org.eclipse.wst.server.ui.ServersView"));
        assertEquals("a refused publish leaves the server to publish again", "Republish", row[2]);
    }

    /**
     * A configuration project that a server holds renamed: the server keeps the module of the gone project; the
     * Servers view's "Add and Remove..." lists it, takes it off and adds the renamed project, which then publishes.
     */
    @Test
    public void addAndRemoveTakesOffTheModuleOfARenamedProject() throws Exception {
        // A project of its own, so renaming it leaves ShopConfig untouched.
        IContainer cartConfig = AlsbCore.getContainerService().createContainer("CartConfig");
        cartConfig.setPublishSessionName("publish");
        IProject cart = AlsbCore.getProjectService().createALSBProject("Cart", null, cartConfig, new NullProgressMonitor());
        cart.getFile("line.xsd").create(new ByteArrayInputStream(("<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'"
            + " targetNamespace='urn:line'><xs:element name='line' type='xs:string'/></xs:schema>").getBytes(StandardCharsets.UTF_8)),
            true, null);
        Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
        IServer holding = define("holding", ((org.eclipse.wst.server.core.internal.Server) server).getAttribute("port", 0));
        assertTrue(reaches(holding, IServer.STATE_STARTED));
        IServerWorkingCopy wc = holding.createWorkingCopy();
        wc.modifyModules(new org.eclipse.wst.server.core.IModule[] {org.eclipse.wst.server.core.ServerUtil.getModule(
            ResourcesPlugin.getWorkspace().getRoot().getProject("CartConfig"))}, null, null);
        IServer s = wc.save(true, null);
        publishFromTheView(s);

        IProject held = ResourcesPlugin.getWorkspace().getRoot().getProject("CartConfig");
        org.eclipse.core.resources.IProjectDescription description = held.getDescription();
        description.setName("BasketConfig");
        // Moving the project to a description with a new name renames it, as BasketConfig.
        held.move(description, org.eclipse.core.resources.IResource.FORCE
            | org.eclipse.core.resources.IResource.SHALLOW, null);
        Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
        // After the rename, the server still lists the module under its old name.
        assertEquals("the server keeps the gone project's module", "CartConfig", s.getModules()[0].getName());

        Tree tree = serversView();
        contextMenu(tree, s);
        choose(tree, "Add and Remove...");
        Shell dialog = awaitShell("Add and Remove");
        String offered = ui(() -> {
            StringBuilder names = new StringBuilder();
            for (TableItem item : ((Table) find(dialog, c -> c instanceof Table)).getItems()) {
                names.append(item.getText()).append(' ');
                // Only BasketConfig is checked, so the old CartConfig module is unchecked and
                // taken off when OK is pressed.
                item.setChecked(item.getText().equals("BasketConfig"));
            }
            ((Button) find(dialog, c -> c instanceof Button && ((Button) c).getText().replace("&", "").equals("OK")))
                .notifyListeners(SWT.Selection, new Event());
            return names.toString();
        });
        // Each name is followed by a space, so "CartConfig " matches that exact name and not a
        // longer one starting with it.
        assertTrue("the dialog lists the gone project's module: " + offered, offered.contains("CartConfig "));
        // Waits at most 10 s for the first module to become BasketConfig; exactly one module must
        // then remain.
        for (long end = System.currentTimeMillis() + 10000; !s.getModules()[0].getName().equals("BasketConfig")
            && System.currentTimeMillis() < end;) {
            Thread.sleep(100);
        }
        assertEquals("BasketConfig", s.getModules()[0].getName());
        assertEquals("the gone project's module taken off", 1, s.getModules().length);
        publishFromTheView(s);
        assertEquals("published", "Synchronized", rowShowing(s, 2, "Synchronized")[2]);
        System.out.println("servers view: " + screenshot("servers-view-renamed", "org.eclipse.wst.server.ui.ServersView"));
    }

    /**
     * An installation of the server for its start: the bus's classes and libraries (this test's class path), the
     * console's web application and realm, as target/classes, target/lib and src/main of a source tree.
     */
    private static File installation() throws Exception {
        // The installation is built under a fresh temporary directory: target/classes and the two
        // realm property files are symbolic links, the web application is copied, and the jars
        // from the class path are linked into target/lib.
        File home = Files.createTempDirectory("installation").toFile();
        File lib = new File(home, "target/lib");
        lib.mkdirs();
        Files.createSymbolicLink(new File(home, "target/classes").toPath(), new File("target/classes").getAbsoluteFile().toPath());
        File main = new File(home, "src/main");
        main.mkdirs();
        for (String realm : new String[] {"sbconsole-realm.properties", "sbconsole-policies.properties"}) {
            Files.createSymbolicLink(new File(main, realm).toPath(), new File("src/main", realm).getAbsoluteFile().toPath());
        }
        // the web application copied: its container serves no file it reaches through a link
        java.nio.file.Path webapp = new File("src/main/webapp").toPath();
        try (java.util.stream.Stream<java.nio.file.Path> files = Files.walk(webapp)) {
            for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) files::iterator) {
                // Files.walk lists each directory before its contents, so copying a directory
                // creates it before its files are copied into it; the walk's root maps to webapp
                // itself.
                Files.copy(f, main.toPath().resolve("webapp").resolve(webapp.relativize(f).toString()));
            }
        }
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            File jar = new File(entry);
            // Directories on the class path are skipped, and a jar whose file name is already
            // linked is skipped too, so the first jar with a given name wins.
            if (jar.isFile() && !new File(lib, jar.getName()).exists()) {
                Files.createSymbolicLink(new File(lib, jar.getName()).toPath(), jar.getAbsoluteFile().toPath());
            }
        }
        return home;
    }

    /**
     * A server the workbench starts, from the Servers view: Start runs the server's replacement; a configuration with a
     * WSDL-based proxy added and published; the proxy answers at the address of the WSDL the server's console exports;
     * Stop ends it. Then Debug: the server starts in debug mode, and its launch holds the bus's debug target on the
     * server's debugger port and the Java debug target, both running.
     */
    @Test
    public void aServerTheWorkbenchStartsServesItsProxiesStopsAndIsDebugged() throws Exception {
        int debugger = freePort();
        // The server's own port and the debugger's port are both fresh free ports; weblogic.home
        // points the server at the installation built above.
        IServerWorkingCopy wc = define("debugged", freePort()).createWorkingCopy();
        ((ServerWorkingCopy) wc).setAttribute("weblogic.home", installation().getPath());
        ((ServerWorkingCopy) wc).setAttribute("com.bea.alsb.debugger.port", debugger);
        IServer debugged = wc.save(true, null);
        // A newly defined server with nothing listening on its port must first be reported
        // stopped.
        assertTrue(reaches(debugged, IServer.STATE_STOPPED));
        Tree tree = serversView();
        List<String> menu = contextMenu(tree, debugged);
        assertTrue(menu.toString(), menu.contains("Start") && menu.contains("Debug") && menu.contains("Stop"));
        choose(tree, "Start");
        // Starting may take at most 180 s; the state is polled every 500 ms.
        for (long end = System.currentTimeMillis() + 180000; debugged.getServerState() != IServer.STATE_STARTED
            && System.currentTimeMillis() < end;) {
            Thread.sleep(500);
        }
        assertEquals("the server started", IServer.STATE_STARTED, debugged.getServerState());

        IContainer greetConfig = AlsbCore.getContainerService().createContainer("GreetConfig");
        greetConfig.setPublishSessionName("publish");
        IProject greet = AlsbCore.getProjectService().createALSBProject("Greet", null, greetConfig, new NullProgressMonitor());
        // A document/literal SOAP WSDL with binding GreetSoap and one operation, greet, whose
        // input and output both use the greetRequest message.
        greet.getFile("Quote.wsdl").create(new ByteArrayInputStream(("<wsdl:definitions xmlns:wsdl='http://schemas.xmlsoap.org/wsdl/'"
            + " xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' xmlns:xs='http://www.w3.org/2001/XMLSchema' xmlns:q='urn:q'"
            + " targetNamespace='urn:q'><wsdl:types><xs:schema targetNamespace='urn:q'><xs:element name='greet' type='xs:string'/>"
            + "</xs:schema></wsdl:types><wsdl:message name='greetRequest'><wsdl:part name='p' element='q:greet'/></wsdl:message>"
            + "<wsdl:portType name='GreetPT'><wsdl:operation name='greet'><wsdl:input message='q:greetRequest'/>"
            + "<wsdl:output message='q:greetRequest'/></wsdl:operation></wsdl:portType><wsdl:binding name='GreetSoap' type='q:GreetPT'>"
            + "<soap:binding style='document' transport='http://schemas.xmlsoap.org/soap/http'/><wsdl:operation name='greet'>"
            + "<soap:operation soapAction='urn:q:greet'/><wsdl:input><soap:body use='literal'/></wsdl:input><wsdl:output>"
            + "<soap:body use='literal'/></wsdl:output></wsdl:operation></wsdl:binding></wsdl:definitions>")
            .getBytes(StandardCharsets.UTF_8)), true, null);
        // A SOAP proxy on the Greet/Quote WSDL's GreetSoap binding, served inbound over HTTP at
        // /greet/greeter.
        greet.getFile("Greeter.proxy").create(new ByteArrayInputStream(("<xml-fragment xmlns:ser='http://www.bea.com/wli/sb/services'"
            + " xmlns:tran='http://www.bea.com/wli/sb/transports' xmlns:http='http://www.bea.com/wli/sb/transports/http'"
            + " xmlns:bnd='http://www.bea.com/wli/sb/services/bindings/config' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'>"
            + "<ser:coreEntry isProxy='true' isEnabled='true'><ser:binding type='SOAP' xsi:type='bnd:SoapBindingType'>"
            + "<bnd:wsdl ref='Greet/Quote'/><bnd:binding><bnd:name>GreetSoap</bnd:name><bnd:namespace>urn:q</bnd:namespace>"
            + "</bnd:binding></ser:binding></ser:coreEntry><ser:endpointConfig><tran:provider-id>http</tran:provider-id>"
            + "<tran:inbound>true</tran:inbound><tran:URI><tran:value>/greet/greeter</tran:value></tran:URI>"
            + "<tran:provider-specific xsi:type='http:HttpEndPointConfiguration'><http:inbound-properties/></tran:provider-specific>"
            + "</ser:endpointConfig></xml-fragment>").getBytes(StandardCharsets.UTF_8)), true, null);
        Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
        wc = debugged.createWorkingCopy();
        wc.modifyModules(new org.eclipse.wst.server.core.IModule[] {org.eclipse.wst.server.core.ServerUtil.getModule(
            ResourcesPlugin.getWorkspace().getRoot().getProject("GreetConfig"))}, null, null);
        debugged = wc.save(true, null);
        publishFromTheView(debugged);
        assertEquals("published", "Synchronized", rowShowing(debugged, 2, "Synchronized")[2]);

        // the proxy's WSDL as the server's console exports it (its export link in the list of proxies)
        CookieHandler cookies = CookieHandler.getDefault();
        CookieHandler.setDefault(new CookieManager());
        String address;
        try {
            String[] last = new String[1];
            open(ServerService.getInstance().getAlsbServer(debugged).getAdminConsoleURL().toString(), last);
            // The proxy list page is resolved against the last URL reached in the console.
            String list = new String(open(new URL(new URL(last[0]), "/sbconsole/sbconsole.portal?_nfpb=true&_pageLabel="
                + "ServConf_Proxy_ViewProxy&_windowLabel=ProxyServicesPortlet&ProxyServicesPortlet_actionOverride="
                + "/services/ViewProxyServices").toString(), last).getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            // Every link containing ExportServiceWsdl is scanned; the last one mentioning Greeter
            // is kept, with its HTML-escaped ampersands turned back into plain ones.
            Matcher link = Pattern.compile("href=\"([^\"]*ExportServiceWsdl[^\"]*)\"").matcher(list);
            String export = null;
            while (link.find()) {
                export = link.group(1).contains("Greeter") ? link.group(1).replace("&amp;", "&") : export;
            }
            assertNotNull("the proxy's export link: " + list, export);
            HttpURLConnection jar = open(new URL(new URL(last[0]), export).toString(), last);
            StringBuilder wsdls = new StringBuilder();
            // The export is read as a zip, and the text of every entry is appended.
            try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(jar.getInputStream())) {
                for (java.util.zip.ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                    wsdls.append(new String(zip.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
            // The first address element with a location attribute gives the address; the proxy's
            // URI must end it.
            Matcher location = Pattern.compile("address[^>]*location=\"([^\"]*)\"").matcher(wsdls);
            assertTrue("the exported WSDL gives an address: " + wsdls, location.find());
            address = location.group(1);
        } finally {
            CookieHandler.setDefault(cookies);
        }
        System.out.println("the exported WSDL's address: " + address);
        assertTrue(address, address.endsWith("/greet/greeter"));
        // A SOAP request posted as text/xml with the quoted SOAPAction from the WSDL; it must
        // answer 200, and the reply must contain the word sent.
        HttpURLConnection post = (HttpURLConnection) new URL(address).openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "text/xml");
        post.setRequestProperty("SOAPAction", "\"urn:q:greet\"");
        post.getOutputStream().write(("<e:Envelope xmlns:e='http://schemas.xmlsoap.org/soap/envelope/'><e:Body>"
            + "<q:greet xmlns:q='urn:q'>world</q:greet></e:Body></e:Envelope>").getBytes(StandardCharsets.UTF_8));
        assertEquals("the proxy answers at the address", 200, post.getResponseCode());
        String answer = new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(answer, answer.contains("world"));

        assertTrue(contextMenu(tree, debugged).contains("Stop"));
        // Stop must bring the server to the stopped state within 30 s.
        choose(tree, "Stop");
        for (long end = System.currentTimeMillis() + 30000; debugged.getServerState() != IServer.STATE_STOPPED
            && System.currentTimeMillis() < end;) {
            Thread.sleep(500);
        }
        assertEquals("the server stopped", IServer.STATE_STOPPED, debugged.getServerState());
        System.out.println("servers view: " + screenshot("servers-view-stopped", "org.eclipse.wst.server.ui.ServersView"));

        assertTrue(contextMenu(tree, debugged).contains("Debug"));
        // Polls the launches every 500 ms for at most 180 s for the one whose configuration
        // belongs to this server, telling its debug targets apart by model id.
        choose(tree, "Debug");
        ILaunch launch = null;
        org.eclipse.debug.core.model.IDebugTarget bus = null;
        org.eclipse.debug.core.model.IDebugTarget java = null;
        for (long end = System.currentTimeMillis() + 180000; (bus == null || java == null) && System.currentTimeMillis() < end;
            Thread.sleep(500)) {
            for (ILaunch l : DebugPlugin.getDefault().getLaunchManager().getLaunches()) {
                if (l.getLaunchConfiguration() != null && org.eclipse.wst.server.core.ServerUtil.getServer(l.getLaunchConfiguration()) == debugged) {
                    launch = l;
                    for (org.eclipse.debug.core.model.IDebugTarget t : l.getDebugTargets()) {
                        if (t.getModelIdentifier().equals("com.bea.alsb.debug.core")) {
                            bus = t;
                        } else if (t.getModelIdentifier().equals("org.eclipse.jdt.debug")) {
                            java = t;
                        }
                    }
                }
            }
        }
        try {
            assertNotNull("the server's launch", launch);
            // The launch must hold exactly one process, alongside both debug targets.
            assertEquals("the server's replacement runs in the launch", 1, launch.getProcesses().length);
            assertNotNull("the bus's debug target joined the launch", bus);
            assertNotNull("the Java debugger joined the launch", java);
            // The bus target's name must contain the debugger port set on the server.
            assertTrue(bus.getName(), bus.getName().contains(String.valueOf(debugger)));
            assertFalse(bus.isTerminated() || java.isTerminated());
            assertTrue("the server started", reaches(debugged, IServer.STATE_STARTED));
            System.out.println("debug view: " + screenshot("debug-start-server", "org.eclipse.debug.ui.DebugView"));
        } finally {
            if (launch != null) {
                // The launch is terminated in finally, even when an assertion fails; the server
                // must then be reported stopped.
                launch.terminate();
            }
        }
        assertTrue("the server stopped with its launch", reaches(debugged, IServer.STATE_STOPPED));
    }
}
