package com.bea.wli.sb.resources;

import javax.xml.namespace.QName;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * A WSDL given as a document to read (with the resolver of the documents it imports) and the name
 * of the binding meant.
 */
public interface WsdlDescription
{
    QName getBindingName();

    InputSource getWsdlSource();

    /** Resolves the documents the WSDL imports, or null when it imports none. */
    EntityResolver getEntityResolver();
}
