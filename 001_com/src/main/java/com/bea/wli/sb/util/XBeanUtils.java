package com.bea.wli.sb.util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaParticle;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Helpers on XMLBeans objects: typed re-parsing, children, attributes, names.
 */
public final class XBeanUtils
{
    private XBeanUtils()
    {
    }

    /**
     * The XML of the object parsed as an instance of the given type (a document type takes the
     * element itself, any other type the element's content).
     */
    public static XmlObject parse(XmlObject xml, SchemaType type) throws XmlException
    {
        if (xml == null)
        {
            return null;
        }
        if (type.isAssignableFrom(xml.schemaType()))
        {
            return xml;
        }
        XmlOptions opts = new XmlOptions().setLoadLineNumbers();
        if (type.isDocumentType())
        {
            return XmlBeans.getContextTypeLoader().parse(xml.xmlText(new XmlOptions().setSaveOuter()), type, opts);
        }
        XmlCursor c = xml.newCursor();
        try
        {
            if (c.isStartdoc())
            {
                c.toFirstChild();
            }
            return XmlBeans.getContextTypeLoader().parse(c.xmlText(new XmlOptions().setSaveOuter()), type, opts);
        }
        finally
        {
            c.dispose();
        }
    }

    /** A new, empty instance of the type. */
    public static XmlObject newInstance(SchemaType type)
    {
        return XmlBeans.getContextTypeLoader().newInstance(type, null);
    }

    /** The local names of the elements of the type's content model. */
    public static Set<String> getSimpleElementNames(SchemaType type)
    {
        Set<String> names = new LinkedHashSet<String>();
        if (type != null && type.getContentModel() != null)
        {
            collect(type.getContentModel(), names);
        }
        return names;
    }

    private static void collect(SchemaParticle p, Set<String> names)
    {
        if (p.getParticleType() == SchemaParticle.ELEMENT)
        {
            names.add(p.getName().getLocalPart());
        }
        else if (p.getParticleChildren() != null)
        {
            for (SchemaParticle c : p.getParticleChildren())
            {
                collect(c, names);
            }
        }
    }

    /** The document element's object when the object is a document, else the object itself. */
    public static XmlObject filterDocument(XmlObject xml)
    {
        if (xml == null)
        {
            return null;
        }
        XmlCursor c = xml.newCursor();
        try
        {
            if (c.isStartdoc() && c.toFirstChild())
            {
                return c.getObject();
            }
            return xml;
        }
        finally
        {
            c.dispose();
        }
    }

    /** The name of the element (the document element for a document), or null. */
    public static QName getQName(XmlObject xml)
    {
        if (xml == null)
        {
            return null;
        }
        XmlCursor c = xml.newCursor();
        try
        {
            if (c.isStartdoc())
            {
                if (!c.toFirstChild())
                {
                    return null;
                }
            }
            return c.getName();
        }
        finally
        {
            c.dispose();
        }
    }

    /** The child elements of the object (of the document element for a document). */
    public static XmlObject[] getChildren(XmlObject xml)
    {
        List<XmlObject> l = new ArrayList<XmlObject>();
        if (xml != null)
        {
            XmlCursor c = xml.newCursor();
            try
            {
                if (c.isStartdoc() && !c.toFirstChild())
                {
                    return new XmlObject[0];
                }
                if (c.toFirstChild())
                {
                    do
                    {
                        l.add(c.getObject());
                    }
                    while (c.toNextSibling());
                }
            }
            finally
            {
                c.dispose();
            }
        }
        return l.toArray(new XmlObject[l.size()]);
    }

    /** The text value of an attribute of the element, or null when it has none. */
    public static String getAttributeText(XmlObject xml, QName name)
    {
        XmlCursor c = xml.newCursor();
        try
        {
            if (c.isStartdoc())
            {
                c.toFirstChild();
            }
            return c.getAttributeText(name);
        }
        finally
        {
            c.dispose();
        }
    }

    /** Removes an attribute of the element; whether there was one. */
    public static boolean removeAttribute(XmlObject xml, QName name)
    {
        XmlCursor c = xml.newCursor();
        try
        {
            if (c.isStartdoc())
            {
                c.toFirstChild();
            }
            return c.removeAttribute(name);
        }
        finally
        {
            c.dispose();
        }
    }

    /** The text content of the object. */
    public static String getTextValue(XmlObject xml)
    {
        XmlCursor c = xml.newCursor();
        try
        {
            return c.getTextValue();
        }
        finally
        {
            c.dispose();
        }
    }

    /** Removes the child elements of the given name; whether there was one. */
    public static boolean removeChild(XmlObject parent, QName name)
    {
        XmlCursor c = parent.newCursor();
        try
        {
            if (c.isStartdoc())
            {
                c.toFirstChild();
            }
            boolean removed = false;
            while (true)
            {
                XmlCursor child = c.newCursor();
                try
                {
                    if (!child.toChild(name))
                    {
                        return removed;
                    }
                    child.removeXml();
                    removed = true;
                }
                finally
                {
                    child.dispose();
                }
            }
        }
        finally
        {
            c.dispose();
        }
    }

    /** Adds, as the last child of the parent, an element of the given name holding a copy of the child's content and attributes. */
    public static XmlObject addChild(XmlObject parent, QName name, XmlObject child)
    {
        XmlCursor c = parent.newCursor();
        try
        {
            if (c.isStartdoc())
            {
                c.toFirstChild();
            }
            c.toEndToken();
            c.beginElement(name);
            c.toParent();
            XmlObject added = c.getObject();
            if (child != null)
            {
                added.set(child);
            }
            return added;
        }
        finally
        {
            c.dispose();
        }
    }

    /**
     * Copies the document-level properties (the XML declaration's encoding, version, standalone)
     * of the document the first cursor is in to the one of the second.
     */
    public static void copyXmlDocProperties(XmlCursor from, XmlCursor to)
    {
        org.apache.xmlbeans.XmlDocumentProperties src = from.documentProperties();
        org.apache.xmlbeans.XmlDocumentProperties dst = to.documentProperties();
        if (src == null || dst == null)
        {
            return;
        }
        if (src.getEncoding() != null)
        {
            dst.setEncoding(src.getEncoding());
        }
        if (src.getVersion() != null)
        {
            dst.setVersion(src.getVersion());
        }
        dst.setStandalone(src.getStandalone());
    }
}
