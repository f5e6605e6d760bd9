/*
 * Binds a message flow's calls to one target service. It decides whether the service's operation
 * is one-way, turns the context's message and the request metadata set in $outbound into a
 * dispatcher client, and writes the service's response back into the context. The service metadata
 * is fetched lazily through ServicesManager and cached, and getBindingInfo reads it for both
 * directions. fill and readHeaders copy transport metadata XML onto request or response metadata
 * objects. setResponse records the response metadata in $outbound and replaces the message
 * content, splitting a multipart payload into the message and $attachments.
 */
package com.bea.wli.sb.context;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.pipeline.InternalPipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.services.ServicesManager;
import com.bea.wli.sb.services.dispatcher.Dispatcher;
import com.bea.wli.sb.services.dispatcher.message.ResponseMessage;
import com.bea.wli.sb.services.metadata.ServiceMetadata;
import com.bea.wli.sb.services.metadata.bindings.MessagingBinding;
import com.bea.wli.sb.services.metadata.bindings.WsBinding;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.TransformOptions;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.ResponseMetaData;

import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

import weblogic.wsee.wsdl.WsdlBindingOperation;
import weblogic.wsee.wsdl.WsdlOperation;

/**
 * The outbound binding layer of the calls to one service: the request is the message of the
 * context in the form of the service's binding, with the transport metadata the flow set in
 * $outbound; the response replaces the message.
 */
public class OutboundBindingLayerImpl implements OutboundBindingLayer
{
    private final Ref _serviceRef;
    /**
     * Filled on first use by metadata() and reused afterwards.
     */
    private ServiceMetadata _metadata;

    public OutboundBindingLayerImpl(Ref serviceRef)
    {
        _serviceRef = serviceRef;
    }

    private synchronized ServiceMetadata metadata() throws PipelineException
    {
        // Synchronized so concurrent callers fetch the metadata at most once; a failed fetch
        // leaves the field null, so the next call tries again.
        if (_metadata == null)
        {
            try
            {
                _metadata = ServicesManager.get().getServiceMetadata(_serviceRef);
            }
            catch (Exception e)
            {
                throw new PipelineException(e);
            }
        }
        return _metadata;
    }

    public BindingInfo getBindingInfo(boolean request)
    {
        try
        {
            return BindingInfo.of(metadata().getBinding(), request);
        }
        catch (PipelineException e)
        {
            // Without metadata, the binding info is built from a null binding instead of failing.
            return BindingInfo.of(null, request);
        }
    }

    public OutboundEndpoint getOutboundEndpoint(String operation, InternalPipelineContext pc) throws PipelineException
    {
        OutboundEndpoint ep = new OutboundEndpoint(_serviceRef, operation);
        boolean oneWay = false;
        // Unlike in getBindingInfo, a metadata failure propagates here as a PipelineException.
        ServiceMetadata md = metadata();
        if (md.getBinding() instanceof WsBinding && operation != null)
        {
            // The operation is matched by local name across the WSDL binding's operations and is
            // one-way when its port-type operation has no output. If several QNames share that
            // local name, the last one visited decides.
            for (Map.Entry<QName, WsdlBindingOperation> e : ((WsBinding) md.getBinding()).getWsdlBinding().getOperations().entrySet())
            {
                if (operation.equals(e.getKey().getLocalPart()))
                {
                    WsdlOperation op = e.getValue().getBinding().getPortType().getOperations().get(e.getKey());
                    oneWay = op != null && op.getOutput() == null;
                }
            }
        }
        else if (md.getBinding() instanceof MessagingBinding)
        {
            // A messaging service is one-way when it declares no response type; any other binding,
            // or a WS binding called with no operation, stays request-response.
            oneWay = ((MessagingBinding) md.getBinding()).getResponseType() == MessagingBinding.MessageType.NONE;
        }
        // The mode is written to both the transport info and the $outbound XML so the two agree.
        ep.getTransportInfo().setMode(oneWay ? TransportInfo.Mode.REQUEST_ONLY : TransportInfo.Mode.REQUEST_RESPONSE);
        ep.getXML().getTransport().setMode(oneWay ? ModeType.REQUEST : ModeType.REQUEST_RESPONSE);
        return ep;
    }

