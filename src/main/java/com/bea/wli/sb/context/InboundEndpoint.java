/*
 * Holds the proxy service reference, provider id and transport information of a request, and
 * builds from them the XML shown as $inbound. The constructor fills in the endpoint's name,
 * service provider and transport element (URI, request and response metadata, mode and best-effort
 * quality of service). Readers get the XML through getXML, and setXML can replace it whole. The
 * transport info object stands apart from the XML. It keeps the mode and URI given at construction
 * plus a reply-with-failure flag, and setXML leaves it unchanged.
 */
package com.bea.wli.sb.context;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.TransportException;

import org.apache.xmlbeans.XmlObject;

/**
 * The inbound endpoint of a message flow (the proxy service and how the request came), shown as
 * the $inbound variable: its transport part holds the request metadata and the response metadata
 * the flow may set.
 */
public class InboundEndpoint
{
    private final Ref _serviceRef;
    private final String _providerId;
    private final InboundTransportInfoImpl _transportInfo;
    /**
     * Not final, since setXML can replace it; getResponseMetaDataXML reads whichever XML is
     * current.
     */
    private EndpointType _xml;

    public InboundEndpoint(Ref serviceRef, String providerId, TransportInfo.Mode mode, String uri,
                           RequestMetaData requestMetaData, XmlObject responseMetaData) throws TransportException
    {
        _serviceRef = serviceRef;
        _providerId = providerId;
        _transportInfo = new InboundTransportInfoImpl(mode, uri);
        EndpointDocument doc = EndpointDocument.Factory.newInstance();
        _xml = doc.addNewEndpoint();
        // Without a service reference the endpoint's name is empty.
        _xml.setName(serviceRef == null ? "" : serviceRef.getLocalName());
        ServiceType service = _xml.addNewService();
        service.setProviderName(providerId);
        TransportType transport = _xml.addNewTransport();
        if (uri != null)
        {
            transport.setUri(uri);
        }
        if (requestMetaData != null)
        {
            // The request metadata goes in as its XML form.
            transport.addNewRequest().set(requestMetaData.toXML());
        }
        if (responseMetaData != null)
        {
            transport.addNewResponse().set(responseMetaData);
        }
        // Only request-only maps to the request mode; every other mode becomes request-response.
        transport.setMode(mode == TransportInfo.Mode.REQUEST_ONLY ? ModeType.REQUEST : ModeType.REQUEST_RESPONSE);
        transport.setQualityOfService(QoSType.BEST_EFFORT);
    }

    public Ref getServiceRef()
    {
        return _serviceRef;
    }

    public String getProviderId()
    {
        return _providerId;
    }

    public InboundTransportInfoImpl getTransportInfo()
    {
        return _transportInfo;
    }

    /** The $inbound variable. */
    public EndpointType getXML()
    {
        return _xml;
    }

    public void setXML(EndpointType xml)
    {
        _xml = xml;
    }

    /** The response metadata the flow has set ($inbound/transport/response), or null. */
    public XmlObject getResponseMetaDataXML()
    {
        // Reads the current XML, so response metadata set through a replaced $inbound is seen.
        // Gives null when that XML has no transport element.
        return _xml.getTransport() == null ? null : _xml.getTransport().getResponse();
    }

    /** The transport information of the inbound endpoint. */
    public static class InboundTransportInfoImpl implements InboundTransportInfo
    {
        private final Mode _mode;
        private final String _uri;
        /**
         * False until setReplyWithFailure is called.
         */
        private boolean _replyWithFailure;

        InboundTransportInfoImpl(Mode mode, String uri)
        {
            _mode = mode;
            _uri = uri;
        }

        public Mode getMode()
        {
            return _mode;
        }

        public String getURI()
        {
            return _uri;
        }

        public boolean isReplyWithFailure()
        {
            return _replyWithFailure;
        }

        public void setReplyWithFailure(boolean failure)
        {
            _replyWithFailure = failure;
        }
    }
}
