package com.bea.wli.sb.transports.http.wls.rest.codegen;

import com.bea.wli.sb.resources.wadl.model.Method;

import javax.ws.rs.core.MediaType;

/**
 * Writes a resource method taking an XML or JSON request entity, read as a stream of bytes.
 */
public class InputStreamMethodWriter extends MethodWriter
{
    public InputStreamMethodWriter(Method method, ResourceWriter writer)
    {
        super(method, writer);
    }

    protected boolean accepts(String mediaType)
    {
        String sub = MediaType.valueOf(mediaType).getSubtype();
        return sub.indexOf("xml") != -1 || sub.indexOf("json") != -1;
    }

    protected String entityParameter()
    {
        return "java.io.InputStream _entity";
    }

    protected String entityStatement()
    {
        return "_source.setEntity(new StreamSource(_entity));";
    }

    protected String nameSuffix()
    {
        return "_stream";
    }
}
