/*
 * Maps the nodes an XPath selects onto XmlBeans cursors positioned in the caller's own value.
 * select serializes the value's root element, parses that text into a namespace-aware DOM and
 * evaluates the XPath on it. For each result it calls locate, which records an element-index path
 * from the root and replays it on a cursor. Each returned Location owns its cursor, so callers
 * pass the list to dispose when done. insertItems and text are package helpers that write items at
 * a cursor or join them as a string.
 */
package com.bea.wli.sb.stages.transform.runtime;

import com.bea.wli.sb.pipeline.PipelineException;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Finds the nodes an XPath selects in the value of a variable, as cursors into the value itself,
 * so that actions can change them in place. The XPath is applied to the value's root element (an
 * XML document stands for its root element); it is evaluated on a copy of the value, whose
 * selected nodes are then found in the value by their position.
 */
public final class XPathLocator
{
    public enum Kind
    {
        /** The root element of the value. */
        ROOT,
        /**
         * For ATTRIBUTE and TEXT the cursor sits on the attribute or on the text token itself, not
         * on the owning element.
         */
        ELEMENT,
        ATTRIBUTE,
        TEXT
    }

    /** A node the XPath selected. */
    public static final class Location
    {
        public final Kind kind;
        public final XmlCursor cursor;

        Location(Kind kind, XmlCursor cursor)
        {
            this.kind = kind;
            this.cursor = cursor;
        }
    }

    private XPathLocator()
    {
    }

    public static void dispose(List<Location> locations)
    {
        for (Location l : locations)
        {
            l.cursor.dispose();
        }
    }

    /** The nodes the XPath selects in the value, in document order. */
    public static List<Location> select(XmlObject value, String xpath, final Map<String, String> namespaces)
        throws PipelineException
    {
        // A document value is moved to its root element. A document with no element child is an
        // error, and the cursor is freed before throwing.
        XmlCursor root = value.newCursor();
        if (root.isStartdoc() && !root.toFirstChild())
        {
            root.dispose();
            throw new PipelineException("The variable holds no element to apply the XPath " + xpath + " to");
        }
        // A null, blank or "." XPath selects the root without any parsing. In that case the root
        // cursor itself goes to the caller instead of being disposed.
        if (xpath == null || xpath.trim().length() == 0 || ".".equals(xpath.trim()))
        {
            return new ArrayList<Location>(Collections.singletonList(new Location(Kind.ROOT, root)));
        }
        NodeList nodes;
        Element top;
        try
        {
            // Coalescing folds CDATA into the neighbouring text, so each run of character data is
            // one DOM text node when locate counts text ordinals.
            DocumentBuilderFactory f = DocumentBuilderFactory.newDefaultInstance();
            f.setNamespaceAware(true);
            f.setCoalescing(true);
            String text = root.xmlText(new XmlOptions().setSaveOuter());
            Document doc = f.newDocumentBuilder().parse(new InputSource(new StringReader(text)));
            top = doc.getDocumentElement();
            XPath xp = XPathFactory.newDefaultInstance().newXPath();
            xp.setNamespaceContext(new NamespaceContext() {
                public String getNamespaceURI(String prefix)
                {
                    // Prefixes come only from the supplied map. An unknown prefix, or a null map,
                    // resolves to the empty namespace URI instead of failing.
                    String ns = namespaces == null ? null : namespaces.get(prefix);
                    return ns == null ? XMLConstants.NULL_NS_URI : ns;
                }

                public String getPrefix(String uri)
                {
                    return null;
                }

                public Iterator<String> getPrefixes(String uri)
                {
                    return Collections.<String>emptyList().iterator();
                }
            });
            // The root element is the context node, so relative paths start below it: with root
            // order, the XPath item selects order's item children.
            nodes = (NodeList) xp.evaluate(xpath, top, XPathConstants.NODESET);
        }
        catch (Exception e)
        {
            root.dispose();
            throw new PipelineException("The XPath " + xpath + " cannot be applied: " + e.getMessage(), e);
        }
        List<Location> result = new ArrayList<Location>();
        try
        {
            for (int i = 0; i < nodes.getLength(); i++)
            {
                Location l = locate(root, top, nodes.item(i));
                if (l != null)
                {
                    result.add(l);
                }
            }
        }
        finally
        {
            // Only the working root cursor is freed here; every Location holds its own cursor made
            // by newCursor.
            root.dispose();
        }
        return result;
    }

