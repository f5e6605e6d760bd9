package com.bea.wli.sb.services;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.transports.EndPointConfiguration;

/**
 * A service as a transport sees it: its reference, its endpoint configuration and the binding
 * the transport may tell (self-described transports).
 */
public class ServiceInfo
{
    private final Ref _ref;
    private final EndPointConfiguration _config;
    private final BindingTypeInfo _bindingTypeInfo;
    private SelfDescribedBindingTypeInfo _selfDescribed;

    public ServiceInfo(Ref ref, EndPointConfiguration config, BindingTypeInfo bindingTypeInfo)
    {
        _ref = ref;
        _config = config;
        _bindingTypeInfo = bindingTypeInfo;
    }

    public Ref getRef()
    {
        return _ref;
    }

    public EndPointConfiguration getEndPointConfiguration()
    {
        return _config;
    }

    /** The binding of the service: the one a self-described transport gave, else the service's own. */
    public BindingTypeInfo getBindingTypeInfo()
    {
        return _selfDescribed != null ? _selfDescribed : _bindingTypeInfo;
    }

    /** Set by a self-described transport validating the endpoint. */
    public void setBindingTypeInfo(SelfDescribedBindingTypeInfo info)
    {
        _selfDescribed = info;
    }
}
