package com.bea.wli.sb.services.dispatcher;

/**
 * How the sender of a request waits for its response.
 */
public enum CommunicationPattern
{
    /** The response is awaited on the sender's thread. */
    SYNCHRONOUS,
    /** The response comes later, on another thread. */
    ASYNCHRONOUS,
    /** No response. */
    ONE_WAY
}
