// Stands in for the IDE host's application-server adapter (oracle.eclipse.tools.weblogic.server.internal): the start of a
// server (the launch of its launch configuration, in run or debug mode). The server's replacement, the console's
// launcher, starts in a JVM of its own from the server's installation (its runtime location, or "weblogic.home": the
// source tree with target/classes and target/lib), over the configuration folder of the server's domain ("domain",
// else a folder of the workspace per server), serving the console and t3 on the server's port, with the bus's debugger
// on the server's debugger port (attribute com.bea.alsb.debugger.port, 7453 if not set), its proxies on a free port
// (the address the server's exported WSDLs give). In debug mode the JVM takes a
// Java debugger too, and once the server listens the launch is handed on to the debug supports contributed to
// oracle.eclipse.tools.weblogic.server.debugSupports that can debug the server (their canSupport), with the Java
// debugger's host and port as the launch's connect map.
package oracle.eclipse.tools.weblogic.server.internal;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.weblogic.server.IWeblogicServerDebugSupport;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.LaunchConfigurationDelegate;
import org.eclipse.debug.core.model.ILaunchConfigurationDelegate;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerUtil;
import org.eclipse.wst.server.core.internal.Server;
import org.osgi.framework.FrameworkUtil;

@SuppressWarnings("restriction")
public class WeblogicLaunchConfigurationDelegate extends LaunchConfigurationDelegate {

    public static final String DEBUG_SUPPORTS = "oracle.eclipse.tools.weblogic.server.debugSupports";

    private static final String PLUGIN = "oracle.eclipse.tools.weblogic.server";

    public void launch(ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor)
        throws CoreException {
        IServer server = ServerUtil.getServer(configuration);
        if (server == null) {
            throw error("The launch configuration " + configuration.getName() + " names no server");
        }
        WeblogicServer weblogic = (WeblogicServer) server.loadAdapter(WeblogicServer.class, monitor);
        IPath home = weblogic.getWeblogicHome();
        if (home == null || !home.append("target/classes").toFile().isDirectory()) {
            throw error("The installation of " + server.getName() + " (" + home + ") holds no target/classes to start the server from");
        }
        IPath domain = weblogic.getDomainPath() != null ? weblogic.getDomainPath()
            : Platform.getStateLocation(FrameworkUtil.getBundle(getClass())).append(server.getId());
        String port = String.valueOf(weblogic.getServerInfo().getPortNumber());
        List<String> command = new ArrayList<String>(Arrays.asList(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "--add-exports", "java.base/sun.security.action=ALL-UNNAMED",
            "-Dcom.bea.alsb.debugger.port=" + ((Server) server).getAttribute("com.bea.alsb.debugger.port", 7453),
            "-Dcom.bea.wli.sb.transports.http.port=0"));
        int javaDebugger = -1;
        if (ILaunchManager.DEBUG_MODE.equals(mode)) {
            javaDebugger = freePort();
            command.add("-agentlib:jdwp=transport=dt_socket,server=y,suspend=n,address=" + server.getHost() + ":" + javaDebugger);
        }
        command.addAll(Arrays.asList("-cp", home.append("target/classes") + File.pathSeparator + home.append("target/lib/*"),
            "com.bea.alsb.console.launcher.ConsoleLauncher", domain.append("config").toOSString(), "-port", port, "-t3port", port));
        IProcess process = DebugPlugin.newProcess(launch, DebugPlugin.exec(command.toArray(new String[0]), home.toFile()),
            server.getName());
        if (!listening(server.getHost(), weblogic.getServerInfo().getPortNumber(), process, monitor) || javaDebugger < 0) {
            return;
        }
        for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(DEBUG_SUPPORTS)) {
            Object support = element.createExecutableExtension("class");
            if (((IWeblogicServerDebugSupport) support).canSupport(weblogic)) {
                ILaunchConfigurationWorkingCopy attach = configuration.getWorkingCopy();
                Map<String, String> connect = new HashMap<String, String>();
                connect.put("hostname", server.getHost());
                connect.put("port", String.valueOf(javaDebugger));
                attach.setAttribute("org.eclipse.jdt.launching.CONNECT_MAP", connect);
                ((ILaunchConfigurationDelegate) support).launch(attach, mode, launch, monitor);
            }
        }
    }

    private static int freePort() throws CoreException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw error("No free port for the Java debugger: " + e.getMessage());
        }
    }

    /** Waits until the server's port takes connections; a process that ends first fails, a cancel ends it (false). */
    private static boolean listening(String host, int port, IProcess process, IProgressMonitor monitor) throws CoreException {
        while (true) {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(host, port), 1000);
                return true;
            } catch (IOException notYet) {
                if (process.isTerminated()) {
                    throw error("The server ended before it listened on port " + port);
                }
                if (monitor != null && monitor.isCanceled()) {
                    process.terminate();
                    return false;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    return false;
                }
            }
        }
    }

    private static CoreException error(String message) {
        return new CoreException(new Status(IStatus.ERROR, PLUGIN, message));
    }
}
