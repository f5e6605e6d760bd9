package com.bea.wli.sb.resources.service;

import com.bea.wli.config.env.NonQualifiedEnvValue;
import com.bea.wli.sb.resources.ResourceEnvValueMetadata;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.URIType;

import java.util.ArrayList;
import java.util.List;

/**
 * The endpoint URIs of a service as environment values ("Service URI"): one value for each URI of
 * the service's endpoint, located by its index in the endpoint (no location when the endpoint has
 * one URI).
 */
public class ServiceUriEnvValue
{
    public static final ResourceEnvValueMetadata METADATA = new ResourceEnvValueMetadata(
        "Service URI", ResourceEnvValueMetadata.Category.environment, true, null, null, String.class);

    private ServiceUriEnvValue()
    {
    }

    /** The URIs of the service's endpoint; none when it has no endpoint. */
    public static List<NonQualifiedEnvValue> getEnvValues(Object data)
    {
        List<NonQualifiedEnvValue> values = new ArrayList<NonQualifiedEnvValue>();
        EndPointConfiguration ep = data instanceof ServiceDefinition ? ((ServiceDefinition) data).getEndpointConfig() : null;
        if (ep == null)
        {
            return values;
        }
        URIType[] uris = ep.getURIArray();
        for (int i = 0; i < uris.length; i++)
        {
            values.add(new NonQualifiedEnvValue(METADATA.getEnvValueType(), uris.length == 1 ? null : String.valueOf(i),
                uris[i].getValue()));
        }
        return values;
    }

    /** Sets the URI the value's location names (the first one when it names none). */
    public static void setEnvValue(Object data, NonQualifiedEnvValue value)
    {
        EndPointConfiguration ep = data instanceof ServiceDefinition ? ((ServiceDefinition) data).getEndpointConfig() : null;
        if (ep == null || !METADATA.getEnvValueType().equals(value.getEnvValueType()))
        {
            return;
        }
        int i = value.getLocation() == null ? 0 : Integer.parseInt(value.getLocation());
        if (i < ep.sizeOfURIArray())
        {
            ep.getURIArray(i).setValue(value.getValue() == null ? "" : String.valueOf(value.getValue()));
        }
    }
}
