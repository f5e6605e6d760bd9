package com.bea.alsb.platform;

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
}
