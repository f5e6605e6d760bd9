package com.bea.wli.sb.resources.wsdl;

import com.bea.wli.sb.service.ServiceEffectivePolicy;

import java.util.Collections;
import java.util.List;

/**
 * The WSDL a service exposes as the bus makes it (its WSDL with the policies of its configuration),
 * as far as the console looks at it: its policies, or the problems that kept it from being made.
 */
public class EffectiveWSDL
{
    private final ServiceEffectivePolicy _policy;
    private final List<String> _errors;

    EffectiveWSDL(ServiceEffectivePolicy policy, List<String> errors)
    {
        _policy = policy;
        _errors = errors == null ? Collections.<String>emptyList() : errors;
    }

    /** Whether the effective WSDL could not be made. */
    public boolean isInError()
    {
        return _policy == null;
    }

    /** The policies of the service's messages. */
    public ServiceEffectivePolicy getServiceEffectivePolicy() throws IncompleteEffectiveWSDLException
    {
        if (!_errors.isEmpty())
        {
            throw new IncompleteEffectiveWSDLException(_errors.toString());
        }
        return _policy;
    }
}
