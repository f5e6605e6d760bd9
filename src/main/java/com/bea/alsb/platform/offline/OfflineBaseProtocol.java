package com.bea.alsb.platform.offline;

import com.bea.alsb.platform.Protocol;

/**
 * Offline Protocol implementation.
 *
 */
public class OfflineBaseProtocol implements Protocol {
    private String  scheme;
    private boolean isSSL;

    public OfflineBaseProtocol(String scheme, boolean isSSL) {
        this.scheme = scheme;
        this.isSSL  = isSSL;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setSSL(boolean isSSL) {
        this.isSSL = isSSL;
    }

    public String getScheme() {
        return scheme;
    }

    public String getRuntimeAddress() {
        String hostName = getHostName("localhost");
        int port = getPort("localhost");
        return getSingleServerAddress(hostName, port);
    }

    public boolean isSSL() {
        return this.isSSL;
    }

    /**
     * Every host gets the same port: 7002 when SSL is set, otherwise 7001. A later setSSL call
     * changes the result.
     */
    public int getPort(String host) {
        return (this.isSSL ? 7002 : 7001);
    }

    public String getHostName(String host) {
        return "localhost";
    }

    /**
     * No separator follows the port, and a null scheme would appear as the text "null".
     */
    protected String getSingleServerAddress(String hostName, int port) {
        StringBuilder sb = new StringBuilder();
        sb.append(getScheme()).append("://");
        sb.append(hostName).append(":").append(port);
        return sb.toString();
    }
}
