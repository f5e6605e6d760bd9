/*
 * Keeps the endpoints of local proxy services in a map by Ref: createEndPoint and updateEndPoint
 * fill it, deleteEndPoint removes single entries, and shutdown empties it. A send, whether through
 * sendMessageAsync or a LocalEndPoint, needs a ServiceTransportSender whose endpoint is a
 * LocalEndPoint. The message is wrapped in a LocalMessageContext and handed to the transport
 * manager as an inbound request. The proxy writes its response metadata and payload into that same
 * context, and close passes them to the sender's listener, as an error when the response code is
 * not success. Validation and the UI binding admit only inbound services without a URI.
 */
package com.bea.wli.sb.transports.local;

import com.bea.wli.config.Ref;
import com.bea.wli.config.env.NonQualifiedEnvValue;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.transports.DefaultRequestMetaData;
import com.bea.wli.sb.transports.DefaultResponseMetaData;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.EndPointOperations;
import com.bea.wli.sb.transports.InboundTransportMessageContext;
import com.bea.wli.sb.transports.MessagePatternChoice;
import com.bea.wli.sb.transports.OutboundTransportMessageContext;
import com.bea.wli.sb.transports.RequestHeadersXML;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.RequestMetaDataXML;
import com.bea.wli.sb.transports.ResponseHeadersXML;
import com.bea.wli.sb.transports.ResponseMetaData;
import com.bea.wli.sb.transports.ResponseMetaDataXML;
import com.bea.wli.sb.transports.ServiceTransportSender;
import com.bea.wli.sb.transports.SoapSelectorChoice;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManager;
import com.bea.wli.sb.transports.TransportManagerImpl;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportProvider;
import com.bea.wli.sb.transports.TransportProviderConfiguration;
import com.bea.wli.sb.transports.TransportSendListener;
import com.bea.wli.sb.transports.TransportSender;
import com.bea.wli.sb.transports.TransportValidationContext;
import com.bea.wli.sb.transports.XmlSelectorChoice;
import com.bea.wli.sb.transports.ui.TransportUIBinding;
import com.bea.wli.sb.transports.ui.TransportUIContext;
import com.bea.wli.sb.transports.util.AbstractTransportEndPoint;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

/**
 * The local transport: proxy services that only other message flows of this server call (by
 * routing or calling out to them). An endpoint has no URI and no transport of its own; the caller
 * reaches the proxy's dispatcher directly, or sends to the endpoint, whose proxy gets the message
 * in this process.
 */
public class LocalTransportProvider implements TransportProvider
{
    /**
     * The provider's id, returned by getId here and by the factory's getId, so both name the same
     * transport.
     */
    public static final String ID = "local";

    /**
     * Endpoints by the Ref of their service; a second create or an update for a Ref replaces its
     * entry. Only getEndPoints reads it: sendMessageAsync takes its endpoint from the sender, not
     * from this map.
     */
    private final Map<Ref, LocalEndPoint> _endpoints = new ConcurrentHashMap<Ref, LocalEndPoint>();

    /** The endpoint of a local proxy. */
    public final class LocalEndPoint extends AbstractTransportEndPoint
    {
        /**
         * Built by createEndPoint, which also stores it in the endpoint map.
         */
        LocalEndPoint(Ref ref, EndPointConfiguration config) throws TransportException
        {
            super(ref, config);
        }

        public TransportProvider getProvider()
        {
            return LocalTransportProvider.this;
        }

        public MessagePatternEnum getMessagePattern()
        {
            return MessagePatternEnum.SYNCHRONOUS;
        }

        public boolean isTransactional()
        {
            return false;
        }

        public RequestMetaData createRequestMetaData() throws TransportException
        {
            return new DefaultRequestMetaData<RequestMetaDataXML>(LocalTransportProvider.this);
        }

        public RequestMetaData createRequestMetaData(XmlObject xml) throws TransportException
        {
            // The XML becomes the metadata only when it is a RequestMetaDataXML; null or any other
            // XmlObject passes null instead.
            return new DefaultRequestMetaData<RequestMetaDataXML>(LocalTransportProvider.this,
                xml instanceof RequestMetaDataXML ? (RequestMetaDataXML) xml : null);
        }

        public void sendMessageAsync(TransportSender sender, TransportSendListener listener, TransportOptions options)
            throws TransportException
        {
            // Delegates to the provider, which routes by the sender's endpoint and does not
            // consult this endpoint, so a sender naming another local endpoint reaches that one.
            LocalTransportProvider.this.sendMessageAsync(sender, listener, options);
        }
    }

