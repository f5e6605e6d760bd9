/*
 * Keeps the transports of this process by id and the endpoints they created by service, and routes
 * endpoint lifecycle and message exchange to the right transport. Endpoint changes go to the
 * transport named by the configuration's provider id. Transports that also deploy server artifacts
 * get those changes made and are told whether the activation failed or succeeded, and the endpoint
 * map follows the outcome. Outbound sends are wrapped so that statistics and throttles carried in
 * the options are updated, and throttles released, when the send ends. The transport map is
 * guarded by the manager's lock, while the endpoint map is a concurrent map read without it.
 */
package com.bea.wli.sb.transports;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.service.BusinessService;
import com.bea.wli.sb.service.Service;
import com.bea.wli.sb.service.ServiceManager;
import com.bea.wli.sb.services.dispatcher.DispatchOptions;
import com.bea.wli.sb.sources.MetaTransformerImpl;
import com.bea.wli.sb.sources.Transformer;
import com.bea.wli.sb.transports.throttling.ServiceThrottle;
import com.bea.wli.sb.transports.throttling.Throttle;

import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import weblogic.management.provider.ManagementService;

/**
 * The transport manager of this process: the transports registered by the built-in and plugged-in
 * transport factories, the endpoints they created for the services, and the inbound and outbound
 * message exchange through them.
 */
public final class TransportManagerImpl implements TransportManager
{
    private static final Logger LOG = Logger.getLogger(TransportManagerImpl.class.getName());

    /**
     * Created lazily by getInstance under the class lock; shutdown empties it but leaves it set,
     * so later calls get the same, empty manager.
     */
    private static TransportManagerImpl INSTANCE;

    /**
     * Insertion-ordered, so getAllProviderIds lists transports in registration order; every access
     * holds this manager's lock.
     */
    private final Map<String, TransportProvider> _providers = new LinkedHashMap<String, TransportProvider>();
    /**
     * Read and written without the manager's lock; as a ConcurrentHashMap it takes no null values,
     * which is why the endpoint methods remove the entry instead of storing a null endpoint.
     */
    private final Map<Ref, TransportEndPoint> _endpoints = new ConcurrentHashMap<Ref, TransportEndPoint>();
    private final Transformer _transformer = MetaTransformerImpl.newDefaultTransformer(true);

    private TransportManagerImpl()
    {
    }

    /** The transport manager, created on first use. */
    public static synchronized TransportManagerImpl getInstance()
    {
        if (INSTANCE == null)
        {
            INSTANCE = new TransportManagerImpl();
        }
        return INSTANCE;
    }

    public static TransportManagerImpl get()
    {
        return getInstance();
    }

    /** Shuts every registered transport down (a failing one is logged) and forgets them. */
    public static synchronized void shutdown()
    {
        // Nothing to do before the first getInstance.
        if (INSTANCE == null)
        {
            return;
        }
        List<TransportProvider> providers;
        // Takes the instance lock that the instance's synchronized methods use, since the method
        // itself holds only the class lock. It copies the transports and clears both maps, so
        // lookups made while transports shut down find none.
        synchronized (INSTANCE)
        {
            providers = new ArrayList<TransportProvider>(INSTANCE._providers.values());
            INSTANCE._providers.clear();
            INSTANCE._endpoints.clear();
        }
        // Transports are shut down outside the instance lock; a failure of one is logged and the
        // rest are still shut down.
        for (TransportProvider p : providers)
        {
            try
            {
                p.shutdown();
            }
            catch (Exception e)
            {
                LOG.log(Level.WARNING, "Transport " + p.getId() + " failed to shut down", e);
            }
        }
    }

    public synchronized void registerProvider(TransportProvider provider, Object registrationData) throws TransportException
    {
        String id = provider.getId();
        // A duplicate id throws and leaves the first transport registered, e.g. a second "http"
        // transport is refused.
        if (_providers.containsKey(id))
        {
            throw new TransportException("A transport with the id " + id + " is registered already");
        }
        _providers.put(id, provider);
    }

