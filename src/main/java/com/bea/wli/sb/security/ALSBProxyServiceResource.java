package com.bea.wli.sb.security;

import weblogic.security.spi.Resource;
import weblogic.security.utils.ResourceUtils;

import java.util.Map;

/**
 * The protected resource of a proxy service (or of a folder of proxy services, when no service is
 * named), on which access-control policies are set: of the service itself (no action), of its
 * transport ("invoke") or of its messages ("wss-invoke", for one operation when named).
 */
public class ALSBProxyServiceResource implements Resource
{
    public static final String TYPE = "alsb-proxy-service";

    static
    {
        ResourceUtils.registerResourceFactory(TYPE, new ResourceUtils.ResourceFactory() {
            public Resource create(Map<String, String> keys)
            {
                return new ALSBProxyServiceResource(keys.get("path"), keys.get("proxy"), keys.get("action"),
                                                    keys.get("operation"));
            }
        });
    }

    private final String _path;
    private final String _proxyServiceName;
    private final String _action;
    private final String _operation;

    /**
     * @param path the full name of the project or folder
     * @param proxyServiceName the service's name; null for the folder
     * @param action null, "invoke" or "wss-invoke"
     * @param operation the operation of a "wss-invoke" resource; null for all
     */
    public ALSBProxyServiceResource(String path, String proxyServiceName, String action, String operation)
    {
        _path = path;
        _proxyServiceName = proxyServiceName;
        _action = action;
        _operation = operation;
    }

    public String getPath()
    {
        return _path;
    }

    public String getProxyServiceName()
    {
        return _proxyServiceName;
    }

    public String getAction()
    {
        return _action;
    }

    public String getOperation()
    {
        return _operation;
    }

    /** The resource one level up: without the operation, then without the action, then the folder. */
    public Resource getParentResource()
    {
        if (_operation != null)
        {
            return new ALSBProxyServiceResource(_path, _proxyServiceName, _action, null);
        }
        if (_action != null)
        {
            return new ALSBProxyServiceResource(_path, _proxyServiceName, null, null);
        }
        if (_proxyServiceName != null)
        {
            return new ALSBProxyServiceResource(_path, null, null, null);
        }
        return null;
    }

    public String getID()
    {
        return toString();
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder("type=<").append(TYPE).append(">");
        append(sb, "path", _path);
        append(sb, "proxy", _proxyServiceName);
        append(sb, "action", _action);
        append(sb, "operation", _operation);
        return sb.toString();
    }

    static void append(StringBuilder sb, String key, String value)
    {
        if (value != null)
        {
            sb.append(", ").append(key).append("={").append(value).append("}");
        }
    }

    public boolean equals(Object o)
    {
        return o instanceof ALSBProxyServiceResource && toString().equals(o.toString());
    }

    public int hashCode()
    {
        return toString().hashCode();
    }
}
