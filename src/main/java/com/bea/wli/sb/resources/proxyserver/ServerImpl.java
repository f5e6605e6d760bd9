/*
 * Holds one proxy server as an unchanging host and port pair, where a negative port means none was
 * given.
 */
package com.bea.wli.sb.resources.proxyserver;

import java.io.Serializable;

/**
 * A proxy server of a proxy server resource.
 */
public class ServerImpl implements ProxyServerModel.Server, Serializable
{
    private static final long serialVersionUID = 1L;

    private final String _host;
    private final int _port;

    public ServerImpl(String host, int port)
    {
        _host = host;
        _port = port;
    }

    public String getHost()
    {
        return _host;
    }

    public int getPort()
    {
        return _port;
    }

    public String toString()
    {
        // For example, host h with port 8080 prints as h:8080, while port -1 prints as h alone.
        return _port < 0 ? _host : _host + ":" + _port;
    }
}
