package com.bea.alsb.platform;

public interface TransportService {
    /**
     * Gets Protocol object implemented with provided scheme.
     *
     * @param scheme protocol scheme
     * @return <code>Protocol</code> object implemented with <code>scheme</code>
     */
    Protocol getProtocol(String scheme);

    /**
     * Creates a new protocol object, which BaseProtocol uses as its delegate.
     */
    Protocol newBaseProtocol(String scheme, boolean isSSL);
}
