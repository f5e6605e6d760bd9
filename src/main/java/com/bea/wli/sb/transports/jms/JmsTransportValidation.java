/*
 * Each problem found in a JMS endpoint adds a cannot-commit diagnostic to the validation context
 * instead of throwing, so one run can report several problems. validateEndPointConfiguration
 * checks the URI count first, then the shape of each URI through check, and then, for a proxy
 * answering by correlation id, its response URI.
 */
package com.bea.wli.sb.transports.jms;

import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.TransportValidationContext;
import com.bea.wli.sb.transports.URIType;

import java.net.URI;

/**
 * Checks the JMS part of a service's endpoint: its URIs are JMS URIs naming a connection factory
 * and a destination, a proxy has one, and a proxy answering by correlation id names its response
 * queue.
 */
public final class JmsTransportValidation
{
    private JmsTransportValidation()
    {
    }

    public static void validateEndPointConfiguration(TransportValidationContext context)
    {
        EndPointConfiguration config = context.getServiceInfo().getEndPointConfiguration();
        URIType[] uris = config.getURIArray();
        // A proxy with two URIs, or any service with none, fails here; returning early skips the
        // per-URI and response checks.
        if (uris.length == 0 || (config.getInbound() && uris.length != 1))
        {
            fail(context, config.getInbound() ? "A proxy service on the JMS transport has exactly one URI"
                : "A business service on the JMS transport has at least one URI");
            return;
        }
        for (URIType u : uris)
        {
            check(context, u.getValue());
        }
        try
        {
            JmsEndPointConfiguration jms = JmsUtil.getJmsConfig(config);
            JmsInboundPropertiesType in = jms.getInboundProperties();
            // isJMSCorrelationIDPattern also holds when a response is required and no pattern is
            // set, so such a proxy must still name a response URI.
            if (config.getInbound() && JmsUtil.isJMSCorrelationIDPattern(in))
            {
                if (!in.isSetResponseURI())
                {
                    fail(context, "A proxy answering by correlation id names its response queue");
                }
                else
                {
                    check(context, in.getResponseURI());
                }
            }
        }
        catch (Exception e)
        {
            // A provider-specific part that cannot be parsed as the JMS type shows up here as a
            // diagnostic carrying the exception message.
            fail(context, e.getMessage());
        }
    }

    private static void check(TransportValidationContext context, String uri)
    {
        try
        {
            URI u = new URI(uri.trim());
            if (!"jms".equalsIgnoreCase(u.getScheme()) || JmsUtil.getDestinationJndiName(u) == null
                || JmsUtil.getFactoryJndiName(u).length() == 0)
            {
                fail(context, "The URI " + uri + " is no JMS URI (jms://host:port/factory/destination)");
            }
        }
        catch (Exception e)
        {
            fail(context, "Invalid JMS URI " + uri + ": " + e.getMessage());
        }
    }

    private static void fail(TransportValidationContext context, String message)
    {
        context.getDiagnostics().add(Diagnostic.mkCannotCommit(0, null, message, null));
    }
}
