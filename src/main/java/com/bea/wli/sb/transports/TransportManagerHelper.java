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

    /**
     * Runs the work on a thread of the work manager the dispatch policy names.
     * @throws TransportException when the work cannot be scheduled
     */
    public static void schedule(Runnable work, String dispatchPolicy) throws TransportException
    {
        try
        {
            com.bea.alsb.platform.WorkManagerService.get().schedule(work, dispatchPolicy);
        }
        catch (UnsupportedOperationException e)
        {
            // a kernel whose platform has no work managers (started on its own) runs the work on threads of its own
            OWN_THREADS.execute(work);
        }
        catch (Exception e)
        {
            throw new TransportException("The work cannot be scheduled on " + dispatchPolicy + ": " + e.getMessage(), e);
        }
    }

    /**
     * Runs the work on a thread of the work manager the dispatch policy names, with the property
     * given.
     */
    public static void schedule(Runnable work, String dispatchPolicy, String propertyName, String propertyValue)
        throws TransportException
    {
        try
        {
            com.bea.alsb.platform.WorkManagerService.get().schedule(work, dispatchPolicy, propertyName, propertyValue);
        }
        catch (UnsupportedOperationException e)
        {
            OWN_THREADS.execute(work);
        }
        catch (Exception e)
        {
            throw new TransportException("The work cannot be scheduled on " + dispatchPolicy + ": " + e.getMessage(), e);
        }
    }

    /** The threads of a kernel without work managers. */
    private static final java.util.concurrent.ExecutorService OWN_THREADS = java.util.concurrent.Executors.newCachedThreadPool(
        new java.util.concurrent.ThreadFactory() {
            private final java.util.concurrent.atomic.AtomicInteger _n = new java.util.concurrent.atomic.AtomicInteger();

            public Thread newThread(Runnable r)
            {
                Thread t = new Thread(r, "transport-work-" + _n.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        });

    /** The dispatch policies of the server the connection reaches: this process's server. */
    public static java.util.Set<String> getDispatchPolicies(javax.management.remote.JMXConnector connector)
    {
        return getDispatchPolicies();
    }
}
