/*
 * Holds one proxy's compiled router and the objects used while running it: metadata, tracing flag,
 * inbound binding layer and outbound binding layers cached per called service. The constructor
 * compiles the flow once through RouterBuilder, using an empty router configuration when the proxy
 * has none. Dispatch then handles one request: it creates a router context, begins the
 * transactional flow, executes the router component, turns an unhandled error into a fault, ends
 * the transaction, replies, disposes the pipeline context and records statistics.
 */
package com.bea.wli.sb.pipeline;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.context.InboundBindingLayer;
import com.bea.wli.sb.context.InboundBindingLayerImpl;
import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.context.OutboundBindingLayer;
import com.bea.wli.sb.context.OutboundBindingLayerImpl;
import com.bea.wli.sb.pipeline.config.RouterType;
import com.bea.wli.sb.service.ProxyService;
import com.bea.wli.sb.services.dispatcher.DispatchContext;
import com.bea.wli.sb.services.dispatcher.DispatchException;
import com.bea.wli.sb.services.metadata.MessageHandlingOptions;
import com.bea.wli.sb.services.metadata.ServiceMetadata;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The running message flow of a proxy service: each request dispatched to it runs the flow in a
 * router context of its own, and is answered with the flow's reply (or the fault of an error the
 * flow does not handle).
 */
public class RouterRuntime
{
    /**
     * Used for the failures that dispatch records rather than throws.
     */
    private static final Logger LOG = Logger.getLogger("oracle.osb.pipeline");

    private final ProxyService _service;
    private final ServiceMetadata _metadata;
    private final Router _router;
    private final boolean _tracing;
    private final InboundBindingLayer _inbound;
    /**
     * A concurrent map, since one runtime serves every request dispatched to the proxy.
     */
    private final Map<Ref, OutboundBindingLayer> _outbound = new ConcurrentHashMap<Ref, OutboundBindingLayer>();
    /**
     * Handed to RouterBuilder.build and kept by the Router as its external resources;
     * getDependentServices returns this same set.
     */
    private final Set<Ref> _dependents = new HashSet<Ref>();

    public RouterRuntime(ProxyService service) throws Exception
    {
        _service = service;
        _metadata = service.getMetadata();
        RouterType routerType = service.getConfiguration().getRouter();
        if (routerType == null)
        {
            // Without a router element an empty configuration is compiled, so the flow is an empty
            // component list.
            routerType = RouterType.Factory.newInstance();
        }
        _router = RouterBuilder.build(service.getRef(), routerType, _metadata, _dependents, service.getServiceStats());
        // Tracing is on only when the flag is set and true.
        _tracing = service.getConfiguration().getCoreEntry().isSetIsTracingEnabled()
            && service.getConfiguration().getCoreEntry().getIsTracingEnabled();
        _inbound = new InboundBindingLayerImpl(service, _metadata);
    }

    public Ref getPipelineRef()
    {
        return _service.getRef();
    }

    public ProxyService getProxyService()
    {
        return _service;
    }

    public ServiceMetadata getMetadata()
    {
        return _metadata;
    }

    public Router getRouter()
    {
        return _router;
    }

    public boolean isTracingEnabled()
    {
        return _tracing;
    }

    public MessageHandlingOptions getMessageHandlingOptions()
    {
        return _metadata.getMessageHandlingOptions();
    }

    public InboundBindingLayer getInboundBindingLayer()
    {
        return _inbound;
    }

    /** The binding layer of calls to the service (made on first use). */
    public OutboundBindingLayer getOutboundBindingLayer(Ref serviceRef) throws PipelineException
    {
        // Looked up first, then created from the service ref alone and stored when absent.
        OutboundBindingLayer l = _outbound.get(serviceRef);
        if (l == null)
        {
            l = new OutboundBindingLayerImpl(serviceRef);
            _outbound.put(serviceRef, l);
        }
        return l;
    }

    /** The services the flow calls. */
    public Set<Ref> getDependentServices()
    {
        return _dependents;
    }

    /** Runs the flow for one request and replies; the message counts in the proxy's statistics. */
    public void dispatch(DispatchContext inbound) throws DispatchException
    {
        // Start time for the duration recorded in the statistics.
        long begin = System.currentTimeMillis();
        RouterContext rc;
        try
        {
            rc = RouterContext.getInstance(this, inbound);
        }
        catch (PipelineException e)
        {
            // When no context can be made, the message still counts: no operation, zero duration
            // and a failure. The error code is carried into the DispatchException.
            _service.getServiceStats().messageDone(null, 0, true);
            throw new DispatchException(e.getMessage(), e.getErrorCode(), e);
        }
        InternalPipelineContext pc = rc.getPipelineContext();
        MessageContext mc = rc.getMessageContext();
        boolean unhandled = false;
        try
        {
            // The transaction is begun before execution. Because the catches below do not return,
            // endTransactionalMsgFlow runs after any PipelineException or RuntimeException.
            rc.beginTransactionalMsgFlow();
            pc.execute(_router.getComponent(), mc);
        }
        catch (PipelineException e)
        {
            // A PipelineException escaping execute means no error handler dealt with it. A fault
            // is generated only when none is already set, so an earlier fault is kept.
            unhandled = true;
            if (mc.getFault() == null)
            {
                try
                {
                    pc.generateFault(mc, e);
                }
                catch (Exception e2)
                {
                    LOG.log(Level.WARNING, "The fault of " + getPipelineRef() + " could not be recorded", e2);
                }
            }
        }
        catch (RuntimeException e)
        {
            // Handled like a PipelineException, but logged as severe first.
            unhandled = true;
            LOG.log(Level.SEVERE, "The message flow of " + getPipelineRef() + " failed", e);
            if (mc.getFault() == null)
            {
                try
                {
                    pc.generateFault(mc, e);
                }
                catch (Exception e2)
                {
                    LOG.log(Level.WARNING, "The fault of " + getPipelineRef() + " could not be recorded", e2);
                }
            }
        }
        try
        {
            rc.endTransactionalMsgFlow();
        }
        catch (PipelineException e)
        {
            // A failure to end the transaction also counts as unhandled, so the fault reply below
            // is chosen.
            unhandled = true;
            LOG.log(Level.WARNING, "The transaction of " + getPipelineRef() + " could not be ended", e);
        }
        // A failure when anything was unhandled, or when the pipeline context reports no success
        // even though nothing escaped; in that case no fault reply is set.
        boolean failure = unhandled || !pc.isSuccessful();
        // The fault reply is set only for unhandled errors, and not when the pipeline context is
        // reply-only.
        if (unhandled && !pc.isReplyOnly())
        {
            ((InboundBindingLayerImpl) _inbound).setFaultReply(mc);
        }
        mc.getInbound().getTransportInfo().setReplyWithFailure(failure);
        String operation = null;
        try
        {
            // If the operation cannot be read, the statistics get a null operation.
            operation = mc.getOperation();
        }
        catch (PipelineException e)
        {
            // the message counts without an operation
        }
        try
        {
            // A failed reply is logged, not thrown, so dispatch still returns normally.
            rc.reply();
        }
        catch (PipelineException e)
        {
            LOG.log(Level.SEVERE, "The reply of " + getPipelineRef() + " failed", e);
        }
        finally
        {
            // Runs even when the reply throws, so the pipeline context is always disposed and the
            // message always counted.
            pc.dispose();
            _service.getServiceStats().messageDone(operation, System.currentTimeMillis() - begin, failure);
        }
    }

    public void dispose()
    {
        // Disposes every compiled pipeline through the router.
        _router.dispose();
    }
}
