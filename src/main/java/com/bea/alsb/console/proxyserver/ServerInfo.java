package com.bea.alsb.console.proxyserver;

import java.io.Serializable;

/**
 * One server of a proxy server resource as the edit page holds it: its host and its port, as the
 * text entered (empty for none).
 */
public class ServerInfo implements Serializable {
    public static final long serialVersionUID = 1L;

    private String host;
    private String port;

    public ServerInfo(String host, String port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
