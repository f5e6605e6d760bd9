package com.bea.wli.sb.resources.url.servicebus;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * URL stream handler of the "servicebus" scheme: opens the resource a servicebus: URL names (see
 * {@link ServiceBusUrlConnection}).
 */
public class Handler extends URLStreamHandler
{
    protected URLConnection openConnection(URL url)
    {
        return new ServiceBusUrlConnection(url);
    }
}
