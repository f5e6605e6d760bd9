/*
 * Keeps transport headers for the default header classes in one map keyed by a canonical spelling,
 * and converts them to and from their XML form. The constructor walks the header schema type's
 * content model once to learn the standard element names in schema order. After that, key() maps
 * any spelling of a standard name to the schema's spelling, so get, set, remove and read all store
 * under one key, while other names pass through unchanged as user headers. read fills values from
 * XML, and write emits them into an empty instance.
 */
package com.bea.wli.sb.transports;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaParticle;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * The state shared by the default header classes: the standard header elements the transport's
 * header schema type declares (in schema order), and the header values. Standard header names are
 * kept as the schema spells them; other names are user headers.
 */
final class HeadersSupport
{
    static final String TRANSPORTS_NS = "http://www.bea.com/wli/sb/transports";
    /**
     * The element that carries one user header as name and value attributes; collect never records
     * it as a standard header, and write emits one per user header.
     */
    static final QName USER_HEADER = new QName(TRANSPORTS_NS, "user-header");

    private final SchemaType _type;
    /**
     * Keyed case-insensitively by local name, so if the schema declares an element Foo, the names
     * foo and FOO both find its QName; the first spelling collected is the one kept.
     */
    private final TreeMap<String, QName> _standard = new TreeMap<String, QName>(String.CASE_INSENSITIVE_ORDER);
    private final List<String> _order = new ArrayList<String>();
    /**
     * Insertion order is kept, which fixes the order in which write emits user headers; set
     * removes a header when given null rather than storing null.
     */
    private final Map<String, Object> _values = new LinkedHashMap<String, Object>();

    HeadersSupport(SchemaType type)
    {
        _type = type;
        // With no type or no content model nothing is standard, so every name is treated as a user
        // header.
        if (type != null && type.getContentModel() != null)
        {
            collect(type.getContentModel());
        }
    }

    private void collect(SchemaParticle p)
    {
        // Each element name is recorded once, and the first occurrence wins; group particles
        // recurse into their children, and particles that are neither are skipped.
        if (p.getParticleType() == SchemaParticle.ELEMENT)
        {
            QName n = p.getName();
            if (!USER_HEADER.equals(n) && !_standard.containsKey(n.getLocalPart()))
            {
                _standard.put(n.getLocalPart(), n);
                _order.add(n.getLocalPart());
            }
        }
        else if (p.getParticleChildren() != null)
        {
            for (SchemaParticle c : p.getParticleChildren())
            {
                collect(c);
            }
        }
    }

    SchemaType getType()
    {
        return _type;
    }

    boolean isStandard(String name)
    {
        return name != null && _standard.containsKey(name);
    }

    private String key(String name)
    {
        QName q = _standard.get(name);
        // Returns the schema's spelling for a standard name written in any case, and the name
        // unchanged otherwise, so keys in the value map are canonical.
        return q != null ? q.getLocalPart() : name;
    }

    Object get(String name)
    {
        return _values.get(key(name));
    }

    void set(String name, Object value)
    {
        if (value == null)
        {
            _values.remove(key(name));
        }
        else
        {
            _values.put(key(name), value);
        }
    }

    void remove(String name)
    {
        _values.remove(key(name));
    }

    Iterator<String> names()
    {
        // A copy of the keys, so callers may set or remove headers while iterating.
        return new ArrayList<String>(_values.keySet()).iterator();
    }

    /** Reads the headers of an XML form of the headers. */
    void read(XmlObject xml)
    {
        if (xml == null)
        {
            return;
        }
        XmlCursor c = xml.newCursor();
        try
        {
            if (c.isStartdoc())
            {
                // From a document start, step to the document element, whose children are the
                // headers.
                c.toFirstChild();
            }
            if (!c.toFirstChild())
            {
                return;
            }
            do
            {
                QName n = c.getName();
                // A user-header element is matched in any namespace by its local name, and one
                // without a name attribute is skipped. Other children are keyed by local name, so
                // an element the schema does not declare becomes a user header. Existing values
                // are not cleared, and a later duplicate overwrites an earlier one.
                if (USER_HEADER.equals(n) || "user-header".equals(n.getLocalPart()))
                {
                    String name = c.getAttributeText(new QName("name"));
                    if (name != null)
                    {
                        _values.put(key(name), c.getAttributeText(new QName("value")));
                    }
                }
                else
                {
                    _values.put(key(n.getLocalPart()), c.getTextValue());
                }
            }
            while (c.toNextSibling());
        }
        finally
        {
            c.dispose();
        }
    }

    /** Writes the headers into an empty instance of the headers' type: user headers first, then the standard ones in schema order. */
    void write(XmlObject target)
    {
        XmlCursor c = target.newCursor();
        try
        {
            if (c.isStartdoc())
            {
                c.toFirstChild();
            }
            // Moves to the end of the target element, so every insert lands after its existing
            // content in the order inserted.
            c.toEndToken();
            for (Map.Entry<String, Object> e : _values.entrySet())
            {
                if (!isStandard(e.getKey()))
                {
                    c.beginElement(USER_HEADER);
                    c.insertAttributeWithValue("name", e.getKey());
                    c.insertAttributeWithValue("value", String.valueOf(e.getValue()));
                    // beginElement leaves the cursor inside the new element; stepping one token
                    // puts it past that element's end, so the next insert follows it.
                    c.toNextToken();
                }
            }
            for (String name : _order)
            {
                Object v = _values.get(name);
                if (v != null)
                {
                    // Standard headers are written with the schema's QName, namespace included,
                    // and each value is converted with String.valueOf.
                    c.insertElementWithText(_standard.get(name), String.valueOf(v));
                }
            }
        }
        finally
        {
            c.dispose();
        }
    }
}
