/*
 * Wraps a WADL representation element of a request, handing the element and type system to the
 * Representation superclass.
 */
package com.bea.wli.sb.resources.wadl.model;

import com.bea.wli.sb.resources.wadl.WadlTypeSystem;

import net.java.dev.wadl.x2009.x02.RepresentationDocument;

/**
 * A representation of a request.
 */
public class RequestRepresentation extends Representation
{
    RequestRepresentation(RepresentationDocument.Representation rep, WadlTypeSystem typeSystem)
    {
        super(rep, typeSystem);
    }
}
