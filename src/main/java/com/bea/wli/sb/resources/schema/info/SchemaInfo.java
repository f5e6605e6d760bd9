package com.bea.wli.sb.resources.schema.info;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

/**
 * What a schema document declares at its top level: its target namespace, its global elements and
 * its global (simple and complex) types, by qualified name. A WSDL's inline schemas are read the
 * same way (see {@link #collect}).
 */
public class SchemaInfo
{
    static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

    private final String _targetNamespace;
    private final Set<QName> _elements = new LinkedHashSet<QName>();
    private final Set<QName> _types = new LinkedHashSet<QName>();

    /** @param schema the text of an XML schema document */
    public SchemaInfo(String schema) throws XmlException
    {
        XmlCursor c = XmlObject.Factory.parse(schema).newCursor();
        try
        {
            if (!c.toFirstChild() || !isSchema(c))
            {
                throw new XmlException("The document is not an XML schema");
            }
            _targetNamespace = collect(c, _elements, _types);
        }
        finally
        {
            c.dispose();
        }
    }

    public static boolean isSchema(XmlCursor c)
    {
        return XSD_NS.equals(c.getName().getNamespaceURI()) && "schema".equals(c.getName().getLocalPart());
    }

    /**
     * Adds the global elements and types the xs:schema element at the cursor declares (the cursor
     * is left where it was); returns its target namespace ("" for none).
     */
    public static String collect(XmlCursor schema, Set<QName> elements, Set<QName> types)
    {
        String tns = schema.getAttributeText(new QName("", "targetNamespace"));
        if (tns == null)
        {
            tns = "";
        }
        schema.push();
        try
        {
            for (boolean more = schema.toFirstChild(); more; more = schema.toNextSibling())
            {
                QName n = schema.getName();
                String name = schema.getAttributeText(new QName("", "name"));
                if (!XSD_NS.equals(n.getNamespaceURI()) || name == null)
                {
                    continue;
                }
                if ("element".equals(n.getLocalPart()))
                {
                    elements.add(new QName(tns, name));
                }
                else if ("complexType".equals(n.getLocalPart()) || "simpleType".equals(n.getLocalPart()))
                {
                    types.add(new QName(tns, name));
                }
            }
        }
        finally
        {
            schema.pop();
        }
        return tns;
    }

    /** The target namespace, "" for a schema without one. */
    public String getTargetNamespace()
    {
        return _targetNamespace;
    }

    /** The global elements, in document order. */
    public Set<QName> getElements()
    {
        return Collections.unmodifiableSet(_elements);
    }

    /** The global simple and complex types, in document order. */
    public Set<QName> getTypes()
    {
        return Collections.unmodifiableSet(_types);
    }
}
