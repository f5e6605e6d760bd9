package com.bea.wli.sb.transports;

import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.services.ServiceInfo;

import java.util.Locale;

/**
 * What a transport validating a service's endpoint configuration is given: the service, the
 * locale of the messages and the diagnostics to add problems to.
 */
public class TransportValidationContext
{
    private final ServiceInfo _serviceInfo;
    private final Diagnostics _diagnostics;
    private final Locale _locale;

    public TransportValidationContext(ServiceInfo serviceInfo, Diagnostics diagnostics, Locale locale)
    {
        _serviceInfo = serviceInfo;
        _diagnostics = diagnostics;
        _locale = locale == null ? Locale.getDefault() : locale;
    }

    public ServiceInfo getServiceInfo()
    {
        return _serviceInfo;
    }

    public Diagnostics getDiagnostics()
    {
        return _diagnostics;
    }

    public Locale getLocale()
    {
        return _locale;
    }
}
