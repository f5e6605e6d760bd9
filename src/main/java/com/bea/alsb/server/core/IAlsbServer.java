package com.bea.alsb.server.core;

import java.net.URL;

import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.server.core.IServer;

/**
 * A common interface used for working with local or remote ALSB servers.
 */
public interface IAlsbServer
{
    public String getName();
    public String getId();

    /**
     * Compared with IServer state constants, e.g. IServer.STATE_STARTED in ServerUtils.isRunning.
     */
    public int getServerState();
    
    /**
     * Returns the wls server adapter
     */
    public IServer getServer();
    /**
     * ClientMBeanService reads host, port and credentials from this to open JMX connections.
     */
    public WeblogicServer getWeblogicServer();
    
    public URL getAdminConsoleURL() throws CoreException;
    public URL getAdminRedirectURL() throws CoreException;

    /**
     * Returns the port of the server's debugger.
     * 
     * @throws CoreException
     */
    public int getDebugPort() throws CoreException;

    /**
     * Returns true if server is hosted on a remote machine, false otherwise.
     */
    public boolean isRemote();
    
    /**
     * Returns true if the server is in a running state.
     */
    public boolean isRunning();
}
