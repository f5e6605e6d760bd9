package com.bea.alsb.server.core;

import com.bea.alsb.server.core.internal.AlsbServer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.weblogic.WebLogicServerVersion;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerLifecycleListener;
import org.eclipse.wst.server.core.ServerCore;

/**
 * This is a service for retrieving and refreshing server information.
 */
public class ServerService
{
    public static final String ALSB_DEBUGGER_PORT_ATTRIBUTE_NAME = "com.bea.alsb.debugger.port";

    public static final int ALSB_DEBUGGER_DEFAULT_PORT = 7453;

    /**
     * isAlsbServer accepts only servers whose runtime type id matches this version.
     */
    public static final WebLogicServerVersion SUPPORTED_WLS_VERSION = WebLogicServerVersion.VERSION_10_3_6;

    // Singleton
    private static ServerService SERVICE = null;

    /**
     * Holds runtime type ids; the constructor adds exactly one.
     */
    private final Set<String> _supportedServers;
    private final Set<IAlsbServerLifecycleListener> _alsbServerLifecycleListeners = Collections
            .synchronizedSet(new HashSet<IAlsbServerLifecycleListener>());

    /**
     * Cache of servers that passed isAlsbServer; a hit skips all further checks. Entries leave
     * only through serverRemoved.
     */
    private final Map<IServer, IAlsbServer> _alsbServerMap = Collections
            .synchronizedMap(new HashMap<IServer, IAlsbServer>());

    /**
     * Result of the config.xml scan per domain directory. It is computed once and never refreshed,
     * so later edits to config.xml are not seen by this instance.
     */
    private final HashMap<File, Boolean> _checkedDomains = new HashMap<File, Boolean>();

    /**
     * Lazily creates the single instance; the first call also registers the ServerCore lifecycle
     * listener.
     */
    public static synchronized ServerService getInstance()
    {
        if (SERVICE == null)
        {
            SERVICE = new ServerService();
        }

        return SERVICE;
    }

    private ServerService()
    {
        // Construct supported servers
        _supportedServers = new HashSet<String>();

        _supportedServers.add(WebLogicServerVersion.convert(
                SUPPORTED_WLS_VERSION.getVersionString()).getRuntimeType().getId());

        // Runs once per instance, so the ServerCore listener is registered once. It is never
        // removed.
        addServerLifecycleListeners();
    }

    /**
     * Adds the lifecycle listener for servers
     * 
     * @param listener
     *            the listener to add
     */
    public void addAlsbServerLifecycleListener(
            IAlsbServerLifecycleListener listener)
    {
        _alsbServerLifecycleListeners.add(listener);
    }

    /**
     * Removes a lifecycle listener
     * 
     * @param listener
     */
    public void removeAlsbServerLifecycleListener(
            IAlsbServerLifecycleListener listener)
    {
        _alsbServerLifecycleListeners.remove(listener);
    }

    /**
     * Retrieves the list of ALSB servers
     * 
     * @param onlyRunning
     *            whether to return only started servers
     * 
     * @return the resulting list of servers
     */
    public List<IAlsbServer> getAlsbServers(boolean onlyRunning)
    {
        List<IAlsbServer> result = new ArrayList<IAlsbServer>();

        // Covers every server known to ServerCore. With onlyRunning, only servers in STATE_STARTED
        // are kept.
        for (IServer server : ServerCore.getServers())
        {
            IAlsbServer aServer = this.getAlsbServer(server);

            // If server is an ALSB server add it to the list
            if ((aServer != null)
                    && (!onlyRunning || server.getServerState() == IServer.STATE_STARTED))
            {
                result.add(aServer);
            }
        }

        return result;
    }

    /**
     * Returns the given server as an IAlsbServer if the server is a valid ALSB
     * server. Otherwise, null is returned.
     * 
     * @param server
     * @return the converted server, or null
     */
    public IAlsbServer getAlsbServer(IServer server)
    {
        // isAlsbServer puts newly accepted servers into the map, so this get returns the cached
        // instance.
        if (isAlsbServer(server))
        {
            return _alsbServerMap.get(server);
        }

        return null;
    }