    public synchronized TransportProvider getProvider(String id) throws TransportException
    {
        TransportProvider p = _providers.get(id);
        if (p == null)
        {
            throw new TransportException("No transport with the id " + id + " is registered");
        }
        return p;
    }

    /** The transport of that id, or null. */
    public synchronized TransportProvider findProvider(String id)
    {
        return _providers.get(id);
    }

    public synchronized String[] getAllProviderIds()
    {
        // A snapshot copy; later registrations don't change the array.
        return _providers.keySet().toArray(new String[_providers.size()]);
    }

    public Transformer getTransformer()
    {
        return _transformer;
    }

    public void sendMessageAsync(TransportSender sender, TransportSendListener listener, TransportOptions options)
        throws TransportException
    {
        TransportProvider provider;
        // The transport is found from the sender: a service sender through its endpoint, a sender
        // without a service by the provider id of its configuration, which throws when no such
        // transport is registered.
        if (sender instanceof ServiceTransportSender)
        {
            TransportEndPoint ep = ((ServiceTransportSender) sender).getEndPoint();
            if (ep == null)
            {
                throw new TransportException("The outbound message names no endpoint");
            }
            provider = ep.getProvider();
        }
        else if (sender instanceof NoServiceTransportSender)
        {
            EndPointConfiguration config = ((NoServiceTransportSender) sender).getEndPointConfiguration();
            provider = getProvider(config.getProviderId());
        }
        else
        {
            // A null sender falls here and reports the class as null.
            throw new TransportException("Unsupported transport sender " + (sender == null ? null : sender.getClass().getName()));
        }
        // the send counts in the statistics of the business service it is made for
        final TransportStatsCollector stats = options == null ? null
            : (TransportStatsCollector) options.get(TransportStatsCollector.class.getName());
        final URI uri = options == null ? null : options.getURI();
        // and ends the throttling of the message
        final Throttle throttle = options == null ? null : (Throttle) options.get(Throttle.class.getName());
        // && binds tighter than ||, so the listener is wrapped when statistics can be counted
        // (collector and URI both set) or a throttle is present; otherwise the caller's listener
        // is passed as is.
        if (stats != null && uri != null || throttle != null)
        {
            if (stats != null && uri != null)
            {
                stats.messageSent(uri);
            }
            // Start of the round-trip time; e.g. a send at 1000 ms answered at 1250 ms is reported
            // as 250 ms for the URI.
            final long begin = System.currentTimeMillis();
            final TransportSendListener target = listener;
            listener = new TransportSendListener() {
                public void onReceiveResponse(OutboundTransportMessageContext context)
                {
                    if (stats != null && uri != null)
                    {
                        stats.responseReceived(uri, System.currentTimeMillis() - begin);
                    }
                    // The throttle is released in finally, so it is freed even when the caller's
                    // listener throws.
                    try
                    {
                        target.onReceiveResponse(context);
                    }
                    finally
                    {
                        if (throttle != null)
                        {
                            throttle.release();
                        }
                    }
                }

                public void onError(OutboundTransportMessageContext context, String errorCode, String errorMessage)
                {
                    if (stats != null && uri != null)
                    {
                        stats.errorOccurred(uri, errorCode);
                    }
                    try
                    {
                        target.onError(context, errorCode, errorMessage);
                    }
                    finally
                    {
                        if (throttle != null)
                        {
                            throttle.release();
                        }
                    }
                }
            };
        }
        try
        {
            // Null options reach the transport as empty options; stats, URI and throttle are then
            // all null and nothing is wrapped.
            provider.sendMessageAsync(sender, listener, options == null ? new TransportOptions() : options);
        }
        catch (TransportException e)
        {
            // When the transport throws, the error is counted with its code, which may be null,
            // and the throttle is released here before the exception is rethrown.
            if (stats != null && uri != null)
            {
                stats.errorOccurred(uri, e.getErrorCode());
            }
            if (throttle != null)
            {
                throttle.release();
            }
            throw e;
        }
    }

