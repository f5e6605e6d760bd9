package com.bea.wli.sb.transports.http.wls.rest.codegen;

import com.bea.wli.sb.resources.wadl.model.Method;

/**
 * Writes a resource method of a native REST service: a request entity of any media type is
 * passed on as the bytes it came in.
 */
public class NativeInputStreamMethodWriter extends InputStreamMethodWriter
{
    public NativeInputStreamMethodWriter(Method method, ResourceWriter writer)
    {
        super(method, writer);
    }

    protected boolean accepts(String mediaType)
    {
        return true;
    }
}
