package com.bea.wli.sb.resources.wadl.model;

import java.util.HashMap;
import java.util.Map;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * Where the value of a REST parameter comes from in a request of the service's WSDL (the
 * parameter's {@code soa:expression}): a path into a part of the message ({@code $msg.<part>...})
 * or a user property of the request's metadata ({@code $property.<name>}).
 */
public abstract class Expression
{
    static final String MSG = "$msg.";
    static final String PROPERTY = "$property.";

    private final String _text;

    Expression(String text)
    {
        _text = text;
    }

    public String getText()
    {
        return _text;
    }

    /** The expression of the text, with the namespaces in scope at the element that holds it; null for none. */
    static Expression parse(String text, XmlObject holder)
    {
        if (text == null || text.trim().length() == 0)
        {
            return null;
        }
        text = text.trim();
        if (text.startsWith(PROPERTY))
        {
            return new PropertyExpression(text, text.substring(PROPERTY.length()));
        }
        if (text.startsWith(MSG))
        {
            Map<String, String> namespaces = new HashMap<String, String>();
            XmlCursor c = holder.newCursor();
            try
            {
                c.getAllNamespaces(namespaces);
            }
            finally
            {
                c.dispose();
            }
            return new PayloadExpression(text, namespaces);
        }
        throw new IllegalArgumentException("Unsupported parameter expression \"" + text + "\"");
    }
}
