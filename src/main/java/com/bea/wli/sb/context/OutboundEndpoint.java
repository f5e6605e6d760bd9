package com.bea.wli.sb.context;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.services.dispatcher.QualityOfService;

import org.apache.xmlbeans.XmlObject;

/**
 * The target of a route or a call of the message flow (the $outbound variable): the service, its
 * operation, the routing options of the transport and the request metadata the flow sets.
 */
public class OutboundEndpoint
{
    private final Ref _serviceRef;
    private final ServiceInfo _serviceInfo;
    private final OutboundTransportInfoImpl _transportInfo = new OutboundTransportInfoImpl();
    private final SecurityInfo _securityInfo = new SecurityInfo();
    private EndpointType _xml;

    public OutboundEndpoint(Ref serviceRef, String operation)
    {
        _serviceRef = serviceRef;
        _serviceInfo = new ServiceInfo(operation);
        EndpointDocument doc = EndpointDocument.Factory.newInstance();
        _xml = doc.addNewEndpoint();
        _xml.setName(serviceRef.getLocalName());
        ServiceType service = _xml.addNewService();
        if (operation != null)
        {
            service.setOperation(operation);
        }
        _xml.addNewTransport();
    }

    public Ref getServiceRef()
    {
        return _serviceRef;
    }

    public ServiceInfo getServiceInfo()
    {
        return _serviceInfo;
    }

    public OutboundTransportInfoImpl getTransportInfo()
    {
        return _transportInfo;
    }

    public SecurityInfo getSecurityInfo()
    {
        return _securityInfo;
    }

    /** The $outbound variable. */
    public EndpointType getXML()
    {
        return _xml;
    }

    public void setXML(EndpointType xml)
    {
        _xml = xml;
    }

    /** The request metadata the flow has set ($outbound/transport/request), or null. */
    public XmlObject getRequestMetaDataXML()
    {
        return _xml.getTransport() == null ? null : _xml.getTransport().getRequest();
    }

    /** Records the response metadata of the call ($outbound/transport/response). */
    public void setResponseMetaDataXML(XmlObject xml)
    {
        TransportType t = _xml.getTransport() != null ? _xml.getTransport() : _xml.addNewTransport();
        if (xml == null)
        {
            if (t.isSetResponse())
            {
                t.unsetResponse();
            }
        }
        else
        {
            t.setResponse(xml);
        }
    }

    /** The operation of the call. */
    public static class ServiceInfo
    {
        private final String _operation;

        ServiceInfo(String operation)
        {
            _operation = operation;
        }

        public String getOperation()
        {
            return _operation;
        }
    }

    /** Whether the message-level security of the target is applied on the way out. */
    public static class SecurityInfo
    {
        private boolean _doOutboundWss = true;

        public boolean doOutboundWss()
        {
            return _doOutboundWss;
        }

        public void setDoOutboundWss(boolean doIt)
        {
            _doOutboundWss = doIt;
        }
    }

    /** The routing options of the call; unset ones are null or negative. */
    public class OutboundTransportInfoImpl implements OutboundTransportInfo
    {
        private Mode _mode;
        private QualityOfService _qos;
        private int _retryCount = -1;
        private int _retryInterval = -1;
        private String _uri;
        private Integer _priority;

        public Mode getMode()
        {
            return _mode;
        }

        public void setMode(Mode mode)
        {
            _mode = mode;
        }

        public QualityOfService getQualityOfService()
        {
            return _qos;
        }

        public void setQualityOfService(QualityOfService qos)
        {
            _qos = qos;
        }

        public int getRetryCount()
        {
            return _retryCount;
        }

        public void setRetryCount(int retryCount)
        {
            _retryCount = retryCount;
        }

        public int getRetryInterval()
        {
            return _retryInterval;
        }

        public void setRetryInterval(int retryInterval)
        {
            _retryInterval = retryInterval;
        }

        /** The URI of the call: the one the flow set, else the one in $outbound, else null. */
        public String getURI()
        {
            if (_uri != null)
            {
                return _uri;
            }
            TransportType t = _xml.getTransport();
            return t != null && t.isSetUri() ? t.getUri() : null;
        }

        public void setURI(String uri)
        {
            _uri = uri;
        }

        public Integer getPriority()
        {
            return _priority;
        }

        public void setPriority(Integer priority)
        {
            _priority = priority;
        }
    }
}