    public PipelineDispatcherClient createDispatcherClient(MessageContext context, InternalPipelineContext pc)
        throws PipelineException
    {
        OutboundEndpoint ep = context.getOutbound();
        try
        {
            // A dispatcher supplied through the pipeline context for this service takes precedence
            // over the one from ServicesManager.
            Dispatcher d = pc.getExternalDispatchers().get(_serviceRef);
            if (d == null)
            {
                d = ServicesManager.get().getDispatcher(_serviceRef);
            }
            // A transport without a metadata factory gets no request metadata, and every metadata
            // step below is then skipped.
            RequestMetaData rmd = d.getRequestMetaDataFactory() == null ? null : d.getRequestMetaDataFactory().newInstance();
            if (rmd != null)
            {
                fill(rmd, ep.getRequestMetaDataXML());
            }
            TransformOptions options = new TransformOptions();
            // An encoding the flow set in the request metadata controls how the message is
            // rendered to content.
            if (rmd != null && rmd.getCharacterEncoding() != null)
            {
                options.setCharacterEncoding(rmd.getCharacterEncoding());
            }
            // The message is rendered in the request form of the service binding and then combined
            // with the context's attachments.
            Content content = InboundBindingLayerImpl.withAttachments(context, context.getMessage().getContent(getBindingInfo(true), options));
            // Content-Type is taken from the content only when the transport treats it as a
            // standard header and the flow left it unset, so a value set in $outbound wins.
            if (rmd != null && content != null && content.getContentType() != null && rmd.getHeaders() != null
                && rmd.getHeaders().isStandardHeader("Content-Type") && rmd.getHeaders().getHeader("Content-Type") == null)
            {
                rmd.getHeaders().setHeader("Content-Type", content.getContentType());
            }
            return new PipelineDispatcherClient(pc, ep, content, rmd, null);
        }
        catch (PipelineException e)
        {
            // A PipelineException passes through unchanged; any other exception is wrapped in one.
            throw e;
        }
        catch (Exception e)
        {
            throw new PipelineException(e);
        }
    }

    /** Sets the headers and the encoding of the request metadata XML the flow set on the metadata. */
    static void fill(RequestMetaData rmd, XmlObject xml)
    {
        if (xml == null)
        {
            return;
        }
        XmlCursor c = xml.newCursor();
        try
        {
            // Metadata XML with no children leaves the metadata untouched.
            if (!c.toFirstChild())
            {
                return;
            }
            do
            {
                // Children are matched by local name only, so their namespace does not matter, and
                // unknown names are skipped. The HTTP fields are trimmed, while characterEncoding
                // is taken as written.
                String name = c.getName().getLocalPart();
                if ("headers".equals(name) && rmd.getHeaders() != null)
                {
                    readHeaders(c, rmd.getHeaders());
                }
                else if ("characterEncoding".equals(name))
                {
                    rmd.setCharacterEncoding(c.getTextValue());
                }
                else if (rmd instanceof com.bea.wli.sb.transports.http.RequestMetaDataImpl)
                {
                    // the method, relative URI and query string of an HTTP request
                    com.bea.wli.sb.transports.http.RequestMetaDataImpl http = (com.bea.wli.sb.transports.http.RequestMetaDataImpl) rmd;
                    if ("http-method".equals(name))
                    {
                        http.setHttpMethod(c.getTextValue().trim());
                    }
                    else if ("relative-URI".equals(name))
                    {
                        http.setRelativeURI(c.getTextValue().trim());
                    }
                    else if ("query-string".equals(name))
                    {
                        http.setQueryString(c.getTextValue().trim());
                    }
                }
            }
            while (c.toNextSibling());
        }
        finally
        {
            c.dispose();
        }
    }

