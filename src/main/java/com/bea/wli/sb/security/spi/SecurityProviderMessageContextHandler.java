package com.bea.wli.sb.security.spi;

import com.bea.wli.sb.transports.TransportEndPoint;

import java.util.Set;

/**
 * The values of a message's context (its transport headers, its request metadata...) as security
 * providers read them, by property name.
 */
public interface SecurityProviderMessageContextHandler
{
    /** The names of the transport headers of the message. */
    Set<String> listAllTransportHeaderNames();

    /** The value of a context property, or null. */
    Object getValue(String propertyName);

    /** The name of the property that holds the transport header of that name. */
    String convertHeaderNameToPropertyName(String headerName);

    /** The value of a transport header that has no property of its own (not a string, or empty there), or null. */
    Object getHeaderValue(String headerName);

    /** The endpoint the message came in on (or goes out on). */
    TransportEndPoint getTransportEndpoint();
}
