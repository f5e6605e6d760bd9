package com.bea.wli.sb.services.metadata;

import java.util.Collection;
import java.util.Collections;

/**
 * What the transport of a service supports of the messages: the standard headers of its
 * requests and responses.
 */
public class ServiceFeatures
{
    private final Collection<String> _requestHeaders;
    private final Collection<String> _responseHeaders;

    public ServiceFeatures(Collection<String> requestHeaders, Collection<String> responseHeaders)
    {
        _requestHeaders = requestHeaders == null ? Collections.<String>emptySet() : requestHeaders;
        _responseHeaders = responseHeaders == null ? Collections.<String>emptySet() : responseHeaders;
    }

    public Collection<String> getSupportedRequestHeaders()
    {
        return _requestHeaders;
    }

    public Collection<String> getSupportedResponseHeaders()
    {
        return _responseHeaders;
    }
}
