package com.bea.wli.sb.transports.http;

/**
 * The type a custom outbound authentication class of an HTTP business service implements.
 */
public interface OutboundAuthentication
{
}
