package com.bea.wli.sb.transports;

/**
 * Options of sending a message over a transport.
 */
public class TransportOptions
{
}
