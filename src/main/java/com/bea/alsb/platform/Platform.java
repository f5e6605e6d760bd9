package com.bea.alsb.platform;

import java.util.concurrent.Callable;

import weblogic.security.acl.internal.AuthenticatedSubject;

/**
 * Interface for accessing platform specific services.
 *
*/
public interface Platform {
    /**
     * Returns <code>true</code> if we're running in Server mode (i.e. Weblogic), <code>false</code>
     * if it is POJO mode.
     */
    boolean isServerMode();

    /**
     * Returns ALSB instance configuration.
     */
    InstanceConfiguration getInstanceConfiguration();

    /**
     * Returns Transaction service.
     * @throws UnsupportedOperationException
     */
    TransactionService getTransactionService() throws UnsupportedOperationException;

    /**
     * Returns MBean service.
     * @throws UnsupportedOperationException
     */
    MBeanService getMBeanService() throws UnsupportedOperationException;

    /**
     * @return servers configuration
     * @throws UnsupportedOperationException
     */
    ServerConfiguration getServerConfiguration() throws UnsupportedOperationException;

    /**
     * Returns domain configuration.
     * @throws UnsupportedOperationException
     */
    DomainConfiguration getDomainConfiguration() throws UnsupportedOperationException;

    /**
     * Returns work manager service.
     * @throws UnsupportedOperationException
     */
    WorkManagerService getWorkManagerService() throws UnsupportedOperationException;

    /**
     * Returns jndi service
     * @throws UnsupportedOperationException
     */
    JNDIService getJNDIService() throws UnsupportedOperationException;

    /**
     * Returns OSB installation directory.
     */
    String getOSBInstallDirectory();

    /**
     * Transport service interface.
     */
    TransportService getTransportService();

    /**
     * Returns the partition service. Unless the platform has partitions, the domain is its only
     * partition: work for it runs as it is, work for any other partition is refused.
     */
    default PartitionService getPartitionService() {
        return new PartitionService() {
            public <T> T runas(AuthenticatedSubject kernelId, String partition, Callable<T> action) throws Exception {
                if (partition != null && !DOMAIN_PARTITION.equals(partition)) {
                    throw new IllegalArgumentException("No partition " + partition + " in the domain");
                }
                return action.call();
            }
        };
    }
}
