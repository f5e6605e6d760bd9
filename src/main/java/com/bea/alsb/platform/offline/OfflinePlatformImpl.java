/*
 * Supplies the platform services for running the service bus kernel outside a server. The instance
 * configuration, MBean, transaction, work-manager and transport services are created once per
 * instance, and each later call returns that same object. The two security getters instead build a
 * new OfflineSecurityService on every call. Server, domain and JNDI lookups throw
 * UnsupportedOperationException, and isServerMode returning false marks this platform for callers.
 */
package com.bea.alsb.platform.offline;

import com.bea.alsb.platform.DomainConfiguration;
import com.bea.alsb.platform.InstanceConfiguration;
import com.bea.alsb.platform.JNDIService;
import com.bea.alsb.platform.MBeanService;
import com.bea.alsb.platform.Platform;
import com.bea.alsb.platform.ServerConfiguration;
import com.bea.alsb.platform.TransactionService;
import com.bea.alsb.platform.TransportService;
import com.bea.alsb.platform.WorkManagerService;
import com.bea.wli.sb.security.OfflineSecurityService;
import com.bea.wli.sb.security.platform.SecurityService;
import com.bea.wli.sb.security.platform.SecurityServiceInitializer;
import com.bea.wli.sb.security.spi.SecurityServiceProvider;

/**
 * Offline platform implementation.
 *
 */
public class OfflinePlatformImpl implements Platform, SecurityServiceProvider {
    /**
     * Whether the runtime is enabled is read from a system property on each query, so it can
     * change after this object is built.
     */
    private final InstanceConfiguration instanceConfiguration = new OfflineInstanceConfigurationImpl();
    private final MBeanService mbeanService = new OfflineMBeanService();
    /**
     * Stored and returned as given, with no check or normalization.
     */
    private final String osbInstallDir;
    private final TransportService transportService;
    private final TransactionService transactionService = new OfflineTransactionService();
    private final WorkManagerService workManagerService = new OfflineWorkManagerService();

    public OfflinePlatformImpl(String osbInstallDir) {
        this.osbInstallDir = osbInstallDir;
        // The transport constructor fills its protocol table, so creating the platform also
        // creates every protocol entry.
        this.transportService = new OfflineTransportService();
    }

    public boolean isServerMode() {
        return false;
    }

    public InstanceConfiguration getInstanceConfiguration() {
        return this.instanceConfiguration;
    }

    /**
     * Local, thread-bound transactions for the message flows the offline kernel runs.
     */
    public TransactionService getTransactionService() {
        return this.transactionService;
    }

    /**
     * Nothing here throws, despite the declared exception; registrations last only as long as this
     * instance.
     */
    public MBeanService getMBeanService() throws UnsupportedOperationException {
        return this.mbeanService;
    }

    /**
     * Server, domain and JNDI services are not available offline and always throw; callers should
     * check isServerMode first.
     */
    public ServerConfiguration getServerConfiguration() throws UnsupportedOperationException {
        throw new UnsupportedOperationException();
    }

    public DomainConfiguration getDomainConfiguration() {
        throw new UnsupportedOperationException();
    }

    /**
     * Threads of the kernel's own for the work the split-join engine schedules.
     */
    public WorkManagerService getWorkManagerService() {
        return this.workManagerService;
    }

    /**
     * Like the server and domain getters, this always throws.
     */
    public JNDIService getJNDIService() throws UnsupportedOperationException {
        throw new UnsupportedOperationException();
    }

    /**
     * Each call creates a new object, unlike the other service getters, so two calls never return
     * the same instance.
     */
    public SecurityService getSecurityService() {
        return new OfflineSecurityService();
    }

    /**
     * This initializer is also a new object, separate from any returned by getSecurityService.
     */
    public SecurityServiceInitializer getSecurityServiceInitializer() {
        return new OfflineSecurityService();
    }

    public String getOSBInstallDirectory() {
        return this.osbInstallDir;
    }

    public TransportService getTransportService() {
        return this.transportService;
    }

}
