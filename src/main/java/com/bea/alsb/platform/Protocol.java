/*
 * Contract for a transport protocol: scheme, SSL flag, runtime address, and per-server host and
 * port lookups.
 */
package com.bea.alsb.platform;

/**
 * Interface that defines common protocol behavior.
 */
public interface Protocol {
    void setScheme(String scheme);

    void setSSL(boolean isSSL);

    String getScheme();

    String getRuntimeAddress();

    boolean isSSL();

    int getPort(String serverName);

    String getHostName(String serverName);
}
