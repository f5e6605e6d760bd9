package com.bea.wli.sb.context;

import com.bea.wli.sb.pipeline.InternalPipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.services.dispatcher.message.ResponseMessage;

/**
 * The binding layer of the calls a message flow makes to a service: the outbound endpoint of a
 * call, the request in the form of the service's binding, and its response back in the message.
 */
public interface OutboundBindingLayer
{
    /** The form of the service's requests (or responses). */
    BindingInfo getBindingInfo(boolean request);

    /** A new $outbound of a call of the operation (or of no operation). */
    OutboundEndpoint getOutboundEndpoint(String operation, InternalPipelineContext pc) throws PipelineException;

    /**
     * The client that sends the message of the context to the service of its $outbound, or null
     * when there is nothing to send.
     */
    PipelineDispatcherClient createDispatcherClient(MessageContext context, InternalPipelineContext pc)
        throws PipelineException;

    /** The response (or fault) of the service becomes the message of the context. */
    void setResponse(MessageContext context, ResponseMessage response) throws PipelineException;
}
