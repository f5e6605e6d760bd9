/*
 * Bridges a dispatch's asynchronous callbacks to a caller that blocks: the caller waits in
 * waitForResponse on a one-count latch, and whichever of handleResponse or handleFault runs counts
 * it down in its finally block, so the wait ends even when handling throws. A response is stored
 * on the outbound binding layer of the dispatch's service and the handler is told; a fault, or any
 * error while handling either one, is raised as the flow's fault and the handler's error callback
 * is run.
 */
package com.bea.wli.sb.pipeline;

import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.services.dispatcher.callback.CallbackContext;
import com.bea.wli.sb.services.dispatcher.callback.DispatchCallback;
import com.bea.wli.sb.services.dispatcher.callback.ResponseMetaDataFactory;
import com.bea.wli.sb.services.dispatcher.message.FaultMessage;
import com.bea.wli.sb.services.dispatcher.message.ResponseMessage;

import java.util.concurrent.CountDownLatch;

/**
 * The callback of a synchronous dispatch (a service callout): the response becomes the message of
 * the dispatch's context and the handler is told; a fault becomes the flow's fault.
 */
class SynchronousCallback implements DispatchCallback
{
    private final InternalPipelineContext _pc;
    private final MessageContext _context;
    private final PipelineContext.SyncDispatchResponseHandler _handler;
    private final CountDownLatch _done = new CountDownLatch(1);

    SynchronousCallback(InternalPipelineContext pc, MessageContext context, PipelineContext.SyncDispatchResponseHandler handler)
    {
        _pc = pc;
        _context = context;
        _handler = handler;
    }

    public void handleResponse(CallbackContext<ResponseMessage> cb)
    {
        try
        {
            // With no handler the response is neither stored nor announced; only the latch is
            // released.
            if (_handler != null)
            {
                _pc.getRouterRuntime().getOutboundBindingLayer(_context.getOutbound().getServiceRef())
                    .setResponse(_context, cb.getResponse());
                _handler.handleResponse();
            }
        }
        catch (Throwable t)
        {
            fault(t.getMessage());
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
                // A failure to store the fault message is ignored, so the flow fault below is
                // still generated.
                _pc.getRouterRuntime().getOutboundBindingLayer(_context.getOutbound().getServiceRef()).setResponse(_context, f);
            }
            catch (Throwable t)
            {
                // the fault is recorded all the same
            }
            _pc.generateFault(_context, f.getErrorCode(), f.getErrorMessage(), f.getDetails(), null);
            if (_handler != null)
            {
                _handler.handleError();
            }
        }
        catch (Throwable t)
        {
            fault(t.getMessage());
        }
        finally
        {
            _done.countDown();
        }
    }

    private void fault(String message)
    {
        try
        {
            // No error code is known here, so only the message of the throwable is recorded.
            _pc.generateFault(_context, null, message, null, null);
            if (_handler != null)
            {
                _handler.handleError();
            }
        }
        catch (Exception e)
        {
            // nothing more can be recorded
        }
    }

    public ResponseMetaDataFactory getResponseMetaDataFactory()
    {
        return null;
    }

    void waitForResponse() throws PipelineException
    {
        try
        {
            _done.await();
        }
        catch (InterruptedException e)
        {
            // The interrupt flag is restored before the wait is turned into a PipelineException.
            Thread.currentThread().interrupt();
            throw new PipelineException(e);
        }
    }
}
