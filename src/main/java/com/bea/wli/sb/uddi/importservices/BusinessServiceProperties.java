package com.bea.wli.sb.uddi.importservices;

import java.io.Serializable;
import java.net.URI;

/**
 * A business service to import from a registry: the key of its UDDI service and binding template,
 * and the name it gets.
 */
public class BusinessServiceProperties implements Serializable
{
    private static final long serialVersionUID = 1L;

    private URI _serviceKey;
    private URI _bindingKey;
    private String _serviceName;

    public URI getServiceKey()
    {
        return _serviceKey;
    }

    public void setServiceKey(URI serviceKey)
    {
        _serviceKey = serviceKey;
    }

    public URI getBindingKey()
    {
        return _bindingKey;
    }

    public void setBindingKey(URI bindingKey)
    {
        _bindingKey = bindingKey;
    }

    public String getServiceName()
    {
        return _serviceName;
    }

    public void setServiceName(String serviceName)
    {
        _serviceName = serviceName;
    }
}
