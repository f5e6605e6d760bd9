package com.bea.wli.sb.pipeline;

import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.context.OutboundBindingLayer;
import com.bea.wli.sb.services.dispatcher.callback.CallbackContext;
import com.bea.wli.sb.services.dispatcher.callback.DispatchCallback;
import com.bea.wli.sb.services.dispatcher.callback.ResponseMetaDataFactory;
import com.bea.wli.sb.services.dispatcher.message.FaultMessage;
import com.bea.wli.sb.services.dispatcher.message.ResponseMessage;

import java.util.concurrent.CountDownLatch;

/**
 * The callback of a route: the response of the service routed to becomes the message of the flow
 * ($body, $header, $outbound's response metadata); a fault becomes the flow's fault, whose
 * message is what the service answered. The flow waits for it.
 */
public class RouterCallback implements DispatchCallback
{
    private final InternalPipelineContext _pc;
    private final MessageContext _context;
    private final OutboundBindingLayer _layer;
    private final CountDownLatch _done = new CountDownLatch(1);
    private volatile boolean _routingPerformed;
    private volatile Throwable _error;

    public RouterCallback(InternalPipelineContext pc, MessageContext context, OutboundBindingLayer layer)
    {
        _pc = pc;
        _context = context;
        _layer = layer;
        pc.setProperty("ROUTING_CALLBACK", this);
    }

    public boolean isRoutingPerformed()
    {
        return _routingPerformed;
    }

    public void setRoutingPerformed()
    {
        _routingPerformed = true;
    }

    public void handleResponse(CallbackContext<ResponseMessage> cb)
    {
        try
        {
            _layer.setResponse(_context, cb.getResponse());
        }
        catch (Throwable t)
        {
            _error = t;
        }
        finally
        {
            _done.countDown();
        }
    }

    public void handleFault(CallbackContext<FaultMessage> cb)
    {
        try
        {
            FaultMessage f = cb.getResponse();
            try
            {
                _layer.setResponse(_context, f);
            }
            catch (Throwable t)
            {
                // the fault is recorded all the same
            }
            _pc.generateFault(_context, f.getErrorCode(), f.getErrorMessage(), f.getDetails(), null);
        }
        catch (Throwable t)
        {
            _error = t;
        }
        finally
        {
            _done.countDown();
        }
    }

    public ResponseMetaDataFactory getResponseMetaDataFactory()
    {
        return null;
    }

    /** Waits for the response or fault; an error of handling it is thrown. */
    public void waitForResponse() throws PipelineException
    {
        try
        {
            _done.await();
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
            throw new PipelineException(e);
        }
        if (_error != null)
        {
            throw _error instanceof PipelineException ? (PipelineException) _error : new PipelineException(_error);
        }
    }
}
