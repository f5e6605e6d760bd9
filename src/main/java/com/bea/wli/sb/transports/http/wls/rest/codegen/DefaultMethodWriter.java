package com.bea.wli.sb.transports.http.wls.rest.codegen;

import com.bea.wli.sb.resources.wadl.model.Method;

/**
 * Writes a resource method whose request has no representation: only its parameters are passed on.
 */
public class DefaultMethodWriter extends MethodWriter
{
    public DefaultMethodWriter(Method method, ResourceWriter writer)
    {
        super(method, writer);
    }

    protected boolean accepts(String mediaType)
    {
        return false;
    }

    protected String entityParameter()
    {
        return "";
    }

    protected String entityStatement()
    {
        return "";
    }

    protected String nameSuffix()
    {
        return "";
    }
}
