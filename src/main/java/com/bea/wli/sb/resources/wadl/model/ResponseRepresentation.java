package com.bea.wli.sb.resources.wadl.model;

import com.bea.wli.sb.resources.wadl.WadlTypeSystem;

import net.java.dev.wadl.x2009.x02.RepresentationDocument;

/**
 * A representation of a response (or of a fault).
 */
public class ResponseRepresentation extends Representation
{
    private final Response _response;

    ResponseRepresentation(RepresentationDocument.Representation rep, WadlTypeSystem typeSystem, Response response)
    {
        super(rep, typeSystem);
        _response = response;
    }

    /** The name of the WSDL fault the representation stands for (that of its response). */
    public String getFaultName()
    {
        return getResponse().getFaultName();
    }

    public Response getResponse()
    {
        return _response;
    }
}
