package com.bea.wli.sb.transports;

import com.bea.wli.sb.management.BrokerManagementException;

/**
 * The management view of the transports of this process.
 */
public final class ALSBTransportManager
{
    private static final ALSBTransportManager INSTANCE = new ALSBTransportManager();

    private ALSBTransportManager()
    {
    }

    public static ALSBTransportManager getInstance() throws BrokerManagementException
    {
        return INSTANCE;
    }

    public TransportProvider getProvider(String id) throws BrokerManagementException, TransportException
    {
        return TransportManagerImpl.getInstance().getProvider(id);
    }

    public String[] getAllProviderIds() throws BrokerManagementException, TransportException
    {
        return TransportManagerImpl.getInstance().getAllProviderIds();
    }
}
