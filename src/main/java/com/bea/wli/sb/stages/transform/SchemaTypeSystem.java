package com.bea.wli.sb.stages.transform;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

/**
 * The schema types a transformation or an expression of a message flow may use: those of a
 * schema, WSDL or MFL resource, or of a service's WSDL.
 */
public interface SchemaTypeSystem
{
    /** The names of the global elements. */
    QName[] getElements();

    /** The names of the global types. */
    QName[] getTypes();

    /** The type of the global element of that name, or null. */
    SchemaType findElement(QName name);

    /** The global type of that name, or null. */
    SchemaType findType(QName name);

    /** The document type of the global element of that name, or null. */
    SchemaType findDocument(QName name);
}