    public void receiveMessage(InboundTransportMessageContext context, TransportOptions options) throws TransportException
    {
        // Null options are replaced by empty ones before dispatch.
        InboundDispatch.dispatch(context, options == null ? new TransportOptions() : options);
    }

    public TransportEndPoint getOriginalEndPoint(Ref serviceRef)
    {
        // Null when no endpoint is kept for the service: not created, deleted, or the transport
        // returned no endpoint.
        return _endpoints.get(serviceRef);
    }

    /**
     * The throttle of one message to a business service whose operational settings throttle it;
     * it goes with the message in the options (the end of its send releases it).
     */
    public Throttle getThrottle(TransportEndPoint endpoint, DispatchOptions options, TransportStatsCollector stats)
    {
        ServiceThrottle throttle;
        try
        {
            // A service that is not found, not a business service, or a business service without a
            // throttle gets no throttle (null).
            Service s = ServiceManager.getInstance().getService(endpoint.getServiceRef());
            throttle = s instanceof BusinessService ? ((BusinessService) s).getThrottle() : null;
        }
        catch (NotFoundException e)
        {
            return null;
        }
        if (throttle == null)
        {
            return null;
        }
        // A new throttle is made on each call, for the dispatch's operation, and stored under the
        // Throttle class name, the key sendMessageAsync reads its throttle by.
        Throttle t = throttle.newThrottle(options.getOperation());
        options.getOptions().put(Throttle.class.getName(), t);
        return t;
    }

    /**
     * Creates the endpoint of a service with its transport (named by the configuration's provider
     * id) and keeps it as the service's endpoint.
     */
    public TransportEndPoint createEndPoint(Ref serviceRef, EndPointConfiguration config, boolean enabled,
                                            Map scratchPad, boolean compatibilityMode) throws TransportException
    {
        // Throws when the configuration names an unregistered transport, before anything is
        // created.
        TransportProvider provider = getProvider(config.getProviderId());
        EndPointOperations.Create op = new EndPointOperations.Create(serviceRef, config, enabled, scratchPad, compatibilityMode);
        // The transport creates its endpoint before the server artifacts are changed.
        TransportEndPoint ep = provider.createEndPoint(op);
        if (provider instanceof TransportWLSArtifactDeployer)
        {
            // the server artifacts (e.g. the applications listening on the endpoint's destinations)
            // follow the endpoint they hand their messages to
            TransportWLSArtifactDeployer deployer = (TransportWLSArtifactDeployer) provider;
            try
            {
                deployer.makeWLSChangesOnCreate(ManagementService.getLocalDomain(), op);
            }
            catch (TransportException e)
            {
                // On failure the transport is told the activation failed and the endpoint just
                // created is deleted, so no endpoint stays without its artifacts; the map entry is
                // dropped and the error rethrown.
                deployer.sessionActivationFailed(op);
                provider.deleteEndPoint(new EndPointOperations.Delete(serviceRef, config, scratchPad));
                _endpoints.remove(serviceRef);
                throw e;
            }
            deployer.sessionActivationSucceeded(op);
        }
        // A null endpoint can't be stored in the concurrent map, so the entry is removed instead.
        if (ep != null)
        {
            _endpoints.put(serviceRef, ep);
        }
        else
        {
            _endpoints.remove(serviceRef);
        }
        return ep;
    }

