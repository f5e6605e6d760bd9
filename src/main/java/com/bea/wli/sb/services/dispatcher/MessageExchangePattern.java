package com.bea.wli.sb.services.dispatcher;

/**
 * Whether a request gets a response.
 */
public enum MessageExchangePattern
{
    ONE_WAY, REQUEST_RESPONSE
}