    /** Sets the headers and the encoding of the response metadata XML the flow set on the metadata. */
    static void fill(ResponseMetaData rmd, XmlObject xml)
    {
        if (xml == null)
        {
            return;
        }
        XmlCursor c = xml.newCursor();
        try
        {
            if (!c.toFirstChild())
            {
                return;
            }
            do
            {
                String name = c.getName().getLocalPart();
                if ("headers".equals(name) && rmd.getHeaders() != null)
                {
                    readHeaders(c, rmd.getHeaders());
                }
                else if ("characterEncoding".equals(name))
                {
                    rmd.setCharacterEncoding(c.getTextValue());
                }
                else if ("response-code".equals(name))
                {
                    try
                    {
                        // The text is trimmed before parsing, so " 200 " gives 200; text that is
                        // not an integer leaves the response code unchanged.
                        rmd.setResponseCode(Integer.parseInt(c.getTextValue().trim()));
                    }
                    catch (NumberFormatException e)
                    {
                        // a response code the transport does not know is left out
                    }
                }
                else if ("response-message".equals(name))
                {
                    rmd.setResponseMessage(c.getTextValue());
                }
            }
            while (c.toNextSibling());
        }
        finally
        {
            c.dispose();
        }
    }

    private static void readHeaders(XmlCursor at, Object headers)
    {
        // A separate cursor keeps the caller's cursor on the headers element, where its own
        // toNextSibling loop continues.
        XmlCursor c = at.newCursor();
        try
        {
            if (!c.toFirstChild())
            {
                return;
            }
            do
            {
                String name = c.getName().getLocalPart();
                String value;
                // A user-header takes its name and value from attributes; any other child is a
                // header named after the element, with the element's text as its value.
                if ("user-header".equals(name))
                {
                    name = c.getAttributeText(new QName("name"));
                    value = c.getAttributeText(new QName("value"));
                }
                else
                {
                    value = c.getTextValue();
                }
                // In a do-while loop, continue jumps to the toNextSibling test, so a user-header
                // with no name attribute is skipped without ending the loop.
                if (name == null)
                {
                    continue;
                }
                // Headers that are not RequestHeaders are treated as ResponseHeaders.
                if (headers instanceof com.bea.wli.sb.transports.RequestHeaders)
                {
                    ((com.bea.wli.sb.transports.RequestHeaders) headers).setHeader(name, value);
                }
                else
                {
                    ((com.bea.wli.sb.transports.ResponseHeaders) headers).setHeader(name, value);
                }
            }
            while (c.toNextSibling());
        }
        finally
        {
            c.dispose();
        }
    }

    public void setResponse(MessageContext context, ResponseMessage response) throws PipelineException
    {
        try
        {
            ResponseMetaData rmd = response == null ? null : (ResponseMetaData) response.getMetaData();
            // The response metadata, or its absence, is recorded in $outbound/transport/response,
            // replacing any earlier value.
            if (context.getOutbound() != null)
            {
                context.getOutbound().setResponseMetaDataXML(rmd == null ? null : rmd.toXML());
            }
            Source payload = response == null ? null : response.getPayload();
            // When there is no response or no payload, the context is left with no message
            // content.
            if (payload == null)
            {
                context.getMessage().setContent(null);
                return;
            }
            if (com.bea.wli.sb.util.ContentTypeUtils.isMultipart(com.bea.wli.sb.sources.SourceUtils.getSourceContentType(payload)))
            {
                // a multipart response: its root part is the message, its other parts $attachments
                MessageContextImpl mc = (MessageContextImpl) context;
                // This path requires the context to be a MessageContextImpl, for its transformer
                // and source repository; the old attachments are discarded before the response's
                // non-root parts are added.
                com.bea.wli.sb.sources.MessageContextSource m = mc.getTransformer().transform(payload,
                    com.bea.wli.sb.sources.MessageContextSource.class, null);
                mc.deleteVariable(MessageContext.VAR_ATTACHMENTS);
                InboundBindingLayerImpl.attachments(mc, m, mc.getSourceRepository());
                payload = m.getMessage();
            }
            // The response's character encoding, when present, controls how the payload is read.
            TransformOptions options = new TransformOptions();
            if (rmd != null && rmd.getCharacterEncoding() != null)
            {
                options.setCharacterEncoding(rmd.getCharacterEncoding());
            }
            // response is non-null here, because a null response returned above; its own message
            // ID is preferred, otherwise the context's is used.
            String id = response.getMessageID() != null ? response.getMessageID() : context.getMessageId();
            context.getMessage().setContent(ContentFactory.getMessageContent(id, payload, getBindingInfo(false), options));
        }
        catch (PipelineException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new PipelineException(e);
        }
    }
}
