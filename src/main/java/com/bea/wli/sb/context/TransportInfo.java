package com.bea.wli.sb.context;

import java.net.URI;

/**
 * What the transport of an endpoint of a message flow tells: the exchange pattern and the URI.
 */
public interface TransportInfo
{
    enum Mode
    {
        REQUEST_ONLY, REQUEST_RESPONSE
    }

    /** The exchange pattern, or null when the transport does not tell it. */
    Mode getMode();

    String getURI();
}
