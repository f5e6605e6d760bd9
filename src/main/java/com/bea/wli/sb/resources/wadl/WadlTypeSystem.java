package com.bea.wli.sb.resources.wadl;

import javax.xml.namespace.QName;

import oracle.xml.parser.schema.XSDElement;

import org.apache.xmlbeans.SchemaGlobalElement;
import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlBeans;

/**
 * The schema types the representations of a WADL resource name by element: those of the schemas
 * of its WSDL (or grammars) as a type loader gives them.
 */
public class WadlTypeSystem
{
    /** The element of the errors a REST service reports when no fault representation fits. */
    public static final QName REST_ERROR = new QName(Constants.SOA_NS, "error");

    private final SchemaTypeLoader _loader;

    public WadlTypeSystem(SchemaTypeLoader loader)
    {
        _loader = loader != null ? loader : XmlBeans.getContextTypeLoader();
    }

    /** The declaration of the global element, or null when no schema declares it. */
    public SchemaGlobalElement findElement(QName name)
    {
        return name == null ? null : _loader.findElement(name);
    }

    public SchemaTypeLoader getTypeLoader()
    {
        return _loader;
    }

    /** The element of REST errors. */
    public static XSDElement getRestErrorXSDElement()
    {
        return new XSDElement(REST_ERROR.getNamespaceURI(), REST_ERROR.getLocalPart());
    }
}
