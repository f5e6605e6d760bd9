package com.bea.wli.sb.transports;

/**
 * Creates a transport and registers it with the transport manager; built-in transports and
 * plugins each have one.
 */
public interface TransportProviderFactory
{
    void registerProvider(TransportManager tm) throws TransportException;

    /** The id of the transport the factory registers. */
    String getId();
}