    /** Replaces the endpoint of a service; a change of transport deletes the old and creates the new. */
    public TransportEndPoint updateEndPoint(Ref serviceRef, EndPointConfiguration oldConfig, EndPointConfiguration config,
                                            boolean enabled, Map scratchPad) throws TransportException
    {
        // A new endpoint, or one moved to another transport, is handled as a delete through the
        // old transport and a create through the new one, e.g. old provider id "jms" and new
        // "http"; the create runs with compatibility mode off.
        if (oldConfig == null || !oldConfig.getProviderId().equals(config.getProviderId()))
        {
            if (oldConfig != null)
            {
                deleteEndPoint(serviceRef, oldConfig, scratchPad);
            }
            return createEndPoint(serviceRef, config, enabled, scratchPad, false);
        }
        TransportProvider provider = getProvider(config.getProviderId());
        EndPointOperations.Update op = new EndPointOperations.Update(serviceRef, oldConfig, config, enabled, scratchPad);
        // For the same transport, server artifacts change first; if that fails, the transport's
        // endpoint isn't updated and the map keeps the old endpoint.
        if (provider instanceof TransportWLSArtifactDeployer)
        {
            try
            {
                ((TransportWLSArtifactDeployer) provider).makeWLSChangesOnUpdate(ManagementService.getLocalDomain(), op);
            }
            catch (TransportException e)
            {
                ((TransportWLSArtifactDeployer) provider).sessionActivationFailed(op);
                throw e;
            }
        }
        TransportEndPoint ep;
        try
        {
            ep = provider.updateEndPoint(op);
        }
        catch (TransportException e)
        {
            if (provider instanceof TransportWLSArtifactDeployer)
            {
                ((TransportWLSArtifactDeployer) provider).sessionActivationFailed(op);
            }
            throw e;
        }
        // Success is reported only after both the artifact change and the endpoint update went
        // through.
        if (provider instanceof TransportWLSArtifactDeployer)
        {
            ((TransportWLSArtifactDeployer) provider).sessionActivationSucceeded(op);
        }
        if (ep != null)
        {
            _endpoints.put(serviceRef, ep);
        }
        else
        {
            _endpoints.remove(serviceRef);
        }
        return ep;
    }

    public void deleteEndPoint(Ref serviceRef, EndPointConfiguration config, Map scratchPad) throws TransportException
    {
        // findProvider, not getProvider: with no transport registered for the id (e.g. after
        // shutdown) only the map entry is removed.
        TransportProvider provider = findProvider(config.getProviderId());
        if (provider != null)
        {
            EndPointOperations.Delete op = new EndPointOperations.Delete(serviceRef, config, scratchPad);
            if (provider instanceof TransportWLSArtifactDeployer)
            {
                try
                {
                    ((TransportWLSArtifactDeployer) provider).makeWLSChangesOnDelete(ManagementService.getLocalDomain(), op);
                }
                catch (TransportException e)
                {
                    ((TransportWLSArtifactDeployer) provider).sessionActivationFailed(op);
                    throw e;
                }
            }
            // Artifacts are changed before the endpoint is deleted; a failure of either reports
            // the failed activation and rethrows, leaving the map entry in place.
            try
            {
                provider.deleteEndPoint(op);
            }
            catch (TransportException e)
            {
                if (provider instanceof TransportWLSArtifactDeployer)
                {
                    ((TransportWLSArtifactDeployer) provider).sessionActivationFailed(op);
                }
                throw e;
            }
            if (provider instanceof TransportWLSArtifactDeployer)
            {
                ((TransportWLSArtifactDeployer) provider).sessionActivationSucceeded(op);
            }
        }
        // Reached only when no step threw.
        _endpoints.remove(serviceRef);
    }

    /** Tells every transport that the operations of one activation are made. */
    public void activationComplete(Map scratchPad)
    {
        List<TransportProvider> providers;
        synchronized (this)
        {
            // Copied under the lock so transports run their callbacks without it being held.
            providers = new ArrayList<TransportProvider>(_providers.values());
        }
        for (TransportProvider p : providers)
        {
            try
            {
                // Each transport gets its own operation of type CREATE with no service ref and the
                // activation's scratch pad.
                p.activationComplete(new EndPointOperations.CommonOperation(
                    EndPointOperations.EndPointOperationTypeEnum.CREATE, null, scratchPad, false));
            }
            catch (Exception e)
            {
                // A failing transport is logged and the others are still told.
                LOG.log(Level.WARNING, "Transport " + p.getId() + " failed to complete the activation", e);
            }
        }
    }
}
