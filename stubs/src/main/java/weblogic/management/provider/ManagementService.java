// Stand-in for the application server's management entry point (weblogic.management.provider): the
// configuration and runtime beans of a domain of one local server, kept in memory, with the
// server's MBeans in this process's platform MBean server.
package weblogic.management.provider;

import weblogic.security.acl.internal.AuthenticatedSubject;

public final class ManagementService {
    private static LocalDomain domain;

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
