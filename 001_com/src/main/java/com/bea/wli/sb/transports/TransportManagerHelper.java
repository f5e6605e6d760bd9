package com.bea.wli.sb.transports;

import com.bea.alsb.platform.PlatformFactory;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.service.CommonServiceRepository;
import com.bea.wli.sb.services.ServiceBindingTypeInfo;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.ServiceInfo;

/**
 * What transports ask of the bus they run in.
 */
public abstract class TransportManagerHelper
{
    public static TransportManager getTransportManager()
    {
        return TransportManagerImpl.getInstance();
    }

    /** Whether the bus runs without an application server. */
    public static boolean isOffline()
    {
        return !PlatformFactory.get().isServerMode();
    }

    /** Whether this instance runs services. */
    public static boolean isRuntimeEnabled()
    {
        return PlatformFactory.get().getInstanceConfiguration().isRuntimeEnabled();
    }

    /** Whether this instance manages the configuration (the admin server; the bus without a server). */
    public static boolean isAdmin()
    {
        return !PlatformFactory.get().isServerMode()
            || PlatformFactory.get().getInstanceConfiguration().isConfigManagementEnabled();
    }

    /** Whether the bus runs on a cluster of servers. */
    public static boolean clusterExists()
    {
        return PlatformFactory.get().isServerMode() && PlatformFactory.get().getDomainConfiguration().getClusterName() != null;
    }

    /** The service's endpoint configuration and binding type. */
    public static ServiceInfo getServiceInfo(Ref serviceRef) throws TransportException
    {
        try
        {
            ServiceDefinition def = CommonServiceRepository.getConfigurationFor(serviceRef);
            return new ServiceInfo(serviceRef, def.getEndpointConfig(), new ServiceBindingTypeInfo(def.getCoreEntry().getBinding()));
        }
        catch (Exception e)
        {
            throw new TransportException("The service " + serviceRef + " cannot be read: " + e.getMessage(), e);
        }
    }

    /** The names of the server's work managers (the dispatch policies services may name). */
    public static java.util.Set<String> getDispatchPolicies()
    {
        return com.bea.alsb.platform.WorkManagerService.get().getWorkManagerNames();
    }

    /** The dispatch policies of the server the connection reaches: this process's server. */
    public static java.util.Set<String> getDispatchPolicies(javax.management.remote.JMXConnector connector)
    {
        return getDispatchPolicies();
    }
}
