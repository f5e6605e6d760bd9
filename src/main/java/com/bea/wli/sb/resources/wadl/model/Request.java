/*
 * Wraps a WADL request element: the constructor wraps its params and representations in document
 * order, and the getters return those same lists.
 */
package com.bea.wli.sb.resources.wadl.model;

import com.bea.wli.sb.resources.wadl.WadlTypeSystem;

import java.util.ArrayList;
import java.util.List;

import net.java.dev.wadl.x2009.x02.ParamDocument;
import net.java.dev.wadl.x2009.x02.RepresentationDocument;
import net.java.dev.wadl.x2009.x02.RequestDocument;

/**
 * The request of a method: its parameters and representations.
 */
public class Request
{
    private final List<Param> _params = new ArrayList<Param>();
    private final List<RequestRepresentation> _representations = new ArrayList<RequestRepresentation>();

    Request(RequestDocument.Request request, WadlTypeSystem typeSystem)
    {
        for (ParamDocument.Param p : request.getParamArray())
        {
            _params.add(new Param(p));
        }
        for (RepresentationDocument.Representation r : request.getRepresentationArray())
        {
            // Each representation keeps the shared type system so it can look up its element's
            // declaration.
            _representations.add(new RequestRepresentation(r, typeSystem));
        }
    }

    public List<Param> getParams()
    {
        // The live list is returned, so a caller's changes alter this request.
        return _params;
    }

    public List<RequestRepresentation> getRepresentations()
    {
        return _representations;
    }
}
