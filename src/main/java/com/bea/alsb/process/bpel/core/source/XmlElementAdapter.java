/*
 * Wraps one structured-DOM element and gives namespace-aware access to its name, text, attributes
 * (including QName-valued ones) and child elements. Prefixes are resolved by walking xmlns
 * attributes from the element up through its ancestor elements. New bindings are declared on the
 * topmost ancestor element, with prefixes taken from a small standard table or generated as a base
 * plus a number. Adding an element from elsewhere first redeclares its bindings on the target root
 * and rewrites prefixes in its names and QName-like attribute values, and only then does the DOM
 * insert. Also serializes elements to strings, parses XML fragments through a temporary model, and
 * adds import children on the document root.
 */
package com.bea.alsb.process.bpel.core.source;

import com.bea.alsb.process.bpel.core.BPMCore;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;

import javax.xml.namespace.QName;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.sse.core.internal.provisional.StructuredModelManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Each instance holds only its element, and reads names, text and namespaces live from the DOM on
 * every call, so it keeps nothing that can go stale.
 */
public class XmlElementAdapter implements IXmlElementAdapter, INodeAdapter {

    /**
     * Bound once by create and never reassigned afterwards.
     */
    private IDOMElement domElement;

    /**
     * Returns whatever adapter the node holds under the IXmlElementAdapter key, cast to this
     * class; null when the node yields none.
     */
    static public XmlElementAdapter get(IDOMElement element) {
        return (XmlElementAdapter) element.getAdapterFor(IXmlElementAdapter.class);
    }

    /**
     * The only way to build an instance, since the constructor is private.
     */
    static XmlElementAdapter create(IDOMElement domElement) {
        XmlElementAdapter adapter = new XmlElementAdapter();
        adapter.domElement = domElement;
        return adapter;
    }

    private XmlElementAdapter()
    {
    }

    public IDOMElement getAdaptedElement()
    {
        return domElement;
    }

    public QName getName()
    {
        // The URI comes from the xmlns declarations in scope for the element's prefix, not from
        // the DOM's own namespace field; an unbound prefix gives null, which QName turns into the
        // empty URI.
        String ns = getNamespace(domElement);

        return new QName(ns, domElement.getLocalName());
    }

    public String getText()
    {
        // Joins direct text children with one space between text nodes, while CDATA is appended
        // with no separator; text inside nested elements is ignored. E.g. text "a", CDATA "b",
        // text "c" gives "ab c". With no text or CDATA children the result is "".
        NodeList children = domElement.getChildNodes();
        StringBuffer text = null;
        for (int i = 0; i < children.getLength(); ++i) {
            Node c = children.item(i);
            if (c.getNodeType() == Node.TEXT_NODE) {
                if (text == null) {
                    text = new StringBuffer();
                } else {
                    text.append(" ");
                }
                text.append(c.getNodeValue());
            } else if (c.getNodeType() == Node.CDATA_SECTION_NODE) {
                if (text == null) {
                    text = new StringBuffer();
                }
                text.append(c.getNodeValue());
            }
        }
        if (text != null)
            return text.toString();
        else
            return "";
    }

    public void setText(
            String text)
    {
        NodeList children = domElement.getChildNodes();
        // walk backwards: the child list is live and shrinks on removal
        for (int i = children.getLength() - 1; i >= 0; --i) {
            Node c = children.item(i);
            if (c.getNodeType() == Node.TEXT_NODE) {
                domElement.removeChild(c);
            } else if (c.getNodeType() == Node.CDATA_SECTION_NODE) {
                domElement.removeChild(c);
            }
        }
        // The single new text node is appended after any child elements that remain, so mixed
        // content loses its original position.
        Text t = domElement.getOwnerDocument().createTextNode(text);
        domElement.appendChild(t);
    }

    public List<QName> getAttributeNames()
    {
        NamedNodeMap as = domElement.getAttributes();
        // The shared immutable empty list is returned here, so callers must not add to the result
        // when there are no attributes.
        if (as.getLength() == 0)
            return Collections.emptyList();

        List<QName> rv = new ArrayList<QName>();
        for (int i = 0; i < as.getLength(); ++i) {
            Attr attr = (Attr) as.item(i);
            // Prefixed names resolve against this element's scope; unprefixed attributes carry no
            // namespace under the XML namespaces rule, hence the empty URI.
            if (attr.getPrefix() != null)
                rv.add(parseQName(attr.getName()));
            else
                rv.add(new QName("", attr.getName()));
        }

        return rv;
    }

