package com.bea.wli.sb.resources.url;

import com.bea.wli.sb.resources.ResourceException;
import com.bea.wli.sb.resources.ResourceText;

import java.io.StringReader;
import java.net.URISyntaxException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

/**
 * The locations that an XML document (a schema, a WSDL, a stylesheet, a JCA binding) writes in
 * attributes: reading the document, and rewriting attribute values in its text while keeping the
 * rest of the text as it was (comments, spacing, quoting, the XML declaration).
 */
public final class XmlLocations
{
    /** Decides the new value of an attribute of the document. */
    public static interface AttributeRewriter
    {
        /**
         * @param element the name of the element holding the attribute
         * @param attributes all attributes of the element (namespace declarations left out), by
         *        name, with their values
         * @param attribute the name of the attribute
         * @param value its value
         * @return the new value, or null to keep it
         */
        String rewrite(QName element, Map<QName, String> attributes, QName attribute, String value)
            throws URISyntaxException;
    }

    private XmlLocations()
    {
    }

    /**
     * Parses the text, namespace aware, without reading any outside entity or DTD.
     * @throws Exception when the text is not well-formed XML
     */
    public static Document parse(String text) throws Exception
    {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setExpandEntityReferences(false);
        try
        {
            f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        }
        catch (Exception ignore)
        {
        }
        DocumentBuilder b = f.newDocumentBuilder();
        b.setEntityResolver(new EntityResolver() {
            public InputSource resolveEntity(String publicId, String systemId)
            {
                return new InputSource(new StringReader(""));
            }
        });
        b.setErrorHandler(new ErrorHandler() {
            public void warning(SAXParseException e)
            {
            }

            public void error(SAXParseException e) throws SAXParseException
            {
                throw e;
            }

            public void fatalError(SAXParseException e) throws SAXParseException
            {
                throw e;
            }
        });
        return b.parse(new InputSource(new StringReader(text)));
    }

    /**
     * The root element of a resource's text.
     * @param name the resource, named in the error
     * @throws ResourceException when the text is not well-formed XML
     */
    public static Element parseRoot(String name, String text) throws ResourceException
    {
        try
        {
            return parse(text).getDocumentElement();
        }
        catch (Exception e)
        {
            throw new ResourceException(ResourceText.INVALID_XML.toString(name, e.getMessage()), e);
        }
    }

    /** The error of a text whose root element is not the one its resource type needs. */
    public static ResourceException wrongRoot(String name, Element root)
    {
        String ns = root.getNamespaceURI() == null ? "" : root.getNamespaceURI();
        return new ResourceException(ResourceText.INVALID_XML.toString(name,
            "unexpected root element {" + ns + "}" + root.getLocalName()));
    }

