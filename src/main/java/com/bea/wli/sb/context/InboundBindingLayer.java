package com.bea.wli.sb.context;

import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.services.dispatcher.DispatchContext;
import com.bea.wli.sb.sources.Transformer;

/**
 * The binding layer of a proxy service's requests: it makes the message context of a request in
 * the form of the proxy's binding.
 */
public interface InboundBindingLayer
{
    /** The form of the proxy's requests (or responses). */
    BindingInfo getBindingInfo(boolean request);

    /**
     * The message context of the request of the dispatch: its message, its $inbound and the
     * operation its binding selects.
     */
    MessageContext createMessageContext(SourceRepository sources, ObjectRepository objects, Transformer transformer,
                                        DispatchContext inbound) throws PipelineException;
}
