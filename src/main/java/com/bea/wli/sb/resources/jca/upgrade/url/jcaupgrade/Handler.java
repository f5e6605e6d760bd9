package com.bea.wli.sb.resources.jca.upgrade.url.jcaupgrade;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * URL stream handler of the "jcaupgrade" scheme (see {@link JcaUpgradeUrlConnection}).
 */
public class Handler extends URLStreamHandler
{
    protected URLConnection openConnection(URL url)
    {
        return new JcaUpgradeUrlConnection(url);
    }
}
