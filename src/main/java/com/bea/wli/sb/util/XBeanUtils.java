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
        // an element of no known type (in an extension's content) is no instance of any type yet
        if (!xml.schemaType().isNoType() && type.isAssignableFrom(xml.schemaType()))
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
            // the element's content, as an xml-fragment
            return XmlBeans.getContextTypeLoader().parse(c.getObject().xmlText(), type, opts);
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
                // a new instance of an element's own type (Assign.Factory.newInstance()) is named by that element
                SchemaType t = xml.schemaType();
                if (!t.isDocumentType() && t.getContainerField() != null)
                {
                    return t.getContainerField().getName();
                }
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

    /**
     * Whether the cursor of the object stands at the start of a document whose root element is the
     * object's content; false for a typed fragment (e.g. an action sequence parsed as its type), whose
     * top-level elements are its children.
     */
    private static boolean atDocument(XmlObject xml, XmlCursor c)
    {
        if (!c.isStartdoc())
        {
            return false;
        }
        org.apache.xmlbeans.SchemaType t = xml.schemaType();
        return t.isDocumentType() || t == XmlObject.type || t.isNoType();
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
                if (atDocument(xml, c) && !c.toFirstChild())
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
            if (atDocument(parent, c))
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
            if (atDocument(parent, c))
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

    /** The stream parsed as an instance of the given type (options may be null). */
    public static XmlObject parse(java.io.InputStream in, SchemaType type, XmlOptions options)
        throws XmlException, java.io.IOException
    {
        return XmlBeans.getContextTypeLoader().parse(in, type, options);
    }

    /** A copy of the object, in a document of its own; null for null. */
    public static XmlObject getCopyOf(XmlObject xml)
    {
        return xml == null ? null : xml.copy();
    }

    /** The number of child elements of the object. */
    public static int getChildCount(XmlObject xml)
    {
        return xml == null ? 0 : getChildren(xml).length;
    }

    /** Whether the name is an XML name without a colon. */
    public static boolean isValidNCName(String name)
    {
        if (name == null || name.length() == 0)
        {
            return false;
        }
        if (!Character.isLetter(name.charAt(0)) && name.charAt(0) != '_')
        {
            return false;
        }
        for (int i = 1; i < name.length(); i++)
        {
            char c = name.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_' && c != '-' && c != '.' && c != '\u00B7')
            {
                return false;
            }
        }
        return true;
    }

    /** Removes the element from its parent. */
    public static void removeChild(XmlObject child)
    {
        XmlCursor c = child.newCursor();
        try
        {
            c.removeXml();
        }
        finally
        {
            c.dispose();
        }
    }

    /**
     * Inserts, as the index-th child element of the parent (or last when there are fewer), an
     * element of the given name holding a copy of the child's content and attributes.
     */
    public static XmlObject insertChild(XmlObject parent, QName name, XmlObject child, int index)
    {
        XmlObject[] children = getChildren(parent);
        if (index >= children.length)
        {
            return addChild(parent, name, child);
        }
        XmlCursor c = children[Math.max(0, index)].newCursor();
        try
        {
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

    /** Inserts the child, under its own element name, as the index-th child element of the parent. */
    public static XmlObject insertChild(XmlObject parent, XmlObject child, int index)
    {
        return insertChild(parent, getQName(child), child, index);
    }

    /** Appends the child, under its own element name, as the last child element of the parent. */
    public static XmlObject addChild(XmlObject parent, XmlObject child)
    {
        return addChild(parent, getQName(child), child);
    }

    /** Removes the index-th child element of the parent; whether there was one. */
    public static boolean removeChild(XmlObject parent, int index)
    {
        XmlObject[] children = getChildren(parent);
        if (index < 0 || index >= children.length)
        {
            return false;
        }
        removeChild(children[index]);
        return true;
    }

    /** Replaces the element by an element of the given name holding a copy of the replacement. */
    public static XmlObject replaceChild(XmlObject old, QName name, XmlObject replacement)
    {
        XmlCursor c = old.newCursor();
        try
        {
            XmlObject copy = replacement == null ? null : replacement.copy();
            c.removeXml();
            c.beginElement(name);
            c.toParent();
            XmlObject added = c.getObject();
            if (copy != null)
            {
                added.set(copy);
            }
            return added;
        }
        finally
        {
            c.dispose();
        }
    }

    /**
     * Replaces the parent's child element at the index (counting its child elements) by an element
     * of the name holding the replacement's content; the new element.
     */
    public static XmlObject replaceChild(XmlObject parent, QName name, XmlObject replacement, int index)
    {
        XmlCursor c = parent.newCursor();
        try
        {
            if (atDocument(parent, c))
            {
                c.toFirstChild();
            }
            if (!c.toChild(index))
            {
                throw new IndexOutOfBoundsException("No child element " + index);
            }
            return replaceChild(c.getObject(), name, replacement);
        }
        finally
        {
            c.dispose();
        }
    }

    /** Moves the element before its previous sibling element (up) or after its next one; whether it moved. */
    public static boolean moveChild(XmlObject child, boolean up)
    {
        XmlCursor c = child.newCursor();
        XmlCursor to = child.newCursor();
        try
        {
            if (up)
            {
                if (!to.toPrevSibling())
                {
                    return false;
                }
            }
            else
            {
                if (!to.toNextSibling())
                {
                    return false;
                }
                to.toEndToken();
                to.toNextToken();
            }
            c.moveXml(to);
            return true;
        }
        finally
        {
            c.dispose();
            to.dispose();
        }
    }

    /**
     * Says which elements a lenient comparison leaves out (it may also change the element, e.g.
     * blank a value that must not count): numPeers is the number of sibling elements of the same
     * name; the cursor is at the element, in a copy of the documents compared.
     */
    public interface XmlObjectComparisonFilter
    {
        boolean omit(int numPeers, XmlCursor cursor);
    }

    /**
     * Whether the two objects hold the same XML, leniently: element and attribute names by
     * namespace, attributes in any order, text with surrounding white space ignored, comments and
     * processing instructions ignored; the filter (may be null) leaves elements out. The first
     * difference is written to diff.
     */
    public static boolean lenientlyCompare(XmlObject a, XmlObject b, XmlObjectComparisonFilter filter, StringBuilder diff)
    {
        if (a == null || b == null)
        {
            if (a != b && diff != null)
            {
                diff.append(a == null ? "first is null" : "second is null");
            }
            return a == b;
        }
        XmlCursor ca = a.copy().newCursor();
        XmlCursor cb = b.copy().newCursor();
        try
        {
            return compareContent(ca, cb, filter, diff == null ? new StringBuilder() : diff, "");
        }
        finally
        {
            ca.dispose();
            cb.dispose();
        }
    }

    private static boolean compareContent(XmlCursor a, XmlCursor b, XmlObjectComparisonFilter filter, StringBuilder diff, String path)
    {
        java.util.Map<QName, String> attrsA = attributes(a);
        java.util.Map<QName, String> attrsB = attributes(b);
        if (!attrsA.equals(attrsB))
        {
            diff.append(path).append(": attributes ").append(attrsA).append(" != ").append(attrsB);
            return false;
        }
        List<XmlCursor> kidsA = childElements(a, filter);
        List<XmlCursor> kidsB = childElements(b, filter);
        try
        {
            if (kidsA.isEmpty() && kidsB.isEmpty())
            {
                String ta = a.getTextValue().trim();
                String tb = b.getTextValue().trim();
                if (!ta.equals(tb))
                {
                    diff.append(path).append(": '").append(ta).append("' != '").append(tb).append("'");
                    return false;
                }
                return true;
            }
            if (kidsA.size() != kidsB.size())
            {
                diff.append(path).append(": ").append(kidsA.size()).append(" child elements != ").append(kidsB.size());
                return false;
            }
            for (int i = 0; i < kidsA.size(); i++)
            {
                QName na = kidsA.get(i).getName();
                QName nb = kidsB.get(i).getName();
                if (!na.equals(nb))
                {
                    diff.append(path).append(": element ").append(na).append(" != ").append(nb);
                    return false;
                }
                if (!compareContent(kidsA.get(i), kidsB.get(i), filter, diff, path + "/" + na.getLocalPart()))
                {
                    return false;
                }
            }
            return true;
        }
        finally
        {
            for (XmlCursor c : kidsA)
            {
                c.dispose();
            }
            for (XmlCursor c : kidsB)
            {
                c.dispose();
            }
        }
    }

    private static java.util.Map<QName, String> attributes(XmlCursor at)
    {
        java.util.Map<QName, String> attrs = new java.util.HashMap<QName, String>();
        XmlCursor c = at.newCursor();
        try
        {
            if (c.isStartdoc())
            {
                return attrs;
            }
            if (c.toFirstAttribute())
            {
                do
                {
                    if (!c.isNamespace())
                    {
                        attrs.put(c.getName(), c.getTextValue());
                    }
                }
                while (c.toNextAttribute());
            }
            return attrs;
        }
        finally
        {
            c.dispose();
        }
    }

    private static List<XmlCursor> childElements(XmlCursor parent, XmlObjectComparisonFilter filter)
    {
        List<XmlCursor> kids = new ArrayList<XmlCursor>();
        XmlCursor c = parent.newCursor();
        try
        {
            if (!c.toFirstChild())
            {
                return kids;
            }
            do
            {
                kids.add(c.newCursor());
            }
            while (c.toNextSibling());
        }
        finally
        {
            c.dispose();
        }
        if (filter == null)
        {
            return kids;
        }
        List<XmlCursor> kept = new ArrayList<XmlCursor>();
        for (XmlCursor kid : kids)
        {
            int peers = 0;
            for (XmlCursor other : kids)
            {
                if (other.getName().equals(kid.getName()))
                {
                    peers++;
                }
            }
            if (filter.omit(peers, kid))
            {
                kid.dispose();
            }
            else
            {
                kept.add(kid);
            }
        }
        return kept;
    }
}