    public String getAttribute(
            QName name)
    {
        // prefixedName needs a non-empty prefix, since a default declaration never applies to
        // attributes, and falls back to the bare local name when none is in scope. The node check
        // gives null for an absent attribute, where DOM getAttribute would give "".
        String aname = prefixedName(name);
        if (domElement.getAttributeNode(aname) != null)
            return domElement.getAttribute(aname);
        else
            return null;
    }

    public String getAttribute(
            String name)
    {
        // Same null-for-absent rule as the QName overload, with the name used literally.
        if (domElement.getAttributeNode(name) != null)
            return domElement.getAttribute(name);
        else
            return null;
    }

    public QName getAttributeQName(
            String name)
    {
        Attr a = domElement.getAttributeNode(name);
        // The attribute's value, not its name, is parsed as prefix:local in this element's scope;
        // parseQName gives null for an empty value.
        return a == null ? null : parseQName(a.getNodeValue());
    }

    public QName getAttributeQName(
            QName name)
    {
        Attr a = domElement.getAttributeNode(prefixedName(name));
        return a == null ? null : parseQName(a.getNodeValue());
    }

    public List<QName> getAttributeQNameList(
            QName name)
    {
        Attr a = domElement.getAttributeNode(prefixedName(name));
        // Null means the attribute is absent; a present one gives a list, possibly empty, of its
        // space-separated QNames.
        return a == null ? null : parseQNameList(a.getNodeValue());
    }

    public List<QName> getAttributeQNameList(
            String name)
    {
        Attr a = domElement.getAttributeNode(name);
        return a == null ? null : parseQNameList(a.getNodeValue());
    }

    public void setAttribute(
            String name,
            String value)
    {
        domElement.setAttribute(name, value);
    }

    public void setAttribute(
            QName name,
            String value)
    {
        // Declares the namespace on the root when no prefix for it is in scope. An empty namespace
        // gives a plain local name.
        String prefix = prefixForNamespace(name.getNamespaceURI(), domElement, true);
        if (prefix == null)
            prefix = createNsDecl(name.getNamespaceURI());

        domElement.setAttribute(prefixedName(prefix, name.getLocalPart()), value);
    }

    public void setAttributeQName(String name, QName value)
    {
        // The value may come out unprefixed when its URI is the in-scope default namespace; a
        // missing binding is declared on the root element first.
        domElement.setAttribute(name, createPrefixedValue(value));
    }

    public void setAttributeQName(
            QName name,
            QName value)
    {
        setAttribute(name, createPrefixedValue(value));
    }

    public void setAttributeQNameList(
            QName name,
            List<QName> value)
    {
        // Each QName is prefixed as in setAttributeQName, so several new declarations can land on
        // the root.
        setAttribute(name, createPrefixedValueList(value));
    }

    public void setAttributeQNameList(String name, List<QName> value)
    {
        domElement.setAttribute(name, createPrefixedValueList(value));
    }

    public boolean removeAttribute(
            QName name)
    {
        // Resolved as in getAttribute(QName), so a namespace with no prefix in scope targets the
        // unprefixed local name.
        String aname = prefixedName(name);
        if (domElement.hasAttribute(aname)) {
            domElement.removeAttribute(aname);
            return true;
        } else {
            return false;
        }
    }

    public boolean removeAttribute(
            String name)
    {
        Attr a = domElement.getAttributeNode(name);
        if (a != null)
            domElement.removeAttribute(name);
        return a != null;
    }

    public List<? extends XmlElementAdapter> getChildElements()
    {
        List<XmlElementAdapter> rv = new ArrayList<XmlElementAdapter>();
        NodeList ns = domElement.getChildNodes();
        for (int i = 0; i < ns.getLength(); ++i) {
            Node n = ns.item(i);
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                // Children for which get yields null are left out, so the list can be shorter than
                // the count of element children.
                XmlElementAdapter xe = get((IDOMElement) n);
                if (xe != null)
                    rv.add(xe);
            }
        }

