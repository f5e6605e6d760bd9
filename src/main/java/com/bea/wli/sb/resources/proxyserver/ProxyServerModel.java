package com.bea.wli.sb.resources.proxyserver;

import com.bea.wli.config.Ref;

import java.util.List;

/**
 * A proxy server resource as its editors see it: the proxy servers (host and port) outbound calls
 * go through, and the user they authenticate as.
 */
public interface ProxyServerModel
{
    /** One proxy server: a host and its port. */
    interface Server
    {
        String getHost();

        /** The port; -1 for none given. */
        int getPort();
    }

    Ref getRef();

    String getDescription();

    List<Server> getServers();

    /** The user the servers are called as; null for none. */
    String getProxyUsername();
}