    /**
     * Determines if the server represented by the given IServer is an ALSB
     * server
     * 
     * @param server
     *            the server to check for
     * @return true if this is an ALSB server, false otherwise
     */
    public boolean isAlsbServer(IServer server)
    {
        // A cached server is accepted without repeating the runtime or filesystem checks.
        if (_alsbServerMap.containsKey(server))
        {
            return true;
        }

        WeblogicServer weblogicServer = ServerUtils.getWeblogicServer(server);

        if (weblogicServer == null)
        {
            return false;
        }

        // A server with no runtime is never accepted.
        IRuntime serverRuntime = server.getRuntime();

        // Check Supported Servers
        if (serverRuntime != null)
        {
            final String runTimeType = serverRuntime.getRuntimeType().getId();

            if (!_supportedServers.contains(runTimeType))
            {
                return false;
            }
        }
        else
        {
            return false;
        }

        // Remote servers are accepted on runtime type alone. The filesystem checks below apply
        // only to local servers.
        if (weblogicServer.isRemote())
        {
            _alsbServerMap.put(server, new AlsbServer(server));

            return true;
        }

        // Local servers must pass the runtime and domain checks
        if (validateLocalServer(weblogicServer))
        {
            // If it is an ALSB server then add it to the map
            _alsbServerMap.put(server, new AlsbServer(server));

            return true;
        }

        return false;
    }

    /**
     * Needs a non-null WebLogic home, an ALSB lib directory holding every FILE_CHECKS entry, and a
     * domain whose config.xml contains lib/kernelEar.
     */
    private boolean validateLocalServer(WeblogicServer weblogicServer)
    {
        // First check that the ALSB runtime is installed
        IPath weblogicHome = weblogicServer.getWeblogicHome();
        if (weblogicHome != null
                && ServerUtils.hasALSBRuntime(weblogicHome.toFile()))
        {
            // Then check the domain's config.xml; the result is cached
            // per domain directory
            IPath domainPath = weblogicServer.getDomainPath();
            if (domainPath == null)
            {
                return false;
            }

            File domainDir = domainPath.toFile();

            Boolean isAlsbDomain;
            synchronized (_checkedDomains)
            {
                if (!_checkedDomains.containsKey(domainDir))
                {
                    _checkedDomains.put(domainDir, ServerUtils.isAlsbDomain(domainDir));
                }
                isAlsbDomain = _checkedDomains.get(domainDir);
            }

            // Unboxing cannot see null here because the entry was stored just above if missing.
            if (isAlsbDomain)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * The lifecycle listener is used to track server state changes
     */
    private void addServerLifecycleListeners()
    {
        ServerCore.addServerLifecycleListener(new IServerLifecycleListener()
        {

            public void serverAdded(IServer server)
            {
                IAlsbServer aServer = getAlsbServer(server);

                // If server is added to workspace then add it to the list
                if (aServer != null)
                {
                    _alsbServerMap.put(server, aServer);

                    // Notify all server lifecycle listeners that a new
                    // server
                    // has been added to the system
                    synchronized (_alsbServerLifecycleListeners)
                    {
                        for (IAlsbServerLifecycleListener listener : _alsbServerLifecycleListeners)
                        {
                            listener.serverAdded(aServer);
                        }
                    }
                }
            }

            public void serverChanged(IServer server)
            {
                IAlsbServer aServer = getAlsbServer(server);

                // If server is changed and is one we track then
                // notify listeners
                if (aServer != null)
                {
                    // Notify all server lifecycle listeners that a
                    // server has changed
                    synchronized (_alsbServerLifecycleListeners)
                    {
                        for (IAlsbServerLifecycleListener listener : _alsbServerLifecycleListeners)
                        {
                            listener.serverChanged(aServer);
                        }
                    }
                }
            }

            public void serverRemoved(IServer server)
            {
                // Looked up before removal so listeners receive the same instance that was cached.
                IAlsbServer aServer = getAlsbServer(server);

                // If server is removed from workspace and is
                // one we track then update list
                if (aServer != null)
                {
                    _alsbServerMap.remove(server);

                    // Notify all server lifecycle listeners that a
                    // server has been removed from the system
                    synchronized (_alsbServerLifecycleListeners)
                    {
                        for (IAlsbServerLifecycleListener listener : _alsbServerLifecycleListeners)
                        {
                            listener.serverRemoved(aServer);
                        }
                    }
                }
            }

        });
    }

}