        return rv;
    }

    public IXmlElementAdapter getChildElement(
            int index)
    {
        // The index counts element children only, skipping text, comments and other nodes; an
        // index past the last element yields null.
        if (index < 0)
            throw new IllegalArgumentException("Only positive values are allowed for the index");

        NodeList ns = domElement.getChildNodes();
        int cur = 0;
        for (int i = 0; i < ns.getLength(); ++i) {
            Node n = ns.item(i);
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                if (cur == index)
                    return get((IDOMElement) n);
                cur++;
            }
        }

        return null;
    }

    public IXmlElementAdapter getChildElement(QName name)
    {
        // getElementsByTagNameNS searches all descendants in document order, not just direct
        // children, so the first match may be nested deeper.
        NodeList ns = domElement.getElementsByTagNameNS(name.getNamespaceURI(), name.getLocalPart());
        for (int i = 0; i < ns.getLength(); ++i) {
            Node n = ns.item(i);
            if (n.getNodeType() == Node.ELEMENT_NODE)
                return get((IDOMElement) n);
        }

        return null;
    }

    public IXmlElementAdapter[] getChildElements(QName name)
    {
        List<IXmlElementAdapter> rv = new ArrayList<IXmlElementAdapter>();
        // Same descendant search as above; every match is included, and an entry is null where get
        // yields null.
        NodeList ns = domElement.getElementsByTagNameNS(name.getNamespaceURI(), name.getLocalPart());
        for (int i = 0; i < ns.getLength(); ++i) {
            Node n = ns.item(i);
            if (n.getNodeType() == Node.ELEMENT_NODE)
                rv.add(get((IDOMElement) n));
        }

        return rv.toArray(new IXmlElementAdapter[0]);
    }

    /**
     * For a non-empty namespace, the new element gets the prefix ns0 and its own
     * ns decl for that prefix.
     */
    public IXmlElementAdapter createElement(QName name)
    {
        String prefix = null;

        if (name.getNamespaceURI().length() > 0)
            prefix = "ns0";

        IDOMElement rv;

        // Created in this element's document but left unattached; an empty namespace gives a plain
        // local name with no declaration.
        rv = (IDOMElement) domElement.getOwnerDocument().createElementNS(name.getNamespaceURI(), prefixedName(prefix, name.getLocalPart()));

        if (prefix != null)
            rv.setAttribute("xmlns:" + prefix, name.getNamespaceURI());

        return get(rv);
    }

    public IXmlElementAdapter createChildElement(
            QName name)
    {
        return createChildElementBefore(name, null);
    }

    public IXmlElementAdapter createChildElement(
            int index,
            QName name)
    {
        // findElementAtIndex gives null for a negative index or one at or past the element count,
        // which turns this into an append.
        return createChildElementBefore(name, findElementAtIndex(index));
    }

    public void addChildElement(IXmlElementAdapter e)
    {
        if (!(e instanceof XmlElementAdapter))
            throw new IllegalArgumentException("incompatible IXmlElement implementation");

        XmlElementAdapter xe = (XmlElementAdapter) e;

        // Must run while xe is still outside this tree, since its namespace map is read through
        // its own ancestors; after the append it would also see this element's bindings.
        fixupNamespaces(xe);

        domElement.appendChild(xe.domElement);
    }

    public void addChildElement(
            int i,
            IXmlElementAdapter e)
    {
        if (!(e instanceof XmlElementAdapter))
            throw new IllegalArgumentException("incompatible IXmlElement implementation");

        XmlElementAdapter xe = (XmlElementAdapter) e;

        fixupNamespaces(xe);

        // A null anchor from an out-of-range index means the element is appended at the end.
        Element insertBefore = findElementAtIndex(i);
        if (insertBefore != null)
            domElement.insertBefore(xe.domElement, insertBefore);
        else
            domElement.appendChild(xe.domElement);
    }

    public boolean removeChildElement(QName name)
    {
        NodeList ns = domElement.getElementsByTagNameNS(name.getNamespaceURI(), name.getLocalPart());
        for (int i = 0; i < ns.getLength(); ++i) {
            // Matches may be descendants at any depth; only the first match, in document order,
            // that is a direct child is removed.
            if (ns.item(i).getParentNode() == domElement) {
                domElement.removeChild(ns.item(i));
                return true;
            }
        }

        return false;
    }

    public void removeSelf()
    {
        Node parent = domElement.getParentNode();
        // The element must sit below another element; the cast assumes the parent is one.
        if (parent == null)
            throw new IllegalStateException("no parent to remove from");

        ((Element) parent).removeChild(domElement);
    }

    public QName parseQName(String prefixedName) {
        try {
            // Splits on colons: two tokens give prefix and local name, one token gives the default
            // prefix. E.g. "xsd:string" looks up xsd in scope, while "string" looks up the default
            // namespace. An empty string has no token, so nextToken throws and null is returned.
            StringTokenizer st = new StringTokenizer(prefixedName, ":");
            String prefix = st.countTokens() == 2 ? st.nextToken() : "";
            String localName = st.nextToken();
            String uri = namespaceForPrefix(prefix, domElement);

            if (uri == null) {
                return new QName(null, localName);
            }
            return new QName(uri, localName);

        } catch (NoSuchElementException e) {
            return null;
        }
    }

    public void moveTo(
            IXmlElementAdapter newParent)
    {
        throw new UnsupportedOperationException("Not supported yet");
    }

    public String getNamespaceForPrefix(String prefix) {
        return namespaceForPrefix(prefix, domElement);
    }

    public String getOrCreatePrefixForNamespace(String namespace, boolean requirePrefix) {
        // requirePrefix decides whether a default declaration counts; pass true where a prefix is
        // needed, as for attribute names. A missing binding is declared on the root element with a
        // generated prefix.
        String prefix = prefixForNamespace(namespace, domElement, requirePrefix);
        if (prefix == null)
            prefix = createNsDecl(namespace);
        return prefix;
    }

    public Map getPrefixToNamespaceMap() {
        // Rebuilt on every call from this element and its ancestors, nearest declaration winning
        // per prefix, so later DOM changes do not show in the returned map.
        return Collections.unmodifiableMap(getNamespaceMap(domElement).prefixToNs);
    }

    public void addNSDeclaration(String prefix, String namespace) {
        // Declared on the topmost ancestor whatever bindings exist; setAttribute overwrites a
        // declaration of the same prefix already there.
        Element root = highestParent(domElement);
        createNsDecl(namespace, prefix, root);
    }

    public void removeNSDeclaration(String prefix, String namespace) {
        // Searches this element and every ancestor, removing a declaration only where both prefix
        // and URI match; a null namespace removes nothing.
        removeNSDeclaration(prefix, namespace, domElement);
    }

    public Element createElementAndAdd(String subtree) {
        IModelManager modelManager = StructuredModelManager.getModelManager();
        byte[] bytes = null;
        try {
            bytes = subtree.getBytes("UTF-8");
        } catch (UnsupportedEncodingException uee) {
            BPMCore.log("Error in geting bytes from string: ", uee);
            return null;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);

        // Generate a random model name
        String modelName = "foo" + Math.random() + ".xml";

        IDOMModel model = null;
        try {
            // Null is returned, and nothing is added, when the bytes cannot be turned into a
            // model.
            model = (IDOMModel) modelManager.getModelForRead(modelName, bais, null);
        } catch (IOException ioe) {
            BPMCore.log("Error constructing DOM Model from xml fragment: ", ioe);
            return null;
        }

        Document doc = model.getDocument();
        // Only the fragment's document element is moved; anything outside it in the fragment stays
        // in the temporary model.
        Element returnElement = doc.getDocumentElement();
        try {
            domElement.appendChild(returnElement);
        } finally {
            // The model is released once the move of its root element into this document has been attempted.
            model.releaseFromRead();
        }
        return returnElement;
    }

    private List<QName> parseQNameList(
            String text)
    {
        // Null passes through, so callers can tell an absent value from an empty list.
        if (text == null)
            return null;

        // Splits on single spaces only; tokens that parseQName turns into null are dropped rather
        // than kept.
        StringTokenizer st = new StringTokenizer(text, " ");

        List<QName> rv = new ArrayList<QName>();

        while (st.hasMoreTokens()) {
            QName qn = parseQName(st.nextToken());
            if (qn != null)
                rv.add(qn);
        }
        return rv;
    }

    private String createNsDecl(
            String uri)
    {
        // The prefix is picked to be free among the bindings in scope here, then declared on the
        // topmost ancestor so it covers the whole tree.
        String prefix = genPrefix(uri, domElement);
        Element root = highestParent(domElement);

        createNsDecl(uri, prefix, root);

        return prefix;
    }

    private void createNsDecl(
            String uri,
            String prefix,
            Element root)
    {
        // setAttribute replaces any earlier declaration of the same prefix on that element.
        root.setAttribute("xmlns:" + prefix, uri);
    }

    private String prefixedName(
            QName name)
    {
        return prefixedName(prefixForNamespace(name.getNamespaceURI(), domElement, true), name.getLocalPart());
    }

    private String createPrefixedValue(
            QName value)
    {
        // requirePrefix is false because a QName value may use the default namespace unprefixed,
        // and parseQName reads an unprefixed value back in the default namespace.
        String prefix = prefixForNamespace(value.getNamespaceURI(), domElement, false);
        if (prefix == null)
            prefix = createNsDecl(value.getNamespaceURI());

        return prefixedName(prefix, value.getLocalPart());
    }

    private String createPrefixedValueList(
            List<QName> qnames)
    {
        StringBuffer rv = new StringBuffer();

        // E.g. two names bound to p become "p:a p:b" once the trailing space is dropped; an empty
        // list gives "".
        for (QName qn : qnames) {
            rv.append(createPrefixedValue(qn)).append(" ");
        }

        if (rv.length() != 0)
            rv.deleteCharAt(rv.length() - 1);

        return rv.toString();
    }

    private String prefixedName(
            String prefix,
            String localName)
    {
        // An empty namespace maps to the empty prefix, which is how no-namespace names come out
        // unprefixed.
        if (prefix == null || prefix.equals(""))
            return localName;
        else
            return prefix + ":" + localName;
    }

    private Element findElementAtIndex(
            int index)
    {
        NodeList ns = domElement.getChildNodes();
        // cur starts at -1 and is pre-incremented, so the first element child matches index 0; a
        // negative or too-large index returns null.
        int cur = -1;
        for (int i = 0; i < ns.getLength(); ++i) {
            Node n = ns.item(i);
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                if (++cur == index)
                    return (Element) n;
            }
        }

        return null;
    }

    private IXmlElementAdapter createChildElementBefore(
            QName name,
            Element insertBefore)
    {
        IDOMElement e = createDomElement(name);

        // A null anchor appends at the end; otherwise the new element goes right before the
        // anchor.
        if (insertBefore == null)
            domElement.appendChild(e);
        else
            domElement.insertBefore(e, insertBefore);

        return get(e);
    }

    private IDOMElement createDomElement(QName name)
    {
        // Reuses any in-scope prefix, including the default namespace, which gives an unprefixed
        // name; otherwise a new prefix is declared on the root element first.
        String prefix = prefixForNamespace(name.getNamespaceURI(), domElement, false);
        if (prefix == null)
            prefix = createNsDecl(name.getNamespaceURI());

        return (IDOMElement) domElement.getOwnerDocument().createElementNS(name.getNamespaceURI(), prefixedName(prefix, name.getLocalPart()));
    }

    private void fixupNamespaces(XmlElementAdapter xe) {
        // Maps each source prefix to the prefix the moved subtree must use in the target; only
        // prefixes that change get an entry.
        Map<String, String> prefixMapping = new HashMap<String, String>();

        // snm sees xe's own declarations plus those of its current ancestors; tnm sees the
        // bindings in scope at this element.
        NamespaceMap snm = getNamespaceMap(xe.domElement);
        NamespaceMap tnm = getNamespaceMap(domElement);

        Element highestParent = highestParent(domElement);

        // URIs are visited in sorted order because nsToPrefix is a TreeMap, so the same input
        // yields the same generated prefixes.
        for (String n : snm.sortedNamespaceSet()) {
            String pfx = snm.prefixFor(n);
            String npfx;

            // A URI already bound in the target reuses that prefix and needs no new declaration.
            if (tnm.containsNamespace(n)) {
                npfx = tnm.prefixFor(n);

                if (!npfx.equals(pfx))
                    prefixMapping.put(pfx, npfx);
                continue;
            }

            npfx = pfx;

            // does our prefix clash?
            if ("".equals(pfx) || tnm.containsPrefix(pfx)) {
                npfx = genPrefix(n, tnm.prefixSet());
                prefixMapping.put(pfx, npfx);
            }

            createNsDecl(n, npfx, highestParent);
            // Recording the new binding in tnm stops later URIs in the loop from being given the
            // same generated prefix.
            tnm.addMapping(npfx, n);
        }

        remapPrefixes(prefixMapping, xe);
    }

    private static void remapPrefixes(Map<String, String> prefixMapping, XmlElementAdapter xe) {
        IDOMElement el = xe.domElement;
        String prefix = el.getPrefix();
        // A null prefix is read as the empty key, so an unprefixed element follows a remapped
        // default binding.
        if (prefix == null)
            prefix = "";

        if (prefixMapping.containsKey(prefix))
            el.setPrefix(prefixMapping.get(prefix));

        NamedNodeMap as = el.getAttributes();
        // Names are copied out first because remapAttributePrefixes may remove attributes while
        // the NamedNodeMap is live.
        String[] aNames = new String[as.getLength()];
        for (int i = 0; i < as.getLength(); ++i)
            aNames[i] = ((Attr) as.item(i)).getNodeName();

        remapAttributePrefixes(prefixMapping, el, aNames);

        // Recursion reaches only children that getChildElements returns, that is those with an
        // adapter.
        for (XmlElementAdapter xc : xe.getChildElements()) {
            // Each child gets its own copy of the mapping minus any prefix it redeclares, so a
            // locally rebound prefix keeps its local meaning for that child and below.
            Map<String, String> childMapping = new HashMap<String, String>(prefixMapping);
            NamedNodeMap cas = xc.domElement.getAttributes();
            for (int i = 0; i < cas.getLength(); ++i) {
                String cn = cas.item(i).getNodeName();
                if (cn.equals("xmlns"))
                    childMapping.remove("");
                else if (cn.startsWith("xmlns:"))
                    childMapping.remove(cn.substring(6));
            }
            remapPrefixes(childMapping, xc);
        }
    }

    private static void remapAttributePrefixes(Map<String, String> prefixMapping, IDOMElement el, String[] aNames) {
        for (String aName : aNames) {
            // Attributes whose name starts with xmlns are dropped from the subtree top, because
            // fixupNamespaces has already redeclared those bindings on the root. Nested ones stay.
            if (aName.startsWith("xmlns")) {
                Node parent = el.getParentNode();
                if (parent == null || parent.getNodeType() != Node.ELEMENT_NODE)
                    el.removeAttribute(aName);
                continue;
            }

            // interpret the value as a list of qnames, sadly, unfortunately...
            String v = fixupValue(prefixMapping, el.getAttribute(aName));

            if (v != null)
                el.setAttribute(aName, v);

            // The attribute's own prefix is renamed after its value is rewritten, looking it up
            // again by its unchanged qualified name.
            Attr a = el.getAttributeNode(aName);
            String pfx = a.getPrefix();
            if (pfx != null && !"".equals(pfx) && prefixMapping.containsKey(pfx))
                a.setPrefix(prefixMapping.get(pfx));
        }
    }

    /**
     * Rewrites each whitespace-separated token of the form prefix:local whose prefix is mapped,
     * copies every other token as it is, and joins them with single spaces. E.g. with p mapped to
     * ns0, "p:a  q:b" becomes "ns0:a q:b"; a token with more than one colon stays unchanged.
     */
    private static String fixupValue(Map<String, String> prefixMapping, String v) {
        StringTokenizer st = new StringTokenizer(v);
        StringBuilder sb = new StringBuilder(v.length() + 10);

        boolean first = true;

        while (st.hasMoreTokens()) {
            // sure, if the spacing is > 1 the mapping is not quite faithful,
            // but it will do

            if (!first)
                sb.append(" ");

            first = false;

            String tok = st.nextToken();

            if (tok.contains(":")) {
                String[] parts = tok.split(":");

                if (parts.length == 2 && prefixMapping.containsKey(parts[0])) {
                    sb.append(prefixMapping.get(parts[0]));
                    sb.append(":");
                    sb.append(parts[1]);
                    continue;
                }
            }

            sb.append(tok);
        }

        return sb.toString();
    }

    private static String getNamespace(Node n) {
            // A null prefix is read as the default one; getName calls this with the wrapped
            // element.
            String prefix = n.getPrefix();
            if (prefix == null)
                prefix = "";

            if (n.getNodeType() == Node.ELEMENT_NODE) {
                return namespaceForPrefix(prefix, (Element) n);
            } else if (n.getNodeType() == Node.ATTRIBUTE_NODE) {
                return namespaceForPrefix(prefix, (Element) n.getParentNode());
            } else {
                assert false : "must pass element or attr";
                return null;
            }
    }

    /**
     * Checks this element's declarations, then each ancestor element in turn, so the nearest
     * declaration of the prefix wins. "xmlns" binds the empty prefix and "xmlns:p" binds p, with
     * substring(6) stripping "xmlns:". Null when no element up to the top declares it.
     */
    private static String namespaceForPrefix(String prefix, Element context) {
        NamedNodeMap attrs = context.getAttributes();

        for (int i = 0; i < attrs.getLength(); ++i) {
            Node a = attrs.item(i); // Attr
            String name = a.getNodeName(); // works only for namespaces
            String pfx = a.getPrefix();
            String attrPrefixed = null;

            if (name != null && name.equals("xmlns"))
                attrPrefixed = "";
            else if (pfx != null && pfx.equals("xmlns"))
                attrPrefixed = name.substring(6);

            if (attrPrefixed != null && attrPrefixed.equals(prefix))
                return a.getNodeValue();
        }

        Node parent = context.getParentNode();
        if (parent == null || parent.getNodeType() != Node.ELEMENT_NODE)
            return null;

        return namespaceForPrefix(prefix, (Element) parent);
    }

    /**
     * The empty URI always maps to the empty prefix. Otherwise the nearest element declaring the
     * URI decides; with requirePrefix a default declaration is passed over, so the search goes on
     * to prefixed declarations on the same element and above. Null means no usable binding is in
     * scope.
     */
    private static String prefixForNamespace(String namespace, Element context, boolean requirePrefix) {
        if ("".equals(namespace))
            return "";

        NamedNodeMap attrs = context.getAttributes();

        for (int i = 0; i < attrs.getLength(); ++i) {
            Node a = attrs.item(i);
            String name = a.getNodeName();
            String pfx = a.getPrefix();

            if (namespace.equals(a.getNodeValue())) {
                if (name != null && name.equals("xmlns")) {
                    if (!requirePrefix)
                        return "";
                    else
                        continue;
                }

                if (pfx != null && pfx.equals("xmlns"))
                    return a.getLocalName();
            }
        }

        Node parent = context.getParentNode();
        if (parent == null || parent.getNodeType() != Node.ELEMENT_NODE)
            return null;

        return prefixForNamespace(namespace, (Element) parent, requirePrefix);
    }

    /**
     * Climbs while the parent is an element, so it stops below the Document node for an attached
     * element and at the subtree top for a detached one.
     */
    private static Element highestParent(Element el) {
        Node n = el;

        do {
            el = (Element) n;
            n = el.getParentNode();
        } while (n != null && n.getNodeType() == Node.ELEMENT_NODE);

        return el;
    }

    private static String genPrefix(String namespace, Element context) {
        return genPrefix(namespace, getPrefixSet(context));
    }

    /**
     * Uses the table's prefix when it is free, otherwise that prefix or "ns" followed by the
     * lowest unused number. E.g. for the XML Schema URI with xsd and xsd0 taken the result is
     * xsd1; an unknown URI with nothing taken gives ns0.
     */
    private static String genPrefix(String namespace, Set<String> existing) {
        String rv = standardPrefixes.get(namespace);

        if (rv != null && !existing.contains(rv))
            return rv;

        if (rv == null)
            rv = "ns";

        int i = 0;

        while (existing.contains(rv + String.valueOf(i)))
            ++i;

        return rv + String.valueOf(i);
    }

    private static Set<String> getPrefixSet(Element e) {
        return getNamespaceMap(e).prefixSet();
    }

    /**
     * prefixToNs keeps the first binding added for each prefix; nsToPrefix is overwritten on each
     * add, so a URI bound by several prefixes maps to the last one added, and its TreeMap keeps
     * the URIs sorted.
     */
    private static class NamespaceMap {
        private Map<String, String> prefixToNs = new HashMap<String, String>();
        private Map<String, String> nsToPrefix = new TreeMap<String, String>();

        public void addMapping(String prefix, String namespace) {
            prefixToNs.put(prefix, namespace);
            nsToPrefix.put(namespace, prefix);
        }

        public boolean containsPrefix(String prefix) {
            return prefixToNs.containsKey(prefix);
        }

        public boolean containsNamespace(String namespace) {
            return nsToPrefix.containsKey(namespace);
        }

        public String namespaceFor(String prefix) {
            return prefixToNs.get(prefix);
        }

        public String prefixFor(String namespace) {
            return nsToPrefix.get(namespace);
        }

        public Set<String> prefixSet() {
            return prefixToNs.keySet();
        }

        public Set<String> sortedNamespaceSet() {
            return nsToPrefix.keySet();
        }
    }

    /**
     * Preferred prefixes for well-known URIs; genPrefix falls back to numbered forms when one is
     * already in use.
     */
    private static Map<String, String> standardPrefixes = new HashMap<String, String>();

    static {
        standardPrefixes.put("http://schemas.xmlsoap.org/wsdl/", "wsdl");
        standardPrefixes.put("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "bpel");
        standardPrefixes.put("http://docs.oasis-open.org/wsbpel/2.0/plnktype", "plt");
        standardPrefixes.put("http://www.w3.org/2001/XMLSchema", "xsd");
    }

    private static NamespaceMap getNamespaceMap(Element context) {
        NamespaceMap nsMap = new NamespaceMap();
        getNamespaceMap(nsMap, context);
        return nsMap;
    }

    /**
     * Walks from the element up; since a prefix is added only when absent, an inner declaration
     * shadows an outer one of the same prefix.
     */
    private static void getNamespaceMap(NamespaceMap nsMap, Element context) {
        NamedNodeMap attrs = context.getAttributes();

        for (int i = 0; i < attrs.getLength(); ++i) {
            Node a = attrs.item(i);
            String name = a.getNodeName();

            if (name != null) {
                String prefix = null;

                if (name.equals("xmlns"))
                    prefix = "";
                else if (name.startsWith("xmlns:"))
                    prefix = name.substring(6);

                if (prefix != null && !nsMap.containsPrefix(prefix))
                    nsMap.addMapping(prefix, a.getNodeValue());
            }
        }

        Node parent = context.getParentNode();
        if (parent != null && parent.getNodeType() == Node.ELEMENT_NODE)
            getNamespaceMap(nsMap, (Element) parent);
    }

    /**
     * Recurses into every ancestor element, so matching declarations are removed at all levels,
     * not just the nearest.
     */
    static private void removeNSDeclaration(String prefix, String namespace, Element context) {
        NamedNodeMap attrs = context.getAttributes();

        for (int i = 0; i < attrs.getLength(); ++i) {
            Node a = attrs.item(i);
            String name = a.getNodeName();

            if (name != null) {
                String attrPrefixed = null;

                if (name.equals("xmlns"))
                    attrPrefixed = "";
                else if (name.startsWith("xmlns:"))
                    attrPrefixed = name.substring(6);

                if (attrPrefixed != null && attrPrefixed.equals(prefix))
                    if (namespace != null && a instanceof Attr)
                        if (namespace.equals(a.getNodeValue()))
                            context.removeAttributeNode((Attr) a);
            }
        }

        Node parent = context.getParentNode();
        if (parent != null && parent.getNodeType() == Node.ELEMENT_NODE)
            removeNSDeclaration(prefix, namespace, (Element) parent);
    }

    public String getChildElementAsString()
    {
        // Serializes only the first element child; null when there is none or when serialization
        // fails.
        String childElement = ""; // load child element
        NodeList nl = domElement.getChildNodes();
        if (nl != null) {
            for (int i = 0; i < nl.getLength(); i++) {
                Node n = nl.item(i);
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    try {
                        childElement = getNodeString(n);
                    } catch (Exception e) {
                        BPMCore.log("Error getting XML Element as String: ", e);
                        return null;
                    }
                    return childElement;
                }
            }
        }
        return null;
    }

    static private String getNodeString(Node e) throws Exception
    {
        // An identity Transformer writes the node as XML, with the XML declaration left out.
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        StringWriter sw = new StringWriter();
        transformer.transform(new DOMSource(e), new StreamResult(sw));
        // Get and clean up the source string to remove &#13 and if there is an anonymous
        // namespace, remove it
        String source = sw.toString();
        source = source.replaceAll("&#13;", "");
        // The match is literal, so only that exact double-quoted default declaration of the BPEL
        // executable namespace is removed.
        source = source.replaceAll("xmlns=\"http://docs.oasis-open.org/wsbpel/2.0/process/executable\"", "");
        return source;
    }

    public String getSource()
    {
        try {
            // A failure gives an empty string here, unlike getChildElementAsString, which gives
            // null.
            return getNodeString(domElement);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Works on the model's document element, not this one, and returns null for an empty namespace
     * or the root's own targetNamespace. An import found anywhere beneath the root with that
     * namespace is returned as it is; otherwise a new one goes in as the root's first child
     * element with the namespace and an empty location.
     */
    public IDOMElement ensureNamespaceImport(String targetNamespace, String WSDL_NS) {
        IXmlElementAdapter process
                = get((IDOMElement) domElement.getModel().getDocument().getDocumentElement());
        //cannot import by itself
        if ("".equals(targetNamespace)) return null;
        if (targetNamespace.equals(process.getAttribute("targetNamespace"))) return null;
        IXmlElementAdapter imports[] = process.getChildElements(new QName(WSDL_NS, "import"));
        for (IXmlElementAdapter theImport : imports) {
            if (targetNamespace.equals(theImport.getAttribute("namespace"))) {
                return theImport.getAdaptedElement();
            }
        }
        //not found, so create new element
        IXmlElementAdapter newImport = process.createChildElement(0, new QName(WSDL_NS, "import"));
        newImport.setAttribute("namespace", targetNamespace);
        newImport.setAttribute("location", ""); //NOI18N
        return newImport.getAdaptedElement();
    }

    public boolean isAdapterForType(Object type) {
        // Matches the key get looks up, so the node's adapter registry finds this adapter under
        // IXmlElementAdapter.
        return (type == IXmlElementAdapter.class);
    }

    /**
     * Nothing derived from the DOM is kept, so change notifications need no handling.
     */
    public void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {
    }

}
