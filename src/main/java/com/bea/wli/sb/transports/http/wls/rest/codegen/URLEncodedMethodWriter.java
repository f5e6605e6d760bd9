/*
 * Supplies the form-specific pieces of a generated resource method: which media types it handles,
 * the form parameter, the statement making the form the entity, and a method-name suffix.
 */
package com.bea.wli.sb.transports.http.wls.rest.codegen;

import com.bea.wli.sb.resources.wadl.model.Method;

import javax.ws.rs.core.MediaType;

/**
 * Writes a resource method taking an HTML form (application/x-www-form-urlencoded) as its entity.
 */
public class URLEncodedMethodWriter extends MethodWriter
{
    public URLEncodedMethodWriter(Method method, ResourceWriter writer)
    {
        super(method, writer);
    }

    protected boolean accepts(String mediaType)
    {
        return MediaType.APPLICATION_FORM_URLENCODED_TYPE.isCompatible(MediaType.valueOf(mediaType));
    }

    protected String entityParameter()
    {
        return "MultivaluedMap<String, String> _form";
    }

    protected String entityStatement()
    {
        return "_source.setEntity(_form);";
    }

    protected String nameSuffix()
    {
        return "_form";
    }
}
