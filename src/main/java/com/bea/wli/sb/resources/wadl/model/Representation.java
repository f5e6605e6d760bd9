package com.bea.wli.sb.resources.wadl.model;

import com.bea.wli.sb.resources.wadl.WadlTypeSystem;

import javax.ws.rs.core.MediaType;
import javax.xml.namespace.QName;

import net.java.dev.wadl.x2009.x02.RepresentationDocument;

import org.apache.xmlbeans.SchemaGlobalElement;

/**
 * A representation of a request or response: its media type and, for XML, its element.
 */
public class Representation
{
    private final RepresentationDocument.Representation _rep;
    private final WadlTypeSystem _typeSystem;
    private final MediaType _mediaType;

    Representation(RepresentationDocument.Representation rep, WadlTypeSystem typeSystem)
    {
        _rep = rep;
        _typeSystem = typeSystem;
        _mediaType = rep.isSetMediaType() ? MediaType.valueOf(rep.getMediaType()) : MediaType.WILDCARD_TYPE;
    }

    public MediaType getMediaType()
    {
        return _mediaType;
    }

    /** The element of the representation, or null. */
    public QName getElement()
    {
        return _rep.isSetElement() ? _rep.getElement() : null;
    }

    /** The translator between the representation and the XML of its element, or null for a media type none supports. */
    public com.bea.wli.sb.resources.wadl.translation.Translator getTranslator()
    {
        try
        {
            return com.bea.wli.sb.resources.wadl.translation.TranslatorFactory.newTranslator(getElement(), _mediaType);
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }
    }

    /** The declaration of the element in the service's schemas, or null. */
    public SchemaGlobalElement getElementDeclaration()
    {
        return _typeSystem == null ? null : _typeSystem.findElement(getElement());
    }
}
