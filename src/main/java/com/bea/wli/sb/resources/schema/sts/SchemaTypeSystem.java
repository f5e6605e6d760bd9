package com.bea.wli.sb.resources.schema.sts;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SchemaTypeLoader;

/**
 * The compiled types of a schema resource, of the schemas of a WSDL resource, or of what a
 * resource (a service, a split-join) uses, with the schemas they depend on.
 */
public interface SchemaTypeSystem
{
    /** The loader of the types (including the built-in ones). */
    SchemaTypeLoader getLoader();

    /**
     * The global element of that name: its document type when documentType is true, else its
     * type; null when there is none.
     */
    SchemaType findElement(QName name, boolean documentType);

    /** The global type of that name, or null. */
    SchemaType findType(QName name);

    /** The names of the global elements of the compiled schemas. */
    QName[] getElements();

    /** The names of the global types of the compiled schemas. */
    QName[] getTypes();
}
