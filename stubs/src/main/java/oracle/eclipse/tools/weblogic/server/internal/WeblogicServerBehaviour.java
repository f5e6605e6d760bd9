// Stands in for the IDE host's application-server adapter (oracle.eclipse.tools.weblogic.server.internal): the
// server's behaviour, as far as its state goes: the server is started while its port (the "port" attribute)
// takes connections on its host, stopped otherwise, checked every two seconds; a server the workbench started stops
// with its launch.
package oracle.eclipse.tools.weblogic.server.internal;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.core.model.ServerBehaviourDelegate;

public class WeblogicServerBehaviour extends ServerBehaviourDelegate {

    private volatile Thread watch;

    protected void initialize(IProgressMonitor monitor) {
        Thread t = new Thread("WebLogic server state: " + getServer().getName()) {
            public void run() {
                while (watch == this) {
                    int state = listening() ? IServer.STATE_STARTED : IServer.STATE_STOPPED;
                    if (state != getServer().getServerState()) {
                        setServerState(state);
                    }
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        t.setDaemon(true);
        watch = t;
        t.start();
    }

    private boolean listening() {
        WeblogicServer server = (WeblogicServer) getServer().loadAdapter(WeblogicServer.class, null);
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(getServer().getHost(), server.getServerInfo().getPortNumber()), 1000);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                // closed anyway
            }
        }
    }

    /** The publish tasks of the server's modules (the bus's publish task) mark the modules they published. */
    protected void publishModule(int kind, int deltaKind, IModule[] module, IProgressMonitor monitor) {
    }

    /** The server is in step when the publish went through (no task failed or refused it) and each module is. */
    public IStatus publish(int kind, IProgressMonitor monitor) {
        IStatus result = super.publish(kind, monitor);
        boolean inStep = result.getSeverity() < IStatus.ERROR;
        for (Object module : getAllModules()) {
            inStep &= getServer().getModulePublishState((IModule[]) module) == IServer.PUBLISH_STATE_NONE;
        }
        setServerPublishState(inStep ? IServer.PUBLISH_STATE_NONE : IServer.PUBLISH_STATE_INCREMENTAL);
        return result;
    }

    /**
     * A server the workbench started stops with its launch (the watch then sees it stopped); another runs in a
     * process of its own: stopping it here only stops watching it.
     */
    public void stop(boolean force) {
        ILaunch launch = ((Server) getServer()).getExistingLaunch();
        if (launch != null && launch.canTerminate()) {
            try {
                launch.terminate();
                return;
            } catch (DebugException e) {
                // not ended: no longer watched either
            }
        }
        watch = null;
        setServerState(IServer.STATE_STOPPED);
    }

    public void dispose() {
        watch = null;
    }
}
