/*
 * Holds the state every transport endpoint shares: the service reference, its endpoint
 * configuration and that configuration's URIs, parsed once at construction. Subclasses supply
 * sending, the getters read this fixed state, and a bad URI stops construction altogether.
 */
package com.bea.wli.sb.transports.util;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportSendListener;
import com.bea.wli.sb.transports.TransportSender;
import com.bea.wli.sb.transports.URIType;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * The part of an endpoint every transport has: the service, its endpoint configuration and the
 * URIs it names.
 */
public abstract class AbstractTransportEndPoint implements TransportEndPoint
{
    private final Ref _ref;
    private final EndPointConfiguration _config;
    private final URI[] _uris;

    /**
     * Trims each configured URI before parsing, so surrounding blanks are accepted; the first
     * invalid one throws a TransportException with the raw value, the service and the parser's
     * message, keeping the cause. A null config throws NullPointerException.
     */
    protected AbstractTransportEndPoint(Ref ref, EndPointConfiguration config) throws TransportException
    {
        _ref = ref;
        _config = config;
        URIType[] uris = config.getURIArray();
        _uris = new URI[uris.length];
        for (int i = 0; i < uris.length; i++)
        {
            try
            {
                _uris[i] = new URI(uris[i].getValue().trim());
            }
            catch (URISyntaxException e)
            {
                throw new TransportException("Invalid URI " + uris[i].getValue() + " of " + ref + ": " + e.getMessage(), e);
            }
        }
    }

    public Ref getServiceRef()
    {
        return _ref;
    }

    /**
     * Returns a copy, so callers cannot replace entries of the endpoint's own array.
     */
    public URI[] getURI()
    {
        return _uris.clone();
    }

    public boolean isInbound()
    {
        return _config.getInbound();
    }

    public EndPointConfiguration getConfiguration()
    {
        return _config;
    }

    /** Sends an outbound message of this endpoint. */
    public abstract void sendMessageAsync(TransportSender sender, TransportSendListener listener, TransportOptions options)
        throws TransportException;

    public String toString()
    {
        return getClass().getSimpleName() + "[" + _ref + " " + java.util.Arrays.toString(_uris) + "]";
    }
}