    /** The element's children that are elements of the namespace and local name, in order. */
    public static List<Element> children(Element parent, String namespace, String localName)
    {
        List<Element> found = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (n instanceof Element && is((Element) n, namespace, localName))
            {
                found.add((Element) n);
            }
        }
        return found;
    }

    /** The elements of the namespace and local name below the element, in document order. */
    public static List<Element> descendants(Element parent, String namespace, String localName)
    {
        List<Element> found = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (n instanceof Element)
            {
                if (is((Element) n, namespace, localName))
                {
                    found.add((Element) n);
                }
                found.addAll(descendants((Element) n, namespace, localName));
            }
        }
        return found;
    }

    public static boolean is(Element e, String namespace, String localName)
    {
        String ns = e.getNamespaceURI() == null ? "" : e.getNamespaceURI();
        return ns.equals(namespace) && localName.equals(e.getLocalName());
    }

    /** The value of the unqualified attribute, or null when the element has none. */
    public static String attribute(Element e, String name)
    {
        return e.hasAttributeNS(null, name) ? e.getAttributeNS(null, name) : null;
    }

    /**
     * Rewrites attribute values of the document's start tags. The text outside the rewritten
     * values is kept; markup inside comments, CDATA sections, processing instructions and the
     * document type declaration is not touched.
     */
    public static String rewrite(String xml, AttributeRewriter rewriter) throws URISyntaxException
    {
        StringBuilder out = new StringBuilder(xml.length() + 64);
        Deque<Map<String, String>> scopes = new ArrayDeque<Map<String, String>>();
        int n = xml.length();
        int i = 0;
        while (i < n)
        {
            int lt = xml.indexOf('<', i);
            if (lt < 0)
            {
                out.append(xml, i, n);
                break;
            }
            out.append(xml, i, lt);
            int end;
            if (xml.startsWith("<!--", lt))
            {
                end = after(xml, "-->", lt + 4);
            }
            else if (xml.startsWith("<![CDATA[", lt))
            {
                end = after(xml, "]]>", lt + 9);
            }
            else if (xml.startsWith("<?", lt))
            {
                end = after(xml, "?>", lt + 2);
            }
            else if (xml.startsWith("<!", lt))
            {
                end = afterDeclaration(xml, lt + 2);
            }
            else if (xml.startsWith("</", lt))
            {
                end = after(xml, ">", lt + 2);
                if (!scopes.isEmpty())
                {
                    scopes.pop();
                }
            }
            else
            {
                end = startTag(xml, lt, out, scopes, rewriter);
                if (end < 0)
                {
                    out.append(xml, lt, n);
                    break;
                }
                i = end;
                continue;
            }
            if (end < 0)
            {
                out.append(xml, lt, n);
                break;
            }
            out.append(xml, lt, end);
            i = end;
        }
        return out.toString();
    }

    private static int after(String xml, String marker, int from)
    {
        int at = xml.indexOf(marker, from);
        return at < 0 ? -1 : at + marker.length();
    }

    /** The end of a <!DOCTYPE ...> with its internal subset. */
    private static int afterDeclaration(String xml, int from)
    {
        int depth = 0;
        char quote = 0;
        for (int i = from; i < xml.length(); i++)
        {
            char c = xml.charAt(i);
            if (quote != 0)
            {
                if (c == quote)
                {
                    quote = 0;
                }
            }
            else if (c == '"' || c == '\'')
            {
                quote = c;
            }
            else if (c == '[')
            {
                depth++;
            }
            else if (c == ']')
            {
                depth--;
            }
            else if (c == '>' && depth <= 0)
            {
                return i + 1;
            }
        }
        return -1;
    }

    /** One attribute of a start tag: its name and where its value stands in the text. */
    private static final class Attr
    {
        String name;
        int valueStart;
        int valueEnd;
        char quote;
        String value;
    }

    /**
     * Copies the start tag at lt to out, with the rewritten values.
     * @return the index after the tag, or -1 when the tag does not end
     */
    private static int startTag(String xml, int lt, StringBuilder out, Deque<Map<String, String>> scopes,
                                AttributeRewriter rewriter) throws URISyntaxException
    {
        int n = xml.length();
        int i = lt + 1;
        while (i < n && !isNameEnd(xml.charAt(i)))
        {
            i++;
        }
        String elementName = xml.substring(lt + 1, i);
        List<Attr> attrs = new ArrayList<Attr>();
        boolean empty = false;
        int end = -1;
        while (i < n)
        {
            char c = xml.charAt(i);
            if (Character.isWhitespace(c))
            {
                i++;
            }
            else if (c == '>')
            {
                end = i + 1;
                break;
            }
            else if (c == '/' && i + 1 < n && xml.charAt(i + 1) == '>')
            {
                empty = true;
                end = i + 2;
                break;
            }
            else
            {
                int nameStart = i;
                while (i < n && xml.charAt(i) != '=' && !isNameEnd(xml.charAt(i)))
                {
                    i++;
                }
                Attr a = new Attr();
                a.name = xml.substring(nameStart, i);
                while (i < n && Character.isWhitespace(xml.charAt(i)))
                {
                    i++;
                }
                if (i >= n || xml.charAt(i) != '=')
                {
                    return -1;
                }
                i++;
                while (i < n && Character.isWhitespace(xml.charAt(i)))
                {
                    i++;
                }
                if (i >= n || (xml.charAt(i) != '"' && xml.charAt(i) != '\''))
                {
                    return -1;
                }
                a.quote = xml.charAt(i);
                a.valueStart = i + 1;
                a.valueEnd = xml.indexOf(a.quote, a.valueStart);
                if (a.valueEnd < 0)
                {
                    return -1;
                }
                a.value = unescape(xml.substring(a.valueStart, a.valueEnd));
                attrs.add(a);
                i = a.valueEnd + 1;
            }
        }
        if (end < 0)
        {
            return -1;
        }

        Map<String, String> scope = new HashMap<String, String>();
        for (Attr a : attrs)
        {
            if (a.name.equals("xmlns"))
            {
                scope.put("", a.value);
            }
            else if (a.name.startsWith("xmlns:"))
            {
                scope.put(a.name.substring(6), a.value);
            }
        }
        scopes.push(scope);

        QName element = qname(elementName, true, scopes);
        Map<QName, String> values = new LinkedHashMap<QName, String>();
        List<QName> names = new ArrayList<QName>();
        for (Attr a : attrs)
        {
            QName name = a.name.equals("xmlns") || a.name.startsWith("xmlns:") ? null : qname(a.name, false, scopes);
            names.add(name);
            if (name != null)
            {
                values.put(name, a.value);
            }
        }

        int copied = lt;
        for (int k = 0; k < attrs.size(); k++)
        {
            Attr a = attrs.get(k);
            if (names.get(k) == null)
            {
                continue;
            }
            String replacement = rewriter.rewrite(element, values, names.get(k), a.value);
            if (replacement != null && !replacement.equals(a.value))
            {
                out.append(xml, copied, a.valueStart);
                out.append(escape(replacement, a.quote));
                copied = a.valueEnd;
            }
        }
        out.append(xml, copied, end);
        if (empty)
        {
            scopes.pop();
        }
        return end;
    }

    private static boolean isNameEnd(char c)
    {
        return Character.isWhitespace(c) || c == '>' || c == '/';
    }

    private static QName qname(String name, boolean element, Deque<Map<String, String>> scopes)
    {
        int colon = name.indexOf(':');
        String prefix = colon < 0 ? "" : name.substring(0, colon);
        String local = colon < 0 ? name : name.substring(colon + 1);
        if (prefix.length() == 0 && !element)
        {
            return new QName(local);
        }
        if ("xml".equals(prefix))
        {
            return new QName(XMLConstants.XML_NS_URI, local, prefix);
        }
        for (Map<String, String> scope : scopes)
        {
            String ns = scope.get(prefix);
            if (ns != null)
            {
                return new QName(ns, local, prefix);
            }
        }
        return new QName("", local, prefix);
    }

    /** The attribute's value as a parser reports it: references replaced, white space normalized. */
    private static String unescape(String s)
    {
        StringBuilder b = new StringBuilder(s.length());
        int i = 0;
        while (i < s.length())
        {
            char c = s.charAt(i);
            int semi = c == '&' ? s.indexOf(';', i) : -1;
            if (semi < 0)
            {
                if (c == '\r' && i + 1 < s.length() && s.charAt(i + 1) == '\n')
                {
                    i++;
                }
                b.append(c == '\t' || c == '\n' || c == '\r' ? ' ' : c);
                i++;
                continue;
            }
            String ref = s.substring(i + 1, semi);
            if (ref.equals("lt"))
            {
                b.append('<');
            }
            else if (ref.equals("gt"))
            {
                b.append('>');
            }
            else if (ref.equals("amp"))
            {
                b.append('&');
            }
            else if (ref.equals("quot"))
            {
                b.append('"');
            }
            else if (ref.equals("apos"))
            {
                b.append('\'');
            }
            else if (ref.startsWith("#x") || ref.startsWith("#X"))
            {
                b.appendCodePoint(Integer.parseInt(ref.substring(2), 16));
            }
            else if (ref.startsWith("#"))
            {
                b.appendCodePoint(Integer.parseInt(ref.substring(1)));
            }
            else
            {
                b.append(s, i, semi + 1);
            }
            i = semi + 1;
        }
        return b.toString();
    }

    private static String escape(String s, char quote)
    {
        StringBuilder b = new StringBuilder(s.length() + 8);
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (c == '&')
            {
                b.append("&amp;");
            }
            else if (c == '<')
            {
                b.append("&lt;");
            }
            else if (c == quote)
            {
                b.append(quote == '"' ? "&quot;" : "&apos;");
            }
            else
            {
                b.append(c);
            }
        }
        return b.toString();
    }
}
