package com.bea.wli.sb.resources;

import com.bea.wli.config.DiagnosticContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.util.XmlRefHelper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * A resource type whose values are XML (XMLBeans objects of one schema type, or documents with a
 * given root element when the schema type is not known): stored and exported as their text, and
 * checked against their schema when the schema is known.
 */
public class DefaultXmlResourceTypeDef extends DefaultResourceTypeDef
{
    private static final QName REF = new QName("", "ref");

    private final SchemaType _type;
    private final String _rootElementName;

    /**
     * @param type the schema type of the values (a document type or the type of a fragment), or
     *        null to type each value by its root element
     * @param rootElementName the local name of the values' root element, checked when the type is
     *        null; null for any
     */
    public DefaultXmlResourceTypeDef(DefaultTypeDefDescriptor descriptor, SchemaType type, String rootElementName)
    {
        super(descriptor);
        _type = type;
        _rootElementName = rootElementName;
        _valueRepresentation = new DefaultXmlResourceValueRepresentation(type);
    }

    public void checkWellFormed(Ref ref, Object data, Diagnostics diags, DiagnosticContext context)
    {
        if (!checkWellFormedClass(data, XmlObject.class, diags, context))
        {
            return;
        }
        if (_type != null)
        {
            if (!_type.isAssignableFrom(((XmlObject) data).schemaType()))
            {
                diags.add(Diagnostic.mkCannotCreate(0, null, ResourceText.UNEXPECTED_VALUE.get(context.getLocale(),
                    getTypeId(), _type.getName(), ((XmlObject) data).schemaType().getName()), null));
            }
            return;
        }
        XmlCursor c = ((XmlObject) data).newCursor();
        try
        {
            if (!c.toFirstChild() || (_rootElementName != null && !_rootElementName.equals(c.getName().getLocalPart())))
            {
                diags.add(Diagnostic.mkCannotCreate(0, null, ResourceText.INVALID_XML.get(context.getLocale(),
                    ref.getFullName(), _rootElementName == null ? "no root element" : "the root element is not " + _rootElementName), null));
            }
        }
        finally
        {
            c.dispose();
        }
    }

    /**
     * The resources named by the references the value holds: the elements whose XML type is the
     * reference type of a resource type (see {@link XmlRefHelper}).
     */
    public Set<Ref> computeExternalReferences(Object data)
    {
        Set<Ref> refs = new LinkedHashSet<Ref>();
        for (XmlObject reference : references((XmlObject) data))
        {
            refs.add(XmlRefHelper.toRef(reference));
        }
        return refs;
    }

    /** Rewrites the references that the mapping moves. */
    public Object modifyReferences(Map<Ref, Ref> mapping, Object copy) throws Exception
    {
        for (XmlObject reference : references((XmlObject) copy))
        {
            Ref target = mapping.get(XmlRefHelper.toRef(reference));
            if (target != null)
            {
                XmlCursor c = reference.newCursor();
                try
                {
                    c.setAttributeText(REF, target.getFullName());
                }
                finally
                {
                    c.dispose();
                }
            }
        }
        return copy;
    }

    private static List<XmlObject> references(XmlObject xml)
    {
        List<XmlObject> found = new ArrayList<XmlObject>();
        XmlCursor c = xml.newCursor();
        try
        {
            while (c.toNextToken() != XmlCursor.TokenType.ENDDOC)
            {
                if (c.isStart())
                {
                    String fullName = c.getAttributeText(REF);
                    XmlObject element = c.getObject();
                    if (fullName != null && fullName.length() > 0 && XmlRefHelper.getReferencedTypeId(element) != null)
                    {
                        found.add(element);
                    }
                }
            }
        }
        finally
        {
            c.dispose();
        }
        return found;
    }

    /** The name, then the value against its schema when the schema is known. */
    public void validate(Ref ref, Object data, Diagnostics diags, DiagnosticContext context)
    {
        super.validate(ref, data, diags, context);
        XmlObject xml = (XmlObject) data;
        if (xml.schemaType().isNoType() || xml.schemaType() == XmlObject.type)
        {
            return;
        }
        List<XmlError> errors = new ArrayList<XmlError>();
        if (!xml.validate(new XmlOptions().setErrorListener(errors)))
        {
            for (XmlError e : errors)
            {
                diags.add(Diagnostic.mkCannotCommit(0, null,
                    ResourceText.INVALID_XML.get(context.getLocale(), ref.getFullName(), e.getMessage()), null));
            }
        }
    }
}
