/*
 * Wraps a business service's endpoint configuration and answers the transport's questions about it
 * from the Tuxedo part of that configuration, filling in a default wherever a setting is absent.
 * The constructor resolves the Tuxedo configuration once and keeps its outbound properties, or an
 * empty set of them, so the getters read _out without null checks. The binding getters look the
 * service up through the transport manager on every call and turn a failed lookup into null. Sends
 * are not performed here: sendMessageAsync passes them to the provider that built the endpoint.
 */
package com.bea.wli.sb.transports.tuxedo;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.reference.ServiceAccountRef;
import com.bea.wli.sb.services.BindingTypeInfo;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManagerHelper;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportProvider;
import com.bea.wli.sb.transports.TransportSendListener;
import com.bea.wli.sb.transports.TransportSender;
import com.bea.wli.sb.transports.util.AbstractTransportEndPoint;

import org.apache.xmlbeans.XmlObject;

/**
 * The endpoint of a business service on the Tuxedo transport: the Tuxedo service or queue of its
 * URIs, and its Tuxedo settings.
 */
public class TuxedoEndPoint extends AbstractTransportEndPoint
{
    /**
     * The provider that created this endpoint; each asynchronous send is delegated to it.
     */
    private final TuxedoTransportProvider _provider;
    private final TuxedoEndPointConfiguration _tuxedoConfig;
    /**
     * Never null: an empty instance stands for all outbound defaults.
     */
    private final TuxedoOutboundPropertiesType _out;

    /**
     * Package-private, so endpoints are made by the provider's createEndPoint; getTuxedoConfig
     * throws TransportException when the provider-specific XML cannot be parsed, so no endpoint is
     * built on an unreadable configuration.
     */
    TuxedoEndPoint(TuxedoTransportProvider provider, Ref ref, EndPointConfiguration config) throws TransportException
    {
        super(ref, config);
        _provider = provider;
        _tuxedoConfig = TuxedoUtil.getTuxedoConfig(config);
        // With no outbound element, the fresh empty instance makes each getter fall back: response
        // required, timeout 0, no suspension, STRING buffers.
        _out = _tuxedoConfig.getOutboundProperties() != null ? _tuxedoConfig.getOutboundProperties()
            : TuxedoOutboundPropertiesType.Factory.newInstance();
    }

    public TransportProvider getProvider()
    {
        return _provider;
    }

    public boolean isSetProviderSpecific()
    {
        return getConfiguration().isSetProviderSpecific();
    }

    public TuxedoEndPointConfiguration getTuxedoConfig()
    {
        return _tuxedoConfig;
    }

    /** The work manager the replies are handled on; null for the default one. */
    public String getDispatchPolicy()
    {
        return _tuxedoConfig.isSetDispatchPolicy() ? _tuxedoConfig.getDispatchPolicy() : null;
    }

    public boolean getResponseRequired()
    {
        // Absent means true: a reply is expected unless the setting is present and false.
        return !_out.isSetResponseRequired() || _out.getResponseRequired();
    }

    /** Seconds a call waits for its reply; 0 for no limit. */
    public long getTimeout()
    {
        return _out.isSetTimeout() ? _out.getTimeout() : 0;
    }

    public boolean getSuspendTransaction()
    {
        // Unlike the response setting, absent means false here: suspension happens only when the
        // setting is present and true.
        return _out.isSetSuspendTransaction() && _out.getSuspendTransaction();
    }

    public ServiceAccountRef getServiceAccount()
    {
        return _out.getServiceAccount();
    }

    public String getRequestBufferType()
    {
        // STRING is also the type the Tuxedo transformer picks when its options name none.
        return _out.isSetRequestBufferType() ? _out.getRequestBufferType() : "STRING";
    }

    public String getRequestBufferSubtype()
    {
        return _out.isSetRequestBufferSubtype() ? _out.getRequestBufferSubtype() : null;
    }

    public String getRequestEncoding()
    {
        return _tuxedoConfig.isSetRequestEncoding() ? _tuxedoConfig.getRequestEncoding() : null;
    }

    public boolean isSetResponseEncoding()
    {
        return _tuxedoConfig.isSetResponseEncoding();
    }

    public String getResponseEncoding()
    {
        return _tuxedoConfig.getResponseEncoding();
    }

    /**
     * Any failure of the lookup, checked or not, yields null, so the getters below report an
     * unknown binding instead of failing.
     */
    private BindingTypeInfo binding()
    {
        try
        {
            return TransportManagerHelper.getServiceInfo(getServiceRef()).getBindingTypeInfo();
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /** The kind of the service's binding (e.g. ABSTRACT_XML); null when not known. */
    public String getBindingType()
    {
        try
        {
            BindingTypeInfo b = binding();
            // A missing binding and a missing type both give null; otherwise the enum constant's
            // name() is returned.
            return b == null || b.getType() == null ? null : b.getType().name();
        }
        catch (TransportException e)
        {
            return null;
        }
    }

    /** The type of the requests of a messaging service (e.g. TEXT); null otherwise. */
    public String getBindingRequestMessageType()
    {
        try
        {
            BindingTypeInfo b = binding();
            return b == null || b.getRequestMessageType() == null ? null : b.getRequestMessageType().name();
        }
        catch (TransportException e)
        {
            return null;
        }
    }

    public String getBindingResponseMessageType()
    {
        try
        {
            BindingTypeInfo b = binding();
            return b == null || b.getResponseMessageType() == null ? null : b.getResponseMessageType().name();
        }
        catch (TransportException e)
        {
            return null;
        }
    }

    public MessagePatternEnum getMessagePattern()
    {
        // Follows only from getResponseRequired, so an endpoint with no response setting counts as
        // SYNCHRONOUS.
        return getResponseRequired() ? MessagePatternEnum.SYNCHRONOUS : MessagePatternEnum.ONE_WAY;
    }

    public boolean isTransactional()
    {
        // Reported as not transactional whatever the configuration, getSuspendTransaction
        // included.
        return false;
    }

    public RequestMetaData createRequestMetaData() throws TransportException
    {
        return new TuxedoRequestMetaDataImpl(null);
    }

    public RequestMetaData createRequestMetaData(XmlObject xml) throws TransportException
    {
        try
        {
            // Null XML gives empty metadata; other XML is converted to the Tuxedo metadata type
            // first, a TransportException from that passes on unchanged and any other failure is
            // wrapped in one.
            return new TuxedoRequestMetaDataImpl(xml == null ? null : TuxedoUtil.getTuxedoRequestMetaData(xml));
        }
        catch (TransportException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw TransportException.newInstance(e);
        }
    }

    public void sendMessageAsync(TransportSender sender, TransportSendListener listener, TransportOptions options)
        throws TransportException
    {
        // The same sender, listener and options go through untouched.
        _provider.sendMessageAsync(sender, listener, options);
    }
}
