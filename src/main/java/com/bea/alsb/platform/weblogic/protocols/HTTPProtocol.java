package com.bea.alsb.platform.weblogic.protocols;

import com.bea.alsb.platform.Platform;
import com.bea.alsb.platform.PlatformFactory;
import com.bea.alsb.platform.weblogic.WebLogicAppUtils;
import com.bea.alsb.platform.weblogic.WlsBaseProtocol;

import java.security.AccessController;
import java.util.Set;

import weblogic.management.configuration.ClusterMBean;
import weblogic.management.configuration.DomainMBean;
import weblogic.management.configuration.SSLMBean;
import weblogic.management.configuration.ServerMBean;
import weblogic.management.provider.ManagementService;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;

/**
 * HTTP or HTTPS protocol whose runtime address prefers the front end of the cluster hosting the
 * named application.
 */
public class HTTPProtocol extends WlsBaseProtocol {
    
    private static final AuthenticatedSubject KID =
        (AuthenticatedSubject) AccessController
            .doPrivileged(PrivilegedActions.getKernelIdentityAction());

    private String frontEndHost;

    private int frontEndPort;
    
    public HTTPProtocol() {
        this("http", false);
    }

    /**
     * The front end is read once here, using the SSL flag passed in. Later setSSL or setScheme
     * calls do not refresh the front-end host or port.
     */
    public HTTPProtocol(String scheme, boolean isSSL) {
        super(scheme, isSSL);
        
        initFrontEndHostPort();
    }

    /**
     * Sets the scheme for this protocol
     * @param scheme
     */
    @Override
    public void setScheme(String scheme) {
        super.setScheme(scheme);
    }

    /**
     * Sets the flag for SSL enabled in this protocol
     * @param isSSL
     */
    @Override
    public void setSSL(boolean isSSL) {
        super.setSSL(isSSL);
    }

    /**
     * Returns the runtime address for this protocol:
     * 1. the cluster front-end host/port, if one is configured;
     * or
     * 2. the address of this server, if it is a runtime server with
     *    an enabled listen port for this protocol;
     * or
     * 3. the address of the first runtime server with an enabled
     *    listen port for this protocol;
     * or
     * 4. null, if none of the above is found.
     * 
     * @return runtime address for this protocol
     */
    @Override
    public String getRuntimeAddress () {
        if (isFrontEndSet()) {
            return getSingleServerAddress(frontEndHost, frontEndPort);
        }
        
        Platform wls = PlatformFactory.get();
        if (wls.getInstanceConfiguration().isRuntimeEnabled()) {
            String sName =
                wls.getDomainConfiguration().getThisServer().getName();
            int port = getPort(sName);
            // A port of -1 means the listen port for this SSL setting is disabled. The port is
            // read again for the address, so the domain is looked up twice.
            if (-1 != port) {
                return getSingleServerAddress(getHostName(sName), getPort(sName));
            }
        }

        Set<String> servers =
            wls.getDomainConfiguration().getRuntimeServerNames();
        // The iteration order of the set decides which server counts as the first match.
        for (String sName : servers) {
            int port = getPort(sName);
            if (-1 != port) {
                return getSingleServerAddress(getHostName(sName), getPort(sName));
            }
        }

        return null;
    }

    /**
     * Gets the listen port (SSL or plain, per this protocol) of the specified server
     * @param serverName
     * @return port number, or -1 if that listen port is not enabled
     */
    @Override
    public int getPort(String serverName) {
        DomainMBean dm =
            ManagementService.getRuntimeAccess(KID).getDomain();
        ServerMBean server = dm.lookupServer(serverName);

        // An SSL protocol uses only the SSL listen port; a missing SSL configuration counts as
        // disabled.
        if (isSSL()) {
            SSLMBean ssl = server.getSSL();
            if (null != ssl && ssl.isListenPortEnabled()) {
                return ssl.getListenPort();
            }

            return -1;
        }
        
        return server.isListenPortEnabled() ? server.getListenPort() : -1;
    }

    private void initFrontEndHostPort() {
        DomainMBean dm =
            ManagementService.getRuntimeAccess(KID).getDomain();
        // Only a cluster hosting the named application is considered. A host that is blank or only
        // whitespace counts as no front end.
        ClusterMBean cmb = WebLogicAppUtils.getAppCluster(dm, "XBus Kernel");
        if (null != cmb) {
            String host = cmb.getFrontendHost();
            if (null != host && 0 != host.trim().length()) {
                // A leading slash is dropped, so "/host1" becomes "host1".
                frontEndHost = host.startsWith("/") ?
                    host.substring(1) :
                    host;

                // The port follows the SSL flag, which the superclass constructor sets before this
                // method runs.
                if (isSSL()) {
                    frontEndPort = cmb.getFrontendHTTPSPort();
                }
                else {
                    frontEndPort = cmb.getFrontendHTTPPort();
                }
                
                return;
            }
        }

        // A null frontEndHost is the only thing isFrontEndSet checks; frontEndPort is then not
        // read.
        frontEndPort = -1;
        frontEndHost = null;
    }

    private boolean isFrontEndSet() {
        return null != frontEndHost;
    }
}