    private static Location locate(XmlCursor root, Element top, Node n)
    {
        if (n == top)
        {
            return new Location(Kind.ROOT, root.newCursor());
        }
        // An attribute is located through its owner element and text through its parent, so the
        // path built below always ends at an element.
        Node element = n.getNodeType() == Node.ATTRIBUTE_NODE ? ((Attr) n).getOwnerElement()
            : n.getNodeType() == Node.ELEMENT_NODE ? n : n.getParentNode();
        List<Integer> path = new ArrayList<Integer>();
        // Walks up to the root, recording each element's index among its element siblings. A node
        // outside the root's subtree reaches null or a non-element and is dropped. Example: the
        // second child element of the root's fourth child element gives the path [3, 1], replayed
        // as toChild(3) then toChild(1).
        for (Node e = element; e != top; e = e.getParentNode())
        {
            if (e == null || e.getNodeType() != Node.ELEMENT_NODE)
            {
                return null;
            }
            int index = 0;
            for (Node s = e.getPreviousSibling(); s != null; s = s.getPreviousSibling())
            {
                if (s.getNodeType() == Node.ELEMENT_NODE)
                {
                    index++;
                }
            }
            path.add(0, Integer.valueOf(index));
        }
        XmlCursor c = root.newCursor();
        for (Integer index : path)
        {
            if (!c.toChild(index.intValue()))
            {
                c.dispose();
                return null;
            }
        }
        switch (n.getNodeType())
        {
        case Node.ELEMENT_NODE:
            return new Location(Kind.ELEMENT, c);
        case Node.ATTRIBUTE_NODE:
            // The namespace and local name are compared with each attribute on the element,
            // skipping namespace declarations; if none matches, no location is returned.
            QName name = new QName(n.getNamespaceURI() == null ? "" : n.getNamespaceURI(),
                n.getLocalName() == null ? n.getNodeName() : n.getLocalName());
            if (c.toFirstAttribute())
            {
                do
                {
                    if (!c.isNamespace() && name.equals(c.getName()))
                    {
                        return new Location(Kind.ATTRIBUTE, c);
                    }
                }
                while (c.toNextAttribute());
            }
            c.dispose();
            return null;
        case Node.TEXT_NODE:
        case Node.CDATA_SECTION_NODE:
            // ordinal counts the text or CDATA siblings before the node, and the walk then counts
            // the element's direct text tokens, skipping whole child elements. Example: in
            // <a>x<b/>y</a>, y has ordinal 1; the cursor counts x as 0, skips b and stops on y.
            int ordinal = 0;
            for (Node s = n.getPreviousSibling(); s != null; s = s.getPreviousSibling())
            {
                if (s.getNodeType() == Node.TEXT_NODE || s.getNodeType() == Node.CDATA_SECTION_NODE)
                {
                    ordinal++;
                }
            }
            if (c.toFirstContentToken() != XmlCursor.TokenType.END)
            {
                int seen = 0;
                while (!c.isEnd())
                {
                    if (c.isText())
                    {
                        if (seen++ == ordinal)
                        {
                            return new Location(Kind.TEXT, c);
                        }
                        c.toNextToken();
                    }
                    else if (c.isStart())
                    {
                        c.toEndToken();
                        c.toNextToken();
                    }
                    else
                    {
                        c.toNextToken();
                    }
                }
            }
            c.dispose();
            return null;
        // Comments, processing instructions and other node kinds get no location and are left out
        // of the result.
        default:
            c.dispose();
            return null;
        }
    }

    /** Inserts copies of the items at the cursor (XML as it is, other values as text); the cursor ends after them. */
    static void insertItems(XmlCursor at, Object[] items)
    {
        for (Object item : items)
        {
            if (item instanceof XmlObject)
            {
                XmlCursor from = ((XmlObject) item).newCursor();
                try
                {
                    // A document contributes all its contents, an attribute only its value as
                    // text, and any other XML is copied whole; null items are skipped.
                    if (from.isStartdoc())
                    {
                        from.copyXmlContents(at);
                    }
                    else if (from.isAttr())
                    {
                        at.insertChars(from.getTextValue());
                    }
                    else
                    {
                        from.copyXml(at);
                    }
                }
                finally
                {
                    from.dispose();
                }
            }
            else if (item != null)
            {
                at.insertChars(String.valueOf(item));
            }
        }
    }

    /** The text of the items. */
    static String text(Object[] items)
    {
        StringBuilder sb = new StringBuilder();
        for (Object item : items)
        {
            // Items are joined in order with no separator, each converted by
            // MessageContextImpl.stringValue.
            sb.append(com.bea.wli.sb.context.MessageContextImpl.stringValue(item));
        }
        return sb.toString();
    }
}
