package com.bea.wli.sb.resources;

import com.bea.wli.config.DiagnosticContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;

import java.io.StringReader;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * A resource type whose values are entry documents: the resource's text (a schema, a WSDL, a
 * query...) with the references it makes to other resources, each an element whose "ref"
 * attribute holds the referenced resource's full name. Subclasses say which resource type each
 * reference element names, and check the text.
 */
public abstract class DefaultEntryTypeDef extends DefaultXmlResourceTypeDef
{
    private static final QName REF = new QName("", "ref");

    protected DefaultEntryTypeDef(DefaultTypeDefDescriptor descriptor, SchemaType documentType)
    {
        super(descriptor, documentType, null);
    }

    /**
     * The resource type named by a reference element of the entry.
     * @param entry the entry document
     * @param element the name of the element holding the "ref" attribute
     * @param parent the name of its parent element
     * @param fullName the value of the "ref" attribute
     * @return the type id, or null when the element is no reference
     */
    protected abstract String getReferencedTypeId(XmlObject entry, QName element, QName parent, String fullName);

    /** Checks the resource's text held in the entry. */
    protected abstract void validateText(Ref ref, XmlObject entry, Diagnostics diags, DiagnosticContext context);

    public Set<Ref> computeExternalReferences(Object data)
    {
        Set<Ref> refs = new LinkedHashSet<Ref>();
        XmlObject entry = (XmlObject) data;
        XmlCursor c = entry.newCursor();
        try
        {
            while (c.toNextToken() != XmlCursor.TokenType.ENDDOC)
            {
                if (c.isStart())
                {
                    String fullName = c.getAttributeText(REF);
                    if (fullName != null && fullName.length() > 0)
                    {
                        String typeId = getReferencedTypeId(entry, c.getName(), parentName(c), fullName);
                        if (typeId != null)
                        {
                            refs.add(Ref.makeRef(typeId, Ref.getNames(fullName)));
                        }
                    }
                }
            }
        }
        finally
        {
            c.dispose();
        }
        return refs;
    }

    /** Rewrites the "ref" attributes of the references that the mapping moves. */
    public Object modifyReferences(Map<Ref, Ref> mapping, Object copy) throws Exception
    {
        XmlObject entry = (XmlObject) copy;
        XmlCursor c = entry.newCursor();
        try
        {
            while (c.toNextToken() != XmlCursor.TokenType.ENDDOC)
            {
                if (c.isStart())
                {
                    String fullName = c.getAttributeText(REF);
                    if (fullName != null && fullName.length() > 0)
                    {
                        String typeId = getReferencedTypeId(entry, c.getName(), parentName(c), fullName);
                        Ref target = typeId == null ? null : mapping.get(Ref.makeRef(typeId, Ref.getNames(fullName)));
                        if (target != null)
                        {
                            c.setAttributeText(REF, target.getFullName());
                        }
                    }
                }
            }
        }
        finally
        {
            c.dispose();
        }
        return copy;
    }

    public void validate(Ref ref, Object data, Diagnostics diags, DiagnosticContext context)
    {
        super.validate(ref, data, diags, context);
        validateText(ref, (XmlObject) data, diags, context);
    }

    private static QName parentName(XmlCursor c)
    {
        XmlCursor p = c.newCursor();
        try
        {
            return p.toParent() ? p.getName() : null;
        }
        finally
        {
            p.dispose();
        }
    }

    /**
     * Parses the text as XML and checks its root element; adds a diagnostic that blocks the
     * commit when it is not well-formed or has another root.
     * @param namespaces the namespaces the root may have; null for any
     * @param localNames the local names the root may have; null for any
     * @return the root element, or null when the text failed the checks
     */
    protected static Element checkXmlText(Ref ref, String text, Set<String> namespaces, Set<String> localNames,
                                          Diagnostics diags, DiagnosticContext context)
    {
        if (text == null || text.trim().length() == 0)
        {
            diags.add(Diagnostic.mkCannotCommit(0, null,
                ResourceText.INVALID_XML.get(context.getLocale(), ref.getFullName(), "the content is empty"), null));
            return null;
        }
        Element root;
        try
        {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setFeature("http://xml.org/sax/features/external-general-entities", false);
            f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            f.setXIncludeAware(false);
            root = f.newDocumentBuilder().parse(new InputSource(new StringReader(text))).getDocumentElement();
        }
        catch (Exception e)
        {
            diags.add(Diagnostic.mkCannotCommit(0, null,
                ResourceText.INVALID_XML.get(context.getLocale(), ref.getFullName(), e.getMessage()), e));
            return null;
        }
        String ns = root.getNamespaceURI() == null ? "" : root.getNamespaceURI();
        if ((namespaces != null && !namespaces.contains(ns)) || (localNames != null && !localNames.contains(root.getLocalName())))
        {
            diags.add(Diagnostic.mkCannotCommit(0, null, ResourceText.INVALID_XML.get(context.getLocale(),
                ref.getFullName(), "unexpected root element {" + ns + "}" + root.getLocalName()), null));
            return null;
        }
        return root;
    }
}
