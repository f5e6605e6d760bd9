package com.bea.wli.sb.transports;

import com.bea.wli.config.Ref;
import com.bea.wli.config.spi.ConfigUpgrader;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.management.BrokerManagementException;
import com.bea.wli.sb.sources.Transformer;

/**
 * The management view of the transports of this process.
 */
public final class ALSBTransportManager
{
    private static final ALSBTransportManager INSTANCE = new ALSBTransportManager();

    private ALSBTransportManager()
    {
    }

    public static ALSBTransportManager getInstance()
    {
        return INSTANCE;
    }

    public TransportProvider getProvider(String id) throws BrokerManagementException, TransportException
    {
        return TransportManagerImpl.getInstance().getProvider(id);
    }

    /** The registered transport itself, for the transports' own use. */
    public TransportProvider getProviderInternal(String id) throws TransportException
    {
        return TransportManagerImpl.getInstance().getProvider(id);
    }

    public String[] getAllProviderIds() throws BrokerManagementException, TransportException
    {
        return TransportManagerImpl.getInstance().getAllProviderIds();
    }

    public void sendMessageAsync(TransportSender sender, TransportSendListener listener, TransportOptions options)
        throws BrokerManagementException, TransportException
    {
        TransportManagerImpl.getInstance().sendMessageAsync(sender, listener, options);
    }

    /** The endpoint of the service (a proxy or business service), or null when it has none. */
    public TransportEndPoint getEndPoint(Ref serviceRef) throws TransportException
    {
        return TransportManagerImpl.getInstance().getOriginalEndPoint(serviceRef);
    }

    public Transformer getTransformer() throws BrokerManagementException, TransportException
    {
        return TransportManagerImpl.getInstance().getTransformer();
    }

    /** Registers an upgrader of transport configurations exported by older versions. */
    public void registerUpgrader(ConfigUpgrader upgrader)
    {
        ALSBConfigService.get().getConfigService().registerConfigUpgrader(upgrader);
    }
}
