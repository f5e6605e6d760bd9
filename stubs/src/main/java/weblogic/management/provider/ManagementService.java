// Stand-in for the application server's management entry point (weblogic.management.provider): the
// configuration and runtime beans of a domain of one local server, kept in memory, with the
// server's MBeans in this process's platform MBean server.
package weblogic.management.provider;

import weblogic.security.acl.internal.AuthenticatedSubject;

public final class ManagementService {
    private static LocalDomain domain;
    /** The domain of a process with no server started, made on first use. */
    private static LocalDomain standalone;

    private ManagementService() {
    }

    /**
     * Starts the local server of a one-server domain: the server is the admin server, listens on the
     * address and port given (no SSL), and has the named applications deployed to it. Its domain
     * runtime and edit services are registered in the platform MBean server.
     * @throws IllegalStateException if a server is already started
     */
    public static synchronized void startLocalServer(String domainName, String serverName, String rootDirectory,
                                                     String listenAddress, int listenPort, String... applications) {
        if (domain != null) {
            throw new IllegalStateException("The server " + domain.getServerName() + " is already started");
        }
        LocalDomain d = new LocalDomain(domainName, serverName, rootDirectory, listenAddress, listenPort, applications);
        d.start();
        domain = d;
    }

    /**
     * The configuration of the local server's domain; when no server is started (a kernel started
     * on its own), that of a domain of no other server than this process.
     */
    public static synchronized weblogic.management.configuration.DomainMBean getLocalDomain() {
        if (domain != null) {
            return domain.getDomain();
        }
        if (standalone == null) {
            standalone = new LocalDomain("standalone", "standalone", System.getProperty("java.io.tmpdir"), "localhost", 0);
        }
        return standalone.getDomain();
    }

    public static RuntimeAccess getRuntimeAccess(AuthenticatedSubject kernelId) {
        return started();
    }

    public static DomainAccess getDomainAccess(AuthenticatedSubject kernelId) {
        return started();
    }

    public static PropertyService getPropertyService(AuthenticatedSubject kernelId) {
        return started();
    }

    private static synchronized LocalDomain started() {
        if (domain == null) {
            throw new IllegalStateException("The server is not started");
        }
        return domain;
    }
}