    /**
     * A message sent to a local proxy: the proxy's inbound request, whose response (set when the
     * proxy answers) goes back to the sender's listener as the outbound response.
     */
    private final class LocalMessageContext implements InboundTransportMessageContext, OutboundTransportMessageContext
    {
        private final LocalEndPoint _endpoint;
        private final TransportSender _sender;
        private final TransportSendListener _listener;
        /**
         * A new random id per message, fixed for the life of this context.
         */
        private final String _id = UUID.randomUUID().toString();
        /**
         * Both stay null until the proxy sets them; close reads the metadata to choose between an
         * error and a response.
         */
        private ResponseMetaData _rmd;
        private Source _response;

        LocalMessageContext(LocalEndPoint endpoint, TransportSender sender, TransportSendListener listener)
        {
            _endpoint = endpoint;
            _sender = sender;
            _listener = listener;
        }

        public TransportEndPoint getEndPoint()
        {
            return _endpoint;
        }

        public URI getURI()
        {
            // Local proxies have no URI, because validation refuses one, so none is reported.
            return null;
        }

        public String getMessageId()
        {
            return _id;
        }

        public RequestMetaData getRequestMetaData() throws TransportException
        {
            // Metadata and payload are read from the sender on each call, not kept here.
            return _sender.getMetaData();
        }

        public Source getRequestPayload()
        {
            return _sender.getPayload();
        }

        public ResponseMetaData createResponseMetaData() throws TransportException
        {
            return new DefaultResponseMetaData<ResponseMetaDataXML>(LocalTransportProvider.this);
        }

        public ResponseMetaData createResponseMetaData(XmlObject xml) throws TransportException
        {
            // As for requests, only a ResponseMetaDataXML is used; otherwise null is passed.
            return new DefaultResponseMetaData<ResponseMetaDataXML>(LocalTransportProvider.this,
                xml instanceof ResponseMetaDataXML ? (ResponseMetaDataXML) xml : null);
        }

        public void setResponseMetaData(ResponseMetaData rmd)
        {
            _rmd = rmd;
        }

        public void setResponsePayload(Source src)
        {
            _response = src;
        }

        public ResponseMetaData getResponseMetaData()
        {
            return _rmd;
        }

        public Source getResponsePayload()
        {
            return _response;
        }

        public void close(TransportOptions options)
        {
            // A send without a listener gets no report, and the response is left in the context.
            if (_listener == null)
            {
                return;
            }
            // A response code other than success becomes an application error carrying the proxy's
            // response message. If the proxy set no metadata, _rmd is null and the sender receives
            // a normal response. For example, metadata with a failure code calls onError, while a
            // payload set without metadata calls onReceiveResponse.
            if (_rmd != null && _rmd.getResponseCode() != ResponseMetaData.TRANSPORT_STATUS_SUCCESS)
            {
                _listener.onError(this, TransportManager.TRANSPORT_ERROR_APPLICATION, _rmd.getResponseMessage());
            }
            else
            {
                _listener.onReceiveResponse(this);
            }
        }
    }

    public String getId()
    {
        return ID;
    }

    public TransportProviderConfiguration getProviderConfiguration()
    {
        // Inbound only: outbound is off, which together with validateEndPointConfiguration keeps
        // business services off this transport. Both the synchronous and the one-way patterns are
        // listed as supported.
        TransportProviderConfiguration c = TransportProviderConfiguration.Factory.newInstance();
        c.setInboundDirectionSupported(true);
        c.setOutboundDirectionSupported(false);
        c.setSelfDescribed(false);
        c.addNewSupportedSoapSelectors().setNameArray(new SoapSelectorChoice.Enum[] { SoapSelectorChoice.SOAP_BODY,
            SoapSelectorChoice.SOAP_HEADER, SoapSelectorChoice.WS_ADDRESSING });
        c.addNewSupportedXmlSelectors().setNameArray(new XmlSelectorChoice.Enum[] { XmlSelectorChoice.PAYLOAD_TYPE });
        c.addNewSuppportedMessagePatterns().setPatternArray(new MessagePatternChoice.Enum[] {
            MessagePatternChoice.SYNCHRONOUS, MessagePatternChoice.ONE_WAY });
        return c;
    }

    public SchemaType getEndPointConfigurationSchemaType()
    {
        // No schema, because local endpoints carry no provider-specific configuration.
        return null;
    }

    public SchemaType getRequestMetaDataSchemaType()
    {
        return RequestMetaDataXML.type;
    }

    public SchemaType getRequestHeadersSchemaType()
    {
        return RequestHeadersXML.type;
    }

