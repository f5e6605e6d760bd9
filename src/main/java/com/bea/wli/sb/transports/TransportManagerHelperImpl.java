/*
 * Holds the four security managers of the bus in static fields for transports to fetch: init sets
 * them all at once, and each getter returns what the latest init set, or null before init or where
 * none was given. Every read and write synchronizes on the class, so a getter on any thread sees
 * the managers of the last init.
 */
package com.bea.wli.sb.transports;

import com.bea.wli.sb.security.ServiceAccountManager;
import com.bea.wli.sb.security.ServiceAccountRuntimeManager;
import com.bea.wli.sb.security.ServiceProviderManager;
import com.bea.wli.sb.security.ServiceProviderRuntimeManager;

/**
 * Gives the transports the security managers of the bus: the service accounts and service key
 * providers their endpoints name.
 */
public final class TransportManagerHelperImpl extends TransportManagerHelper
{
    private static ServiceAccountManager _serviceAccountManager;
    private static ServiceAccountRuntimeManager _serviceAccountRuntimeManager;
    private static ServiceProviderManager _serviceProviderManager;
    private static ServiceProviderRuntimeManager _serviceProviderRuntimeManager;

    /**
     * Only static members are used; no instances are made.
     */
    private TransportManagerHelperImpl()
    {
    }

    /** Sets the managers; each may be null where the instance does not have it. */
    public static synchronized void init(ServiceAccountManager sam, ServiceAccountRuntimeManager sarm,
                                         ServiceProviderManager spm, ServiceProviderRuntimeManager sprm)
    {
        // Each call replaces all four, so a null argument clears a manager set by an earlier init.
        _serviceAccountManager = sam;
        _serviceAccountRuntimeManager = sarm;
        _serviceProviderManager = spm;
        _serviceProviderRuntimeManager = sprm;
    }

    public static synchronized ServiceAccountManager getServiceAccountManager()
    {
        return _serviceAccountManager;
    }

    public static synchronized ServiceAccountRuntimeManager getServiceAccountRuntimeManager()
    {
        return _serviceAccountRuntimeManager;
    }

    public static synchronized ServiceProviderManager getServiceProviderManager()
    {
        return _serviceProviderManager;
    }

    public static synchronized ServiceProviderRuntimeManager getServiceProviderRuntimeManager()
    {
        return _serviceProviderRuntimeManager;
    }
}
