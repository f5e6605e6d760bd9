/*
 * Sends a flow's reply through the callback of the inbound dispatch. defaultReply takes the flow's
 * message context from the dispatch options, makes response metadata with the callback's factory
 * and seeds it from the inbound side. For request-response it renders the message in the binding
 * of the proxy's inbound layer to get the payload. It then hands the callback either a fault, with
 * the context's fault code, reason and details, or a response.
 */
package com.bea.wli.sb.context;

import com.bea.wli.sb.services.dispatcher.DispatchContext;
import com.bea.wli.sb.services.dispatcher.MessageExchangePattern;
import com.bea.wli.sb.services.dispatcher.callback.CallbackOptions;
import com.bea.wli.sb.services.dispatcher.callback.DispatchCallback;
import com.bea.wli.sb.services.dispatcher.callback.ResponseMetaDataFactory;
import com.bea.wli.sb.services.dispatcher.impl.callback.DefaultCallbackContext;
import com.bea.wli.sb.services.dispatcher.impl.message.FaultMessageImpl;
import com.bea.wli.sb.services.dispatcher.impl.message.ResponseMessageImpl;
import com.bea.wli.sb.services.dispatcher.message.FaultMessage;
import com.bea.wli.sb.services.dispatcher.message.ResponseMessage;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.TransformOptions;
import com.bea.wli.sb.transports.ResponseMetaData;

/**
 * Replies to the requester of a message flow. A flow may set a client of its own on its router
 * context; without one, defaultReply gives the message of the flow's context (kept in the options
 * of the inbound dispatch) to the dispatch's callback: as the response, or as a fault when the
 * flow failed.
 */
public abstract class PipelineReplyClient
{
    public abstract void reply(MessageExchangePattern mep, boolean isReplySync, boolean isFailure, boolean isStreaming)
        throws Exception;

    public static void defaultReply(DispatchContext inbound, MessageExchangePattern mep, boolean isReplySync,
                                    boolean isFailure, boolean isStreaming) throws Exception
    {
        // With no callback nobody waits for a reply, so nothing is built or sent.
        DispatchCallback callback = inbound.getCallback();
        if (callback == null)
        {
            return;
        }
        // Without a context the reply has no payload or inbound metadata, and takes the request's
        // message ID.
        MessageContext mc = (MessageContext) inbound.getOptions().getOptions().get(InboundBindingLayerImpl.MESSAGE_CONTEXT);
        ResponseMetaData rmd = null;
        ResponseMetaDataFactory factory = callback.getResponseMetaDataFactory();
        if (factory != null)
        {
            rmd = factory.newInstance();
        }
        Source payload = null;
        String id = mc == null ? inbound.getRequest().getMessageID() : mc.getMessageId();
        if (mc != null)
        {
            if (rmd != null)
            {
                // Seeds the metadata with the response metadata the inbound side of the flow kept
                // as XML, before the payload can add its content type and encoding.
                OutboundBindingLayerImpl.fill(rmd, mc.getInbound().getResponseMetaDataXML());
            }
            // Only a request-response exchange carries a payload; a one-way reply or fault goes
            // out with a null source.
            if (mep == MessageExchangePattern.REQUEST_RESPONSE)
            {
                TransformOptions options = new TransformOptions();
                // An encoding already set in the metadata decides how the message is rendered.
                if (rmd != null && rmd.getCharacterEncoding() != null)
                {
                    options.setCharacterEncoding(rmd.getCharacterEncoding());
                }
                BindingInfo info = responseBinding(inbound, mc);
                Content content = InboundBindingLayerImpl.withAttachments(mc, mc.getMessage().getContent(info, options));
                if (content != null)
                {
                    payload = content.getSource();
                    if (rmd != null)
                    {
                        // The rendered content type fills Content-Type only when the transport
                        // treats that header as standard and nothing has set it yet, so a flow's
                        // own value is kept.
                        if (rmd.getHeaders() != null && content.getContentType() != null
                            && rmd.getHeaders().isStandardHeader("Content-Type")
                            && rmd.getHeaders().getHeader("Content-Type") == null)
                        {
                            rmd.getHeaders().setHeader("Content-Type", content.getContentType());
                        }
                        if (rmd.getCharacterEncoding() == null && content.getCharacterEncoding() != null)
                        {
                            rmd.setCharacterEncoding(content.getCharacterEncoding());
                        }
                    }
                }
            }
        }
        if (isFailure)
        {
            String code = null;
            String reason = null;
            FaultType fault = mc == null ? null : mc.getFault();
            if (fault != null)
            {
                code = fault.getErrorCode();
                reason = fault.getReason();
            }
            // A failure reported with a success status is turned into an error status; any other
            // status the flow set stays as it is.
            if (rmd != null && rmd.getResponseCode() == ResponseMetaData.TRANSPORT_STATUS_SUCCESS)
            {
                rmd.setResponseCode(ResponseMetaData.TRANSPORT_STATUS_ERROR);
            }
            // Code, reason and details stay null when the context holds no fault; details are
            // passed only when the fault sets them.
            FaultMessage f = new FaultMessageImpl(id, rmd, payload, code, reason,
                fault != null && fault.isSetDetails() ? fault.getDetails() : null);
            callback.handleFault(new DefaultCallbackContext<FaultMessage>(f, new CallbackOptions()));
        }
        else
        {
            ResponseMessage r = new ResponseMessageImpl(id, rmd, payload);
            callback.handleResponse(new DefaultCallbackContext<ResponseMessage>(r, new CallbackOptions()));
        }
    }

    /** The form of the reply: the one of the proxy's binding layer kept with the flow. */
    private static BindingInfo responseBinding(DispatchContext inbound, MessageContext mc)
    {
        // The proxy's inbound layer is found in the dispatch options under its interface name;
        // when it is absent, XML with the context's SOAP 1.2 flag is used.
        Object layer = inbound.getOptions().getOptions().get(InboundBindingLayer.class.getName());
        if (layer instanceof InboundBindingLayer)
        {
            return ((InboundBindingLayer) layer).getBindingInfo(false);
        }
        return new BindingInfo(BindingInfo.Type.XML, mc.isSoap12());
    }
}