    public SchemaType getResponseMetaDataSchemaType()
    {
        return ResponseMetaDataXML.type;
    }

    public SchemaType getResponseHeadersSchemaType()
    {
        return ResponseHeadersXML.type;
    }

    /** A local proxy has no URI, and the local transport has no business services. */
    public void validateEndPointConfiguration(TransportValidationContext context)
    {
        EndPointConfiguration config = context.getServiceInfo().getEndPointConfiguration();
        // At most one diagnostic is added. An outbound service fails first, and its URIs are not
        // looked at. An inbound service fails if it lists one or more URIs and passes if it lists
        // none.
        if (!config.getInbound())
        {
            context.getDiagnostics().add(Diagnostic.mkCannotCommit(0, null,
                "The local transport is for proxy services only", null));
        }
        else if (config.sizeOfURIArray() > 0)
        {
            context.getDiagnostics().add(Diagnostic.mkCannotCommit(0, null,
                "A proxy service on the local transport has no URI", null));
        }
    }

    public TransportEndPoint createEndPoint(EndPointOperations.Create context) throws TransportException
    {
        // The endpoint is built before it is stored, so a TransportException from the constructor
        // leaves the map unchanged.
        LocalEndPoint ep = new LocalEndPoint(context.getRef(), context.getEndPointConfiguration());
        _endpoints.put(context.getRef(), ep);
        return ep;
    }

    public TransportEndPoint updateEndPoint(EndPointOperations.Update context) throws TransportException
    {
        // An update is rebuilt as a create, so a new endpoint replaces the old one under the same
        // Ref.
        return createEndPoint(EndPointOperations.getCreateFromUpdate(context));
    }

    public void deleteEndPoint(EndPointOperations.Delete context)
    {
        // Removing a Ref that has no endpoint does nothing.
        _endpoints.remove(context.getRef());
    }

    /**
     * Suspend, resume and activation leave the endpoint map as it is.
     */
    public void suspendEndPoint(EndPointOperations.Suspend context)
    {
    }

    public void resumeEndPoint(EndPointOperations.Resume context)
    {
    }

    public void activationComplete(EndPointOperations.CommonOperation context)
    {
    }

    public Collection<? extends TransportEndPoint> getEndPoints()
    {
        // A snapshot: the values are copied into a list, so later creates and deletes don't show
        // in it, and the caller cannot change the list.
        return Collections.unmodifiableCollection(new ArrayList<LocalEndPoint>(_endpoints.values()));
    }

    /** Sends to a local proxy: its inbound side gets the message in this process. */
    public void sendMessageAsync(TransportSender sender, TransportSendListener listener, TransportOptions options)
        throws TransportException
    {
        // A sender that is not a ServiceTransportSender yields null here. That fails the check
        // below, just as an endpoint of another transport does.
        TransportEndPoint ep = sender instanceof ServiceTransportSender ? ((ServiceTransportSender) sender).getEndPoint() : null;
        if (!(ep instanceof LocalEndPoint))
        {
            throw new TransportException("The local transport sends only to local proxy services");
        }
        // One context serves both sides: the proxy reads the request from it and writes its
        // response into it, and close hands it to the listener as the outbound context.
        TransportManagerImpl.getInstance().receiveMessage(new LocalMessageContext((LocalEndPoint) ep, sender, listener), options);
    }

    public TransportUIBinding getUIBinding(TransportUIContext context)
    {
        return new LocalUIBinding(context);
    }

    public Collection<Ref> getExternalReferences(EndPointConfiguration config)
    {
        // No references to other resources and no environment values, so the setters below have
        // nothing to update.
        return Collections.emptyList();
    }

    public void setExternalReferences(Map<Ref, Ref> mapRefs, EndPointConfiguration config)
    {
    }

    public Collection<NonQualifiedEnvValue> getEnvValues(Ref ref, EndPointConfiguration config)
    {
        return Collections.emptyList();
    }

    public void setEnvValues(Ref ref, EndPointConfiguration config, Collection<NonQualifiedEnvValue> envValues)
    {
    }

    public Map<String, String> getBusinessServicePropertiesForProxy(Ref ref)
    {
        // A new empty map each call, so a caller may fill it without touching shared state.
        return new LinkedHashMap<String, String>();
    }

    public XmlObject getProviderSpecificConfiguration(Ref ref, Map<String, String> properties)
    {
        // No provider-specific configuration, matching the null schema type above.
        return null;
    }

    public void shutdown()
    {
        // Empties the endpoint map, after which getEndPoints returns an empty collection.
        _endpoints.clear();
    }
}
