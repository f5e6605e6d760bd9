package com.bea.wli.sb.resources.wadl;

import com.bea.wli.sb.resources.wadl.model.Method;

/**
 * What the runtime asks of the WADL model of a REST service.
 */
public final class WadlModelHelper
{
    private WadlModelHelper()
    {
    }

    /** Whether a call of the method is answered: it declares a response, or it reads (GET). */
    public static boolean isMethodRequestResponse(Method method)
    {
        return method != null && (!method.getResponses().isEmpty() || "GET".equalsIgnoreCase(method.getName()));
    }
}
